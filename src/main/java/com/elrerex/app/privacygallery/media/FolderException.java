/*
 * IOException wrapping a cause together with the Folder it concerns.
 */
package com.elrerex.app.privacygallery.media;

import com.elrerex.app.privacygallery.model.Folder;

import java.io.IOException;

public class FolderException extends IOException {
    public Folder folder = null;

    public FolderException(Throwable cause, Folder folder) {
        super(cause);
        this.folder = folder;
    }
}
