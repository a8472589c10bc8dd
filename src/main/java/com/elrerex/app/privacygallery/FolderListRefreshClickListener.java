/*
 * Forwards every view click to onRefreshClick on the FolderListActivity_ instance given at
 * construction.
 */
package com.elrerex.app.privacygallery;

import android.view.View;

/**
 * A click on this view runs the activity's onRefreshClick handler.
 */
class FolderListRefreshClickListener implements android.view.View.OnClickListener {
    private final FolderListActivity_ activity;
        FolderListRefreshClickListener(FolderListActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onRefreshClick();
        }
    }
