package com.elrerex.app.privacygallery;

import android.widget.AbsListView;

import com.elrerex.tool.log.AppLogger;

class MediaListScrollListener implements AbsListView.OnScrollListener {

  final MediaListActivity owner;

  MediaListScrollListener( MediaListActivity o ) {
    owner = o;
  }

  // load the next page once the end of the list is visible
  @Override
  public void onScroll( AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount ) {
    // Loads when more than one row is visible, the last loaded file is on screen, nothing is
    // loading and more remain. Example: 88 + 12 >= 100 files triggers a load.
    if ( visibleItemCount > owner.gridSpec.columnNum
        && firstVisibleItem + visibleItemCount >= owner.getMediaFiles().size()
        && !owner.isLoadingFiles && !owner.reachedEnd ) {
      AppLogger.debug( "MediaListActivity", "reach end, load more..." );
      // Marked here, so the scroll events that follow before the load starts don't start another.
      owner.isLoadingFiles = true;
      owner.loadNextPage();
    }
  }

  @Override
  public void onScrollStateChanged( AbsListView view, int i ) {
  }

}
