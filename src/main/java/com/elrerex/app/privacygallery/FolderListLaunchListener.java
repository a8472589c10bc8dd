/*
 * A click listener that starts another app's launcher activity from the FolderListActivity, naming
 * that activity directly by package and class.
 */
package com.elrerex.app.privacygallery;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import com.elrerex.tool.log.AppLogger;

class FolderListLaunchListener implements DialogInterface.OnClickListener {
    final FolderListActivity folderList;

    FolderListLaunchListener(FolderListActivity folderList) {
        this.folderList = folderList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // startActivity throws if no such component is installed. The throwable is caught and
        // logged so the click can't crash the list screen.
        try {
            Intent launchIntent = new Intent("android.intent.action.MAIN");
            launchIntent.setComponent(ComponentName.unflattenFromString("example.colorfullife/com.elrerex.pictool.ui.Main_"));
            // Action MAIN with category LAUNCHER forms the same kind of intent the home screen
            // uses to open an app.
            launchIntent.addCategory("android.intent.category.LAUNCHER");
            this.folderList.startActivity(launchIntent);
        } catch (Throwable tr) {
            AppLogger.errorThrowable("FolderListActivity", tr);
        }
    }
}
