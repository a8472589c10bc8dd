/*
 * Displays one folder tile: thumbnail, name with an icon for the hide type, file count, unread
 * badge and a check mark, plus a colour tint over the thumbnail while the tile is selected. bind
 * sets all of these and stores the selection and tint. refreshTint reapplies the filter from that
 * stored state whenever a touch or a drawable state change occurs.
 */
package com.elrerex.app.privacygallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrerex.app.imaging.FolderThumbLoader;
import com.elrerex.app.privacygallery.model.Folder;
import com.colureapp.privacygallery.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.folder_grid_item)
public class FolderGridItemView extends LinearLayout {

    @ViewById
    ImageView v_thumb;
    @ViewById
    ImageView v_check;
    @ViewById
    TextView v_folder_name;
    @ViewById
    TextView v_folder_pic_num;
    @ViewById
    TextView v_folder_unread;

    private int tintColor;

    private int refreshDelay = 0;

    public FolderGridItemView(Context context) {
        super(context);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // With refreshDelay left at 0, the tint is refreshed at once. A positive delay would post
        // the refresh to a Handler on the current thread's looper.
        if (refreshDelay <= 0) {
            refreshTint();
        } else {
            (new Handler()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    refreshTint();
                }
            }, refreshDelay);
        }
    }

    private void refreshTint() {
        if (!selected) {
            v_thumb.setColorFilter(null);
        } else {
            // SRC_ATOP draws the tint colour only over the thumbnail's existing pixels, so
            // transparent areas stay clear.
            v_thumb.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    private boolean selected = false;

    public void setItemSelected(boolean selectedFlag) {
        this.selected = selectedFlag;
        refreshTint();
        v_check.setVisibility(selected ? VISIBLE : GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        refreshTint();
        return result;
    }

    public void bind(Activity act, boolean selected, Folder folder,
                            int thumbSize, int tintColor) {

        ViewGroup.LayoutParams lp = v_thumb.getLayoutParams();
        // Layout params are replaced only when the size differs, which avoids a fresh layout
        // request on every rebind. The new params are RelativeLayout params of thumbSize by
        // thumbSize.
        if (lp.height != thumbSize || lp.width != thumbSize) {
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(thumbSize, thumbSize);
            v_thumb.setLayoutParams(lp2);
        }

        this.selected = selected;
        this.tintColor = tintColor;
        refreshTint();
        v_check.setVisibility(selected ? VISIBLE : GONE);


        // Video folders use FolderThumbLoader's secondary loader and all other media types use the
        // default one; both share the same display options.
        pickLoader(act, folder).displayImage(folder.getThumbUri(), v_thumb, FolderThumbLoader.getDisplayOptions());

        v_folder_name.setText(folder.displayName);
        v_folder_name.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                folder.hideType == Folder.TYPE_HIDE_BY_MEDIASTORE ? R.drawable.frame_overlay_gallery_sdcard : R.drawable.frame_overlay_gallery_folder),
                null, null, null);

        v_folder_pic_num.setText(Integer.toString(folder.fileCount));
        v_folder_unread.setText(Integer.toString(folder.unread));
        // The unread badge shows only for a non-zero count.
        v_folder_unread.setVisibility(folder.unread != 0 ? VISIBLE : GONE);
    }

    private ImageLoader pickLoader(Activity act, Folder folder) {
        if (folder.mediaType == Folder.TYPE_VID) {
            return FolderThumbLoader.getSecondaryInstance(act);
        } else {
            return FolderThumbLoader.getInstance(act);
        }
    }

    /**
     * Returns the bitmap currently shown when the thumbnail holds a BitmapDrawable. Otherwise it
     * decodes the placeholder_empty resource instead.
     */
    public Bitmap getThumbOfView() {
        Bitmap bm = null;
        if (null != v_thumb && null != v_thumb.getDrawable()
                && v_thumb.getDrawable() instanceof BitmapDrawable) {
            bm = ((BitmapDrawable) v_thumb.getDrawable()).getBitmap();
        }

        if (null == bm) {
            bm = BitmapFactory.decodeResource(getResources(),
                    R.drawable.placeholder_empty);
        }

        return bm;
    }

}
