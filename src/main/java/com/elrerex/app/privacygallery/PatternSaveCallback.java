/*
 * Receives the pattern result for PrefActivity. On success it stores the pattern under
 * savedPattern with an asynchronous apply, shows a confirmation message and tells LockHelper the
 * pattern changed. A cancel leaves the stored pattern untouched.
 */
package com.elrerex.app.privacygallery;

import com.elrerex.app.privacygallery.lock.LockHelper;
import com.elrerex.app.privacygallery.lock.PasswordCallback;
import com.elrerex.tool.log.AppLogger;
import com.colureapp.privacygallery.R;
import com.devspark.appmsg.AppMsg;

class PatternSaveCallback implements PasswordCallback {
    final PrefActivity activity;

    PatternSaveCallback(PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String pattern) {
        AppLogger.debug(activity.tag, "onSuccess");
        ((PrefsEditor) activity.prefs.edit().editSavedPattern().put(pattern)).apply();
        AppMsg.makeText(activity, R.string.pattern_saved, AppMsg.STYLE_CONFIRM).show();
        LockHelper.notifyPatternChanged(activity, pattern);
    }

    @Override
    public void onCancel() {
    }
}
