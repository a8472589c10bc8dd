/*
 * Runs the HideHandler_ hideFolders bridge as a BackgroundExecutor task with two ArrayLists fixed
 * at construction.
 */
package com.elrerex.app.privacygallery;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Both lists are stored by reference, not copied. Changes made to them before execute() are what
 * hideFolders sees.
 */
class HideHandlerHideFoldersTask extends BackgroundExecutor.Task {

  final ArrayList items;
  final ArrayList otherItems;
  final HideHandler_ handler;

  HideHandlerHideFoldersTask( HideHandler_ handler, String id, int delay, String tag,
      ArrayList items, ArrayList otherItems ) {
    // Id, int delay and tag go unchanged to BackgroundExecutor.Task.
    super( id, delay, tag );
    this.handler = handler;
    this.items = items;
    this.otherItems = otherItems;
  }

  @Override
  public void execute() {
    try {
      // Argument order is items, then otherItems, matching the constructor's order.
      HideHandler_.callSuperHideFolders(handler, items, otherItems);
    } catch ( Throwable e ) {
      // Any Throwable is routed to the default uncaught handler instead of escaping execute.
      Thread.getDefaultUncaughtExceptionHandler()
          .uncaughtException(
              Thread.currentThread(), e );
    }
  }
}
