/*
 * Carries MediaScannerConnection callbacks back to a MediaScanTask. Once connected, it stamps the
 * file's EXIF time and asks for the scan; on completion it disconnects and passes the path and
 * content URI to the task's listener.
 */
package com.elrerex.app.imaging;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.elrerex.tool.log.AppLogger;

class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

    final MediaScanTask task;

    MediaScanClient(MediaScanTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onMediaScannerConnected() {
        AppLogger.debug("ImageScanTask", "scan start");
        ExifTimestamp.setExifTimestamp(task.path);
        // A null MIME type lets the scanner infer the type from the file extension.
        task.scanner.scanFile(task.path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        AppLogger.debug("ImageScanTask", "scan completed " + path);
        // Disconnects before notifying, so the listener runs after the connection is already
        // closed.
        task.scanner.disconnect();

        task.listener.onFileScanned(path, uri);
    }
}
