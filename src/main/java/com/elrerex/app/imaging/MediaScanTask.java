/*
 * Runs a media scan of one file. It calls the listener's onScanStarted on the UI thread first, and
 * onFileScanned later through MediaScanClient. path, listener and scanner are package-visible
 * because MediaScanClient reads them in its callbacks.
 */
package com.elrerex.app.imaging;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import com.elrerex.tool.log.AppLogger;

public class MediaScanTask extends AsyncTask<Void,Void,Boolean> {

    private Activity activity;
    String path;
    MediaScanListener listener;
    MediaScannerConnection scanner = null;

    public MediaScanTask(Activity activity, String path, MediaScanListener listener) {
        this.activity = activity;
        this.path = path;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onScanStarted();
    }

    /**
     * connect() only starts binding; the scan happens later, in the client's
     * onMediaScannerConnected. The returned Boolean only records whether connecting threw, and
     * onPostExecute does nothing further with it.
     */
    @Override
    protected Boolean doInBackground(Void[] params) {
        try {
            scanner = new MediaScannerConnection(activity, new MediaScanClient(this));
            scanner.connect();
        } catch (Throwable t) {
            AppLogger.errorThrowable("ImageScanTask", t);
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
    }
}
