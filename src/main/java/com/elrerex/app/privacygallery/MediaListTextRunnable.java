package com.elrerex.app.privacygallery;

/**
 * Passes the captured file to fileDeleting_ when run.
 */
class MediaListTextRunnable implements Runnable {

  final String file;
  final MediaListActivity_ activity;

  MediaListTextRunnable( MediaListActivity_ activity, String file ) {
    this.activity = activity;
    this.file = file;
  }

  @Override
  public void run() {
    activity.fileDeleting_( file );
  }
}
