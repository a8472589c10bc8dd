package com.elrerex.app.privacygallery;

import com.elrerex.app.privacygallery.model.MediaFile;

/**
 * Holds one media file until run; the file reference is passed on as given, not copied.
 */
class MediaFileRunnable implements Runnable {
    final MediaListActivity_ activity;
    final MediaFile file;

    MediaFileRunnable(MediaListActivity_ activity, MediaFile file) {
        super();
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        MediaListActivity_.access$2200(activity, file);
    }
}
