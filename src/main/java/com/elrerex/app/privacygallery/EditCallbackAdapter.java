/*
 * Media-scan listener that reacts only when a scanned file comes back with a non-null URI: it
 * drops the cached thumbnail for the source path and reloads the activity's file list.
 */
package com.elrerex.app.privacygallery;

import android.net.Uri;

import com.elrerex.app.imaging.MediaScanListener;

class EditCallbackAdapter implements MediaScanListener {

  final MediaListActivity owner;

  EditCallbackAdapter( MediaListActivity o ) {
    super();
    this.owner = o;
  }

  @Override
  public void onScanStarted() {
  }

  @Override
  public void onFileScanned( String sourcePath, Uri scannedUri ) {
    if ( scannedUri != null ) {
      // Eviction comes before the reload so the reloaded grid does not pick up the old cached
      // thumbnail for this path.
      owner.evictThumbnail( sourcePath );
      owner.reloadFiles();
    }
  }
}
