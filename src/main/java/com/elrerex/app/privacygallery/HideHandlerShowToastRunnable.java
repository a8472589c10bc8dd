/*
 * Holds a HideHandler_ and a String; each run repeats the same showToast bridge call with them.
 */
package com.elrerex.app.privacygallery;

/**
 * Delivers the captured msg to showToast when run.
 */
class HideHandlerShowToastRunnable implements Runnable {

  final String msg;
  final HideHandler_ handler;

  HideHandlerShowToastRunnable( HideHandler_ handler, String msg ) {
    this.handler = handler;
    this.msg = msg;
  }

  @Override
  public void run() {
    HideHandler_.callSuperShowToast(handler, msg);
  }
}
