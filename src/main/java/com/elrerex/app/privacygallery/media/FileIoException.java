/*
 * IOException that carries either a cause or the file involved; file stays null when built from a
 * cause.
 */
package com.elrerex.app.privacygallery.media;

import java.io.File;
import java.io.IOException;

public class FileIoException extends IOException {
    public File file;

    public FileIoException(Throwable cause) {
        super(cause);
    }

    public FileIoException(File file) {
        this.file = file;
    }

}
