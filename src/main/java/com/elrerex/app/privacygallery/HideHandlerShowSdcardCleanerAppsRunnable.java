/*
 * Holds a HideHandler_ and an ArrayList until run hands both to the static showSdcardCleanerApps
 * bridge; construction has no other effect.
 */
package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Passes the same items list, not a copy, to showSdcardCleanerApps.
 */
class HideHandlerShowSdcardCleanerAppsRunnable implements Runnable {

  final ArrayList items;
  final HideHandler_ handler;

  HideHandlerShowSdcardCleanerAppsRunnable( HideHandler_ handler, ArrayList items ) {
    this.handler = handler;
    this.items = items;
  }

  @Override
  public void run() {
    HideHandler_.callSuperShowSdcardCleanerApps(handler, items);
  }
}
