/*
 * Item-click handler for the move-to-folder list: the tapped row's position picks a Folder, the
 * captured items are moved into it, and the move dialog is closed if one is open.
 */
package com.elrerex.app.privacygallery;

import android.view.View;
import android.widget.AdapterView;

import com.elrerex.app.privacygallery.model.Folder;

import java.util.ArrayList;

class FolderItemClickListener implements AdapterView.OnItemClickListener {

  final MediaListActivity owner;
  final ArrayList items;

  FolderItemClickListener( MediaListActivity owner, ArrayList fileList ) {
    this.owner = owner;
    items = fileList;
  }

  @Override
  public void onItemClick( AdapterView<?> parent, View view, int position,
      long id ) {
    // Position indexes getFolderList directly, so this relies on the adapter showing that same
    // list in the same order.
    Folder f = owner.getFolderList().get( position );
    owner.moveFilesToFolder( items, f );
    if ( owner.moveDialog != null ) {
      owner.moveDialog.dismiss();
    }
  }
}
