package com.elrerex.app.privacygallery;

/**
 * Defers GifViewerActivity_.callSuperShowBlockingProgressDialog with the path captured at construction.
 */
class ShowStatusRunnable implements Runnable {
    final GifViewerActivity_ activity;
    final String path;

    ShowStatusRunnable(GifViewerActivity_ gifViewerActivity_, String str) {
        this.activity = gifViewerActivity_;
        this.path = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        GifViewerActivity_.callSuperShowBlockingProgressDialog(this.activity, this.path);
    }
}
