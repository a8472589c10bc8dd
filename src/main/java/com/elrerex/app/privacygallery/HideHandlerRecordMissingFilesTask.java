/*
 * Bundles the HideHandler_ recordMissingFiles bridge call and its boolean into a
 * BackgroundExecutor task that the executor runs through execute.
 */
package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs recordMissingFiles in the background with the flag fixed at construction; id, delay and tag
 * go to BackgroundExecutor.Task.
 */
class HideHandlerRecordMissingFilesTask extends BackgroundExecutor.Task {

  /**
   * Final, so the value chosen at construction is the one execute passes.
   */
  final boolean hide;
  final HideHandler_ handler;

  HideHandlerRecordMissingFilesTask( HideHandler_ handler, String id, int delay, String tag,
      boolean hide ) {
    super( id, delay, tag );
    this.handler = handler;
    this.hide = hide;
  }

  @Override
  public void execute() {
    try {
      HideHandler_.callSuperRecordMissingFiles(handler, hide);
    } catch ( Throwable e ) {
      // Throwables from the bridge go to the default uncaught handler.
      Thread.getDefaultUncaughtExceptionHandler()
          .uncaughtException(
              Thread.currentThread(), e );
    }
  }
}
