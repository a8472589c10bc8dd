/*
 * Event carrying the name of the file an operation is working on; PrefActivity shows that name in
 * its progress dialog.
 */
package com.elrerex.app.privacygallery;

public class OpWorkingEvent {
    public String fileName;

    public OpWorkingEvent(String fileName) {
        this.fileName = fileName;
    }
}
