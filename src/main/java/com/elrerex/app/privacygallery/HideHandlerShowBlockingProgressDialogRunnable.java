/*
 * Lets a blocking progress dialog request for one HideHandler_ travel as a Runnable; construction
 * only stores the handler and text.
 */
package com.elrerex.app.privacygallery;

/**
 * Delivers the captured msg to showBlockingProgressDialog when run.
 */
class HideHandlerShowBlockingProgressDialogRunnable implements Runnable {

  final String msg;
  final HideHandler_ handler;

  HideHandlerShowBlockingProgressDialogRunnable( HideHandler_ handler, String msg ) {
    this.handler = handler;
    this.msg = msg;
  }

  @Override
  public void run() {
    HideHandler_.callSuperShowBlockingProgressDialog(handler, msg);
  }
}
