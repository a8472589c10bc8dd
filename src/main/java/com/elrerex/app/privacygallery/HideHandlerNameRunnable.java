package com.elrerex.app.privacygallery;

/**
 * Forwards the file name captured at construction to handler.fileProgress_.
 */
class HideHandlerNameRunnable implements Runnable {

  final String file;
  final HideHandler_ handler;

  HideHandlerNameRunnable( HideHandler_ handler, String file ) {
    this.handler = handler;
    this.file = file;
  }

  @Override
  public void run() {
    HideHandler_.callSuperSetStatus(handler, file);
  }
}
