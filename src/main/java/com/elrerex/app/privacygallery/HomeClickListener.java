package com.elrerex.app.privacygallery;

import android.view.View;

/**
 * A click on this view runs the activity's onRefreshClick handler.
 */
class HomeClickListener implements android.view.View.OnClickListener {
    private final FolderListActivity_ activity;
        HomeClickListener(FolderListActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onRefreshClick();
        }
    }
