package com.elrerex.app.privacygallery.media;

import static com.elrerex.app.privacygallery.MediaFixture.external;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    private HideFolderManager manager;

    @Before
    public void setUp() throws Exception {
        fx = new MediaFixture();
        manager = fx.manager();
    }

    private Folder imageFolder(String name) {
        for (Folder f : MediaDao.listImageFolders(fx.activity)) {
            if (f.displayName.equals(name)) {
                return f;
            }
        }
        return null;
    }

    public static class ProgressLog {
        final List<Integer> values = Collections.synchronizedList(new ArrayList<Integer>());

        public void onEvent(ProgressInfo info) {
            values.add(info.percent);
        }
    }

    @Test
    public void listsVisibleImageAndVideoFoldersWithCounts() throws Exception {
        fx.media("DCIM/Camera/a.jpg");
        fx.media("DCIM/Camera/b.jpg");
        fx.media("Pictures/Trip/c.png");
        fx.media("Movies/Clips/v.mp4");

        assertEquals(2, imageFolder("Camera").fileCount);
        assertEquals(1, imageFolder("Trip").fileCount);
        ArrayList<Folder> videos = MediaDao.listVideoFolders(fx.activity);
        assertEquals(1, videos.size());
        assertEquals("Clips", videos.get(0).displayName);
    }

    @Test
    public void hidesAFolderThenListsAndUnhidesIt() throws Exception {
        File a = fx.media("DCIM/Camera/a.jpg");
        fx.media("DCIM/Camera/b.jpg");
        ProgressLog log = new ProgressLog();
        EventBus.getDefault().register(log);
        try {
            assertNull(manager.hideFolders(fx.activity, new ArrayList<>(Collections.singletonList(imageFolder("Camera")))));
        } finally {
            EventBus.getDefault().unregister(log);
        }

        File hideDir = external(".pg/Camera");
        assertTrue(new File(hideDir, ".nomedia").isFile());
        assertTrue(new File(hideDir, "a.img.pg.jpg").isFile());
        assertFalse(a.exists());
        assertNull(imageFolder("Camera"));
        assertEquals(0, (int) log.values.get(0));
        assertEquals(100, (int) log.values.get(log.values.size() - 1));
        assertEquals(2, (int) new AppPreferences(fx.activity).getUnreadCount().get());
        ArrayList<Configure> records = ConfigureDao.getInstance().readAll();
        assertEquals(1, records.size());
        assertEquals(2, records.get(0).imgCount);

        ArrayList<Folder> hidden = manager.getHideFolders(0);
        assertEquals(1, hidden.size());
        ArrayList<MediaFile> files = manager.getHideMediaFiles(hidden.get(0), 0);
        assertEquals(2, files.size());
        assertTrue(files.get(0).title.equals("a.jpg") || files.get(1).title.equals("a.jpg"));

        assertNull(manager.unhideFolders(fx.activity, hidden));
        assertTrue(a.isFile());
        assertEquals(2, imageFolder("Camera").fileCount);
        assertTrue(ConfigureDao.getInstance().readAll().isEmpty());
        assertFalse(hideDir.exists());
    }
}
