/*
 * Builds a folder tile in code and wires up its child views. create constructs the view, which
 * registers itself with its own OnViewChangedNotifier, and then calls onFinishInflate by hand,
 * because a view made in code gets no inflation callback. That call inflates folder_grid_item into
 * the view once and notifies the listener. onViewChanged then fills the five view fields that bind
 * relies on later.
 */
package com.elrerex.app.privacygallery;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.colureapp.privacygallery.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FolderGridItemInflater extends FolderGridItemView implements OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FolderGridItemView create(Context context) {
        FolderGridItemInflater instance = new FolderGridItemInflater(context);
        instance.onFinishInflate();
        return instance;
    }

    public FolderGridItemInflater(Context context) {
        super(context);
        initViewListener();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating the layout again and
        // duplicating the children.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.folder_grid_item, this);
            onViewChangedNotifier_.notifyViewChanged(id -> findViewById(id));
        }
        super.onFinishInflate();
    }

    private void initViewListener() {
        // Swaps in this view's notifier just long enough to register itself, then restores
        // whichever notifier was current, so other registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        this.v_thumb = (ImageView) hasViews.findViewById(R.id.v_thumb);
        this.v_folder_unread = (TextView) hasViews.findViewById(R.id.v_folder_unread);
        this.v_folder_name = (TextView) hasViews.findViewById(R.id.v_folder_name);
        this.v_folder_pic_num = (TextView) hasViews.findViewById(R.id.v_folder_pic_num);
        this.v_check = (ImageView) hasViews.findViewById(R.id.v_check);
    }
}
