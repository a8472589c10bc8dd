package com.elrerex.app.privacygallery;

/**
 * Captures the action string at construction and hands it to actionProgress_ later.
 */
class HideHandlerStringRunnable implements Runnable {

  final String action;
  final HideHandler_ handler;

  HideHandlerStringRunnable( HideHandler_ handler, String action ) {
    this.handler = handler;
    this.action = action;
  }

  @Override
  public void run() {
    HideHandler_.callSuperShowToast2(handler, action);
  }
}
