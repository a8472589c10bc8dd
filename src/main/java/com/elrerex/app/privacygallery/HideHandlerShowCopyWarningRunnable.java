/*
 * Holds a HideHandler_ and two ArrayLists until run passes them to the static showCopyWarning
 * bridge, handler first, then items, then otherItems.
 */
package com.elrerex.app.privacygallery;

import java.util.ArrayList;

class HideHandlerShowCopyWarningRunnable implements Runnable {

  /**
   * Stored by reference; edits before run are seen.
   */
  final ArrayList items;
  final ArrayList otherItems;
  final HideHandler_ handler;

  /**
   * The paths argument is stored as otherItems and passed second to showCopyWarning.
   */
  HideHandlerShowCopyWarningRunnable( HideHandler_ handler, ArrayList items, ArrayList paths ) {
    this.handler = handler;
    this.items = items;
    otherItems = paths;
  }

  @Override
  public void run() {
    HideHandler_.callSuperShowCopyWarning(handler, items, otherItems);
  }
}
