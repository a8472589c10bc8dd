package com.elrerex.app.privacygallery;

import android.view.View;

/**
 * Holds the text, delay and listener together so showSnackbar_ receives all three in one call.
 */
class HideHandlerTitleRunnable implements Runnable {

  final CharSequence title;
  final long delay;
  final View.OnClickListener listener;
  final HideHandler_ handler;

  HideHandlerTitleRunnable( HideHandler_ handler, CharSequence text, long delay,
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
