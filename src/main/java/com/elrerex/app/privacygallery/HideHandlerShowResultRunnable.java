/*
 * Bundles a String, an int and an ArrayList for one HideHandler_ and replays them through the
 * static showResult bridge when run.
 */
package com.elrerex.app.privacygallery;

import java.util.ArrayList;

class HideHandlerShowResultRunnable implements Runnable {

  final String action;
  final int size;
  /**
   * Held by reference, so later edits to the list are seen.
   */
  final ArrayList items;
  final HideHandler_ handler;

  /**
   * N is kept as size and goes between action and items in showResult.
   */
  HideHandlerShowResultRunnable( HideHandler_ handler, String action, int N,
      ArrayList items ) {
    this.handler = handler;
    this.action = action;
    size = N;
    this.items = items;
  }

  @Override
  public void run() {
    HideHandler_.callSuperShowResult(handler, action, size, items);
  }

}
