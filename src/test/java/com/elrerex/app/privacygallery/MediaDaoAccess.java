package com.elrerex.app.privacygallery;

import android.content.Context;

import com.elrerex.app.privacygallery.dao.MediaDao;
import com.elrerex.app.privacygallery.model.Folder;

import java.util.ArrayList;

/** Test helper: the visible image folders, as the main screen lists them. */
class MediaDaoAccess {
    static ArrayList<Folder> imageFolders(Context context) {
        return MediaDao.listImageFolders(context);
    }
}
