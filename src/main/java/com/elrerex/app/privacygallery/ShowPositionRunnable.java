package com.elrerex.app.privacygallery;

/**
 * Defers GifViewerActivity_.callSuperShowToastResId with the position captured at construction.
 */
class ShowPositionRunnable implements Runnable {
    final GifViewerActivity_ activity;
    final int position;

    ShowPositionRunnable(GifViewerActivity_ gifViewerActivity_, int i) {
        this.activity = gifViewerActivity_;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        GifViewerActivity_.callSuperShowToastResId(this.activity, this.position);
    }
}
