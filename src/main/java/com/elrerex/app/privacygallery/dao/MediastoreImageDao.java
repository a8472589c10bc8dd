/*
 * Image-side store: a lazily created single instance, made under the class lock, whose list lives
 * in .mediastore_img under the hide root directory, so MediastoreDao builds Photo objects from it.
 */
package com.elrerex.app.privacygallery.dao;

import com.elrerex.app.privacygallery.media.HideFolderManager;

import java.io.File;

public class MediastoreImageDao extends MediastoreDao {

    // Singleton
    private static MediastoreImageDao instance = null;

    public static MediastoreImageDao getInstance() {
        synchronized (MediastoreImageDao.class) {
            if (instance == null) {
                instance = new MediastoreImageDao();
            }
            return instance;
        }
    }

    @Override
    public File getFile() {
        return new File(HideFolderManager.getHideRootDir(), ".mediastore_img");
    }

}
