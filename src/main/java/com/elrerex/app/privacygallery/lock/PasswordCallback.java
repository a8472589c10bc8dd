/*
 * handleActivityResult calls this once per finished create-pattern request, on OK or cancel.
 */
package com.elrerex.app.privacygallery.lock;

/**
 * The result of setting a new secret: the secret as stored, or cancelled.
 */
public interface PasswordCallback {
    void onSuccess(String password);

    void onCancel();
}
