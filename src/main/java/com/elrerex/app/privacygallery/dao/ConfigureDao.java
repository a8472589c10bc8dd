/*
 * Keeps a list of Configure records in a JSON file named .cfg1 under the hidden root directory,
 * using JsonBaseDao's read and write. Each method here reads the whole list, edits it in memory
 * and writes it back while holding the single instance's lock. Records are matched by
 * case-insensitive comparison: on hideFolderName for the lookup, and on origFolderPath for updates
 * and removal.
 */
package com.elrerex.app.privacygallery.dao;

import com.elrerex.app.privacygallery.media.HideFolderManager;
import com.elrerex.app.privacygallery.model.Configure;
import com.elrerex.app.privacygallery.model.Folder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class ConfigureDao extends JsonBaseDao<Configure> {
    private static ConfigureDao instance = null;

    /**
     * Lazily creates the one shared instance. The class lock makes concurrent first calls get the
     * same object.
     */
    public static ConfigureDao getInstance() {
        synchronized (ConfigureDao.class) {
            if (instance == null) {
                instance = new ConfigureDao();
            }
        }
        return instance;
    }

    @Override
    public File getFile() {
        return new File(HideFolderManager.getHideRootDir(), ".cfg1");
    }

    public synchronized boolean hasHiddenFolder(String folderName) {
        for (Configure configure : readAll()) {
            if (configure.hideFolderName.equalsIgnoreCase(folderName)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void updateUnread(Folder folder, int unreadCount) throws IOException {
        // Visible folders return at once, with no read or write.
        if (!folder.visible) {
            ArrayList<Configure> configures = readAll();
            for (Configure config : configures) {
                if (config.origFolderPath != null && config.origFolderPath.equalsIgnoreCase(folder.origFolderPath)) {
                    // mediaType 0 sets the image unread count. Any other value, for example 1,
                    // sets the video count. Only the first matching record changes.
                    if (folder.mediaType == 0) {
                        config.imgUnread = unreadCount;
                    } else {
                        config.vidUnread = unreadCount;
                    }
                    break;
                }
            }
            // The list is written back even when no record matched.
            saveAll(configures);
        }
    }

    @Override
    Type getListType() {
        return new ConfigureListTypeToken(this).getType();
    }

    public synchronized void remove(Configure config) throws IOException {
        ArrayList<Configure> list = readAll();
        if (list != null && list.size() != 0) {
            int idx = -1;
            int i = 0;
            while (true) {
                if (i >= list.size()) {
                    break;
                } else if (list.get(i).origFolderPath != null && list.get(i).origFolderPath.equalsIgnoreCase(config.origFolderPath)) {
                    idx = i;
                    break;
                } else {
                    i++;
                }
            }
            // Only the first matching record is removed, and the file is rewritten only if a match
            // was found.
            if (idx != -1) {
                list.remove(idx);
                saveAll(list);
            }
        }
    }
}
