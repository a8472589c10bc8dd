package com.elrerex.app.privacygallery;

/**
 * Delivers the captured msg to handler.error_ when run.
 */
class HideHandlerTextRunnable implements Runnable {

  final String msg;
  final HideHandler_ handler;

  HideHandlerTextRunnable( HideHandler_ handler, String msg ) {
    this.handler = handler;
    this.msg = msg;
  }

  @Override
  public void run() {
    HideHandler_.callSuperShowToast(handler, msg);
  }
}
