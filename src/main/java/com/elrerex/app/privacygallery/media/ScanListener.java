/*
 * Media scanner callback paired with ScanThread: on connect it queues every file of the thread for
 * scanning, and on each completion it optionally posts a progress line and counts. The last
 * completion disconnects the scanner, sets scanned and wakes the thread waiting on its lock.
 */
package com.elrerex.app.privacygallery.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.elrerex.tool.log.AppLogger;

import java.io.File;

class ScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    int scannedCount;
    final ScanThread thread;

    ScanListener(ScanThread thread) {
        this.thread = thread;
        scannedCount = 0;
    }

    public void onMediaScannerConnected() {
        for (File file : thread.files) {
            AppLogger.verbose("HM", "scan file " + file.getAbsolutePath());
            thread.scanner.scanFile(file.getAbsolutePath(), null);
        }
    }

    public void onScanCompleted(String path, Uri uri) {
        if (thread.showProgress) {
            // The count is shown before incrementing, so with 3 files the lines read (0/3), (1/3)
            // and (2/3).
            thread.manager.postFileProgress("(" + scannedCount + "/" + thread.fileCount + ") " + path);
        }
        scannedCount++;
        if (scannedCount == thread.fileCount) {
            AppLogger.verbose("HM", "scanner disconnect");
            thread.scanner.disconnect();
            thread.scanned = true;
            synchronized (thread.lock) {
                thread.lock.notifyAll();
            }
        }
    }
}
