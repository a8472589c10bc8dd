package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Hands the items list, by reference, to onFileDeleted_ when run.
 */
class MediaListItemsRunnable implements Runnable {

  final ArrayList items;
  final MediaListActivity_ activity;

  MediaListItemsRunnable( MediaListActivity_ activity, ArrayList items ) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void run() {
    activity.onFileDeleted_( items );
  }
}
