/*
 * Robolectric tests of the lock flows: setting and checking a drawn pattern, setting and checking
 * a number lock, routing activity results, the paid-only gate on the number lock, and the backup
 * dialogs that reveal a secret. The pattern tests start PatternLockActivity with the intent that
 * LockHelper or the settings screen asked for. They feed in cells through touch and submit, then
 * hand the screen's result back, so both sides of startActivityForResult are covered.
 */
package com.elrerex.app.privacygallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.colureapp.privacygallery.R;
import com.elrerex.app.privacygallery.AppPreferences;
import com.elrerex.app.privacygallery.PrefActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LockTest {
    @org.junit.Before
    public void setUp() throws Exception {
        com.elrerex.app.privacygallery.MediaFixture.resetBus();
    }

    private static PatternLockActivity patternScreen(Intent intent) {
        return Robolectric.buildActivity(PatternLockActivity.class, intent).setup().get();
    }

    /**
     * Touches each cell index in the given order, then submits; one call is one entry of the
     * pattern.
     */
    private static void draw(PatternLockActivity screen, int... cells) {
        for (int cell : cells) {
            screen.touch(cell);
        }
        screen.submit();
    }

    private static String dialogText(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aPatternSetFromSettingsIsEnteredTwiceAndStored() {
        PrefActivity_ settings = Robolectric.buildActivity(PrefActivity_.class).setup().get();
        // The listener starts the pattern screen for a result, so the request is taken from the
        // shadow and used to build that screen.
        settings.findPreference("setLockPattern").getOnPreferenceClickListener().onPreferenceClick(settings.findPreference("setLockPattern"));
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();

        PatternLockActivity screen = patternScreen(request.intent);
        // The pattern must be drawn the same way twice before the screen finishes. receiveResult
        // then passes its result code and intent to the settings screen, which stores the cells as
        // the digit string "0125".
        draw(screen, 0, 1, 2, 5);
        draw(screen, 0, 1, 2, 5);
        assertTrue(screen.isFinishing());
        shadowOf(settings).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        assertEquals("0125", new AppPreferences(settings).getSavedPattern().get());
    }

    @Test
    public void aSecondEntryThatDiffersIsRefusedAndNothingIsStored() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LockHelper.setupPatternLock(host);
        PatternLockActivity screen = patternScreen(shadowOf(host).getNextStartedActivityForResult().intent);
        // The second entry 0-4-8 differs from 0-1-2, so the screen stays open, shows
        // lock_patterns_differ and saves no pattern.
        draw(screen, 0, 1, 2);
        draw(screen, 0, 4, 8);
        assertFalse(screen.isFinishing());
        // The message is read from the first child of the first view in the content frame, so this
        // check depends on the layout keeping that text view first.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(R.string.lock_patterns_differ), ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("", new AppPreferences(host).getSavedPattern().get());
    }

    /**
     * Stores saved as the pattern, starts the check screen through LockHelper and draws cells. It
     * then routes the screen's result through handleActivityResult with the original request code;
     * outcome[0] records success and outcome[1] failure.
     */
    private static boolean[] check(String saved, int... cells) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new AppPreferences(host).edit().editSavedPattern().put(saved).apply();
        LockHelper.checkPatternLock(host);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        PatternLockActivity screen = patternScreen(request.intent);
        draw(screen, cells);
        final boolean[] outcome = new boolean[2];
        LockHelper.handleActivityResult(request.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent(), new LockCallback() {
            public void onSuccess() {
                outcome[0] = true;
            }

            public void onFail() {
                outcome[1] = true;
            }
        });
        return outcome;
    }

    @Test
    public void theRightPatternUnlocksAndAWrongOneFails() {
        // 0-1-2-5 matches the stored "0125" and unlocks; 0-1-2-4 differs in the last cell and
        // fails.
        assertTrue(check("0125", 0, 1, 2, 5)[0]);
        assertTrue(check("0125", 0, 1, 2, 4)[1]);
    }

    @Test
    public void resultsOfOtherRequestsAreLeftAlone() {
        final boolean[] called = {false};
        // Request code 0 is treated as belonging to some other request: handleActivityResult
        // returns false and calls neither callback method, even with RESULT_OK.
        assertFalse(LockHelper.handleActivityResult(0, Activity.RESULT_OK, new Intent(), new PasswordCallback() {
            public void onSuccess(String password) {
                called[0] = true;
            }

            public void onCancel() {
                called[0] = true;
            }
        }));
        assertFalse(called[0]);
    }

    @Test
    public void aNumberLockIsSetThenCheckedRightAndWrong() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NumLockManager.setupNumLock(host);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("4711");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4711, (int) new AppPreferences(host).getSavedNumLock().get());

        final int[] results = new int[2];
        LockCallback callback = new LockCallback() {
            public void onSuccess() {
                results[0]++;
            }

            public void onFail() {
                results[1]++;
            }
        };
        // One callback counts both checks: the right number adds to results[0] and the wrong 1234
        // adds to results[1], so each ends at 1.
        for (String typed : new String[]{"4711", "1234"}) {
            NumLockManager.checkNumLock(host, callback);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(typed);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results[0]);
        assertEquals(1, results[1]);
    }

    @Test
    public void choosingTheNumberLockUnlicensedShowsThePaidOnlyDialog() {
        PrefActivity_ settings = Robolectric.buildActivity(PrefActivity_.class).setup().get();
        settings.findPreference("select_lock").getOnPreferenceClickListener().onPreferenceClick(settings.findPreference("select_lock"));
        // Without a license, tapping the number choice in the lock selection dialog brings up
        // only_for_paid_version and leaves the lock type at 0.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(com.colureapp.privacygallery.R.id.v_num).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.only_for_paid_version), dialogText(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals(0, (int) new AppPreferences(settings).getLockType().get());
    }

    @Test
    public void backupShowsTheSecretOrSaysThereIsNone() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LockHelper.backupPattern(host, "0125");
        // The pattern backup shows cells one-based and joined by " - ", so "0125" becomes "1 - 2 -
        // 3 - 6".
        assertEquals(host.getString(R.string.lock_backup_pattern, "1 - 2 - 3 - 6"), dialogText(ShadowAlertDialog.getLatestAlertDialog()));
        NumLockManager.backupNumLock(host, 4711);
        assertEquals(host.getString(R.string.lock_backup_number, 4711), dialogText(ShadowAlertDialog.getLatestAlertDialog()));
        // A number of -1 counts as no secret, so the dialog shows lock_no_secret instead of a
        // number.
        NumLockManager.backupNumLock(host, -1);
        assertEquals(host.getString(R.string.lock_no_secret), dialogText(ShadowAlertDialog.getLatestAlertDialog()));
    }
}
