/*
 * Dialog button handler that only dismisses the dialog it was pressed on, taking no other action
 * whichever button fired.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

  final MediaListActivity owner;

  DismissDialogClickListener( MediaListActivity owner ) {
    this.owner = owner;
  }

  @Override
  public void onClick( DialogInterface dialog, int which ) {
    dialog.dismiss();
  }
}
