package com.elrerex.app.privacygallery;

/**
 * Defers handler.init_() until this runnable is run.
 */
class HideHandlerRunnable implements Runnable {

  final HideHandler_ handler;

  HideHandlerRunnable( HideHandler_ handler ) {
    this.handler = handler;
  }

  @Override
  public void run() {
    HideHandler_.callSuperDismissBlockingProgress(handler);
  }
}
