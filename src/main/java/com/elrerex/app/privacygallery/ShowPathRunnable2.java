package com.elrerex.app.privacygallery;

/**
 * Defers GifViewerActivity_.callSuperShowToast with the path captured at construction.
 */
class ShowPathRunnable2 implements Runnable {
    final GifViewerActivity_ activity;
    final String path;

    ShowPathRunnable2(GifViewerActivity_ gifViewerActivity_, String str) {
        this.activity = gifViewerActivity_;
        this.path = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        GifViewerActivity_.callSuperShowToast(this.activity, this.path);
    }
}
