package com.elrerex.app.privacygallery;

/**
 * Uses the done_(String) overload, not the no-argument done_().
 */
class HideHandlerTextSecondRunnable implements Runnable {

  final String msg;
  final HideHandler_ handler;

  HideHandlerTextSecondRunnable( HideHandler_ handler, String msg ) {
    this.handler = handler;
    this.msg = msg;
  }

  @Override
  public void run() {
    HideHandler_.callSuperShowBlockingProgressDialog(handler, msg);
  }
}
