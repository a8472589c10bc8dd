package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Holds the activity and list until run; the list reference is kept as given.
 */
class ListRemoveRunnable implements Runnable {
    final MediaListActivity_ activity;
    final ArrayList items;

    ListRemoveRunnable(MediaListActivity_ activity, ArrayList items) {
        super();
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        MediaListActivity_.access$2600(activity, items);
    }
}
