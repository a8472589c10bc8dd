/*
 * Listener for the sticky message's remove button. It starts the fade-out of the message, then
 * forwards the click to the callback passed to PgActivity.showStickyMessage.
 */
package com.elrerex.app.privacygallery;

import android.view.View;

class StickyMessageClickListener implements View.OnClickListener {

    final PgActivity activity;
    final View stickyView;
    final View.OnClickListener userListener;

    StickyMessageClickListener(PgActivity activity, View stickyView, View.OnClickListener userListener) {
        this.activity = activity;
        this.stickyView = stickyView;
        this.userListener = userListener;
    }

    @Override
    public void onClick(View v) {
        activity.fadeOutView(stickyView);
        // Called after the fade-out starts, so a null userListener would throw only after the
        // message has begun to fade.
        userListener.onClick(v);
    }

}
