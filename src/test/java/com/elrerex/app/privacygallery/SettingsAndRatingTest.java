/*
 * Robolectric tests that drive the settings screen and the rating prompt through their listeners
 * and dialogs, then check what follows: activities started, preferences written, files moved and
 * text shown. Each test builds its own screen. The click and press helpers call a preference's
 * click listener or a dialog button, then drain the main looper so posted work and dialog
 * callbacks run before any assertion. MediaFixture gives each test a fresh media setup and a
 * polling waitFor for work that ends off the main thread.
 */
package com.elrerex.app.privacygallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;

import com.colureapp.privacygallery.R;
import com.elrerex.app.privacygallery.dao.MediaDao;
import com.elrerex.app.rating.RatingHelperImpl;
import com.elrerex.app.rating.RatingPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndRatingTest {
    /**
     * Rebuilt by setUp before every test; its activity is the context for tests that don't build a
     * screen of their own.
     */
    private MediaFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new MediaFixture();
    }

    /**
     * Runs the full create, start and resume lifecycle, so the preferences are inflated and
     * findPreference can return them.
     */
    private PrefActivity_ settings() {
        return Robolectric.buildActivity(PrefActivity_.class).setup().get();
    }

    /**
     * Calls the preference's click listener directly, then idles the main looper, so any dialog
     * the listener shows is the one ShadowAlertDialog reports as latest. A missing key or listener
     * ends the test with a NullPointerException.
     */
    private static void click(PrefActivity_ settings, String key) {
        Preference preference = settings.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a button of whichever AlertDialog was shown last, where button is a DialogInterface
     * constant such as BUTTON_POSITIVE. The looper is idled so the dialog's click handler has
     * finished before the caller asserts.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theEnglishLocaleRestartsTheApp() {
        PrefActivity_ settings = settings();
        Preference english = settings.findPreference("useEnglishLocale");
        // Passing true is what a checked box reports; the listener must both finish the settings
        // screen and start FolderListActivity_.
        english.getOnPreferenceChangeListener().onPreferenceChange(english, true);
        assertTrue(settings.isFinishing());
        assertEquals(FolderListActivity_.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cleaningTheThumbnailCacheAsksFirstThenSaysDone() throws Exception {
        PrefActivity_ settings = settings();
        click(settings, "clean_disc_cache");
        press(DialogInterface.BUTTON_POSITIVE);
        // The expected text is clean_cache, then " - ", then done. waitFor polls until the screen
        // shows it, because the message only appears once the cleaning work is over.
        String done = settings.getString(R.string.clean_cache) + " - " + settings.getString(R.string.done);
        MediaFixture.waitFor(() -> MediaFixture.shows(settings, done));
    }

    @Test
    public void theThumbSizeSettingChangesTheMediaGrid() throws Exception {
        fx.media("DCIM/Camera/a.jpg");
        int[] columns = new int[2];
        // Sizes are stored as strings; the test relies only on size "0" giving more grid columns
        // than size "2".
        String[] sizes = {"0", "2"};
        for (int i = 0; i < 2; i++) {
            // The option is written before each MediaListActivity_ is built, so the screen reads
            // it during setup. The folder extra is the first image folder, which holds the one
            // fixture image.
            new AppPreferences(fx.activity).getThumbLengthOpt().put(sizes[i]);
            MediaListActivity_ screen = Robolectric.buildActivity(MediaListActivity_.class, new Intent(fx.activity, MediaListActivity_.class)
                    .putExtra("folder", MediaDao.listImageFolders(fx.activity).get(0))).setup().get();
            columns[i] = screen.gridSpec.columnNum;
        }
        // The failure message carries both counts, for example "4 small vs big 2".
        assertTrue(columns[0] + " small vs big " + columns[1], columns[0] > columns[1]);
    }

    @Test
    public void rateItOpensTheRatingDialogWhoseFiveStarsOpenTheStorePage() {
        PrefActivity_ settings = settings();
        click(settings, "rateIt");
        press(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=com.elrerex.app.privacygallery", store.getDataString());
        assertTrue(new RatingPrefs(settings).getNeverAskAgain().get());
    }

    @Test
    public void thePromptShowsAtTheScoreThresholdUntilTheUserSaysNoThanks() {
        RatingPrefs prefs = new RatingPrefs(fx.activity);
        // A score of 14 shows nothing and 15 shows the dialog, so the test pins the threshold
        // between those two values.
        prefs.getScore().put(14);
        RatingHelperImpl.getInstance(fx.activity).maybeShowRatingDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        prefs.getScore().put(15);
        RatingHelperImpl.getInstance(fx.activity).maybeShowRatingDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The negative button is "no thanks". It must set never-ask-again, after which even a
        // score of 15 shows nothing.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs.getNeverAskAgain().get());

        // Clears the recorded latest dialog, so the null check below only sees a dialog shown by
        // the third call.
        ShadowAlertDialog.reset();
        RatingHelperImpl.getInstance(fx.activity).maybeShowRatingDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theRatingDialogsHiddenMenuRecoversHiddenFoldersWithProgressOnTheScreenInFront() throws Exception {
        // The nanoTime suffix gives each run its own directory under /mnt. The finally block
        // deletes it whatever the outcome.
        File card = new File("/mnt/pg-rating-recover-" + System.nanoTime());
        try {
            // The file sits in a hidden .pg folder with the img.pg tag before its extension;
            // recovery must turn it back into x.jpg under HDSMTH_RECOVER/Lost.
            File hidden = new File(card, ".pg/Lost/x.img.pg.jpg");
            hidden.getParentFile().mkdirs();
            assertTrue(hidden.createNewFile());
            FolderListActivity.isUnlocked = true;
            FolderListActivity_ screen = Robolectric.buildActivity(FolderListActivity_.class).setup().get();
            RatingHelperImpl.getInstance(screen).showRatingDialog();
            shadowOf(Looper.getMainLooper()).idle();
            // android.R.id.custom is the frame that holds the dialog's custom view, and its first
            // child is the rating body. A long click on it opens a hidden menu; item 1 is the
            // recovery entry, which is then confirmed with the positive button.
            View body = ((android.view.ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom)).getChildAt(0);
            body.performLongClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            press(DialogInterface.BUTTON_POSITIVE);
            // The test waits twice: first for the hidden file to be moved away, then for the
            // folder screen's progress dialog to exist and be dismissed. Together they show that
            // recovery reported its progress on the screen in front.
            MediaFixture.waitFor(() -> !hidden.exists());
            MediaFixture.waitFor(() -> screen.progressDialog != null && !screen.progressDialog.isShowing());
            assertTrue(MediaFixture.pictures("HDSMTH_RECOVER/Lost/x.jpg").isFile());
        } finally {
            org.apache.commons.io.FileUtils.deleteQuietly(card);
        }
    }
}
