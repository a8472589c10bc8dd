/*
 * Dialog button handler that does nothing when clicked, so the button's effect is limited to the
 * dialog's default handling.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class NoOpThirdDialogClickListener implements DialogInterface.OnClickListener {

  final MediaListActivity owner;

  NoOpThirdDialogClickListener( MediaListActivity owner ) {
    this.owner = owner;
  }

  @Override
  public void onClick( DialogInterface dialog, int whichButton ) {
    // do nothing
  }
}
