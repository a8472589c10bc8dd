package com.elrerex.app.privacygallery;

import com.elrerex.app.privacygallery.model.Folder;

/**
 * Holds one folder until run and passes the same reference to the activity.
 */
class FolderRunnable implements Runnable {
    final MediaListActivity_ activity;
    final Folder folder;

    FolderRunnable(MediaListActivity_ activity, Folder folder) {
        super();
        this.activity = activity;
        this.folder = folder;
    }

    @Override
    public void run() {
        MediaListActivity_.access$2100(activity, folder);
    }
}
