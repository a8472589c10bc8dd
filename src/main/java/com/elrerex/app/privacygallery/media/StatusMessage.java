/*
 * Mutable pair of a numeric code and a message text.
 */
package com.elrerex.app.privacygallery.media;

public class StatusMessage {
    public int code;
    public String message;

    public StatusMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
