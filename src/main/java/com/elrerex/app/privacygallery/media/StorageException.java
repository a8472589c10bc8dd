/*
 * IOException subtype that carries only a message string.
 */
package com.elrerex.app.privacygallery.media;

import java.io.IOException;

public class StorageException extends IOException {
    public StorageException(String message) {
        super(message);
    }
}
