/*
 * Runs the HideHandler_ checkSdcardCleanerApps bridge as a BackgroundExecutor task, storing the
 * handler at construction and calling the bridge from execute.
 */
package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor;

class HideHandlerCheckSdcardCleanerAppsTask extends BackgroundExecutor.Task {

  final HideHandler_ handler;

  HideHandlerCheckSdcardCleanerAppsTask( HideHandler_ handler, String id, int delay, String tag ) {
    // Id, int delay and tag go unchanged to BackgroundExecutor.Task, whose third parameter is the
    // serial key.
    super( id, delay, tag );
    this.handler = handler;
  }

  @Override
  public void execute() {
    // Any Throwable goes to the default uncaught handler, the same place uncaught
    // failures go.
    try {
      HideHandler_.callSuperCheckSdcardCleanerApps(handler);
    } catch ( Throwable e ) {
      Thread.getDefaultUncaughtExceptionHandler()
          .uncaughtException(
              Thread.currentThread(), e );
    }
  }
}
