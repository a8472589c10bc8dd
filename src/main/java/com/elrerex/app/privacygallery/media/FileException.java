/*
 * IOException that carries the file involved; its message is always null.
 */
package com.elrerex.app.privacygallery.media;

import java.io.File;
import java.io.IOException;

public class FileException extends IOException {
    public File file;

    public FileException(File file) {
        this.file = file;
    }

}
