/*
 * Decides when to ask the user to rate the app and builds that prompt. A persisted score rises and
 * falls through background calls, and once it reaches 15 the dialog appears unless the user has
 * already answered. A long press on the dialog opens a menu for sending debug info and recovering
 * hidden folders. Annotations mark the thread each method runs on, and RatingHelperImpl supplies
 * the thread switching and field setup.
 */
package com.elrerex.app.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elrerex.app.privacygallery.SpareHolder;
import com.elrerex.app.privacygallery.TextHolder;
import com.elrerex.app.privacygallery.media.HideFolderManager;
import com.elrerex.tool.log.AppLogger;
import com.colureapp.privacygallery.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EBean
public class RatingHelper {

    @RootContext
    Activity activity;
    @Pref
    RatingPrefs prefs;

    @SystemService
    LayoutInflater layoutInflater;

    @UiThread
    public void maybeShowRatingDialog() {
        if (!prefs.getNeverAskAgain().get()) {
            // Checked only while neverAskAgain is false: a score of 14 does nothing, while 15 or
            // more shows the dialog.
            if (prefs.getScore().get() >= 15) {
                showRatingDialog();
            }
        }
    }

    @UiThread
    public void showRatingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The layout is inflated without a parent because the builder attaches it; its long-press
        // listener is the only way into the options menu.
        final View dialogView = layoutInflater.inflate(R.layout.rating_dialog, null);
        dialogView.setOnLongClickListener(new RatingLongClickListener(this));
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.give_five_stars, new GiveFiveStarsListener(this));
        builder.setNegativeButton(R.string.no_thanks, new NoThanksListener(this));
        builder.create().show();
    }

    @Background
    void recoverHiddenFiles() {
        AppLogger.debug("RatingUtil", "tryRecoverAllHiddenFiles");

        try {
            EventBus.getDefault().post(new TextHolder("This could take several minutes. Please be patient."));
            HideFolderManager.getInstance((Context) activity).tryRecoverAllHiddenFolders(activity);
        } finally {
            AppLogger.debug("RatingUtil", "tryRecoverAllHiddenFiles end");
            EventBus.getDefault().post(new SpareHolder());
        }
    }

    @Background
    public void increaseScore(int increment) {
        if (!prefs.getNeverAskAgain().get()) {
            // The score is read and then written, so concurrent calls could overwrite each other;
            // the Impl avoids this by queuing all score changes on one serial key. Counting stops
            // once neverAskAgain is set.
            prefs.getScore().put(prefs.getScore().get() + increment);
        }
    }

    @Background
    public void decreaseScore(int decrement) {
        if (!prefs.getNeverAskAgain().get()) {
            // Nothing clamps the score: a score of 3 minus 5 stores -2, which then needs 17 more
            // to reach 15.
            prefs.getScore().put(prefs.getScore().get() - decrement);
        }
    }
}
