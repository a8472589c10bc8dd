/*
 * Adapter behind the folder picker that reads the activity's folder list on every call instead of
 * keeping a copy, so it reflects the current list once notified. Each row shows a folder's
 * thumbnail and display name. The thumbnail is loaded through one of two FolderThumbLoader
 * image-loader instances, chosen by the folder's media type.
 */
package com.elrerex.app.privacygallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.app.imaging.FolderThumbLoader;
import com.elrerex.app.imaging.ViewFinder;
import com.elrerex.app.privacygallery.model.Folder;
import com.colureapp.privacygallery.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FolderListAdapter extends BaseAdapter {

  private final MediaListActivity activity;

  public FolderListAdapter( MediaListActivity activity ) {
    this.activity = activity;
  }

  @Override
  public int getCount() {
    return activity.getFolderList().size();
  }

  @Override
  public Object getItem( int position ) {
    return activity.getFolderList().get( position );
  }

  @Override
  public long getItemId( int position ) {
    // Row ids are plain positions, so an id names a different folder once the list changes.
    return position;
  }

  @Override
  public View getView( int position, View convertView, ViewGroup parent ) {
    View view = convertView;
    // Inflate only when no recycled row is given; a recycled row already has the icon and title
    // views that findCachedView looks up.
    if ( view == null ) {
      LayoutInflater inflater = activity.getLayoutInflater();
      view = inflater.inflate( R.layout.dialog_folder_list_item, parent,
          false );
    }

    final Folder item = ( Folder ) getItem( position );
    ImageView thumbnail = ( ImageView ) ViewFinder.findCachedView( view,
        R.id.v_icon );
    TextView name = ( TextView ) ViewFinder
        .findCachedView( view, R.id.v_title );

    ImageLoader imageLoader = getImageLoader( item );
    // Display is asynchronous, so a recycled row can briefly keep its previous image until the
    // loader replaces it.
    imageLoader.displayImage( item.getThumbUri(), thumbnail, FolderThumbLoader
        .getDisplayOptions() );
    name.setText( item.displayName );

    return view;
  }

  /**
   * A folder with mediaType 1 uses the secondary loader instance; any other value uses the primary
   * one.
   */
  private ImageLoader getImageLoader( Folder f ) {
    return f.mediaType == 1 ? FolderThumbLoader
        .getSecondaryInstance( activity ) : FolderThumbLoader
        .getInstance( activity );
  }

}
