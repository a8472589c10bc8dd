package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Fixes a name and a list at construction; both references are passed on unchanged when run.
 */
class NamedListRunnable implements Runnable {
    final MediaListActivity_ activity;
    final String name;
    final ArrayList items;

    NamedListRunnable(MediaListActivity_ activity, String name, ArrayList items) {
        super();
        this.activity = activity;
        this.name = name;
        this.items = items;
    }

    @Override
    public void run() {
        MediaListActivity_.access$3300(activity, name, items);
    }
}
