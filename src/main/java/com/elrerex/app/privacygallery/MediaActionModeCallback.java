/*
 * Contextual action bar for multi-selection in the media grid. Creating the mode inflates the menu
 * and sets the owner's inActionMode flag. Preparing it shows or hides each entry based on the
 * current folder's visibility and hideType and on whether it holds photos. A click runs the
 * matching action on the owner's selected files and then finishes the mode. Finishing leads to
 * onDestroyActionMode, which resets the flag, clears the selection and redraws the grid.
 */
package com.elrerex.app.privacygallery;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.elrerex.app.imaging.DialogHelper;
import com.elrerex.app.imaging.ImageEditorLauncher;
import com.elrerex.app.privacygallery.license.LicenseManager;
import com.elrerex.app.privacygallery.model.MediaFile;
import com.elrerex.app.privacygallery.model.Photo;
import com.elrerex.tool.ads.TrackerUtil;
import com.elrerex.tool.ads.UiUtil;
import com.elrerex.tool.log.AppLogger;
import com.colureapp.privacygallery.R;

import java.io.File;
import java.util.Random;

final class MediaActionModeCallback implements ActionMode.Callback {

  final MediaListActivity owner;

  MediaActionModeCallback( MediaListActivity owner0 ) {
    owner = owner0;
  }

  @Override
  public boolean onCreateActionMode( ActionMode mode, Menu menu ) {
    MenuInflater inflater = owner.getMenuInflater();
    inflater.inflate( R.menu.media_list_action_mode_menu, menu );
    // While this flag is set, grid taps toggle selection instead of opening files, until
    // onDestroyActionMode clears it.
    owner.inActionMode = true;
    mode.setTitle( R.string.pls_select );
    // The bar colour follows the current folder's media type.
    UiUtil.setContextBarColor( owner, owner.folder.mediaType );
    return true;
  }

  // Called each time the action mode is shown. Always called after
  // onCreateActionMode
  @Override
  public boolean onPrepareActionMode( ActionMode mode, Menu menu ) {
    // Hide shows only in a visible folder and unhide only in a hidden one, so exactly one of the
    // two appears.
    menu.findItem( R.id.menu_hide ).setVisible( owner.folder.visible );
    menu.findItem( R.id.menu_unhide )
        .setVisible( !owner.folder.visible );
 
    // Editing in place needs API level 18 or above, a photo folder and hideType 0.
    menu.findItem( R.id.menu_edit ).setVisible(
        Build.VERSION.SDK_INT >= 18
            && owner.isPhoto()
            && owner.folder.hideType == 0 );

    // Copy-and-edit has the same photo and hideType conditions as edit but no API level check.
    menu.findItem( R.id.menu_copy_edit ).setVisible(
        owner.isPhoto()
            && owner.folder.hideType == 0 );
    // Delete is offered only when hideType is 0.
    menu.findItem( R.id.menu_delete ).setVisible(
        owner.folder.hideType == 0 );

    // Moving is offered only in hidden folders.
    menu.findItem( R.id.menu_move ).setVisible(
        !owner.folder.visible );

    // return false if nothing is done
    return true;
  }

  @Override
  public boolean onActionItemClicked( ActionMode mode, MenuItem item ) {
    // Select all only refreshes the title and returns without reaching mode.finish, so the mode
    // stays open.
    if ( item.getItemId() == R.id.menu_select_all ) {
      AppLogger.debug( "MediaListActivity", "menu_select_all" );
      owner.refreshSelectionTitle();
    } else {
      // no selection
      if ( owner.getSelectedFiles().size() == 0 ) {
        AppLogger.debug( "MediaListActivity",
            "no item selected. do nothing." );
        return true;
      }
      // The selection count is sent as the value of whichever tracked event follows, e.g. 3 when
      // three items are selected.
      final long size = owner.getSelectedFiles().size();
      switch ( item.getItemId() ) {
        case R.id.menu_hide : {
          AppLogger.debug( "MediaListActivity", "menu_hide clicked" );
          owner.confirmHide( owner.getSelectedFiles() );
          TrackerUtil.sendEvent( owner, "menu_medialist", "menu_hide",
              size );
          break;
        }
        case R.id.menu_unhide : {
          AppLogger.debug( "MediaListActivity", "menu_unhide clicked" );
          owner.confirmUnhide( owner.getSelectedFiles() );
          TrackerUtil
              .sendEvent( owner, "menu_medialist", "menu_unhide", size );
          break;
        }
        case R.id.menu_share : {
          AppLogger.debug( "MediaListActivity", "menu_share clicked" );
          owner.shareFiles( owner.getSelectedFiles() );
          TrackerUtil
              .sendEvent( owner, "menu_medialist", "menu_share", size );
          break;
        }
        case R.id.menu_edit : {
          // Editing needs exactly one file; with two or more selected it shows a message and
          // returns before mode.finish, so the selection is kept.
          if ( owner.getSelectedFiles().size() != 1 ) {
            DialogHelper.showMessage( owner,
                owner.getString( R.string.only_one_select ));
            return true;
          } else {
            MediaFile mf = owner.getSelectedFiles().get( 0 );
            // The cast relies on onPrepareActionMode showing this entry only when owner.isPhoto()
            // is true.
            Photo photo = ( Photo ) mf;
            File file = new File( photo.filePath );
            Uri imageUri = Uri.fromFile( file );
            // The original file is passed as the third argument, where copy-and-edit passes a
            // newly named file.
            ImageEditorLauncher.launch( owner, imageUri, file );
            TrackerUtil.sendEvent( owner, "menu_medialist",
                "menu_edit", size );
          }
          break;
        }
        case R.id.menu_copy_edit : {
          if ( owner.getSelectedFiles().size() != 1 ) {
            DialogHelper.showMessage( owner,
                owner.getString( R.string.only_one_select ));
            return true;
          } else {
            MediaFile mf = owner.getSelectedFiles().get( 0 );
            Photo photo = ( Photo ) mf;
            File file = new File( photo.filePath );

            Uri imageUri = Uri.fromFile( file );
            String parentPath = file.getParent();
            String fileName = file.getName();
            // The new name is the original name prefixed with a random number from 0 to 999 in the
            // same directory, e.g. /dir/a.jpg becomes /dir/42a.jpg.
            String newFileName = parentPath + File.separator
                + new Random().nextInt( 1000 ) + fileName;
            File saveTo = new File( newFileName );
            AppLogger.debug( "MediaListActivity", "edit "
                + file.getAbsolutePath() + " and saved to "
                + saveTo.getAbsolutePath() );
            ImageEditorLauncher.launch( owner, imageUri, saveTo );
            TrackerUtil.sendEvent( owner, "menu_medialist",
                "menu_edit", size );
          }
          break;
        }
        case R.id.menu_delete : {
          AppLogger.debug( "MediaListActivity", "menu_delete clicked" );
          owner.confirmDelete( owner.getSelectedFiles() );
          TrackerUtil
              .sendEvent( owner, "menu_medialist", "menu_delete", size );
          break;
        }
        case R.id.menu_move : {
          // Moving requires a stored license; without one the paid-only dialog shows and the early
          // return leaves the mode open.
          if ( !LicenseManager.isLicensedStored( ( Context ) owner )) {
            LicenseManager.showPaidOnlyDialog( owner );
            return true;
          }
          owner.showMoveToFolderDialog( owner.getSelectedFiles() );
          break;
        }
        case R.id.menu_property : {
          // Properties work on one file only; any other count shows a message and keeps the mode
          // open.
          if ( owner.getSelectedFiles().size() != 1 ) {
            DialogHelper.showMessage( owner,
                owner.getString( R.string.only_one_select ));
            return true;
          } else {
            MediaFile mf = owner.getSelectedFiles().get( 0 );
            owner.showFileProperties( mf );
          }
          break;
        }
      }
      // Action picked, so close the CAB
      mode.finish();
    }
    return true;
  }

  @Override
  public void onDestroyActionMode( ActionMode mode ) {
    // Resetting the flag returns grid taps to opening files; the selection is then cleared and the
    // adapter notified so every item redraws unselected.
    owner.inActionMode = false;
    owner.clearSelection();
    ( ( MediaListActivity ) owner ).adapter.notifyDataSetChanged();
  }

}
