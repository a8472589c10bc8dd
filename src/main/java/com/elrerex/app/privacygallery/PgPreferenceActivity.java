/*
 * Base class for the preference screens. It registers on the EventBus for its whole lifetime, sets
 * the action bar title font once views are bound, and shows a progress dialog created once and
 * reused. Unlike PgActivity, it opens that dialog without checking whether the screen is in the
 * foreground.
 */
package com.elrerex.app.privacygallery;

import de.greenrobot.event.EventBus;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.ViewGroup;

import com.elrerex.app.imaging.ThemeHelper;
import com.elrerex.tool.ads.UiUtil;
import com.colureapp.privacygallery.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class PgPreferenceActivity extends PreferenceActivity {
    protected ProgressDialog progressDialog;
    @Bean
    protected ThemeHelper appLocker;

    @AfterViews
    protected void initViews() {
        // @AfterViews runs this after view injection, so the action bar exists when its title font
        // is set.
        UiUtil.setActionBarTitleFont(this);
    }

    protected ThemeHelper getAppLocker() {
        return appLocker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate and unregistering before super.onDestroy keeps event
        // delivery to the span in which this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @UiThread
    protected void showBlockingProgress() {
        showBlockingProgressDialog(null);
    }

    protected void styleGroup(ViewGroup lay, int tabId) {
        int clr0 = Color.parseColor("#" + UiUtil.getTabColor(tabId));
        // Passes false for the three flags and -1 for the third colour, and discards the returned
        // array.
        this.getAppLocker().applyTranslucentPadding(lay, false, false, false, clr0,
                clr0, -1, -1);
    }

    @UiThread
    protected void showBlockingProgressDialog(String message) {
        synchronized (this) {
            // The dialog is created on first use only; a null message uses pls_wait only then, and
            // later non-null messages replace the text.
            if (progressDialog == null) {
                // progressDialog never show, create and show
                progressDialog = ProgressDialog.show(this, null,
                        message == null ? getString(R.string.pls_wait)
                                : message, true, false);
            }
        } // EoF synchronized block
        if (!progressDialog.isShowing()) {
            // already gone, reshow
            progressDialog.show();
        }

        if (message != null) {
            // update text if message not null
            progressDialog.setMessage(message);
        }
    }

    @UiThread
    protected void dismissBlockingProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                // Errors from dismiss are ignored, so closing the dialog never throws to the
                // caller.
                progressDialog.dismiss();
            } catch (Throwable ignore) {
            }
        }
    }
}
