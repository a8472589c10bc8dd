package com.elrerex.app.privacygallery;

/**
 * Defers a call on the activity alone until this runnable is run.
 */
class ActivityReloadRunnable implements Runnable {
  final MediaListActivity_ activity;

  ActivityReloadRunnable(MediaListActivity_ activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void run() {
    MediaListActivity_.access$4500(activity);
  }
}
