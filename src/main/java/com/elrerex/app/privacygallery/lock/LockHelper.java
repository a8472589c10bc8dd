/*
 * Starts PatternLockActivity for a result, either to create a pattern or to check one, and turns
 * that result back into callback calls. A caller begins with setupPatternLock or checkPatternLock,
 * then passes every onActivityResult to the handleActivityResult overload matching its callback.
 * The boolean return tells whether the result belonged to this class. The remaining methods record
 * the pattern lock as the lock in force and show the pattern for the user to keep.
 */
package com.elrerex.app.privacygallery.lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.colureapp.privacygallery.R;
import com.elrerex.app.imaging.AutoLockTimer;
import com.elrerex.app.privacygallery.AppPreferences;
import com.elrerex.tool.log.AppLogger;

/**
 * Sets and checks the pattern lock through PatternLockActivity, started for a result under the
 * request codes of this class; results with any other request code are left alone.
 */
public final class LockHelper {
    /**
     * The two codes let the overloads tell a create result from a check result; each overload
     * accepts only its own code and returns false for the other.
     */
    static final int REQUEST_CREATE_PATTERN = 0x10c1;
    static final int REQUEST_CHECK_PATTERN = 0x10c2;

    private LockHelper() {
    }

    public static void setupPatternLock(Activity activity) {
        AutoLockTimer.requestSkipLock(activity);
        // EXTRA_CREATE set to true makes PatternLockActivity ask for the pattern twice and return
        // it. checkPatternLock omits the extra, so the screen compares against the saved pattern
        // instead.
        activity.startActivityForResult(new Intent(activity, PatternLockActivity.class)
                .putExtra(PatternLockActivity.EXTRA_CREATE, true), REQUEST_CREATE_PATTERN);
    }

    /**
     * Asks for the saved pattern; the answer comes to handleActivityResult with a LockCallback.
     */
    public static void checkPatternLock(Activity activity) {
        AutoLockTimer.requestSkipLock(activity);
        activity.startActivityForResult(new Intent(activity, PatternLockActivity.class), REQUEST_CHECK_PATTERN);
    }

    /**
     * A new pattern goes to callback.onSuccess with the pattern, a cancelled one to onCancel.
     */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, PasswordCallback callback) {
        if (requestCode != REQUEST_CREATE_PATTERN) {
            return false;
        }
        // A back press finishes PatternLockActivity with RESULT_CANCELED and no Intent. The data
        // check also keeps a missing Intent from reaching getStringExtra; it is reported as
        // onCancel.
        if (resultCode == Activity.RESULT_OK && data != null) {
            callback.onSuccess(data.getStringExtra(PatternLockActivity.EXTRA_PATTERN));
        } else {
            callback.onCancel();
        }
        return true;
    }

    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, LockCallback callback) {
        if (requestCode != REQUEST_CHECK_PATTERN) {
            return false;
        }
        // Anything but RESULT_OK, whether a mismatched pattern or a back press, is reported as
        // onFail; the pattern in the returned Intent is not read here.
        if (resultCode == Activity.RESULT_OK) {
            callback.onSuccess();
        } else {
            callback.onFail();
        }
        return true;
    }

    /**
     * The new pattern becomes the lock in force: the pattern lock type with this pattern.
     */
    public static void notifyPatternChanged(Context context, String pattern) {
        AppLogger.debug("LockHelper", "pattern changed");
        savePassword(context, pattern);
    }

    /**
     * Called once the caller has stored the pattern in "savedPattern": the pattern lock is the one
     * in force from now on.
     */
    public static void savePassword(Context context, String password) {
        new AppPreferences(context).getLockType().put(0);
    }

    /**
     * Shows the saved pattern as its cell numbers (1-9, row by row), so the user can keep it.
     */
    public static void backupPattern(Activity activity, String pattern) {
        String text;
        // With no pattern, the dialog shows lock_no_secret rather than an empty cell list.
        if (pattern == null || pattern.isEmpty()) {
            text = activity.getString(R.string.lock_no_secret);
        } else {
            StringBuilder cells = new StringBuilder();
            for (char c : pattern.toCharArray()) {
                // Each digit is a cell index 0-8 shifted to 1-9 and joined with " - ", so the
                // pattern "048" gives "1 - 5 - 9".
                cells.append(cells.length() == 0 ? "" : " - ").append(c - '0' + 1);
            }
            text = activity.getString(R.string.lock_backup_pattern, cells);
        }
        new AlertDialog.Builder(activity).setTitle(R.string.lock_backup_title).setMessage(text)
                .setPositiveButton(R.string.ok, null).show();
    }
}
