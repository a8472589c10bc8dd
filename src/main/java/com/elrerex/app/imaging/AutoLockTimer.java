/*
 * Decides whether the app must lock after it is left. onLeave records the leave time, or returns
 * -1 when the timer is disabled or a skip was requested, and the caller hands that value back to
 * onResume. onResume calls the subclass's lock when more than lockDelayMs has passed. A skip
 * request is used up by the next onLeave, so it must be set before the navigation that causes that
 * leave.
 */
package com.elrerex.app.imaging;

import android.content.Context;

import com.elrerex.app.privacygallery.PgActivity;
import com.elrerex.tool.log.AppLogger;

public abstract class AutoLockTimer {

    private String tag = "TimeLocker";

    /**
     * Compared with a strict greater-than, so a return after exactly 1000 ms does not lock and one
     * after 1001 ms does.
     */
    private long lockDelayMs = 1000;

    private boolean skipLockFlag = false;

    private boolean disabled = false;

    public void setTagName(String string) {
        tag = "TimeLocker - " + string;
    }

    public long onLeave() {
        long time = -1;
        if (!disabled) {
            AppLogger.verbose(tag, "leave " + toString());
            if (skipLockFlag) {
                AppLogger.verbose(tag, "will not lock this time");
                // The flag covers a single leave only; the leave after this one locks as usual.
                skipLockFlag = false;
            } else {
                time = System.currentTimeMillis();
            }
        }

        return time;
    }

    /**
     * This must be called before calling any activity startActivity.
     * If not, it's regarded as onLeave.
     */
    public void skipNextLock() {
        AppLogger.verbose(tag, "set willLeaveWithoutLock " + toString());
        skipLockFlag = true;
    }

    public void onResume(long time) {
        if (!disabled) {
            AppLogger.verbose(tag, "back " + toString());
            // A non-positive time, such as the -1 from onLeave, never locks.
            if (time > 0) {
                long diff = System.currentTimeMillis() - time;
                if (diff > lockDelayMs) {
                    AppLogger.verbose(tag, "Lock");
                    lock();
                }
            }
        }
    }

    public abstract void lock();

    public void disable() {
        disabled = true;
    }


    /**
     * Contexts that are not a PgActivity are ignored, so callers can pass any Context.
     */
    public static void requestSkipLock(Context activity) {
        if (activity instanceof PgActivity) {
            PgActivity pgActivity = (PgActivity) activity;
            pgActivity.getAutoLockTimer().skipNextLock();
        }
    }

}
