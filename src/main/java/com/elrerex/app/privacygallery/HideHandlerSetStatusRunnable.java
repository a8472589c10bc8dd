/*
 * Wraps one call to the static setStatus bridge of HideHandler_ so it can be posted and run later.
 */
package com.elrerex.app.privacygallery;

/**
 * Forwards the file name captured at construction to setStatus.
 */
class HideHandlerSetStatusRunnable implements Runnable {

  final String file;
  final HideHandler_ handler;

  HideHandlerSetStatusRunnable( HideHandler_ handler, String file ) {
    this.handler = handler;
    this.file = file;
  }

  @Override
  public void run() {
    HideHandler_.callSuperSetStatus(handler, file);
  }
}
