/*
 * Robolectric tests that drive FolderListActivity_ through ActivityControllers over media files
 * that MediaFixture creates. Most results appear asynchronously, so the tests poll with
 * MediaFixture.waitFor, and they confirm dialogs with MediaFixture.confirm. Together they cover
 * the lock at start and after leaving, switching the lock type, the empty view, hiding, unhiding
 * and renaming folders, tab swipes, media filters, start-up record repair, the menu and unmounted
 * storage. FolderListActivity.isUnlocked is static, so each test resets it before starting a
 * screen.
 */
package com.elrerex.app.privacygallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.Preference;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.colureapp.privacygallery.R;
import com.elrerex.app.privacygallery.lock.PatternLockActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.widget.EditText;

import com.elrerex.app.privacygallery.dao.ConfigureDao;
import com.elrerex.app.privacygallery.dao.MediaDao;
import com.elrerex.app.privacygallery.model.Configure;
import com.elrerex.app.privacygallery.model.Folder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FolderListActivityTest {
    private MediaFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new MediaFixture();
        // Without this reset, an unlock left by an earlier test would skip the lock in the next
        // one.
        FolderListActivity.isUnlocked = false;
    }

    private FolderListActivity_ start() {
        // setup() runs create, start and resume, so the screen's start-up work has begun when this
        // returns.
        ActivityController<FolderListActivity_> controller = Robolectric.buildActivity(FolderListActivity_.class).setup();
        return controller.get();
    }

    private static String nameAt(FolderListActivity_ screen, int position) {
        GridView grid = (GridView) screen.findViewById(R.id.v_grid_view);
        // A null convertView makes the adapter inflate a fresh item from its current data, giving
        // text such as "Camera 2".
        View item = grid.getAdapter().getView(position, null, grid);
        return ((TextView) item.findViewById(R.id.v_folder_name)).getText() + " "
                + ((TextView) item.findViewById(R.id.v_folder_pic_num)).getText();
    }

    @Test
    public void startAsksForTheLockThenShowsTheImageFoldersWithCounts() throws Exception {
        // A saved pattern makes the start ask for the lock.
        new AppPreferences(fx.activity).edit().editSavedPattern().put("0125").apply();
        fx.media("DCIM/Camera/a.jpg");
        fx.media("DCIM/Camera/b.jpg");
        fx.media("Pictures/Trip/c.jpg");

        FolderListActivity_ screen = start();
        // The lock request is left unanswered, yet the folders still load behind it.
        assertEquals(PatternLockActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        MediaFixture.waitFor(() -> screen.getFolders().size() == 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.v_grid_view).getVisibility());
        String shown = nameAt(screen, 0) + " | " + nameAt(screen, 1);
        // Only membership is checked, not order: Camera holds a and b, Trip holds c.
        assertTrue(shown, shown.contains("Camera 2") && shown.contains("Trip 1"));
    }

    /** The pattern screen in front of the launcher for longer than the auto-lock delay, then answered. */
    private static void answerSlowly(ActivityController<FolderListActivity_> launcher, int resultCode) throws Exception {
        ShadowActivity.IntentForResult ask = shadowOf(launcher.get()).getNextStartedActivityForResult();
        assertEquals(PatternLockActivity.class.getName(), ask.intent.getComponent().getClassName());
        // The launcher is paused and stopped while the pattern screen covers it, as on a device.
        launcher.pause().stop();
        // 1100 ms is meant to exceed the auto-lock delay, as the helper's comment states.
        Thread.sleep(1100);
        launcher.start().resume();
        // The result arrives after the resume, matching the order Android uses when returning to
        // the launcher.
        shadowOf(launcher.get()).receiveResult(ask.intent, resultCode, new Intent());
    }

    /** The launcher that a restart starts, created before the old, stopped one is destroyed, as Android does. */
    private static ActivityController<FolderListActivity_> restarted(android.app.Activity from, ActivityController<?> old) {
        Intent restart = shadowOf(from).getNextStartedActivity();
        // The finishing screen must have requested a restart of the launcher itself.
        assertEquals(FolderListActivity_.class.getName(), restart.getComponent().getClassName());
        ActivityController<FolderListActivity_> launcher = Robolectric.buildActivity(FolderListActivity_.class, restart).setup();
        old.destroy();
        return launcher;
    }

    @Test
    public void leavingPastTheAutoLockDelayAsksForThePatternAgainButDrawingSlowlyOrRotatingDoesNot() throws Exception {
        new AppPreferences(fx.activity).edit().editSavedPattern().put("0125").apply();
        ActivityController<FolderListActivity_> launcher = Robolectric.buildActivity(FolderListActivity_.class).setup();
        // The test checks that time spent drawing the pattern does not count as leaving the app.
        answerSlowly(launcher, android.app.Activity.RESULT_OK);
        assertFalse(launcher.get().isFinishing());
        assertTrue(FolderListActivity.isUnlocked);
        // recreate imitates a rotation; it must not produce a new lock request.
        launcher.recreate();
        assertNull(shadowOf(launcher.get()).getNextStartedActivityForResult());

        launcher.pause().stop();
        Thread.sleep(1100);
        launcher.start();
        // Returning after the delay makes the launcher finish, and it starts a restart intent that
        // restarted consumes.
        assertTrue(launcher.get().isFinishing());
        // The finishing launcher is stopped before the new one is built from its restart intent.
        launcher.stop();
        ActivityController<FolderListActivity_> again = restarted(launcher.get(), launcher);
        // The new launcher asks for the pattern again, and answering it keeps the launcher open.
        answerSlowly(again, android.app.Activity.RESULT_OK);
        assertFalse(again.get().isFinishing());
    }

    @Test
    public void switchingTheLockTypeRestartsIntoTheNewLocksSetup() throws Exception {
        AppPreferences prefs = new AppPreferences(fx.activity);
        prefs.getLockType().put(1);
        prefs.getSavedNumLock().put(4711);
        // With lock type 1 and a saved number, the start shows a dialog with a text field instead
        // of the pattern screen; typing the saved number and confirming unlocks.
        ActivityController<FolderListActivity_> launcher = Robolectric.buildActivity(FolderListActivity_.class).setup();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("4711");
        MediaFixture.confirm();
        assertTrue(FolderListActivity.isUnlocked);

        shadowOf(launcher.get()).clickMenuItem(R.id.settings);
        // Opening settings covers the launcher, so it is paused and stopped before the settings
        // screen is built from the intent it started.
        launcher.pause().stop();
        ActivityController<PrefActivity_> settings = Robolectric.buildActivity(PrefActivity_.class,
                shadowOf(launcher.get()).getNextStartedActivity()).setup();
        Preference select = settings.get().findPreference("select_lock");
        select.getOnPreferenceClickListener().onPreferenceClick(select);
        // Picking the pattern lock from the selection dialog restarts the app from the settings
        // screen.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.v_pattern).performClick();
        ActivityController<FolderListActivity_> again = restarted(settings.get(), launcher);
        ShadowActivity.IntentForResult ask = shadowOf(again.get()).getNextStartedActivityForResult();
        // The "create" extra shows the pattern screen is asked to set up a new pattern rather than
        // check one.
        assertTrue(ask.intent.getBooleanExtra("create", false));
    }

    @Test
    public void withNoFoldersTheEmptyViewShows() throws Exception {
        FolderListActivity_ screen = start();
        // With no media files, the empty view is expected instead of the grid.
        MediaFixture.waitFor(() -> screen.findViewById(R.id.v_no_items).getVisibility() == View.VISIBLE);
    }

    private FolderListActivity_ unlockedWithFolders(String... paths) throws Exception {
        for (String path : paths) {
            fx.media(path);
        }
        // The flag skips the lock, although a pattern is saved.
        FolderListActivity.isUnlocked = true;
        new AppPreferences(fx.activity).edit().editSavedPattern().put("0125").apply();
        FolderListActivity_ screen = start();
        MediaFixture.waitFor(() -> !screen.getFolders().isEmpty());
        return screen;
    }

    /** The screen opened on its hidden tab, the folders of these files hidden beforehand (no reload runs under a test). */
    private FolderListActivity_ onHiddenTab(String... paths) throws Exception {
        for (String path : paths) {
            fx.media(path);
        }
        // Folders are hidden before the screen exists because, per the helper's comment, the
        // screen would not reload them afterwards.
        fx.manager().hideFolders(fx.activity, MediaDao.listImageFolders(fx.activity));
        FolderListActivity.isUnlocked = true;
        // The "show" extra set to "invisible" opens the screen on its hidden tab.
        Intent hiddenTab = new Intent(fx.activity, FolderListActivity_.class).putExtra("show", "invisible");
        return Robolectric.buildActivity(FolderListActivity_.class, hiddenTab).setup().get();
    }

    private static int indexOf(FolderListActivity_ screen, String name) {
        for (int i = 0; i < screen.getFolders().size(); i++) {
            if (screen.getFolders().get(i).displayName.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Long-press on the folder, then the action mode's item. */
    private static void actOn(FolderListActivity_ screen, String name, int actionId) throws Exception {
        GridView grid = (GridView) screen.findViewById(R.id.v_grid_view);
        int position = indexOf(screen, name);
        // The position doubles as the item id, and a freshly inflated view stands for the grid's
        // own child.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(position, null, grid), position, position);
        MediaFixture.waitFor(() -> screen.inActionMode);
        // actionMode is private, so it is read by reflection; renaming that field breaks this
        // helper.
        java.lang.reflect.Field field = FolderListActivity.class.getDeclaredField("actionMode");
        field.setAccessible(true);
        ((ActionMode) field.get(screen)).getMenu().performIdentifierAction(actionId, 0);
        // Idling the main looper runs the work the menu action posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void hidingSelectedFoldersMovesThemToTheInvisibleTabThenUnhidingBringsThemBack() throws Exception {
        FolderListActivity_ screen = unlockedWithFolders("DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "Pictures/Trip/c.jpg");
        actOn(screen, "Camera", R.id.menu_hide);
        MediaFixture.confirm();
        // The hide completes when Camera leaves the visible list and Trip stays.
        MediaFixture.waitFor(() -> indexOf(screen, "Camera") < 0 && indexOf(screen, "Trip") >= 0);
        // The hidden copy keeps the folder name under .pg and inserts ".img.pg" before the
        // extension: a.jpg becomes a.img.pg.jpg.
        assertTrue(MediaFixture.external(".pg/Camera/a.img.pg.jpg").isFile());
        // The unread count of 2 equals the two files just hidden, and it shows as a badge.
        assertEquals(2, (int) screen.prefs4.getUnreadCount().get());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.v_unread_badge).getVisibility());

        screen.findViewById(R.id.v_tab_invisible).performClick();
        MediaFixture.waitFor(() -> indexOf(screen, "Camera") == 0 && screen.getFolders().size() == 1);
        // Opening the hidden tab clears the unread count.
        assertEquals(0, (int) screen.prefs4.getUnreadCount().get());

        actOn(screen, "Camera", R.id.menu_unhide);
        MediaFixture.confirm();
        // Unhiding restores the file to its original DCIM/Camera path and empties the hidden tab.
        MediaFixture.waitFor(() -> screen.getFolders().isEmpty() && MediaFixture.external("DCIM/Camera/a.jpg").isFile());
        screen.findViewById(R.id.v_tab_visible).performClick();
        MediaFixture.waitFor(() -> indexOf(screen, "Camera") >= 0);
    }

    @Test
    public void aHorizontalSwipeSwitchesTabs() throws Exception {
        FolderListActivity_ screen = unlockedWithFolders("DCIM/Camera/a.jpg");
        // A right-to-left swipe, from x 300 to x 20, switches to the hidden tab; the reverse swipe
        // switches back.
        swipe(screen, 300, 20);
        assertTrue(!screen.showVisible);
        swipe(screen, 20, 300);
        assertTrue(screen.showVisible);
    }

    /** A quick horizontal finger movement over the folder grid. */
    private static void swipe(FolderListActivity_ screen, float fromX, float toX) {
        GridView grid = (GridView) screen.findViewById(R.id.v_grid_view);
        // The events are 50 ms apart, and y moves only 2 pixels while x moves 280, so the gesture
        // is clearly horizontal.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 102, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 104, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theFilterMenuSwitchesToVideosAndIsKept() throws Exception {
        FolderListActivity_ screen = unlockedWithFolders("DCIM/Camera/a.jpg", "Movies/Clips/v.mp4");
        shadowOf(screen).clickMenuItem(R.id.media_video);
        // Only the Clips folder remains once the video filter applies.
        MediaFixture.waitFor(() -> indexOf(screen, "Clips") == 0 && screen.getFolders().size() == 1);
        // The filter choice is saved as 1, the same index the colour tables use for videos.
        assertEquals(1, (int) screen.prefs.getMediaFilterOption().get());
        android.view.ViewGroup decor = (android.view.ViewGroup) screen.getWindow().getDecorView();
        boolean videoTint = false;
        for (int i = 0; i < decor.getChildCount(); i++) {
            android.graphics.drawable.Drawable tint = decor.getChildAt(i).getBackground();
            // 0xFF9933CC is the video entry of UiUtil's TAB_COLORS with full alpha; any decor
            // child with that background colour passes.
            videoTint |= tint instanceof android.graphics.drawable.ColorDrawable && ((android.graphics.drawable.ColorDrawable) tint).getColor() == 0xFF9933CC;
        }
        assertTrue(videoTint);
    }

    @Test
    public void thePicasaFilterWithoutTheCompanionOffersItsInstall() throws Exception {
        FolderListActivity_ screen = unlockedWithFolders("DCIM/Camera/a.jpg");
        // No companion service is installed, so the Picasa filter offers the install dialog
        // instead of listing albums.
        shadowOf(screen).clickMenuItem(R.id.media_picasa);
        MediaFixture.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(screen.getString(R.string.install_pt), ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void tappingAFolderOpensItsMediaList() throws Exception {
        FolderListActivity_ screen = unlockedWithFolders("DCIM/Camera/a.jpg");
        GridView grid = (GridView) screen.findViewById(R.id.v_grid_view);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaListActivity_.class.getName(), started.getComponent().getClassName());
        // The tapped folder travels as a serializable extra under the key "folder".
        assertEquals("Camera", ((Folder) started.getSerializableExtra("folder")).displayName);
    }

    @Test
    public void renamingAcceptsOnlyShortNewNames() throws Exception {
        FolderListActivity_ screen = onHiddenTab("DCIM/Camera/a.jpg", "Pictures/Trip/c.jpg");
        MediaFixture.waitFor(() -> screen.getFolders().size() == 2);
        // Three names are rejected: an empty one, one of 31 characters, and "trip", which differs
        // from the existing "Trip" only in case. indexOf compares exactly, so the existing "Trip"
        // does not count as a match.
        for (String bad : new String[]{"", "x123456789012345678901234567890", "trip"}) {
            actOn(screen, "Camera", R.id.menu_rename);
            ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(bad);
            MediaFixture.confirm();
            assertEquals(-1, indexOf(screen, bad));
        }
        // A seven-character, unused name is accepted.
        actOn(screen, "Camera", R.id.menu_rename);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Holiday");
        MediaFixture.confirm();
        MediaFixture.waitFor(() -> indexOf(screen, "Holiday") >= 0);
    }

    /** Root writes on any card, so the alert that a FolderException brings up is opened as the unhide's catch does. */
    @Test
    public void theReadOnlyCardAlertRecoversTheHiddenFolderIntoPictures() throws Exception {
        FolderListActivity_ screen = onHiddenTab("DCIM/Camera/a.jpg");
        MediaFixture.waitFor(() -> screen.getFolders().size() == 1);
        // The alert is opened directly, as the comment above explains, for the only hidden folder.
        screen.showReadonlyAlert(screen.getFolders().get(0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(MediaFixture.dialogText().startsWith(screen.getString(R.string.kitkat_readyonly_sdcard)));
        MediaFixture.confirm();
        // Confirming the alert moves the hidden file to Pictures/Camera and empties the hidden
        // tab.
        MediaFixture.waitFor(() -> MediaFixture.pictures("Camera/a.jpg").isFile() && screen.getFolders().isEmpty());
    }

    @Test
    public void startUpRepairsRecordsAndWarnsOfMissingHiddenFiles() throws Exception {
        fx.media("DCIM/Camera/a.jpg");
        fx.media("DCIM/Camera/b.jpg");
        fx.manager().hideFolders(fx.activity, MediaDao.listImageFolders(fx.activity));
        // One of the two hidden files is deleted to simulate a lost file.
        assertTrue(MediaFixture.external(".pg/Camera/a.img.pg.jpg").delete());
        FolderListActivity.isUnlocked = true;
        FolderListActivity_ screen = start();
        // The sticky message is the warning about missing hidden files.
        MediaFixture.waitFor(() -> screen.findViewById(R.id.v_sticky_msg).getVisibility() == View.VISIBLE);
        // The folder's record is repaired to count only the remaining file.
        assertEquals(1, ConfigureDao.getInstance().readAll().get(0).imgCount);
        // The start also records a first-login time.
        assertTrue(screen.prefs.getFirstLoginTime().get() > 0);
    }

    /** The record repair and the missing-files check run one after the other, so no start loses what the repair rebuilt. */
    @Test
    public void everyStartRebuildsLostRecordsWithTheirCounts() throws Exception {
        // Creates 100 hidden folders with one file each and no records, so every start must
        // rebuild all of them.
        for (int folder = 0; folder < 100; folder++) {
            assertTrue(MediaFixture.external(".pg/F" + folder).mkdirs());
            assertTrue(MediaFixture.external(".pg/F" + folder + "/x.img.pg.jpg").createNewFile());
        }
        FolderListActivity.isUnlocked = true;
        for (int start = 0; start < 30; start++) {
            // Deleting the record file before each of the 30 starts repeats the repair, making it
            // likely to expose a race between the repair and the missing-files check.
            ConfigureDao.getInstance().getFile().delete();
            ActivityController<FolderListActivity_> launcher = Robolectric.buildActivity(FolderListActivity_.class,
                    new Intent(fx.activity, FolderListActivity_.class).putExtra("show", "invisible")).setup();
            FolderListActivity_ screen = launcher.get();
            MediaFixture.waitFor(() -> screen.invisibleFoldersFixed && screen.getFolders().size() == 100);
            int counts = 0;
            for (Configure record : ConfigureDao.getInstance().readAll()) {
                counts += record.imgCount;
            }
            // Each rebuilt record must count its single file, 100 in total.
            assertEquals("start " + start, 100, counts);
            // Each screen is fully torn down so only one works on the records at a time.
            launcher.pause().stop().destroy();
        }
        Configure record = ConfigureDao.getInstance().readAll().get(0);
        // A rebuilt record points its original folder at Pictures/ plus the hidden folder name.
        assertEquals(MediaFixture.external("Pictures/" + record.hideFolderName).getAbsolutePath(), record.origFolderPath);
    }

    @Test
    public void theMenuOpensSettingsHelpTheFeedbackChoicesAndTheDebugInfoAndQuits() throws Exception {
        FolderListActivity_ screen = unlockedWithFolders("DCIM/Camera/a.jpg");
        shadowOf(screen).clickMenuItem(R.id.settings);
        assertEquals(PrefActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(screen).clickMenuItem(R.id.help);
        // Help opens a view intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(screen).clickMenuItem(R.id.feedback);
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        // The feedback dialog offers two choices, and the second one opens a chooser.
        assertEquals(2, choices.getListView().getAdapter().getCount());
        shadowOf(choices).clickOnItem(1);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
        // The debug item is visible here, and its dialog starts with the device id line.
        assertTrue(shadowOf(screen).getOptionsMenu().findItem(R.id.test).isVisible());
        shadowOf(screen).clickMenuItem(R.id.test);
        assertTrue(MediaFixture.dialogText().startsWith("AndroidId: "));
        shadowOf(screen).clickMenuItem(R.id.quit);
        assertTrue(screen.isFinishing());
        // Quitting finishes the screen and clears the unlock, so the next start asks for the lock
        // again.
        assertTrue(!FolderListActivity.isUnlocked);
    }

    @Test
    public void unmountedStorageShowsTheStorageDialogWhichClosesTheScreen() throws Exception {
        // Unmounted external storage makes the start show the storage dialog.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_UNMOUNTED);
        FolderListActivity_ screen = start();
        MediaFixture.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(screen.getString(R.string.sdcard_not_mounted),
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        MediaFixture.confirm();
        // Confirming the dialog closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePicasaFilterListsTheCompanionsAlbums() throws Exception {
        android.content.ComponentName service = new android.content.ComponentName("example.colorfullife",
                example.colorfullife.DataQueryServiceStandIn.class.getName());
        // Registers a bound service of package example.colorfullife for
        // FolderListActivity.DATA_QUERY_ACTION, backed by that class's binder, so the Picasa
        // filter finds its companion.
        fx.installService(service, FolderListActivity.DATA_QUERY_ACTION, new example.colorfullife.DataQueryServiceStandIn().onBind(null));
        File photo = MediaFixture.external("PicasaAlbums/Summer/s.jpg");
        photo.getParentFile().mkdirs();
        // One photo in PicasaAlbums/Summer gives the album its single file.
        assertTrue(photo.createNewFile());

        FolderListActivity_ screen = unlockedWithFolders("DCIM/Camera/a.jpg");
        shadowOf(screen).clickMenuItem(R.id.media_picasa);
        MediaFixture.waitFor(() -> indexOf(screen, "Summer") == 0);
        assertEquals(Folder.TYPE_PICASA, screen.getFolders().get(0).mediaType);
        // The album is listed first, with the Picasa media type and a file count of 1.
        assertEquals(1, screen.getFolders().get(0).fileCount);
    }
}
