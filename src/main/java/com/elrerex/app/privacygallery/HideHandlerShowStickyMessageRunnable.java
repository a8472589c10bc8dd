/*
 * Posts a sticky message request for one HideHandler_ as a Runnable; the text is stored in the
 * field named title.
 */
package com.elrerex.app.privacygallery;

import android.view.View;

/**
 * Holds the text, delay and listener together so showStickyMessage receives all three in one call.
 */
class HideHandlerShowStickyMessageRunnable implements Runnable {

  final CharSequence title;
  /**
   * A long, passed without conversion in the third position.
   */
  final long delay;
  /**
   * Referenced until this runnable is dropped.
   */
  final View.OnClickListener listener;
  final HideHandler_ handler;

  HideHandlerShowStickyMessageRunnable( HideHandler_ handler, CharSequence text, long delay,
      View.OnClickListener listener ) {
    this.handler = handler;
    title = text;
    this.delay = delay;
    this.listener = listener;
  }

  @Override
  public void run() {
    HideHandler_.callSuperShowStickyMessage(handler, title, delay, listener);
  }
}
