package com.elrerex.app.privacygallery;

/**
 * Defers fileMoving_ until this runnable is run.
 */
class MediaListSecondRunnable implements Runnable {

  final MediaListActivity_ activity;

  MediaListSecondRunnable( MediaListActivity_ activity ) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.fileMoving_();
  }
}
