package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs prepared_ in the background with the hide flag fixed at construction; id, delay and tag go
 * to BackgroundExecutor.Task.
 */
class HideHandlerFlagTask extends BackgroundExecutor.Task {

  final boolean hide;
  final HideHandler_ handler;

  HideHandlerFlagTask( HideHandler_ handler, String id, int delay, String tag,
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
      Thread.getDefaultUncaughtExceptionHandler()
          .uncaughtException(
              Thread.currentThread(), e );
    }
  }
}
