/*
 * Concrete grid cell that wires up the annotated fields of MediaGridItemView by hand. The
 * constructor creates the preferences and registers this view as a listener on its own notifier;
 * create then calls onFinishInflate, which inflates the layout into this view and notifies the
 * listener so onViewChanged looks up the four child views. Instances should come from create,
 * since the constructor alone leaves the child fields unset.
 */
package com.elrerex.app.privacygallery;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.colureapp.privacygallery.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MediaGridItemViewImpl extends MediaGridItemView implements OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keeps the layout from being inflated again if onFinishInflate is called a second time.
     */
    private boolean viewsInjected_ = false;

    public MediaGridItemViewImpl(Context context) {
        super(context);
        init();
    }

    public static MediaGridItemView create(Context context) {
        MediaGridItemViewImpl instance = new MediaGridItemViewImpl(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!viewsInjected_) {
            viewsInjected_ = true;
            inflate(getContext(), R.layout.media_grid_item, this);
            viewChangedNotifier_.notifyViewChanged(id -> findViewById(id));
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in this view's notifier so the listener registration lands on it, then restores
        // the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        prefs = new AppPreferences(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in media_grid_item, or the matching field stays null and bind fails.
        thumbImage = (ImageView) hasViews.findViewById(R.id.v_thumb);
        titleText = (TextView) hasViews.findViewById(R.id.v_thumb_txt);
        checkMark = (ImageView) hasViews.findViewById(R.id.v_check);
        videoMark = (ImageView) hasViews.findViewById(R.id.v_thumb_video_mark);
    }
}
