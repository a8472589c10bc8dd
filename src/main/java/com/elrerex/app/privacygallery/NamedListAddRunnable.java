package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Fixes a name and a list at construction; both references are passed on unchanged when run.
 */
class NamedListAddRunnable implements Runnable {
    final MediaListActivity_ activity;
    final String name;
    final ArrayList items;

    NamedListAddRunnable(MediaListActivity_ activity, String name, ArrayList items) {
        super();
        this.activity = activity;
        this.name = name;
        this.items = items;
    }

    @Override
    public void run() {
        MediaListActivity_.access$2500(activity, name, items);
    }
}
