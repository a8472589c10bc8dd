/*
 * Dialog button handler for hiding: with an empty captured list it shows a no-item-selected
 * message in a new dialog. Otherwise it asks the activity to hide the items from its current
 * folder.
 */
package com.elrerex.app.privacygallery;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elrerex.tool.log.AppLogger;
import com.colureapp.privacygallery.R;

import java.util.ArrayList;

class HideDialogClickListener implements DialogInterface.OnClickListener {

  final MediaListActivity owner;
  final ArrayList items;

  HideDialogClickListener( MediaListActivity owner0, ArrayList items ) {
    owner = owner0;
    this.items = items;
  }

  @Override
  public void onClick( DialogInterface dialog, int which ) {
    AppLogger.debug( "MediaListActivity", "clicked hide dialog" );
    if ( items.size() == 0 ) {
      new AlertDialog.Builder( owner ).setMessage(
          R.string.no_item_selected ).create().show();
    } else {
      owner.hideFiles( items, owner.folder );
    }
  }
}
