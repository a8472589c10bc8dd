/*
 * Thread that asks the system media scanner to scan a list of files and blocks until ScanListener
 * reports all are done or a timeout passes. Its fields are shared with the listener, which reads
 * files, fileCount, scanner and showProgress and sets scanned.
 */
package com.elrerex.app.privacygallery.media;

import android.app.Activity;
import android.media.MediaScannerConnection;

import com.elrerex.tool.log.AppLogger;

import java.io.File;

public class ScanThread extends Thread {
    private Activity activity;
    File[] files;
    int fileCount;
    final HideFolderManager manager;
    MediaScannerConnection scanner = null;
    Object lock = new Object();
    public boolean scanned = false;
    boolean showProgress;

    public ScanThread(HideFolderManager mgr, Activity activity, File[] files, boolean showProgress) {
        manager = mgr;
        this.activity = activity;
        this.files = files;
        // The listener completes only when exactly this many callbacks arrive, so an empty array
        // always waits the full 60 seconds; 250 files would allow 3 minutes.
        fileCount = files.length;
        this.showProgress = showProgress;
    }

    public void run() {
        AppLogger.debug("HM", "scan restored photos #" + fileCount);
        scanner = new MediaScannerConnection(activity.getApplicationContext(), new ScanListener(this));
        scanner.connect();
        try {
            AppLogger.debug("HM", "wait for scanning complete.");
            synchronized (lock) {
                // one minute per started hundred files, unless the scan already completed
                if (!scanned) {
                    lock.wait(60000L * (fileCount / 100 + 1));
                }
            }
        } catch (InterruptedException e) {
            AppLogger.errorThrowable("HM", e);
        }
        // A completed scan disconnects itself; a timed-out or interrupted one is released here.
        if (!scanned) {
            scanner.disconnect();
        }
        AppLogger.debug("HM", "Scanning thread end.");
    }
}
