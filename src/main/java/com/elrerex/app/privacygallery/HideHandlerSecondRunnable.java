package com.elrerex.app.privacygallery;

/**
 * Calls the no-argument done_(), not the done_(String) overload.
 */
class HideHandlerSecondRunnable implements Runnable {

  final HideHandler_ handler;

  HideHandlerSecondRunnable( HideHandler_ handler ) {
    this.handler = handler;
  }

  @Override
  public void run() {
    HideHandler_.callSuperShowIdle(handler);
  }
}
