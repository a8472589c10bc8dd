/*
 * Lets a resource-id toast request for one HideHandler_ travel as a Runnable; only run reaches the
 * static bridge.
 */
package com.elrerex.app.privacygallery;

/**
 * Forwards the string resource id captured at construction to showToastResId.
 */
class HideHandlerShowToastResIdRunnable implements Runnable {

  final int resId;
  final HideHandler_ handler;

  HideHandlerShowToastResIdRunnable( HideHandler_ handler, int resId ) {
    this.handler = handler;
    this.resId = resId;
  }

  @Override
  public void run() {
    HideHandler_.callSuperShowToastResId(handler, resId);
  }
}
