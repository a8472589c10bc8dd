/*
 * Tap handler for the media grid with two modes chosen by the owner's inActionMode flag. Outside
 * action mode it opens the tapped item. A GIF goes to a GIF viewer, another image to an animated
 * swipe viewer that receives the loaded list and paging state, and a video to a player. In action
 * mode it flips the tapped item's selection in the owner and updates the item view to match.
 */
package com.elrerex.app.privacygallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.elrerex.app.imaging.SystemUtil;
import com.elrerex.app.privacygallery.media.HideFolderManager;
import com.elrerex.app.privacygallery.model.MediaFile;
import com.elrerex.tool.log.AppLogger;

import java.io.File;

class MediaItemClickListener implements AdapterView.OnItemClickListener {

  final MediaListActivity owner;

  MediaItemClickListener( MediaListActivity o ) {
    owner = o;
  }

  @Override
  public void onItemClick( AdapterView<?> parent, View view, int position,
      long id ) {
    if ( !owner.inActionMode ) {
      // not in action mode: open the tapped item
      MediaGridItemView itemView = ( MediaGridItemView ) view;
      Bitmap img = itemView.getThumbOfView();

      // The grid position is converted to an index into the media list before the lookup, and that
      // converted index is also what the swipe viewer receives.
      position = owner.toAdapterPosition( position );
      MediaFile mf = owner.getMediaFiles().get( position );

      // A missing file is only logged; opening still goes ahead.
      if ( !new File( mf.filePath ).exists()) {
        AppLogger.debug( "MediaListActivity", "File dones't exit. "
            + mf.filePath );
      }
      // mediaType 0 opens an image viewer and 1 plays a video; any other value opens nothing.
      if ( owner.folder.mediaType == 0 ) {
        if ( mf.isGif()) {
          GifViewerActivity.start( owner, mf.filePath );
        } else {
          PhotoSwipeActivity.startWithAnimation( owner, view, img, position,
              owner.mediaFiles, owner.folder, owner.reachedEnd );
        }
      } else if ( owner.folder.mediaType == 1 ) {

        String mimeType = mf.mimeType;
        // For a file that is not visible, the MIME type comes from HideFolderManager by path
        // instead of the stored mimeType; getInstance is called first and its result discarded.
        if ( !mf.visible ) {
          HideFolderManager.getInstance( ( Context ) owner );
          mimeType = HideFolderManager.getMimeType( mf.filePath );
        }
        SystemUtil.playVideo( owner, mf.filePath, mimeType );
      }
    } else {
      // The owner's current state is negated, so a selected item becomes unselected and the other
      // way round.
      boolean selected = !owner.isSelected( position );
      owner.setSelected( position, selected );
      MediaGridItemView mediaFileView = ( MediaGridItemView ) view;
      mediaFileView.setItemSelected( selected );
    }
  }

}
