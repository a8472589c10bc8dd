/*
 * Holds a HideHandler_ and, on every run, passes it to the static dismissBlockingProgress bridge;
 * constructing it does nothing else.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers dismissBlockingProgress until this runnable is run.
 */
class HideHandlerDismissBlockingProgressRunnable implements Runnable {

  final HideHandler_ handler;

  HideHandlerDismissBlockingProgressRunnable( HideHandler_ handler ) {
    this.handler = handler;
  }

  @Override
  public void run() {
    HideHandler_.callSuperDismissBlockingProgress(handler);
  }
}
