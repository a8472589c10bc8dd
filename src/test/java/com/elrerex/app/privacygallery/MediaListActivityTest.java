/*
 * Drives the folder media grid screen from end to end, using files made by MediaFixture. Files are
 * written and scanned, a Folder is found through MediaDao, and open() starts the screen with that
 * Folder as the "folder" extra and waits for its first load. Selection goes through the grid's own
 * listeners: a long click on the first file starts action mode and plain clicks add more files.
 * act() then triggers an item of the action-mode menu. Confirmations go through
 * MediaFixture.confirm, and results are checked on disk, in MediaDao counts, in started intents or
 * in the screen's file list.
 */
package com.elrerex.app.privacygallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.colureapp.privacygallery.R;
import com.elrerex.app.privacygallery.dao.MediaDao;
import com.elrerex.app.privacygallery.model.Folder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MediaListActivityTest {
    private MediaFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new MediaFixture();
    }

    private Folder visible(String name, boolean video) {
        // Takes the image or the video folder list from the DAO and matches by display name, such
        // as "Camera" for files under DCIM/Camera; returns null if the folder is not listed.
        for (Folder f : video ? MediaDao.listVideoFolders(fx.activity) : MediaDao.listImageFolders(fx.activity)) {
            if (f.displayName.equals(name)) {
                return f;
            }
        }
        return null;
    }

    private MediaListActivity_ open(Folder folder) throws Exception {
        MediaListActivity_ screen = Robolectric.buildActivity(MediaListActivity_.class,
                new Intent(fx.activity, MediaListActivity_.class).putExtra("folder", folder)).setup().get();
        // Waiting for at least one loaded file means open suits only folders that hold files.
        MediaFixture.waitFor(() -> screen.getMediaFiles().size() > 0);
        return screen;
    }

    private static GridView grid(MediaListActivity_ screen) {
        return (GridView) screen.findViewById(R.id.v_grid_view);
    }

    private static View cell(MediaListActivity_ screen, int fileIndex) {
        GridView grid = grid(screen);
        // Adapter positions are offset by columnNum: a first row of the grid comes before the
        // files, so file 0 sits at position columnNum.
        return grid.getAdapter().getView(screen.gridSpec.columnNum + fileIndex, null, grid);
    }

    private static int indexOf(MediaListActivity_ screen, String fileName) {
        for (int i = 0; i < screen.getMediaFiles().size(); i++) {
            // Matching on "/" plus the name keeps "a.jpg" from matching "ba.jpg"; a missing file
            // gives -1 and so a position inside the leading row.
            if (screen.getMediaFiles().get(i).filePath.endsWith("/" + fileName)) {
                return i;
            }
        }
        return -1;
    }

    private static void select(MediaListActivity_ screen, String... fileNames) {
        GridView grid = grid(screen);
        for (int n = 0; n < fileNames.length; n++) {
            int position = screen.gridSpec.columnNum + indexOf(screen, fileNames[n]);
            View view = grid.getAdapter().getView(position, null, grid);
            // The first file gets a long click, which starts selection; later files get plain
            // clicks, which add to it.
            if (n == 0) {
                grid.getOnItemLongClickListener().onItemLongClick(grid, view, position, position);
            } else {
                grid.getOnItemClickListener().onItemClick(grid, view, position, position);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void act(MediaListActivity_ screen, int itemId) throws Exception {
        // actionMode is a private field of MediaListActivity read by reflection; it is null, and
        // this call fails, unless select has started action mode first.
        java.lang.reflect.Field field = MediaListActivity.class.getDeclaredField("actionMode");
        field.setAccessible(true);
        ((ActionMode) field.get(screen)).getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVisibleFolderShowsItsFilesWithNamesAndVideoMarks() throws Exception {
        fx.media("Movies/Clips/v.mp4");
        PrefActivity_ settings = Robolectric.buildActivity(PrefActivity_.class).setup().get();
        android.widget.ListView rows = settings.getListView();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Clicking the showFileName row toggles that preference the way a user would, so cells
            // show the file name.
            if (rows.getAdapter().getItem(i) == settings.findPreference("showFileName")) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
            }
        }
        MediaListActivity_ screen = open(visible("Clips", true));
        assertEquals(1, screen.getMediaFiles().size());
        View cell = cell(screen, 0);
        // The name is shown without its extension: "v" for v.mp4.
        assertEquals("v", ((TextView) cell.findViewById(R.id.v_thumb_txt)).getText().toString());
        // The video mark is visible because the folder comes from the video list.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.v_thumb_video_mark).getVisibility());
    }

    @Test
    public void hidingSelectedFilesMovesThemToTheHiddenFolderWhereTheyCanBeUnhidden() throws Exception {
        fx.media("DCIM/Camera/a.jpg");
        fx.media("DCIM/Camera/b.jpg");
        fx.media("DCIM/Camera/c.jpg");
        MediaListActivity_ screen = open(visible("Camera", false));
        select(screen, "a.jpg", "b.jpg");
        // Hiding needs a confirmation; afterwards the source folder keeps one file and a.jpg is
        // gone from its old path.
        act(screen, R.id.menu_hide);
        MediaFixture.confirm();
        MediaFixture.waitFor(() -> screen.getMediaFiles().size() == 1);
        assertFalse(MediaFixture.external("DCIM/Camera/a.jpg").exists());

        // The hidden folder holds both files under new names with ".img.pg" before the extension,
        // so a.jpg becomes a.img.pg.jpg.
        Folder hidden = fx.manager().getHideFolders(0).get(0);
        assertEquals(2, hidden.fileCount);
        MediaListActivity_ hiddenScreen = open(hidden);
        select(hiddenScreen, "a.img.pg.jpg");
        act(hiddenScreen, R.id.menu_unhide);
        MediaFixture.confirm();
        // Unhiding puts a.jpg back at its original path and leaves one file in the hidden folder.
        MediaFixture.waitFor(() -> MediaFixture.external("DCIM/Camera/a.jpg").isFile());
        MediaFixture.waitFor(() -> hiddenScreen.getMediaFiles().size() == 1);
    }

    /** Root writes on any card, so the alert that a FolderException brings up is opened as the unhide's catch does. */
    @Test
    public void theReadOnlyCardAlertRecoversTheHiddenFilesIntoPicturesAndCloses() throws Exception {
        fx.media("DCIM/Camera/a.jpg");
        // Sets up the hidden folder directly through the manager, without going through the
        // screen's menu.
        fx.manager().hideFolders(fx.activity, new ArrayList<>(Collections.singletonList(visible("Camera", false))));
        Folder hidden = fx.manager().getHideFolders(0).get(0);
        MediaListActivity_ screen = open(hidden);
        // Opening the alert directly, then confirming it, moves the hidden file to
        // Pictures/Camera/a.jpg under its original name and finishes the screen.
        screen.showKitkatReadonlyAlert(hidden);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MediaFixture.dialogText().startsWith(screen.getString(R.string.kitkat_readyonly_sdcard)));
        MediaFixture.confirm();
        MediaFixture.waitFor(() -> MediaFixture.pictures("Camera/a.jpg").isFile() && screen.isFinishing());
    }

    @Test
    public void deletingSelectedFilesRemovesThemAndTheirMediaStoreRows() throws Exception {
        File a = fx.media("DCIM/Camera/a.jpg");
        fx.media("DCIM/Camera/b.jpg");
        MediaListActivity_ screen = open(visible("Camera", false));
        select(screen, "a.jpg");
        act(screen, R.id.menu_delete);
        MediaFixture.confirm();
        MediaFixture.waitFor(() -> !a.exists() && screen.getMediaFiles().size() == 1);
        // The DAO count for the folder drops to 1, showing that the MediaStore row went along with
        // the file.
        assertEquals(1, visible("Camera", false).fileCount);
    }

    @Test
    public void movingHiddenFilesIsPaidOnlyAndMovesNothingUnlicensed() throws Exception {
        fx.media("DCIM/Camera/a.jpg");
        fx.manager().hideFolders(fx.activity, new ArrayList<>(Collections.singletonList(visible("Camera", false))));
        MediaListActivity_ screen = open(fx.manager().getHideFolders(0).get(0));
        select(screen, "a.img.pg.jpg");
        act(screen, R.id.menu_move);
        // Without a licence, moving shows the paid-only message, and the hidden file stays where
        // it was.
        assertEquals(screen.getString(R.string.only_for_paid_version), MediaFixture.dialogText());
        assertTrue(MediaFixture.external(".pg/Camera/a.img.pg.jpg").isFile());
    }

    @Test
    public void editPropertiesAndShareActOnTheSelection() throws Exception {
        fx.media("DCIM/Camera/a.jpg");
        fx.media("DCIM/Camera/b.jpg");
        MediaListActivity_ screen = open(visible("Camera", false));

        select(screen, "a.jpg", "b.jpg");
        act(screen, R.id.menu_property);
        // Properties with two files selected shows the one-selection message, and the selection is
        // kept for the share that follows.
        assertEquals(screen.getString(R.string.only_one_select), MediaFixture.dialogText());

        act(screen, R.id.menu_share);
        // The chooser starts through a background step, so the test waits until an activity has
        // been started.
        MediaFixture.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps an ACTION_SEND_MULTIPLE intent that carries both selected files as
        // streams.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // A new long click on a single file starts a selection of one, so properties opens its
        // dialog.
        select(screen, "a.jpg");
        act(screen, R.id.menu_property);
        AlertDialog properties = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(properties.isShowing());
    }

    @Test
    public void tappingAPhotoOpensThePagerAndAVideoAPlayerWithItsType() throws Exception {
        fx.media("DCIM/Camera/a.jpg");
        fx.media("Movies/Clips/v.mp4");
        MediaListActivity_ photos = open(visible("Camera", false));
        GridView grid = grid(photos);
        int position = photos.gridSpec.columnNum;
        grid.getOnItemClickListener().onItemClick(grid, grid.getAdapter().getView(position, null, grid), position, position);
        // Tapping a photo opens the pager screen.
        assertEquals(PhotoSwipeActivity_.class.getName(), shadowOf(photos).getNextStartedActivity().getComponent().getClassName());

        MediaListActivity_ videos = open(visible("Clips", true));
        // A phone refuses file uris handed to other apps from target 24 on; Robolectric skips that start-up step.
        if (videos.getApplicationInfo().targetSdkVersion >= android.os.Build.VERSION_CODES.N) {
            // Turned on before the tap, so the video start below runs under the same rule a phone
            // applies.
            android.os.StrictMode.enableDeathOnFileUriExposure();
        }
        grid = grid(videos);
        grid.getOnItemClickListener().onItemClick(grid, grid.getAdapter().getView(position, null, grid), position, position);
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The intent carries the video's MIME type, here video/mp4 for v.mp4.
        assertEquals("video/mp4", play.getType());
    }

    /** Scrolls on until count files are in, then checks that each came once. */
    private static void scrollToTheEnd(MediaListActivity_ screen, int count) throws Exception {
        GridView grid = grid(screen);
        for (int i = 0; i < 200 && screen.getMediaFiles().size() < count; i++) {
            // Each scroll moves by one grid height so the screen loads its next page; there are at
            // most 200 rounds.
            grid.scrollListBy(grid.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        java.util.HashSet<String> paths = new java.util.HashSet<>();
        for (com.elrerex.app.privacygallery.model.MediaFile f : screen.getMediaFiles()) {
            paths.add(f.filePath);
        }
        assertEquals(count, screen.getMediaFiles().size());
        // Counting distinct paths as well as the list size shows that no page was loaded twice.
        assertEquals(count, paths.size());
    }

    @Test
    public void scrollingToTheEndLoadsEachPageOnceAgainAfterAReload() throws Exception {
        for (int i = 0; i < 90; i++) {
            fx.media("DCIM/Camera/p" + i + ".jpg");
        }
        MediaListActivity_ screen = open(visible("Camera", false));
        int firstPage = screen.getMediaFiles().size();
        // With 90 files and a first page below 45, loading needs at least three pages.
        assertTrue(firstPage < 45);
        scrollToTheEnd(screen, 90);

        select(screen, "p0.jpg");
        act(screen, R.id.menu_delete);
        MediaFixture.confirm();
        // After a delete the list reloads to a single first page of the same size.
        MediaFixture.waitFor(() -> screen.getMediaFiles().size() == firstPage);
        // Scrolling again must reach 89 files with no duplicates, so paging started over from the
        // beginning.
        scrollToTheEnd(screen, 89);
    }

    @Test
    public void selectAllTakesEveryReadableFileAndAnUnreadableOneIsRefused() throws Exception {
        fx.media("DCIM/Camera/a.jpg");
        fx.media("DCIM/Camera/b.jpg");
        File gone = fx.media("DCIM/Camera/c.jpg");
        MediaListActivity_ screen = open(visible("Camera", false));
        // The file is deleted after the screen has loaded, so it is still listed but can no longer
        // be read.
        assertTrue(gone.delete());
        select(screen, "a.jpg");
        act(screen, R.id.menu_select_all);
        // Select all takes only the two readable files out of three.
        assertEquals(2, screen.getSelectedFiles().size());
        select(screen, "a.jpg", "c.jpg");
        // A new selection with a.jpg, followed by a click on c.jpg, shows the unreadable path with
        // the message, and c.jpg is not added.
        assertEquals(gone.getAbsolutePath() + "\n" + screen.getString(R.string.file_cant_read), MediaFixture.dialogText());
        assertEquals(1, screen.getSelectedFiles().size());
    }

    @Test
    public void copyAndEditGetsTheEditedFileFromTheEditorAndReloads() throws Exception {
        fx.media("DCIM/Camera/a.jpg");
        MediaListActivity_ screen = open(visible("Camera", false));
        select(screen, "a.jpg");
        act(screen, R.id.menu_copy_edit);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The editor is started for a result with request code 100.
        assertEquals(100, request.requestCode);
        com.aviary.android.feather.sdk.FeatherActivity editor = Robolectric.buildActivity(
                com.aviary.android.feather.sdk.FeatherActivity.class, request.intent).setup().get();
        // The editor activity is built from the request intent and its result is fed back, after
        // which the folder holds both the original and the edited copy.
        shadowOf(screen).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        MediaFixture.waitFor(() -> screen.getMediaFiles().size() == 2);
    }

    @Test
    public void tappingAGifOpensTheGifScreen() throws Exception {
        fx.media("DCIM/Camera/g.gif");
        MediaListActivity_ screen = open(visible("Camera", false));
        GridView grid = grid(screen);
        int position = screen.gridSpec.columnNum;
        grid.getOnItemClickListener().onItemClick(grid, grid.getAdapter().getView(position, null, grid), position, position);
        // A GIF opens the GIF screen rather than the pager.
        assertEquals(GifViewerActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
