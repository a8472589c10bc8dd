/*
 * Supplies cells for a grid backed by the owning activity's media list, with a leading run of
 * blank spacer cells before the media. The count and item lookup shift each media index by the
 * header count, so position headerCount shows media index 0. Spacer cells are inflated fresh each
 * time and sized to the status bar height, which is looked up once and cached. Media cells reuse a
 * recycled item view when one is offered and bind it with the thumbnail loader, selection state,
 * thumb size and a translucent tint color.
 */
package com.elrerex.app.privacygallery;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.elrerex.app.privacygallery.model.MediaFile;
import com.elrerex.tool.ads.ThumbConfig;
import com.elrerex.tool.ads.UiUtil;
import com.colureapp.privacygallery.R;

public class MediaGridAdapter extends BaseAdapter {
    private int thumbSize;
    private int headerCount;
    private int overlayColor;
    private MediaListActivity owner;
    /**
     * A value of -1 means the spacer height has not been looked up yet; getView fills it on first
     * use.
     */
    private int cachedBlankHeight = -1;

    public MediaGridAdapter(MediaListActivity owner, ThumbConfig thumbConfig) {
        this.owner = owner;
        this.thumbSize = thumbConfig.thumbLength;
        this.headerCount = thumbConfig.columnNum;
        cachedBlankHeight = -1;

        // Prefixes 99 as the alpha byte to the folder's action bar color, giving a partly
        // transparent overlay; parseColor reads this as #AARRGGBB only when the returned color
        // string is six hex digits.
        overlayColor = Color.parseColor("#99" + UiUtil.getActionBarSplitColor(owner.folder.mediaType));
    }

    @Override
    public int getCount() {
        return owner.getMediaFiles().size() + headerCount;
    }

    @Override
    public Object getItem(int i) {
        // With 3 spacers and 2 files, position 4 maps to index 1, while position 5 gives null
        // because 2 < 3.
        if (i < headerCount || (owner.getMediaFiles().size() < (i-headerCount+1)))
            return null;
        else
            return owner.getMediaFiles().get(i - headerCount);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MediaGridItemView view;
        // Header positions are blank spacer cells
        if (position > -1 && position < this.headerCount) {
            View blankView = owner.getLayoutInflater().inflate(R.layout.blank_view, parent, false);
            if (cachedBlankHeight < 0)
                cachedBlankHeight = owner.getStatusBarHeight();
            blankView.setLayoutParams(new AbsListView.LayoutParams(1, cachedBlankHeight));
            return blankView;
        }

        // A recycled spacer is not a MediaGridItemView, so it is never reused as a media cell.
        if (convertView != null && convertView instanceof MediaGridItemView) {
            view = (MediaGridItemView) convertView;
        } else {
            view = MediaGridItemViewImpl.create(owner);
        }
        MediaFile mf = (MediaFile) getItem(position);
        if (mf == null)
            return null;
        // Selection is checked by grid position, not by media index.
        view.bind(owner.getThumbnailLoader(), owner.isSelected(position), mf, thumbSize, overlayColor);
        return view;
    }
}
