/*
 * Tests the full-screen photo pager. gif() writes each test file from fixed image bytes and scans
 * it. open() starts the pager the way the folder screen does, through startWithAnimation, and
 * builds the started intent with an ActivityController kept in a field, so a test can drive its
 * lifecycle. The tap, pin and slideshow tests advance the main looper's clock or let real time
 * pass with runFor, because recognising a tap waits out the double-tap timeout and the slideshow
 * turns pages over time.
 */
package com.elrerex.app.privacygallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.colureapp.privacygallery.R;
import com.elrerex.app.privacygallery.dao.MediaDao;
import com.elrerex.app.privacygallery.model.Folder;
import com.elrerex.app.privacygallery.model.MediaFile;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PhotoSwipeActivityTest {
    private static final byte[] GIF = Base64.decode("R0lGODlhAQABAIAAAP8AAP///ywAAAAAAQABAAACAkQBADs=", Base64.DEFAULT);
    private MediaFixture fx;
    /**
     * Set by open; a test that closes a pager uses it to run pause, stop and destroy.
     */
    private ActivityController<PhotoSwipeActivity_> controller;

    @Before
    public void setUp() throws Exception {
        fx = new MediaFixture();
    }

    private File gif(String path) throws Exception {
        File f = MediaFixture.external(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(GIF);
        }
        fx.scan(f);
        return f;
    }

    /** Opens the pager at position as the folder screen does. */
    private PhotoSwipeActivity_ open(int position) {
        Folder folder = MediaDao.listImageFolders(fx.activity).get(0);
        // The photos are taken from the first image folder through MediaDao, as the folder screen
        // passes them.
        ArrayList<MediaFile> photos = MediaDao.loadPhotos(fx.activity, 0, 99, folder.id);
        PhotoSwipeActivity.startWithAnimation(fx.activity, new View(fx.activity),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), position, photos, folder, true);
        // startWithAnimation only starts an intent from fx.activity; that intent is taken back
        // from the shadow and the real pager is built from it.
        Intent intent = shadowOf(fx.activity).getNextStartedActivity();
        controller = Robolectric.buildActivity(PhotoSwipeActivity_.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Menu Slideshow, then OK on the effect dialog. */
    private static void startSlideshow(PhotoSwipeActivity_ screen) {
        shadowOf(screen).clickMenuItem(R.id.slideshow);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets up to ms of real time pass with the main looper running, less once done holds. */
    private static void runFor(long ms, BooleanSupplier done) throws InterruptedException {
        // The loop stops at the deadline or once done returns true, so passing () -> false waits
        // the full time.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static JazzyViewPager pager(PhotoSwipeActivity_ screen) {
        return (JazzyViewPager) screen.findViewById(R.id.v_view_pager);
    }

    /** A finger's tap on the first page's photo: down, up, then the wait that tells it from a double tap. */
    private static void tapPhoto(PhotoSwipeActivity_ screen) throws Exception {
        ImageView photo = (ImageView) pager(screen).getChildAt(0).findViewById(R.id.v_photo_image_view);
        // Waiting for the drawable means the image has loaded, so the touch lands on a photo that
        // is shown.
        MediaFixture.waitFor(() -> photo.getDrawable() != null);
        long now = android.os.SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 1, 1, 0));
        // Advancing the clock past the double-tap timeout, by 50 ms more, lets the single tap be
        // confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    @Test
    public void opensAtTheTappedPhotoAndSwipesBothWays() throws Exception {
        gif("DCIM/Camera/a.gif");
        gif("DCIM/Camera/b.gif");
        gif("DCIM/Camera/c.gif");
        PhotoSwipeActivity_ screen = open(1);
        assertEquals(1, pager(screen).getCurrentItem());
        pager(screen).setCurrentItem(2);
        // clickedPosition follows the page the pager moves to, in both directions.
        assertEquals(2, screen.clickedPosition);
        pager(screen).setCurrentItem(1);
        assertEquals(1, screen.clickedPosition);
    }

    @Test
    public void anUnreadableFileSaysItCantBeRead() throws Exception {
        assertTrue(gif("DCIM/Camera/a.gif").delete());
        PhotoSwipeActivity_ screen = open(0);
        PhotoPagerAdapter adapter = (PhotoPagerAdapter) pager(screen).getAdapter();
        // The message crouton shows because the file was deleted before the pager opened.
        MediaFixture.waitFor(() -> adapter.messageCrouton.isShowing());
    }

    @Test
    public void aTapTogglesTheBarAndPinKeepsIt() throws Exception {
        gif("DCIM/Camera/a.gif");
        PhotoSwipeActivity_ screen = open(0);
        assertTrue(screen.isActionBarShowing());
        // Each tap flips the action bar, from shown to hidden and back.
        tapPhoto(screen);
        assertFalse(screen.isActionBarShowing());
        tapPhoto(screen);
        assertTrue(screen.isActionBarShowing());

        shadowOf(screen).clickMenuItem(R.id.pin);
        // Pin stores the preference and swaps the visible menu items.
        assertTrue(screen.prefs3.getSwipeViewActionbarPinned().get());
        assertFalse(shadowOf(screen).getOptionsMenu().findItem(R.id.pin).isVisible());
        assertTrue(shadowOf(screen).getOptionsMenu().findItem(R.id.unpin).isVisible());
        shadowOf(screen).clickMenuItem(R.id.unpin);
        assertFalse(screen.prefs3.getSwipeViewActionbarPinned().get());
        // After unpin, five seconds of looper time are enough for the bar to hide by itself.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertFalse(screen.isActionBarShowing());
    }

    @Test
    public void theSlideshowAdvancesWithTheChosenEffectWrapsAndEndsOnATap() throws Exception {
        gif("DCIM/Camera/a.gif");
        gif("DCIM/Camera/b.gif");
        // The interval is stored before open so the pager can read it.
        new AppPreferences(fx.activity).getSlideshowInterval().put(1);
        PhotoSwipeActivity_ screen = open(0);
        shadowOf(screen).clickMenuItem(R.id.slideshow);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 2 of the effect list is chosen, and the stored option is 2.
        assertEquals(2, (int) screen.prefs3.getSlideshowEffectOption().get());

        MediaFixture.waitFor(() -> pager(screen).getCurrentItem() == 1);
        // With two photos, reaching page 1 and then page 0 shows that the slideshow wraps back to
        // the start.
        MediaFixture.waitFor(() -> pager(screen).getCurrentItem() == 0);
        // With the scroll state forced to settling, the tap must still end the slideshow.
        screen.pageScrollState = android.support.v4.view.ViewPager.SCROLL_STATE_SETTLING;
        tapPhoto(screen);
        assertFalse(screen.slideshowOn);
    }

    @Test
    public void aSlideshowStartedWhileTheLastOneEndsStopsWhenThePagerIsLeftAndNeverFlipsTheNextPager() throws Exception {
        gif("DCIM/Camera/a.gif");
        gif("DCIM/Camera/b.gif");
        gif("DCIM/Camera/c.gif");
        new AppPreferences(fx.activity).getSlideshowInterval().put(1);
        PhotoSwipeActivity_ first = open(0);
        ActivityController<PhotoSwipeActivity_> firstController = controller;
        startSlideshow(first);
        tapPhoto(first);
        assertFalse(first.slideshowOn);
        startSlideshow(first);
        // The pager is left before the first loop's next wake-up, once the new start has run.
        runFor(300, () -> first.slideshowOn);
        // Back is pressed until the pager is finishing, and the controller then takes it through
        // to destroy.
        while (!first.isFinishing()) {
            first.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        firstController.pause().stop().destroy();
        // 1.2 seconds of real time let any wake-up left from the first pager's slideshow come due
        // after it is destroyed.
        runFor(1200, () -> false);

        PhotoSwipeActivity_ second = open(0);
        runFor(1500, () -> pager(second).getCurrentItem() != 0);
        // The new pager must not move on its own.
        assertEquals(0, pager(second).getCurrentItem());
        startSlideshow(second);
        // Its own slideshow advances, a tap stops it, and the page stays at 1.
        MediaFixture.waitFor(() -> pager(second).getCurrentItem() == 1);
        tapPhoto(second);
        assertFalse(second.slideshowOn);
        runFor(1500, () -> pager(second).getCurrentItem() != 1);
        assertEquals(1, pager(second).getCurrentItem());
    }

    @Test
    public void thePlayButtonOfAGifOpensTheGifScreenWhichShowsThePicture() throws Exception {
        File a = gif("DCIM/Camera/a.gif");
        PhotoSwipeActivity_ screen = open(0);
        View page = pager(screen).getChildAt(0);
        page.findViewById(R.id.v_play).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(GifViewerActivity_.class.getName(), intent.getComponent().getClassName());
        // The play button opens the GIF screen with the file's absolute path as "filePath".
        assertEquals(a.getAbsolutePath(), intent.getStringExtra("filePath"));

        GifViewerActivity_ gifScreen = Robolectric.buildActivity(GifViewerActivity_.class, intent).setup().get();
        // The GIF screen shows an up button and shows the file as a bitmap drawable.
        assertTrue((gifScreen.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) gifScreen.findViewById(R.id.v_gif)).getDrawable();
        assertNotNull(shown);
        assertEquals(1, shown.getBitmap().getWidth());
    }
}
