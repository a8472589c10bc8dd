/*
 * Runnable that tells the activity's folder adapter to redraw, skipping the call when no adapter
 * has been created yet.
 */
package com.elrerex.app.privacygallery;

class RefreshAdapterRunnable implements Runnable {

  final MediaListActivity owner;

  RefreshAdapterRunnable( MediaListActivity owner ) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if ( owner.folderAdapter != null ) {
      owner.folderAdapter.notifyDataSetChanged();
    }
  }
}
