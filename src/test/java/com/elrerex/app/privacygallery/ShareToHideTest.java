/*
 * Robolectric tests of the share target HideHandler_. They build intents the way another app
 * shares media, using MediaStore content URIs or an unknown URI, then check where the files end up
 * and what the screen reports. uriOf looks up the fixture file's MediaStore row so the URI
 * resolves to a real path, and share starts the handler with that intent. Each test then waits for
 * the home button to become visible, which marks the end of the hide work.
 */
package com.elrerex.app.privacygallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.colureapp.privacygallery.R;
import com.elrerex.app.privacygallery.dao.MediaDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShareToHideTest {
    private MediaFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new MediaFixture();
    }

    private Uri uriOf(File f, boolean video) {
        Uri base = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        int id = video ? MediaDao.getVideoId(fx.activity, f.getAbsolutePath()) : MediaDao.getImageId(fx.activity, f.getAbsolutePath());
        return Uri.withAppendedPath(base, String.valueOf(id));
    }

    /**
     * setClass points the caller's intent at HideHandler_ and keeps its action, type and extras.
     * setup runs the whole lifecycle, so processing starts at once.
     */
    private HideHandler_ share(Intent intent) {
        return Robolectric.buildActivity(HideHandler_.class, intent.setClass(fx.activity, HideHandler_.class)).setup().get();
    }

    @Test
    public void oneSharedImageIsHiddenAndTheButtonOpensTheFolderScreen() throws Exception {
        File a = fx.media("DCIM/Camera/a.jpg");
        HideHandler_ screen = share(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uriOf(a, false)));
        // The home button becoming visible is the sign that processing has finished; only then are
        // the file moves and the success text checked.
        MediaFixture.waitFor(() -> screen.findViewById(R.id.v_navi_to_home).getVisibility() == View.VISIBLE);
        assertFalse(a.exists());
        // Hidden files go to .pg/<source folder name>, with a tag put before the extension: a.jpg
        // becomes a.img.pg.jpg.
        assertTrue(MediaFixture.external(".pg/Camera/a.img.pg.jpg").isFile());
        assertTrue(MediaFixture.shows(screen, screen.getString(R.string.hide_success, 1)));
        screen.findViewById(R.id.v_navi_to_home).performClick();
        assertEquals(FolderListActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void severalSharedImagesAndVideosAreHiddenByFolder() throws Exception {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(uriOf(fx.media("DCIM/Camera/a.jpg"), false));
        uris.add(uriOf(fx.media("Pictures/Trip/b.jpg"), false));
        uris.add(uriOf(fx.media("Movies/Clips/v.mp4"), true));
        HideHandler_ screen = share(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris));
        MediaFixture.waitFor(() -> screen.findViewById(R.id.v_navi_to_home).getVisibility() == View.VISIBLE);
        assertTrue(MediaFixture.external(".pg/Camera/a.img.pg.jpg").isFile());
        assertTrue(MediaFixture.external(".pg/Trip/b.img.pg.jpg").isFile());
        assertTrue(MediaFixture.external(".pg/Clips/v.vid.pg.mp4").isFile());
        assertTrue(MediaFixture.shows(screen, screen.getString(R.string.hide_success, 3)));
    }

    @Test
    public void aMissingSharedFileCantBeRead() throws Exception {
        File a = fx.media("DCIM/Camera/a.jpg");
        Uri uri = uriOf(a, false);
        // The URI is taken while the file still exists, so MediaStore has a row for it. Deleting
        // the file afterwards leaves a URI that points to a missing path, which must produce
        // file_cant_read followed by " - ", the path and "...".
        assertTrue(a.delete());
        HideHandler_ screen = share(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri));
        MediaFixture.waitFor(() -> screen.findViewById(R.id.v_navi_to_home).getVisibility() == View.VISIBLE);
        assertTrue(MediaFixture.shows(screen, screen.getString(R.string.file_cant_read) + " - " + a.getAbsolutePath() + "..."));
    }

    @Test
    public void oneSharedVideoThatCantBeLoadedEndsTheShareWithNothingHidden() throws Exception {
        // A downloads URI with no matching MediaStore row. The share still ends normally and
        // reports zero files hidden.
        Uri unserved = Uri.parse("content://media/external/downloads/clip.mp4");
        HideHandler_ screen = share(new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, unserved));
        MediaFixture.waitFor(() -> screen.findViewById(R.id.v_navi_to_home).getVisibility() == View.VISIBLE);
        assertTrue(MediaFixture.shows(screen, screen.getString(R.string.hide_success, 0)));
    }

    @Test
    public void aFileOnACardThatNeedsCopyingIsWarnedOfFirst() throws Exception {
        // The fixed path /mnt/extSdCard plays the card. The test refuses to run if it already
        // exists, so the finally block never deletes a directory it didn't make.
        File card = new File("/mnt/extSdCard");
        if (card.exists()) {
            throw new AssertionError("test needs " + card + " free");
        }
        try {
            File onCard = new File(card, "DCIM/c.jpg");
            onCard.getParentFile().mkdirs();
            assertTrue(onCard.createNewFile());
            fx.scan(onCard);
            // With media-deletion-safe set to 1 and the file on the card, the handler must warn
            // before it goes on. The test only checks that the warning's positive button reads
            // continue_anyway.
            new AppPreferences(fx.activity).getMediaDeletionSafe().put(1);
            share(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uriOf(onCard, false)));
            MediaFixture.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals(fx.activity.getString(R.string.continue_anyway),
                    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        } finally {
            org.apache.commons.io.FileUtils.deleteQuietly(card);
        }
    }
}
