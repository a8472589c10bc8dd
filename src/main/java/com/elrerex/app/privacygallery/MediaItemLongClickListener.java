/*
 * Long-press handler that enters action mode and makes the pressed item the only selected one,
 * marking its view at once. Returning true consumes the long press.
 */
package com.elrerex.app.privacygallery;

import android.view.View;
import android.widget.AdapterView;

import com.elrerex.tool.log.AppLogger;

class MediaItemLongClickListener implements AdapterView.OnItemLongClickListener {

  final MediaListActivity owner;

  MediaItemLongClickListener( MediaListActivity o ) {
    owner = o;
  }

  @Override
  public boolean onItemLongClick( AdapterView<?> parent, View view,
      int position, long id ) {
    AppLogger
        .debug( "MediaListActivity", "onItemLongClick #" + position );
    owner.enterActionMode();
    // Clearing after entering the mode drops any earlier selection, so only this position stays
    // selected.
    owner.clearSelection();
    owner.setSelected( position, true );
    // update item view
    ( ( MediaGridItemView ) view ).setItemSelected( true );
    return true;
  }

}
