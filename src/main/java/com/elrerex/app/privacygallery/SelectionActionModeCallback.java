/*
 * Runs the contextual selection bar on the folder grid. It sets the activity's inActionMode flag
 * when the bar is created, and clears the flag and the selection when it is destroyed. Menu items
 * are shown according to the current tab and media type. Each action reads the selected folders
 * before the mode is finished.
 */
package com.elrerex.app.privacygallery;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.elrerex.app.privacygallery.model.Folder;
import com.elrerex.tool.ads.UiUtil;
import com.elrerex.tool.log.AppLogger;
import com.colureapp.privacygallery.R;

/**
 * Drives the multi-select bar on the folder grid. inActionMode is true exactly while it is open.
 */
final class SelectionActionModeCallback
            implements     ActionMode.Callback {
        private final FolderListActivity activity;

        SelectionActionModeCallback(FolderListActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu)
        {
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = activity.getMenuInflater();
            inflater.inflate(R.menu.folder_list_action_mode_menu, menu);
            // GridItemClickListener reads this flag to choose between toggling a selection and
            // opening a folder.
            activity.inActionMode = true;
            // The Picasa showcase appears only on the visible tab.
            if (activity.mediaType == Folder.TYPE_PICASA && activity.showVisible) {
                activity.showPicasaLongPressShowcase();
            }

            // Tints the bar according to the media type currently listed.
            UiUtil.setContextBarColor(activity, activity.mediaType);

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu)
        {
            MenuItem    item;

            // Hide is offered only on the visible tab and unhide only on the invisible one. Rename
            // also needs a non-Picasa type, so a Picasa list on the invisible tab shows unhide but
            // not rename.
            item = menu.findItem(R.id.menu_hide);
            item.setVisible(activity.showVisible);
            item = menu.findItem(R.id.menu_unhide);
            item.setVisible(!activity.showVisible);
            item = menu.findItem(R.id.menu_rename);
            item.setVisible(!activity.showVisible && activity.mediaType != Folder.TYPE_PICASA);

            // Returning true tells the framework the menu was updated.
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item)
        {
            // The selected folders are read before mode.finish below, because finishing runs
            // onDestroyActionMode, which clears the selection.
            switch (item.getItemId()) {
                case R.id.menu_hide:
                    AppLogger.debug("FolderListActivity", "menu_hide clicked");
                    activity.confirmHide(activity.getSelectedFolders());
                    break;
                case R.id.menu_unhide:
                    AppLogger.debug("FolderListActivity", "menu_unhide clicked");
                    activity.confirmUnhide(activity.getSelectedFolders());
                    break;
                case R.id.menu_rename:
                    AppLogger.debug("FolderListActivity", "menu_rename clicked.");
                    activity.showRenameDialog(activity.getSelectedFolders());
                    break;
                case R.id.menu_delete:
                    AppLogger.debug("FolderListActivity", "menu_delete clicked");
                    break;
                default:
                    break;
            }

            // Finish the action mode
            mode.finish();
            // Every item, even one with no matching case, ends the mode and is reported as
            // handled.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode)
        {
            // Clear item selections & refresh folders
            activity.inActionMode = false;
            // Clearing is followed by notifyFoldersChanged, so the grid can redraw without the
            // cleared selection marks.
            activity.clearSelection();
            activity.notifyFoldersChanged();
        }
    }
