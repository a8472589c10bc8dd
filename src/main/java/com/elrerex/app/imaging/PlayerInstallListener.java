/*
 * Dialog button handler that opens the store listing of an external video player and then
 * dismisses the dialog.
 */
package com.elrerex.app.imaging;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elrerex.tool.log.AppLogger;
import com.devspark.appmsg.AppMsg;

final class PlayerInstallListener implements DialogInterface.OnClickListener {
    final Activity activity;

    PlayerInstallListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppLogger.debug("SystemUtil", "clicked delete dialog");
        // Any failure to launch the store link, such as no app handling market links, shows an
        // alert message instead; the dialog is dismissed in both cases.
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mxtech.videoplayer.ad"));
            // Keeps the store screen out of the back stack once the user leaves it.
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            activity.startActivity(browserIntent);
        } catch (Throwable t) {
            AppMsg.makeText(activity, "Please install \"MX Player\" in Google Play Market to play Picasa video.", AppMsg.STYLE_ALERT).show();
        }

        dialog.dismiss();
    }

}
