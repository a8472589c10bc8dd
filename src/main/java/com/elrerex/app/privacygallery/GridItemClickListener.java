/*
 * Handles taps on the folder grid. Outside selection mode, an image or video folder opens in the
 * media list with a shared-element transition, and a Picasa folder is handed to an outside viewer.
 * Inside selection mode, a tap toggles that item's selection, both in the activity and on the item
 * view.
 */
package com.elrerex.app.privacygallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.elrerex.app.imaging.AutoLockTimer;
import com.elrerex.app.privacygallery.model.Folder;
import com.elrerex.tool.log.AppLogger;

class GridItemClickListener implements AdapterView.OnItemClickListener {
        private final FolderListActivity activity;
        GridItemClickListener(FolderListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes the activity's folder list directly, so that list must match
            // what the grid shows.
            Folder folder = activity.getFolders().get(position);
            AppLogger.debug("FolderListActivity", "clicked on folder " + folder);
            // In the selection action mode, clicks toggle
            // selection instead of opening a folder.
            if (!activity.inActionMode) {
                // Only image, video and Picasa folders react to a tap; folders of any other media
                // type do nothing.
                if (folder.mediaType == Folder.TYPE_VID || folder.mediaType == Folder.TYPE_IMG) {
                    // Unread marks are cleared only for hidden folders, and the change flag is set
                    // and the record written before the folder opens.
                    if (folder.unread > 0 && !folder.visible) {
                        folder.unread = 0;
                        activity.prefs4.getChangeOfFolderListItemPropertyOccured().put(true);
                        activity.writeFolderRecord(folder);
                    }

                    // Assumes every grid cell is a FolderGridItemView; its thumbnail is the shared
                    // view for the transition.
                    MediaListActivity.startWithTransition(activity, view, ((FolderGridItemView)view).getThumbOfView(), folder);
                }
                else if (folder.mediaType == Folder.TYPE_PICASA) {
                    // Any failure in this block, including no installed app able to handle the
                    // VIEW intent, lands in the catch, which offers the install dialog instead.
                    try {
                        activity.prepareToLeave();
                        AutoLockTimer.requestSkipLock(activity);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("pt" + folder.picasaId));
                        activity.startActivity(intent);
                        AppLogger.debug("FolderListActivity", "view site: pt" + folder.picasaId);
                    }
                    catch (Throwable t) {
                        AppLogger.errorThrowable("FolderListActivity", t);
                        activity.showInstallPtDialog();
                    }
                }

            }
            else{
                // selection mode: toggle the clicked item
                boolean itemSelected = !activity.isSelected(position);
                // The new state is the opposite of the stored one, so a selected item becomes
                // unselected and vice versa. It is stored before the view is redrawn.
                activity.setSelected(position, itemSelected);
                ((FolderGridItemView)view).setItemSelected(itemSelected);
            }
        }
    }
