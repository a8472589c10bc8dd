/*
 * Filters directory listings down to regular files, so subdirectories are left out of the result.
 */
package com.elrerex.app.privacygallery;

import java.io.File;
import java.io.FileFilter;

class CleanupFileFilter implements FileFilter {
        private final FolderListActivity activity;
        CleanupFileFilter(FolderListActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean accept(File pathname) {
            // isFile is false for directories and for paths that no longer exist, so both are
            // rejected.
            return pathname.isFile();
        }
    }
