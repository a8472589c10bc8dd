/*
 * Switches the folder screen to the invisible tab. It flips the showVisible flag, moves the tab
 * underline, clears the unread count if its badge is shown, and reloads the folder list.
 */
package com.elrerex.app.privacygallery;

import android.view.View;

import com.elrerex.tool.log.AppLogger;

class InvisibleTabClickListener implements View.OnClickListener {
        private final FolderListActivity activity;
        InvisibleTabClickListener(FolderListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            AppLogger.debug("FolderListActivity", "nav invisible clicked");
            // When the invisible tab is already showing, a repeated click does nothing.
            if (!activity.showVisible) return;

            activity.showVisible = false;
            activity.updateTabUnderlines(true);
            activity.animateUnderline(true);
            if (activity.unreadBadge.isShown()) {
                // The stored count is zeroed before updateUnreadBadge runs.
                activity.prefs4.getUnreadCount().put(0);
                activity.updateUnreadBadge();
            }
            activity.reloadFolders();
        }
    }
