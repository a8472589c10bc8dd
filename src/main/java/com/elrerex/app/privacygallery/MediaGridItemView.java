/*
 * Grid cell view that shows a media thumbnail with a selection tint, a check mark, an optional
 * title and a video or GIF badge. Child views and preferences are filled in by annotation-driven
 * injection, so they are set only after the generated subclass finishes inflation, and bind and
 * updateHighlight rely on them. bind sets all per-item state, while setItemSelected changes only
 * the selection parts. The tint is reapplied whenever the drawable state changes or a touch event
 * is handled.
 */
package com.elrerex.app.privacygallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrerex.app.imaging.PlainThumbLoader;
import com.elrerex.app.privacygallery.model.MediaFile;
import com.elrerex.app.privacygallery.model.Video;
import com.colureapp.privacygallery.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EViewGroup(R.layout.media_grid_item)
public class MediaGridItemView extends RelativeLayout {
    /**
     * Milliseconds to wait before reapplying the tint after a state change; at zero or less it is
     * reapplied at once.
     */
    private int pressDelay = 0;
    @ViewById
    ImageView thumbImage;
    @ViewById
    TextView titleText;
    @ViewById
    ImageView checkMark;
    @ViewById
    ImageView videoMark;
    private int highlightColor;
    private boolean selected = false;

    @Pref
    AppPreferences prefs;

    public MediaGridItemView(Context context) {
        super(context);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (pressDelay <= 0)
            updateHighlight();
        else
            new Handler().postDelayed(new GridItemRedrawRunnable(this), pressDelay);
    }

    void updateHighlight() {
        // SRC_ATOP draws the color only over the image's opaque pixels; an unselected cell has any
        // filter cleared.
        if (!this.selected)
            this.thumbImage.setColorFilter(null);
        else
            this.thumbImage.setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Lets the base class handle the event first, then reapplies the tint.
        final boolean result = super.onTouchEvent(event);
        updateHighlight();
        return result;
    }

    public void bind(ImageLoader thumbnailLoader, boolean selected, MediaFile item, int thumbSize, int color) {
        // Forces a square thumbnail of thumbSize pixels, replacing the layout params from the
        // inflated layout.
        this.thumbImage.setLayoutParams(new RelativeLayout.LayoutParams(thumbSize, thumbSize));

        // The bound item is kept as the view tag so it can be read back from the view.
        this.setTag(item);
        this.selected = selected;
        this.highlightColor = color;

        updateHighlight();

        this.checkMark.setVisibility(this.selected ? View.VISIBLE : View.GONE);

        thumbnailLoader.displayImage(item.getThumbUri(), this.thumbImage, PlainThumbLoader.getDisplayOptions());

        // The title shows only when the preference is on and the title is non-empty.
        if (prefs.getShowFileName().get() && !TextUtils.isEmpty(item.title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(item.title);
        } else
            titleText.setVisibility(View.GONE);

        // GIFs get the same badge as videos.
        if (item instanceof Video || item.isGif())
            videoMark.setVisibility(View.VISIBLE);
        else
            videoMark.setVisibility(View.GONE);
    }

    public Bitmap getThumbOfView() {
        Bitmap bitmap = null;
        // No drawable means no image has been displayed yet.
        if (thumbImage != null && thumbImage.getDrawable() != null) {
            Drawable drawable = thumbImage.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        // Falls back to the empty placeholder when no image is loaded or the drawable is not a
        // bitmap.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder_empty);
        }
        return bitmap;
    }

    /**
     * Updates only the selection visuals, without rebinding the thumbnail, title or badge.
     */
    public void setItemSelected(boolean selected) {
        this.selected = selected;
        updateHighlight();
        this.checkMark.setVisibility(this.selected ? View.VISIBLE : View.GONE);
    }
}
