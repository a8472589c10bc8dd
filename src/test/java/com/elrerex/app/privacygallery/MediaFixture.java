/*
 * Shared setup for the Robolectric tests. The constructor clears static state left by earlier
 * tests (the default EventBus, the background executor and the hiding manager's singleton), mounts
 * external storage, registers MediaProvider under the MediaStore authority and builds a plain
 * activity to serve as context. The order matters: the statics are cleared before anything can
 * register with them or fetch them, and the provider exists before media() scans files into it.
 * The static helpers drive the main looper and read the latest dialog; the instance helpers make
 * and scan files, register services and hand out the manager through that activity.
 */
package com.elrerex.app.privacygallery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;
import com.elrerex.app.privacygallery.media.HideFolderManager;

import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: the MediaStore stand-in registered, the hiding singleton reset, and media files
 * made in the emulated external storage and scanned.
 */
public class MediaFixture {
    public final Activity activity;

    public MediaFixture() throws Exception {
        resetBus();
        resetBackgroundWork();
        // Clears the private static instance by reflection, so the next getInstance call builds a
        // new manager for this test's context.
        Field instance = HideFolderManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // This activity's content resolver, package manager and application are what scan,
        // installService and manager work through.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Screens of earlier tests stay registered on the static bus; each test starts with a new one. */
    public static void resetBus() throws Exception {
        Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the default instance null, EventBus.getDefault creates a new bus on its next call.
        bus.set(null, null);
    }

    /**
     * Background work that earlier tests' screens left queued or running would act on this test's storage:
     * it is stopped, and each test starts with a new pool.
     */
    static void resetBackgroundWork() throws Exception {
        Field current = BackgroundExecutor.class.getDeclaredField("executor");
        current.setAccessible(true);
        ExecutorService old = (ExecutorService) current.get(null);
        // shutdownNow interrupts running tasks and drops queued ones; up to five seconds are then
        // given for them to stop before the new pool is put in, and a task still running after
        // that is not waited for further.
        old.shutdownNow();
        old.awaitTermination(5, TimeUnit.SECONDS);
        // The pool size is twice the processor count, for example 8 threads on 4 processors.
        BackgroundExecutor.setExecutor(Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors()));
    }

    public static File external(String path) {
        // The path is taken relative to the emulated external storage root, for example
        // "DCIM/Camera/a.jpg".
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** A file under the public Pictures folder, which Robolectric keeps apart from external storage. */
    public static File pictures(String path) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), path);
    }

    /** Makes the file (with some bytes) and scans it into the MediaStore stand-in. */
    public File media(String path) throws IOException {
        File f = external(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writing the path into the file makes each file's bytes different and never empty.
            out.write(("content of " + path).getBytes());
        }
        scan(f);
        return f;
    }

    public void scan(File f) {
        Bundle result = activity.getContentResolver().call(MediaStore.AUTHORITY, "scan_file", f.getAbsolutePath(), null);
        // A null result from the "scan_file" call counts as a failed scan and fails the test here,
        // rather than later on a missing row.
        if (result == null) {
            throw new IllegalStateException("not scanned " + f);
        }
    }

    /** Runs the main looper until the condition holds, while the background tasks work. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms sleeps, about 5 seconds of real time, with the looper idled
        // each round so that results posted from background threads are delivered.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle and check follow, so a condition reached during the final sleep still
        // counts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** Whether a view of the activity's window shows this text (messages, sticky warnings). */
    public static boolean shows(Activity activity, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View v : found) {
            // findViewsWithText also returns views that are hidden; only a view that is actually
            // shown counts.
            if (v.isShown()) {
                return true;
            }
        }
        return false;
    }

    /** Presses OK (the positive button) of the latest dialog. */
    public static void confirm() {
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles after the click, so work posted by the button handler has run before the caller
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static String dialogText() {
        // Reads the standard message view of the latest dialog; if no dialog has been shown this
        // throws a NullPointerException.
        return ((android.widget.TextView) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(android.R.id.message)).getText().toString();
    }

    /** Installs a service of another app for the action, bound to binder, as its app would. */
    public void installService(android.content.ComponentName service, String action, android.os.IBinder binder) {
        // All three steps are needed: resolving the action needs both the component and its intent
        // filter, and bindService on the application then connects to binder.
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(service, new android.content.IntentFilter(action));
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(service, binder);
    }

    public HideFolderManager manager() {
        // Returns whatever singleton getInstance gives for the activity; the constructor's reset
        // makes that a new one for each test.
        return HideFolderManager.getInstance(activity);
    }
}
