package com.elrerex.app.privacygallery;

/**
 * Forwards the index captured at construction to handler.sending_.
 */
class HideHandlerIndexRunnable implements Runnable {

  final int index;
  final HideHandler_ handler;

  HideHandlerIndexRunnable( HideHandler_ handler, int index ) {
    this.handler = handler;
    this.index = index;
  }

  @Override
  public void run() {
    HideHandler_.callSuperShowToastResId(handler, index);
  }
}
