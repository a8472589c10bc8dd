/*
 * Click handler that asks the MediaListActivity_ it holds to load more items, whichever view was
 * clicked.
 */
package com.elrerex.app.privacygallery;

import android.view.View;

class MediaListClickListener implements View.OnClickListener {

  final MediaListActivity_ activity;

  MediaListClickListener( MediaListActivity_ activity ) {
    this.activity = activity;
  }

  @Override
  public void onClick( View view ) {
    activity.onLoadMoreClicked();
  }
}
