/*
 * A concrete RatingHelper that fills in its prefs, inflater and activity from a Context. It sends
 * UI work to the main looper as Runnables and queues score and recovery work on BackgroundExecutor
 * as Tasks. Those Runnables and Tasks call back into the super* methods, which run the base logic
 * on whatever thread invokes them.
 */
package com.elrerex.app.rating;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;

import org.androidannotations.api.BackgroundExecutor;

public final class RatingHelperImpl extends RatingHelper {
    private Context context;
    private Handler mainHandler;

    private RatingHelperImpl(Context context) {
        super();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        init();
    }

    /**
     * Each call builds a new instance; nothing is cached or shared between callers.
     */
    public static RatingHelperImpl getInstance(Context context) {
        return new RatingHelperImpl(context);
    }

    private void init() {
        prefs = new RatingPrefs(context);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Any other Context leaves activity unset, so code that later uses helper.activity gets
        // null from such an instance.
        if (context instanceof Activity) {
            activity = ((Activity) context);
        } else {
            Log.w("RatingUtil_", "Due to Context class " + context.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
        }
    }

    @Override
    public void maybeShowRatingDialog() {
        // Because the check is posted rather than run inline, it happens on a later main-loop turn
        // even when called from the UI thread.
        mainHandler.post(new CheckRatingRunnable(this));
    }

    @Override
    public void showRatingDialog() {
        mainHandler.post(new ShowDialogRunnable(this));
    }

    @Override
    public void decreaseScore(int decrement) {
        // No delay; the "score" serial key runs score changes one after another, so none is lost.
        BackgroundExecutor.execute(new DecrementScoreTask(this, "", 0, "score", decrement));
    }

    @Override
    public void increaseScore(int increment) {
        // Shares the "score" serial key with decreaseScore, so increments and decrements apply in
        // the order they were called.
        BackgroundExecutor.execute(new IncrementScoreTask(this, "", 0, "score", increment));
    }

    @Override
    public void recoverHiddenFiles() {
        // Zero delay and an empty serial tag, unlike the score tasks that use "score".
        BackgroundExecutor.execute(new RecoverHiddenFilesTask(this, "", 0, ""));
    }

    // Run the base implementations directly on the calling thread.
    void superMaybeShowRatingDialog() {
        super.maybeShowRatingDialog();
    }

    void superDecreaseScore(int decrement) {
        super.decreaseScore(decrement);
    }

    void superShowRatingDialog() {
        super.showRatingDialog();
    }

    void superIncreaseScore(int increment) {
        super.increaseScore(increment);
    }

    void superRecoverHiddenFiles() {
        super.recoverHiddenFiles();
    }
}
