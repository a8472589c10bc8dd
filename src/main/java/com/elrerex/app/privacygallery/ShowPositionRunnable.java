package com.elrerex.app.privacygallery;

/**
 * Defers GifViewerActivity_.access$2400 with the position captured at construction.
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
        GifViewerActivity_.access$2400(this.activity, this.position);
    }
}
