/*
 * A long press on a folder opens selection mode with that folder as the only selected item.
 */
package com.elrerex.app.privacygallery;

import android.view.View;
import android.widget.AdapterView;

import com.elrerex.tool.log.AppLogger;

class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
        private final FolderListActivity activity;
        GridItemLongClickListener(FolderListActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            AppLogger.debug("FolderListActivity", "onItemLongClick #" + position);
            activity.enterActionMode();

            // Clearing first drops any earlier selection, so exactly the pressed item ends up
            // selected.
            activity.clearSelection();
            activity.setSelected(position, true);
            ((FolderGridItemView)view).setItemSelected(true);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }
