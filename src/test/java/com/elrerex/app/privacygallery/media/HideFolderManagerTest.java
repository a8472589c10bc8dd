/*
 * Robolectric tests of HideFolderManager, which hides media by moving it into folders under .pg on
 * external storage and keeps a record per hidden folder through ConfigureDao. Tests make media
 * with MediaFixture, pick folders from MediaDao and hide or unhide them. They then check the files
 * on disk, the MediaStore folder counts, the stored records, the progress events on the EventBus
 * and the unread count. Other cases cover moving and renaming hidden files, name clashes,
 * old-style tags, a damaged record store, and failure when the original folder can't be restored.
 */
package com.elrerex.app.privacygallery.media;

import static com.elrerex.app.privacygallery.MediaFixture.external;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrerex.app.privacygallery.AppPreferences;
import com.elrerex.app.privacygallery.MediaFixture;
import com.elrerex.app.privacygallery.ProgressInfo;
import com.elrerex.app.privacygallery.dao.ConfigureDao;
import com.elrerex.app.privacygallery.dao.MediaDao;
import com.elrerex.app.privacygallery.model.Configure;
import com.elrerex.app.privacygallery.model.Folder;
import com.elrerex.app.privacygallery.model.MediaFile;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HideFolderManagerTest {
    private MediaFixture fx;
    /**
     * Taken from the fixture in setUp, after fx is built, so each test starts with a new manager.
     */
    private HideFolderManager manager;

    @Before
    public void setUp() throws Exception {
        fx = new MediaFixture();
        manager = fx.manager();
    }

    /**
     * Searches the MediaStore image folders by display name. It returns null when none matches,
     * which tests use to show that a folder has gone after hiding.
     */
    private Folder imageFolder(String name) {
        for (Folder f : MediaDao.listImageFolders(fx.activity)) {
            if (f.displayName.equals(name)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Public, with a public onEvent, so the greenrobot EventBus can find the handler when it is
     * registered. The synchronized list takes events posted from other threads.
     */
    public static class ProgressLog {
        final List<Integer> values = Collections.synchronizedList(new ArrayList<Integer>());

        public void onEvent(ProgressInfo info) {
            values.add(info.percent);
        }
    }

    @Test
    public void hidesAFolderThenListsAndUnhidesIt() throws Exception {
        File a = fx.media("DCIM/Camera/a.jpg");
        fx.media("DCIM/Camera/b.jpg");
        ProgressLog log = new ProgressLog();
        // Unregistered in finally, so a failing hide doesn't leave the log subscribed to the
        // shared default bus.
        EventBus.getDefault().register(log);
        try {
            // hideFolders returns null on success; a later test shows it returns a non-null value
            // on failure.
            assertNull(manager.hideFolders(fx.activity, new ArrayList<>(Collections.singletonList(imageFolder("Camera")))));
        } finally {
            EventBus.getDefault().unregister(log);
        }

        File hideDir = external(".pg/Camera");
        // The hidden folder gets a .nomedia file, the Android marker that tells media scanners to
        // skip a folder.
        assertTrue(new File(hideDir, ".nomedia").isFile());
        assertTrue(new File(hideDir, "a.img.pg.jpg").isFile());
        assertFalse(a.exists());
        assertNull(imageFolder("Camera"));
        // Progress runs from 0 to 100; only the first and last events are checked.
        assertEquals(0, (int) log.values.get(0));
        assertEquals(100, (int) log.values.get(log.values.size() - 1));
        // The unread count of 2 matches the two hidden files, and the single record stores
        // imgCount 2.
        assertEquals(2, (int) new AppPreferences(fx.activity).getUnreadCount().get());
        ArrayList<Configure> records = ConfigureDao.getInstance().readAll();
        assertEquals(1, records.size());
        assertEquals(2, records.get(0).imgCount);

        ArrayList<Folder> hidden = manager.getHideFolders(0);
        assertEquals(1, hidden.size());
        ArrayList<MediaFile> files = manager.getHideMediaFiles(hidden.get(0), 0);
        assertEquals(2, files.size());
        // The listing order isn't fixed, so a.jpg may be in either position.
        assertTrue(files.get(0).title.equals("a.jpg") || files.get(1).title.equals("a.jpg"));

        // Unhiding puts a.jpg back in DCIM/Camera, the Camera folder comes back with two files,
        // the record is dropped and .pg/Camera is removed.
        assertNull(manager.unhideFolders(fx.activity, hidden));
        assertTrue(a.isFile());
        assertEquals(2, imageFolder("Camera").fileCount);
        assertTrue(ConfigureDao.getInstance().readAll().isEmpty());
        assertFalse(hideDir.exists());
    }

    /**
     * Hides the named image folder, then finds its hidden Folder by the last part of the original
     * path. The test fails if none matches.
     */
    private Folder hide(String name) throws Exception {
        manager.hideFolders(fx.activity, new ArrayList<>(Collections.singletonList(imageFolder(name))));
        for (Folder f : manager.getHideFolders(0)) {
            if (f.origFolderPath.endsWith("/" + name)) {
                return f;
            }
        }
        throw new AssertionError("not hidden " + name);
    }

    @Test
    public void hidesAndUnhidesSelectedFilesAndMovesThemBetweenHiddenFolders() throws Exception {
        File a = fx.media("DCIM/Camera/a.jpg");
        File b = fx.media("DCIM/Camera/b.jpg");
        fx.media("Pictures/Trip/t.jpg");
        Folder camera = imageFolder("Camera");
        ArrayList<MediaFile> onlyA = new ArrayList<>();
        // Keeps only a's MediaFile from Camera's photos, so hideFiles moves one file and leaves b
        // where it was.
        for (MediaFile f : MediaDao.loadPhotos(fx.activity, 0, 99, camera.id)) {
            if (f.filePath.equals(a.getAbsolutePath())) {
                onlyA.add(f);
            }
        }
        manager.hideFiles(fx.activity, camera, onlyA, false);
        assertFalse(a.exists());
        assertTrue(b.isFile());
        assertEquals(1, imageFolder("Camera").fileCount);

        Folder hiddenCamera = manager.getHideFolders(0).get(0);
        Folder trip = hide("Trip");
        // Moving a's hidden file into the hidden Trip folder keeps its tagged name, so .pg/Trip
        // holds a.img.pg.jpg beside t's file, two files in all.
        manager.moveFilesToFolder(manager.getHideMediaFiles(hiddenCamera, 0), trip);
        assertTrue(external(".pg/Trip/a.img.pg.jpg").isFile());

        ArrayList<MediaFile> tripFiles = manager.getHideMediaFiles(trip, 0);
        assertEquals(2, tripFiles.size());
        MediaFile first = tripFiles.get(0).title.equals("t.jpg") ? tripFiles.get(0) : tripFiles.get(1);
        // Unhiding t.jpg alone sends it back to Pictures/Trip, Trip's original folder, and leaves
        // one file hidden.
        assertNull(manager.unhideFiles(fx.activity, trip, new ArrayList<>(Collections.singletonList(first))));
        assertTrue(external("Pictures/Trip/t.jpg").isFile());
        assertEquals(1, manager.getHideMediaFiles(trip, 0).size());
    }

    @Test
    public void renamingAHiddenFolderKeepsItsRecord() throws Exception {
        fx.media("DCIM/Camera/a.jpg");
        Folder hidden = hide("Camera");
        // After the rename the folder is still listed once, now under the new display name, so its
        // record follows the rename.
        HideFolderManager.renameHideFolder(hidden, "Holiday");
        ArrayList<Folder> folders = manager.getHideFolders(0);
        assertEquals(1, folders.size());
        assertEquals("Holiday", folders.get(0).displayName);
    }

    @Test
    public void aHideOverAStoreThatCantBeReadFailsAndKeepsTheStore() throws Exception {
        fx.media("Pictures/Trip/t.jpg");
        fx.media("DCIM/Camera/a.jpg");
        hide("Trip");
        File store = ConfigureDao.getInstance().getFile();
        String stored = new String(java.nio.file.Files.readAllBytes(store.toPath()), "UTF-8");
        // Cuts the stored records in half, as a write that stopped partway would, so reading them
        // fails.
        String partlyWritten = stored.substring(0, stored.length() / 2);
        java.nio.file.Files.write(store.toPath(), partlyWritten.getBytes("UTF-8"));

        // The hide must report an error and leave the damaged store exactly as it was, byte for
        // byte.
        assertNotNull(manager.hideFolders(fx.activity, new ArrayList<>(Collections.singletonList(imageFolder("Camera")))));
        assertEquals(partlyWritten, new String(java.nio.file.Files.readAllBytes(store.toPath()), "UTF-8"));
    }

    @Test
    public void aRecordWithoutItsOriginalFolderLetsOthersHideAndUnhide() throws Exception {
        // Seeds a record that holds only a hideFolderName and no original folder. Hiding and
        // unhiding Camera must still work and leave just that record behind.
        java.nio.file.Files.write(ConfigureDao.getInstance().getFile().toPath(), "[{\"hideFolderName\":\"Old\"}]".getBytes("UTF-8"));
        fx.media("DCIM/Camera/a.jpg");
        Folder hidden = hide("Camera");
        assertNull(manager.unhideFolders(fx.activity, new ArrayList<>(Collections.singletonList(hidden))));
        assertEquals(1, ConfigureDao.getInstance().readAll().size());
    }

    @Test
    public void aSecondFolderOfTheSameNameGetsTheDateThenANumber() throws Exception {
        fx.media("DCIM/Camera/a.jpg");
        fx.media("Pictures/Camera/b.jpg");
        fx.media("Movies/Camera/c.jpg");
        // imageFolder returns the first Camera folder still visible, so three Camera folders
        // (under DCIM, Pictures and Movies) are hidden one per pass. The first takes .pg/Camera,
        // the second gets today's date in yyyy-MM-dd and the third gets " (1)".
        for (int i = 0; i < 3; i++) {
            manager.hideFolders(fx.activity, new ArrayList<>(Collections.singletonList(imageFolder("Camera"))));
        }
        // Locale.US keeps the formatted date in ASCII digits whatever the default locale is.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        assertTrue(external(".pg/Camera").isDirectory());
        assertTrue(external(".pg/Camera " + today).isDirectory());
        assertTrue(external(".pg/Camera (1)").isDirectory());
    }

    @Test
    public void legacyTaggedNamesAreListedAndRenamedToTheCurrentForm() throws Exception {
        fx.media("DCIM/Camera/a.jpg");
        Folder hidden = hide("Camera");
        // A file in the older form, with the tag after the extension, as in old.jpg.img.pg.
        // Listing already counts it, and fixHideFolders(true) renames it to old.img.pg.jpg.
        File legacy = external(".pg/Camera/old.jpg.img.pg");
        assertTrue(legacy.createNewFile());
        assertEquals(2, manager.getHideMediaFiles(hidden, 0).size());
        manager.fixHideFolders(true);
        assertFalse(legacy.exists());
        assertTrue(external(".pg/Camera/old.img.pg.jpg").isFile());
    }

    @Test(expected = FileOpException.class)
    public void unhidingWhereAFileStandsAtTheOriginalFolderFails() throws Exception {
        fx.media("DCIM/Camera/a.jpg");
        Folder hidden = hide("Camera");
        // Swaps the original DCIM/Camera folder for a plain file, so unhiding has nowhere to put
        // files and must throw FileOpException.
        external("DCIM/Camera").delete();
        assertTrue(external("DCIM/Camera").createNewFile());
        manager.unhideFolders(fx.activity, new ArrayList<>(Collections.singletonList(hidden)));
    }

    @Test(expected = FileIoException.class)
    public void unhidingWhereTheOriginalFolderCantBeMadeFails() throws Exception {
        fx.media("DCIM/Camera/a.jpg");
        Folder hidden = hide("Camera");
        // Both folders are removed and DCIM becomes a plain file, so Camera can't be created under
        // it and unhiding must throw FileIoException.
        external("DCIM/Camera").delete();
        external("DCIM").delete();
        assertTrue(external("DCIM").createNewFile());
        manager.unhideFolders(fx.activity, new ArrayList<>(Collections.singletonList(hidden)));
    }
}
