/*
 * Holds a HideHandler_ and a String until run forwards them to the static showAlert bridge; each
 * run repeats the same call.
 */
package com.elrerex.app.privacygallery;

/**
 * Captures the message at construction and hands it to showAlert later.
 */
class HideHandlerShowAlertRunnable implements Runnable {

  final String message;
  final HideHandler_ handler;

  HideHandlerShowAlertRunnable( HideHandler_ handler, String message ) {
    this.handler = handler;
    this.message = message;
  }

  @Override
  public void run() {
    HideHandler_.callSuperShowAlert(handler, message);
  }
}
