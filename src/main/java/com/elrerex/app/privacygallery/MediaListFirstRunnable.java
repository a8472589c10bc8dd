package com.elrerex.app.privacygallery;

/**
 * Defers deleteCompleted_ until this runnable is run.
 */
class MediaListFirstRunnable implements Runnable {

  final MediaListActivity_ activity;

  MediaListFirstRunnable( MediaListActivity_ activity ) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.deleteCompleted_();
  }
}
