/*
 * Click handler for one page of the photo pager that opens the GIF viewer on that photo's file
 * path, using the adapter's activity as the context.
 */
package com.elrerex.app.privacygallery;

import android.view.View;

import com.elrerex.app.privacygallery.model.Photo;

class PhotoClickListener implements View.OnClickListener {
    final PhotoPagerAdapter adapter;
    final Photo photo;

    PhotoClickListener(PhotoPagerAdapter adapter, Photo photo) {
        this.adapter = adapter;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        GifViewerActivity.start(adapter.activity, photo.filePath);
    }
}
