package com.elrerex.app.privacygallery;

/**
 * Defers a call on the activity alone until this runnable is run.
 */
class ActivityCheckRunnable implements Runnable {
  final MediaListActivity_ activity;

  ActivityCheckRunnable(MediaListActivity_ activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void run() {
    MediaListActivity_.access$5200(activity);
  }
}
