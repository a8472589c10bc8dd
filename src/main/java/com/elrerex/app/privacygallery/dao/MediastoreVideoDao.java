/*
 * Video-side store: a lazily created single instance, made under the class lock, whose list lives
 * in .mediastore_vid under the hide root directory, so MediastoreDao builds Video objects from it.
 */
package com.elrerex.app.privacygallery.dao;

import com.elrerex.app.privacygallery.media.HideFolderManager;

import java.io.File;

public class MediastoreVideoDao extends MediastoreDao {

    // Singleton
    private static MediastoreVideoDao instance = null;

    public static MediastoreVideoDao getInstance() {
        synchronized (MediastoreVideoDao.class) {
            if (instance == null) {
                instance = new MediastoreVideoDao();
            }
            return instance;
        }
    }

    @Override
    public File getFile() {
        return new File(HideFolderManager.getHideRootDir(), ".mediastore_vid");
    }

}
