package com.elrerex.app.privacygallery;

import java.util.ArrayList;

class SetPhotosRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;
    /**
     * A raw list, passed to setPhotos unchanged.
     */
    final ArrayList photos;

    SetPhotosRunnable(PhotoSwipeActivity_ activity, ArrayList photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperShowSdcardCleanerApps(activity, photos);
    }
}
