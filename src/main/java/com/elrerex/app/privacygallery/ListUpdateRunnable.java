package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Captures the activity and list so the call can run later, for example once posted; the list is
 * held by reference.
 */
class ListUpdateRunnable implements Runnable {
    final MediaListActivity_ activity;
    final ArrayList items;

    ListUpdateRunnable(MediaListActivity_ activity, ArrayList items) {
        super();
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        MediaListActivity_.access$4100(activity, items);
    }
}
