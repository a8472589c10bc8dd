/*
 * Receives the result of the lock check for FolderListActivity and records it in the shared static
 * flag FolderListActivity.isUnlocked.
 */
package com.elrerex.app.privacygallery;

import com.elrerex.app.privacygallery.lock.LockCallback;
import com.elrerex.tool.log.AppLogger;

class FolderListLockCallback implements LockCallback {
    final FolderListActivity folderList;

    FolderListLockCallback(FolderListActivity folderList) {
        this.folderList = folderList;
    }

    @Override
    public void onSuccess() {
        AppLogger.debug("FolderListActivity", "onSuccess");
        FolderListActivity.isUnlocked = true;
    }

    @Override
    public void onFail() {
        AppLogger.debug("FolderListActivity", "onFail");
        FolderListActivity.isUnlocked = false;
        // The flag is cleared before finish is called, so the activity closes with the lock state
        // reset.
        this.folderList.finish();
    }
}
