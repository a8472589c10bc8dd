/*
 * Supplies the swipe activity's pager with one inflated page per photo from the activity's list.
 * Each page gets a zoomable image view, loaded asynchronously from the photo's thumbnail URI
 * through the shared large-image loader, and a play button that shows only for GIFs. Each page is
 * registered with the pager under its position for transition effects. A removed page has its
 * bitmap cleared before it leaves the container.
 */
package com.elrerex.app.privacygallery;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrerex.app.imaging.LargeImageLoader;
import com.elrerex.app.privacygallery.model.Photo;
import com.elrerex.tool.ads.UiUtil;
import com.elrerex.tool.log.AppLogger;
import com.colureapp.privacygallery.R;
import com.devspark.appmsg.AppMsg;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPagerAdapter extends PagerAdapter {
    PhotoSwipeActivity activity;
    private JazzyViewPager pager;

    AppMsg messageCrouton;
    private DisplayImageOptions options;
    protected boolean loading = false;
    private float screenWidth;

    public PhotoPagerAdapter(PhotoSwipeActivity activity, JazzyViewPager pager) {
        this.activity = activity;
        // Images are cached in memory and on disk, follow EXIF orientation, fade in over 300 ms
        // and are subsampled by an integer factor. The view is reset before each load, so a reused
        // view does not show the previous image.
        this.options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        this.pager = pager;

        createCrouton();
        // The larger screen side, which createPageView multiplies by 1.5 to cap each image's size.
        screenWidth = UiUtil.getMaxScreenDimension(activity);
    }

    /**
     * Builds a three-second, alert-coloured message anchored at the bottom; its text stays empty
     * until set.
     */
    private void createCrouton() {
        AppMsg.Style style = new AppMsg.Style(3000, R.color.alert);
        this.messageCrouton = AppMsg.makeText(
                activity,
                "",
                style
        );
        this.messageCrouton.setLayoutGravity(Gravity.BOTTOM);
    }

    @Override
    public int getCount() {
        // Reads the activity's list on every call; before any photos arrive it is an empty list,
        // never null, so the count is 0.
        return activity.getPhotos().size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        AppLogger.debug("PhotoSwipePagerAdapter", "destroyItem #" + position);
        // Drops the page's bitmap reference before the view is detached from the container.
        ImageView imageView = (ImageView) ((View) object).findViewById(R.id.v_photo_image_view);
        if (imageView != null) {
            imageView.setImageBitmap(null);
        }
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page object is its own view, so the view is compared directly with the object.
        return view.equals(o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = createPageView(container, position);
        return page;
    }

    public View createPageView(ViewGroup container, int position) {
        Photo photo = activity.getPhotos().get(position);
        AppLogger.verbose("PhotoSwipePagerAdapter", "instantiateItem " + position + " >>" + photo);
        View imageLayout = activity.getLayoutInflater().inflate(R.layout.swipe_photo_pager_item, container, false);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.v_photo_image_view);
        ImageView gifPlayImage = (ImageView) imageLayout.findViewById(R.id.v_play);
        gifPlayImage.setVisibility(photo.isGif() ? View.VISIBLE : View.GONE);
        gifPlayImage.setOnClickListener(photo.isGif() ? (new PhotoClickListener(this, photo)) : null);

        // For example, a longest side of 1920 pixels gives round(2880.0) = 2880, used as both the
        // maximum width and the maximum height.
        int max = Math.round(screenWidth * 1.5f);
        imageView.setMaxWidth(max);
        imageView.setMaxHeight(max);
        final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
        attacher.setOnViewTapListener(new PhotoViewTapListener(this));
        // The loading listener receives this page's position and attacher along with the adapter.
        LargeImageLoader.getInstance(activity).displayImage(photo.getThumbUri(), imageView, this.options, new PhotoLoadingListener(this, position, attacher));

        // Both -1 values are MATCH_PARENT, for width and height.
        container.addView(imageLayout, -1, -1);
        // The jazzy pager looks up each page's view by position to animate transitions between
        // pages.
        this.pager.setObjectForPosition(imageLayout, position);
        return imageLayout;
    }
}
