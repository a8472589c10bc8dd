/*
 * Settings screen backed by the shared "Prefs" file. onCreate applies the locale and bar color,
 * loads the preference XML and attaches a listener object to each actionable entry. Those
 * listeners call back into this activity through its prefs field, its tag and package-level
 * methods such as createSelectLockView and cleanDiskCaches. Cache cleaning runs on a background
 * thread and reports through a UI-thread message. Activity results are routed to LockHelper with a
 * PatternSaveCallback, and EventBus handlers show or dismiss a blocking progress indicator around
 * operations.
 */
package com.elrerex.app.privacygallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.elrerex.app.imaging.AutoLockTimer;
import com.elrerex.app.imaging.FolderThumbLoader;
import com.elrerex.app.imaging.LargeImageLoader;
import com.elrerex.app.imaging.PlainThumbLoader;
import com.elrerex.app.imaging.SystemUtil;
import com.elrerex.app.privacygallery.lock.LockHelper;
import com.elrerex.app.privacygallery.settings.GooglePlusOneButtonPreference;
import com.elrerex.tool.ads.UiUtil;
import com.elrerex.tool.log.AppLogger;
import com.colureapp.privacygallery.R;
import com.devspark.appmsg.AppMsg;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class PrefActivity extends PgPreferenceActivity {
    /**
     * Log tag that the listener classes also read through their activity reference.
     */
    protected String tag = "PreferenceActivity";
    /**
     * Injected by AndroidAnnotations and usable from onCreate onward; listener classes read it
     * directly.
     */
    @Pref AppPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before the action bar title and the list entry labels are read from
        // resources below.
        SystemUtil.setEnglishLocale(this, prefs.getUseEnglishLocale().get());

        final android.app.ActionBar bar = getActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowHomeEnabled(true);
        bar.setTitle(R.string.settings);
        bar.setDisplayShowTitleEnabled(true);

        // The bar color depends on the media filter option, the same value that styles the content
        // views at the end of onCreate.
        UiUtil.updateActionBarBackground(this,
                null,
                Color.parseColor("#" + UiUtil.getActionBarSplitColor(prefs.getMediaFilterOption().get())),
                null);
        getActionBar().setDisplayShowTitleEnabled(true);

        // Must come before addPreferencesFromResource, so the widgets read and write the same file
        // as AppPreferences rather than the default preferences file.
        getPreferenceManager().setSharedPreferencesName("Prefs");
        addPreferencesFromResource(R.xml.preferences);

        // Set Lock Pattern
        Preference updatePattern = findPreference("setLockPattern");
        updatePattern.setOnPreferenceClickListener(new LockPatternClickListener(this));

        // backup Lock Pattern
        Preference backupPattern = findPreference("backup_pattern");
        backupPattern.setOnPreferenceClickListener(new BackupPatternClickListener(this));

        // rate it
        Preference rateItBtn = findPreference("rateIt");
        rateItBtn.setOnPreferenceClickListener(new RateItClickListener(this));

        ((CheckBoxPreference) findPreference("useEnglishLocale"))
                .setOnPreferenceChangeListener(new EnglishLocaleChangeListener(this));

        // clean cache button
        Preference cleanCacheBtn = findPreference("clean_disc_cache");
        cleanCacheBtn.setOnPreferenceClickListener(new CleanCacheClickListener(this));

        // select lock button
        findPreference("select_lock").setOnPreferenceClickListener(new SelectLockClickListener(this));

        // preference of thumbLengthOpt
        ListPreference thumbLengthOpt = (ListPreference) findPreference("thumbLengthOpt");
        // A default only applies to a key with no stored value; here it mirrors the stored option,
        // which itself defaults to "1".
        thumbLengthOpt.setDefaultValue(prefs.getThumbLengthOpt().get());
        thumbLengthOpt.setEntries(new String[]{ getString(R.string.small), getString(R.string.medium),
                getString(R.string.big) });
        // Values match the labels by index: "0" small, "1" medium, "2" big.
        thumbLengthOpt.setEntryValues(new String[] { "0", "1", "2" });

        UiUtil.setActionBarTitleFont(this);
        styleGroup((ViewGroup) findViewById(android.R.id.content), prefs.getMediaFilterOption().get());
    }

    /**
     * Builds the body of the select-lock dialog. Each tile switches the lock type as soon as it is
     * tapped, independent of the dialog's OK button.
     */
    protected View createSelectLockView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_select_lock, null);
        View babyVgView = view.findViewById(R.id.v_pattern);
        View myVgView = view.findViewById(R.id.v_num);
        babyVgView.setOnClickListener(new LockTypePatternListener(this));
        myVgView.setOnClickListener(new LockTypeNumListener(this));
        return view;
    }

    @Background
    void cleanDiskCaches() {
        PlainThumbLoader.clearDiskCache(this);
        LargeImageLoader.clearDiskCache((Context) this);
        FolderThumbLoader.clearDiskCache(this);
        AppLogger.debug(tag, "cleaned all disk caches.");
        showToast(getString(R.string.clean_cache) + " - " + getString(R.string.done));
    }

    @UiThread
    void showToast(String text) {
        AppMsg.makeText(this, text, AppMsg.STYLE_CONFIRM).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, the up arrow enabled in onCreate, closes the screen; every other item goes to the
        // superclass.
        boolean returnValue = true;
        switch (item.getItemId()) {
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return returnValue;
    }

    @Override
    protected void onResume() {
        // After the superclass resume, the +1 button preference is refreshed each time the screen
        // comes back to the foreground.
        super.onResume();
        ((GooglePlusOneButtonPreference) findPreference("google_plus_button")).refreshButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is offered to LockHelper before the superclass sees it; PatternSaveCallback
        // stores a successful pattern.
        LockHelper.handleActivityResult(requestCode, resultCode, data, new PatternSaveCallback(this));
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void start(Context context) {
        // Calls AutoLockTimer.requestSkipLock before launching, then starts PrefActivity_, the
        // AndroidAnnotations subclass that performs the injection.
        AutoLockTimer.requestSkipLock(context);
        context.startActivity(new Intent(context, PrefActivity_.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // region EventBus Handlers
    public void onEventMainThread(TextHolder textHolder) {
        AppLogger.debug(tag, "onEventMainThread OpStartEvent");
        // TextHolder events arrive on the main thread and open the blocking progress without text.
        showBlockingProgress();
    }

    public void onEventMainThread(OpWorkingEvent event) {
        AppLogger.debug(tag, "onEventMainThread OpWorkingEvent " + event.fileName);
        // Shows a dialog naming the file, for example the unhide label followed by "photo.jpg" in
        // quotes.
        showBlockingProgressDialog(getString(R.string.unhide) + " \"" + event.fileName + "\"");
    }

    public void onEventMainThread(SpareHolder spareHolder) {
        AppLogger.debug(tag, "onEventMainThread OpEndEvent");
        // SpareHolder events end the operation and dismiss the blocking progress.
        dismissBlockingProgress();
    }
}
