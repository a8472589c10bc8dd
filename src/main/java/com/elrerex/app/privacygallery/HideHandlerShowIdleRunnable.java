/*
 * Holds only a HideHandler_; every run makes the same showIdle bridge call with it.
 */
package com.elrerex.app.privacygallery;

/**
 * Calls showIdle when run.
 */
class HideHandlerShowIdleRunnable implements Runnable {

  final HideHandler_ handler;

  HideHandlerShowIdleRunnable( HideHandler_ handler ) {
    this.handler = handler;
  }

  @Override
  public void run() {
    HideHandler_.callSuperShowIdle(handler);
  }
}
