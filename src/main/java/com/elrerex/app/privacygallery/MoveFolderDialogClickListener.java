/*
 * Dialog button handler that asks the activity to recover hidden files for the folder captured at
 * construction, then dismisses the dialog.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

import com.elrerex.app.privacygallery.model.Folder;

class MoveFolderDialogClickListener implements DialogInterface.OnClickListener {

  final MediaListActivity owner;
  final Folder folder;

  MoveFolderDialogClickListener( MediaListActivity owner, Folder folder ) {
    this.owner = owner;
    this.folder = folder;
  }

  @Override
  public void onClick( DialogInterface dialog, int which ) {
    owner.recoverHiddenFiles( folder );
    dialog.dismiss();
  }
}
