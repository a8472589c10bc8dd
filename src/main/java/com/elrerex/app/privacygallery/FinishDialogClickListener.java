/*
 * Dialog button handler that finishes the whole HideHandlerActivity, not just the dialog, for any
 * button it is attached to.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class FinishDialogClickListener implements
		DialogInterface.OnClickListener {

  final HideHandlerActivity activity;

  FinishDialogClickListener( HideHandlerActivity activity ) {
    this.activity = activity;
  }

  @Override
  public void onClick( DialogInterface dialog, int whichButton ) {
    activity.finish();
  }

}
