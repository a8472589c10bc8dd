/*
 * Runs the HideHandler_ cleanUpLibrary bridge as a BackgroundExecutor task: the constructor stores
 * the handler, execute makes the call.
 */
package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor;

class HideHandlerCleanUpLibraryTask extends BackgroundExecutor.Task {

  final HideHandler_ handler;

  HideHandlerCleanUpLibraryTask( HideHandler_ handler, String id, int delay, String tag ) {
    // Id, int delay and tag are handed to BackgroundExecutor.Task unchanged.
    super( id, delay, tag );
    this.handler = handler;
  }

  @Override
  public void execute() {
    // Throwables go to the default uncaught handler, the same place uncaught failures
    // go.
    try {
      HideHandler_.callSuperCleanUpLibrary(handler);
    } catch ( Throwable e ) {
      Thread.getDefaultUncaughtExceptionHandler()
          .uncaughtException(
              Thread.currentThread(), e );
    }
  }
}
