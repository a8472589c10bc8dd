/*
 * Handles the outcome of password entry for FolderListActivity. Success stores the entered
 * password in two places and marks the activity unlocked.
 */
package com.elrerex.app.privacygallery;

import com.elrerex.app.privacygallery.lock.LockHelper;
import com.elrerex.app.privacygallery.lock.PasswordCallback;
import com.elrerex.tool.log.AppLogger;

class FolderListPasswordCallback implements PasswordCallback {
    final FolderListActivity folderList;

    FolderListPasswordCallback(FolderListActivity folderList) {
        this.folderList = folderList;
    }

    @Override
    public void onSuccess(String password) {
        AppLogger.debug("FolderListActivity", "onSuccess");
        // The password is first written through prefs4 and then saved with
        // LockHelper.savePassword. isUnlocked is set between the two writes.
        this.folderList.prefs4.edit().editSavedPattern().put(password).apply();
        FolderListActivity.isUnlocked = true;
        LockHelper.savePassword(this.folderList, password);
    }

    @Override
    public void onCancel() {
        // Cancelling only logs and leaves all state unchanged.
        AppLogger.debug("FolderListActivity", "onFail");
    }
}
