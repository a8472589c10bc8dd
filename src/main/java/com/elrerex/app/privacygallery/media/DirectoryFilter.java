/*
 * FileFilter that accepts only directories: with a name, exactly that name (hidden ones included);
 * without, any whose name does not start with a dot. A null file is rejected.
 */
package com.elrerex.app.privacygallery.media;

import java.io.File;
import java.io.FileFilter;

public class DirectoryFilter implements FileFilter {
    private String nameFilter = null;

    public DirectoryFilter() {
    }

    public DirectoryFilter(String name) {
        nameFilter = name;
    }

    public boolean accept(File file) {
        if (file == null) {
            return false;
        }
        if (nameFilter != null) {
            return file.isDirectory() && file.getName().equals(nameFilter);
        }
        return file.isDirectory() && !file.getName().startsWith(".");
    }
}
