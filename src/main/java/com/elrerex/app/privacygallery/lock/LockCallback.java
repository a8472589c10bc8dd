/*
 * Each check started by LockHelper.checkPatternLock or NumLockManager.checkNumLock ends in one
 * call here.
 */
package com.elrerex.app.privacygallery.lock;

/**
 * The result of asking for the saved secret: right, or wrong or cancelled.
 */
public interface LockCallback {
    void onSuccess();

    void onFail();
}
