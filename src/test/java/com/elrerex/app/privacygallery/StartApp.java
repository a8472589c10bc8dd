/*
 * Runs the launcher screen once and prints a text picture of it: the app name, both tabs with the
 * unread badge, each folder with its picture count, the no-folders message, a lock screen it asked
 * for and any dialog message.
 */
package com.elrerex.app.privacygallery;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.colureapp.privacygallery.R;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not a test; surefire runs it only when named, see README): Robolectric hosts the
 * launcher, FolderListActivity_, with the MediaStore stand-in registered and the pictures of the
 * folder given by -Dpictures (default: three small images made here) placed under DCIM and
 * scanned, then prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        MediaFixture fx = new MediaFixture();
        // Only an existing directory is used; anything else falls back to generated images. Copies
        // go to DCIM/<given folder's name>/, so they list under that name, and only plain files
        // are taken, not subfolders.
        String given = System.getProperty("pictures");
        if (given != null && new File(given).isDirectory()) {
            for (File f : new File(given).listFiles(File::isFile)) {
                File copy = MediaFixture.external("DCIM/" + new File(given).getName() + "/" + f.getName());
                FileUtils.copyFile(f, copy);
                fx.scan(copy);
            }
        } else {
            // Three 16 by 16 PNGs, each filled with one color and named IMG_0 to IMG_2 in
            // DCIM/Camera, which gives a single Camera folder to list.
            int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
            for (int i = 0; i < colors.length; i++) {
                File f = MediaFixture.external("DCIM/Camera/IMG_" + i + ".png");
                f.getParentFile().mkdirs();
                Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(colors[i]);
                // try-with-resources closes the stream before the scan, so the scanned file holds
                // the whole PNG.
                try (FileOutputStream out = new FileOutputStream(f)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // Each file is scanned right after it is written, so MediaStore has its row before
                // the launcher queries folders.
                fx.scan(f);
            }
        }

        FolderListActivity_ screen = Robolectric.buildActivity(FolderListActivity_.class).setup().get();
        // Folder loading is done once the loading view is no longer visible; reading the grid
        // earlier could print a partial list.
        MediaFixture.waitFor(() -> screen.findViewById(R.id.v_loading).getVisibility() != View.VISIBLE);
        System.out.println("== " + screen.getString(R.string.app_name) + " ==");
        System.out.println("tabs: [" + screen.getString(R.string.visible) + "] " + screen.getString(R.string.invisible)
                + " (unread " + ((TextView) screen.findViewById(R.id.v_unread_badge)).getText() + ")");
        GridView grid = (GridView) screen.findViewById(R.id.v_grid_view);
        // Asks the adapter for each row with no recycled view, so every folder item is inflated
        // fresh and read from its name and count fields, even if the grid hasn't laid them out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            System.out.println("folder: " + ((TextView) item.findViewById(R.id.v_folder_name)).getText()
                    + " (" + ((TextView) item.findViewById(R.id.v_folder_pic_num)).getText() + ")");
        }
        if (screen.findViewById(R.id.v_no_items).getVisibility() == View.VISIBLE) {
            System.out.println(screen.getString(R.string.no_folders));
        }
        // peek leaves the pending start-for-result in place. If one is there, the short class name
        // of the screen the launcher asked for is printed.
        if (org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivityForResult() != null) {
            System.out.println("lock: " + org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivityForResult().intent.getComponent().getShortClassName());
        }
        // Prints the message text of the last dialog shown, if there was one.
        if (ShadowAlertDialog.getLatestAlertDialog() != null) {
            System.out.println("dialog: " + ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText());
        }
    }
}
