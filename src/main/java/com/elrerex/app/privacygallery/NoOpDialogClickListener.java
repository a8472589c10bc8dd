/*
 * Dialog button handler whose click does nothing, leaving any default dialog behaviour, such as
 * closing on a button press, as the only effect.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {

  final MediaListActivity owner;

  NoOpDialogClickListener( MediaListActivity owner ) {
    this.owner = owner;
  }

  @Override
  public void onClick( DialogInterface dialog, int which ) {
    // do nothing
  }
}
