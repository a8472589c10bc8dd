/*
 * Checks, under Robolectric, how the folder list screen handles the licence check, the cleaner app
 * warning and the hidden folder message. Each test first builds a MediaFixture, which clears the
 * static event bus, the background pool and the hiding singleton, and marks the screen unlocked.
 * Some tests then install a fake package or licence service on the shadow package manager, and
 * only after that call start(), because the screen's checks run during its setup. Results are read
 * from stored preferences, from started intents and from the latest AlertDialog, and waitFor idles
 * the main looper while background tasks finish.
 */
package com.elrerex.app.privacygallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.colureapp.privacygallery.R;
import com.elrerex.app.privacygallery.license.LicenseManager;
import com.elrerex.app.privacygallery.license.LicenseServiceStandIn;
import com.elrerex.app.privacygallery.media.StatusMessage;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GetInstallerPackageNameMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
public class LicenceAndWarningsTest {
    private MediaFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new MediaFixture();
        // The flag is static and so outlives a single test; it is set before every test rather
        // than left to whatever an earlier test stored.
        FolderListActivity.isUnlocked = true;
    }

    private FolderListActivity_ start() throws Exception {
        // setup() runs create, start and resume, so any checks the screen makes on starting are
        // already under way when this returns.
        FolderListActivity_ screen = Robolectric.buildActivity(FolderListActivity_.class).setup().get();
        // Waits until the loading view is no longer visible, so the first background load has
        // finished before a test reads the screen.
        MediaFixture.waitFor(() -> screen.findViewById(R.id.v_loading).getVisibility() != View.VISIBLE);
        return screen;
    }

    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label is set as nonLocalizedLabel, so the package manager hands it back as the app
        // name without a resource lookup; test anInstalledCleanerAppIsWarnedOfUntilDontShow reads
        // it from the warning grid.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(fx.activity.getPackageManager()).installPackage(info);
    }

    /** The licence app, installed by installer (null: not from a store), with the refusing service as its only check service. */
    private void installRefusingLicenceService(String installer) {
        install(LicenseManager.licensePackage, "Licence");
        // With the class's REALISTIC installer-name mode, this value is what
        // getInstallerPackageName returns for the licence package; null marks the package as not
        // installed from a store.
        fx.activity.getPackageManager().setInstallerPackageName(LicenseManager.licensePackage, installer);
        ComponentName service = new ComponentName(LicenseManager.licensePackage, LicenseServiceStandIn.class.getName());
        // The binder comes from the service class's own onBind, so the screen talks to the same
        // implementation a real bind would reach.
        fx.installService(service, LicenseManager.checkAction, new LicenseServiceStandIn().onBind(null));
    }

    /** The cleaner warning of this screen (screens of earlier tests may still be finishing their checks). */
    private static AlertDialog warningOf(FolderListActivity_ screen) {
        // ShadowAlertDialog keeps dialogs across tests, so the right one is the dialog that holds
        // the app list view and whose wrapping context has this screen as its base context.
        for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
            if (d.findViewById(R.id.v_app_list) != null && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == screen) {
                return (AlertDialog) d;
            }
        }
        // Null until the warning has shown; callers wait for a non-null result.
        return null;
    }

    @Test
    public void withoutTheLicenceAppNothingIsBoundAndTheAppStaysUnlicensed() throws Exception {
        FolderListActivity_ screen = start();
        // No recorded service connection on the application shows the screen never tried to bind
        // when the licence package is absent.
        assertTrue(shadowOf(screen.getApplication()).getBoundServiceConnections().isEmpty());
        assertFalse(LicenseManager.isLicensedStored(screen));
    }

    @Test
    public void theLicenseMenuWithoutTheLicenceAppOpensItsStorePage() throws Exception {
        FolderListActivity_ screen = start();
        shadowOf(screen).clickMenuItem(R.id.license);
        // Without the licence app, the menu item starts a view intent for the market details page
        // of the licence package.
        assertEquals("market://details?id=" + LicenseManager.licensePackage, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void theRefusingServiceResetsAStoredLicence() throws Exception {
        installRefusingLicenceService("com.android.vending");
        // A stored true licence is put in before the screen starts, so the check has something to
        // reset.
        new AppPreferences(fx.activity).getLicensed().put(true);
        FolderListActivity_ screen = start();
        // The reset comes from a background check, so the preference is polled instead of asserted
        // at once.
        MediaFixture.waitFor(() -> !LicenseManager.isLicensedStored(screen));
    }

    @Test
    public void aNewCheckWithTheRefusingServiceFailsAtStartAndAgainFromTheLicenseMenuThenGuidesToTheStore() throws Exception {
        installRefusingLicenceService("com.android.vending");
        FolderListActivity_ screen = start();
        String failed = screen.getString(R.string.lic_check_failed);
        // Waits for the failure dialog raised by the check made at startup.
        MediaFixture.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && MediaFixture.dialogText().startsWith(failed));
        assertEquals(failed + " [0000]", MediaFixture.dialogText());
        // The dialog is dismissed and ShadowAlertDialog reset, so that the menu's second check is
        // seen as a new latest dialog and not the one already shown.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowAlertDialog.reset();

        shadowOf(screen).clickMenuItem(R.id.license);
        MediaFixture.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && MediaFixture.dialogText().startsWith(failed));
        // Confirming the failure leads to the fix guide, and confirming the guide opens the store
        // page; the licence is never stored along the way.
        MediaFixture.confirm();
        assertEquals(screen.getString(R.string.lic_fix_guide), MediaFixture.dialogText());
        MediaFixture.confirm();
        assertEquals("market://details?id=" + LicenseManager.licensePackage, shadowOf(screen).getNextStartedActivity().getDataString());
        assertFalse(LicenseManager.isLicensedStored(screen));
    }

    @Test
    public void theLicenseMenuWithALicenceAppFromElsewhereShowsTheGuide() throws Exception {
        // A null installer means the licence app is present but not from a store.
        installRefusingLicenceService(null);
        FolderListActivity_ screen = start();
        shadowOf(screen).clickMenuItem(R.id.license);
        // One idle is enough for the menu's dialog to be the guide.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.lic_fix_guide), MediaFixture.dialogText());
    }

    @Test
    public void anInstalledCleanerAppIsWarnedOfUntilDontShow() throws Exception {
        install("com.example.cleaner", "Phone Cleaner");
        FolderListActivity_ screen = start();
        // Posting a status message that names the hidden folder is what prompts the screen to show
        // the cleaner warning here.
        EventBus.getDefault().post(new StatusMessage(0, "/sdcard/.pg"));
        MediaFixture.waitFor(() -> warningOf(screen) != null);
        AlertDialog warning = warningOf(screen);
        GridView apps = (GridView) warning.findViewById(R.id.v_app_list);
        // The first grid item's name is the label given to the installed package, showing that the
        // warning lists apps found through the package manager.
        assertEquals("Phone Cleaner", ((TextView) apps.getAdapter().getView(0, null, apps).findViewById(R.id.v_name)).getText().toString());
        // The negative button is the don't-show choice; after the looper runs, the stored
        // preference is off.
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.prefs.getShowCleanerAppWarning().get());
    }

    @Test
    public void theHiddenFolderWarningCanBeTurnedOffForGood() throws Exception {
        FolderListActivity_ screen = start();
        // The sticky message view is looked up once and checked again after each step below.
        View sticky = screen.findViewById(R.id.v_sticky_msg);
        EventBus.getDefault().post(new StatusMessage(0, "/sdcard/.pg"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, sticky.getVisibility());
        // The message shows the folder path from the status message.
        assertTrue(MediaFixture.shows(screen, "/sdcard/.pg"));

        sticky.findViewById(R.id.remove_btn).performClick();
        // Removing asks first whether the message should stop showing.
        assertEquals(screen.getString(R.string.do_not_show_this_msg), MediaFixture.dialogText());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advances the looper clock by two seconds, so any delayed work of the removal has run
        // before the preference and the visibility are checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(screen.prefs.getDontShowMsgRename().get());
        assertEquals(View.GONE, sticky.getVisibility());

        // A second message with the same path leaves the view gone, since the stored don't-show
        // flag now holds.
        EventBus.getDefault().post(new StatusMessage(0, "/sdcard/.pg"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, sticky.getVisibility());
    }
}
