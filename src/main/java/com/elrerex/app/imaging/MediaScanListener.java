/*
 * Callback pair for MediaScanTask: one call just before scanning begins, and one with the path and
 * media URI once the file is scanned.
 */
package com.elrerex.app.imaging;

import android.net.Uri;

public interface MediaScanListener {
    void onScanStarted();
    void onFileScanned(String path, Uri mediaUri);
}
