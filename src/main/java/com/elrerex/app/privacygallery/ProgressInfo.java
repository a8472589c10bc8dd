/*
 * Pairs a progress percent, capped so that 150 becomes 100, with a message that starts empty;
 * toString gives "percent::message".
 */
package com.elrerex.app.privacygallery;

public class ProgressInfo {

    public int percent;

    public String message;

    public ProgressInfo(int p) {
        percent = p > 100 ? 100 : p;
        message = "";
    }

    @Override
    public String toString() {
        return new StringBuffer().append(percent).append("::").append(message)
                .toString();
    }

}
