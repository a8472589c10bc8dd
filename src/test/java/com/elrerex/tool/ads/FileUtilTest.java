/*
 * Robolectric tests of FileUtil's file helpers, run against real files in a temporary folder made
 * fresh for each test. They cover picking a free file name, listing tagged files, removing a
 * folder once only allowed files remain, and finding where hidden files go for a given folder.
 */
package com.elrerex.tool.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void makeUniqueFileKeepsTheExtensionAndNeverReturnsAnExistingFile() throws Exception {
        File a = new File(tmp.getRoot(), "a.jpg");
        // A name that no file holds yet comes back unchanged.
        assertEquals(a, FileUtil.makeUniqueFile(a));
        assertTrue(a.createNewFile());
        assertTrue(new File(tmp.getRoot(), "a (1).jpg").createNewFile());
        // With a.jpg and "a (1).jpg" both taken, the counter goes before the extension and stops
        // at the first free number, 2.
        assertEquals(new File(tmp.getRoot(), "a (2).jpg"), FileUtil.makeUniqueFile(a));
    }

    @Test
    public void listFilesWithTagFindsCurrentAndLegacyNamesAndSkipsMissingFolders() throws Exception {
        File dir = tmp.newFolder("hidden");
        File current = new File(dir, "x.img.pg.jpg");
        File legacy = new File(dir, "y.jpg.img.pg");
        assertTrue(current.createNewFile() && legacy.createNewFile() && new File(dir, "z.vid.pg.mp4").createNewFile());
        // A folder whose name ends in the tag must not be listed.
        assertTrue(new File(dir, "sub.img.pg").mkdir());
        // The expected order below, current then legacy, matches these times: 1000 comes before
        // 2000.
        current.setLastModified(1000L);
        legacy.setLastModified(2000L);

        // The missing folder and the null entry are passed to show that they are skipped, and the
        // .vid.pg file is left out because it lacks the tag.
        File[] found = FileUtil.listFilesWithTag(".img.pg", dir, new File(dir, "missing"), null);
        assertArrayEquals(new File[]{current, legacy}, found);
    }

    @Test
    public void deleteDirIfOnlyFilesDeletesOnlyWhenNothingElseIsLeft() throws Exception {
        File dir = tmp.newFolder("h");
        assertTrue(new File(dir, ".nomedia").createNewFile());
        File kept = new File(dir, "a.img.pg.jpg");
        assertTrue(kept.createNewFile());
        // The tagged file is not in the allowed list, so the folder stays.
        assertFalse(FileUtil.deleteDirIfOnlyFiles(dir, new String[]{".nomedia"}));
        assertTrue(kept.delete());
        assertTrue(FileUtil.deleteDirIfOnlyFiles(dir, new String[]{".nomedia"}));
        assertFalse(dir.exists());
    }

    @Test
    public void resolveHideRootIsNullOnPrimaryAndThrowsOnAnUnwritableCard() throws Exception {
        assertNull(FileUtil.resolveHideRoot(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera")));

        File cardRoot = new File("/mnt/external_sd");
        // Fails rather than touch a real path at the card's mount point, since the finally block
        // deletes whatever is there.
        if (cardRoot.exists()) {
            fail("test needs " + cardRoot + " free");
        }
        assertTrue(cardRoot.createNewFile()); // a file where the card's root would be: nothing can be made in it
        try {
            FileUtil.resolveHideRoot(new File(cardRoot, "DCIM/Camera"));
            fail();
        } catch (HideRootException expected) {
            // The path still counts as secondary storage, so on such a card a throw is expected
            // instead of the null given on primary storage.
            assertTrue(StorageUtil.isOnSecondaryStorage(new File(cardRoot, "DCIM")));
        } finally {
            cardRoot.delete();
        }
    }
}
