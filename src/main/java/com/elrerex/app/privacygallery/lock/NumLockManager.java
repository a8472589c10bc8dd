/*
 * Sets and checks the number lock through AlertDialogs built around a numeric, masked EditText.
 * setupNumLock stores a valid number and switches the lock type. checkNumLock compares the typed
 * number with the stored one and reports through LockCallback, while backupNumLock shows the
 * stored number. parse is the one place typed text becomes a number, and its -1 means invalid
 * input.
 */
package com.elrerex.app.privacygallery.lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.colureapp.privacygallery.R;
import com.elrerex.app.privacygallery.AppPreferences;

/**
 * The number lock: a number typed into a dialog, kept as "savedNumLock" (-1 = none).
 */
public final class NumLockManager {
    private NumLockManager() {
    }

    private static EditText numberField(Activity activity) {
        EditText field = new EditText(activity);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        return field;
    }

    /** -1 for what is not a number of up to nine digits. */
    static int parse(EditText field) {
        String text = field.getText().toString().trim();
        // The nine-digit limit keeps parseInt within int range, since 999999999 is below
        // Integer.MAX_VALUE. For example, "0042" gives 42, while "", "-5" and "12a" give -1.
        return text.matches("\\d{1,9}") ? Integer.parseInt(text) : -1;
    }

    public static void setupNumLock(final Activity activity) {
        final EditText field = numberField(activity);
        new AlertDialog.Builder(activity).setTitle(R.string.lock_enter_new_number).setView(field)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    int number = parse(field);
                    // On invalid input nothing is stored, yet the dialog still closes, showing the
                    // invalid_input toast instead of the saved one.
                    if (number >= 0) {
                        AppPreferences prefs = new AppPreferences(activity);
                        prefs.getSavedNumLock().put(number);
                        prefs.getLockType().put(1);
                    }
                    Toast.makeText(activity, number >= 0 ? R.string.lock_number_saved : R.string.invalid_input,
                            Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Asks for the saved number: the right one calls onSuccess; a wrong one or cancel, onFail. */
    public static void checkNumLock(final Activity activity, final LockCallback callback) {
        final EditText field = numberField(activity);
        // Not cancelable, so a back press cannot close the dialog; only its buttons can, and each
        // button calls the callback.
        new AlertDialog.Builder(activity).setTitle(R.string.lock_enter_number).setView(field).setCancelable(false)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    int saved = new AppPreferences(activity).getSavedNumLock().get();
                    // The saved >= 0 test matters: with no number stored, saved is -1, and invalid
                    // input also parses to -1, so without it any junk would pass.
                    if (saved >= 0 && parse(field) == saved) {
                        callback.onSuccess();
                    } else {
                        callback.onFail();
                    }
                })
                .setNegativeButton(R.string.cancel, (d, w) -> callback.onFail()).show();
    }

    public static void backupNumLock(Activity activity, int savedNum) {
        String text = savedNum < 0 ? activity.getString(R.string.lock_no_secret)
                : activity.getString(R.string.lock_backup_number, savedNum);
        new AlertDialog.Builder(activity).setTitle(R.string.lock_backup_title).setMessage(text)
                .setPositiveButton(R.string.ok, null).show();
    }
}
