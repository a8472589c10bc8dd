/*
 * Dialog button handler that logs the click and passes the item list captured at construction to
 * the owning activity's deleteFiles, whichever button was pressed.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

import com.elrerex.tool.log.AppLogger;

import java.util.ArrayList;

class DeleteDialogClickListener implements DialogInterface.OnClickListener {

  final MediaListActivity owner;
  final ArrayList items;

  DeleteDialogClickListener( MediaListActivity owner0, ArrayList items ) {
    owner = owner0;
    this.items = items;
  }

  @Override
  public void onClick( DialogInterface dialog, int which ) {
    AppLogger.debug( "MediaListActivity", "clicked delete dialog" );
    owner.deleteFiles( items );
  }
}
