/*
 * Checked exception, not an IOException, holding a HideFolderManager and a file, with no message
 * or cause.
 */
package com.elrerex.app.privacygallery.media;

import java.io.File;

public class FileOpException extends Exception {
    final HideFolderManager checker;
    public File file;

    public FileOpException(HideFolderManager mgr, File file) {
        checker = mgr;
        this.file = file;
    }

}
