/*
 * Keeps a list of MediastoreItem entries, each a file path with a folder name, in the JSON store
 * handled by JsonBaseDao, and exposes that list as folders and media files. Every method starts
 * from readAll, and the methods that change entries edit that list and save it whole with
 * writeList. The concrete subclass chooses the store file and, through isPhotoStore, whether
 * entries become Photo objects with mediaType 0 or Video objects with mediaType 1.
 */
package com.elrerex.app.privacygallery.dao;

import android.text.TextUtils;

import com.elrerex.app.privacygallery.model.Folder;
import com.elrerex.app.privacygallery.model.MediaFile;
import com.elrerex.app.privacygallery.model.MediastoreItem;
import com.elrerex.app.privacygallery.model.Photo;
import com.elrerex.app.privacygallery.model.Video;
import com.elrerex.tool.log.AppLogger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class MediastoreDao extends JsonBaseDao<MediastoreItem> {

    /**
     * Every entry whose folder name equals oldFolderName is renamed; a null oldFolderName matches
     * nothing, but the list is still written back.
     */
    public void renameFolder(String oldFolderName, String newFolderName) throws IOException {
        ArrayList<MediastoreItem> list = readAll();
        for (MediastoreItem mediastoreItem : list) {
            if (oldFolderName != null && oldFolderName.equals(mediastoreItem.folderName)) {
                mediastoreItem.folderName = newFolderName;

                AppLogger.verbose("MediastoreDAO", "rename " + mediastoreItem.filePath + " -> " + newFolderName);
            }
        }
        writeList(list);
    }

    public ArrayList<File> getFilesInFolder(String folderName) {
        ArrayList<File> fileArrayList = new ArrayList<>();
        ArrayList<MediastoreItem> list = readAll();
        for (MediastoreItem mediastoreItem : list) {
            if (folderName != null && folderName.equals(mediastoreItem.folderName)) {
                fileArrayList.add(new File(mediastoreItem.filePath));
            }
        }
        return fileArrayList;
    }

    public ArrayList<String> getFilePaths() {
        ArrayList<String> pathArrayList = new ArrayList<>();
        ArrayList<MediastoreItem> list = readAll();
        for (MediastoreItem mediastoreItem : list) {
            pathArrayList.add(mediastoreItem.filePath);
        }
        return pathArrayList;
    }

    @Override
    Type getListType() {
        return new MediastoreItemTypeToken(this).getType();
    }

    /**
     * Groups entries by folder name: the last remaining entry becomes the cover, then every other
     * match is pulled out, scanning from the end. For [A1, B1, A2] this yields folder A with files
     * A2, A1 and count 2, then folder B with B1. Each entry with a null folder name becomes its
     * own folder.
     */
    public ArrayList<Folder> getFolders() {
        AppLogger.debug("MediastoreDAO", "getFolders");
        ArrayList<MediastoreItem> list = readAll();
        ArrayList<Folder> folderArrayList = new ArrayList<>();
        while (list.size() > 0) {
            MediastoreItem item = list.get(list.size() - 1);
            Folder folder = new Folder();
            folder.displayName = item.folderName;
            folder.coverFilePath = item.filePath;
            folder.fileCount = 1;
            // Folders from this store are marked as hidden: hideType 1 and not visible.
            folder.hideType = 1;
            folder.mediaType = isPhotoStore() ? 0 : 1;
            folder.visible = false;
            folder.mediaFiles = new ArrayList<MediaFile>();
            folder.mediaFiles.add(toMediaFile(item));
            list.remove(list.size() - 1);

            for (int i = list.size() - 1; i > -1; i--) {
                MediastoreItem item2 = list.get(i);
                if (folder.displayName != null && folder.displayName.equals(item2.folderName)) {
                    AppLogger.verbose("MediastoreDAO", "Add mediastore item " + item2);
                    folder.mediaFiles.add(toMediaFile(item2));
                    list.remove(i);
                }
            }
            folder.fileCount = folder.mediaFiles.size();
            AppLogger.debug("MediastoreDAO", "Added folder " + folder);
            folderArrayList.add(folder);
        }
        AppLogger.debug("MediastoreDAO", "get folder # " + folderArrayList.size());
        return folderArrayList;
    }

    /**
     * Returns the folder's files in reverse store order; a null or empty name gives an empty list
     * without reading the store.
     */
    public ArrayList<MediaFile> getMediaFilesInFolder(String folderName) {
        ArrayList<MediaFile> arrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(folderName)) {
            ArrayList<MediastoreItem> list = readAll();
            for (int i = list.size() - 1; i > -1; i--) {
                MediastoreItem item2 = list.get(i);
                if (folderName.equals(item2.folderName)) {
                    arrayList.add(toMediaFile(item2));
                }
            }
        }
        return arrayList;
    }

    private boolean isPhotoStore() {
        return this instanceof MediastoreImageDao;
    }

    /**
     * Only path and folder name are filled in, so other MediaFile fields keep their defaults.
     */
    private MediaFile toMediaFile(MediastoreItem item) {
        MediaFile mediaFile;
        if (isPhotoStore()) {
            mediaFile = new Photo();
        } else {
            mediaFile = new Video();
        }
        mediaFile.filePath = item.filePath;
        mediaFile.bucketDisplayName = item.folderName;
        return mediaFile;
    }

    /**
     * For each path only the first matching entry is removed. An empty store returns without
     * writing, and null paths are skipped.
     */
    public void removeByFilePaths(ArrayList<String> stringArrayList) throws IOException {
        ArrayList<MediastoreItem> list = readAll();
        if (list == null || list.size() == 0)
            return;
        for (String filePath : stringArrayList) {
            for (int i = 0; i < list.size(); i++) {
                if (filePath != null && filePath.equals(list.get(i).filePath)) {
                    list.remove(i);
                    break;
                }
            }
        }
        writeList(list);
    }

    /**
     * Moves each given file's first matching entry to folderName. Files absent from the store are
     * left out, and an empty store returns without writing.
     */
    public void moveFiles(ArrayList<MediaFile> mediaFiles, String folderName) throws IOException {
        ArrayList<MediastoreItem> list = readAll();
        if (list == null || list.size() == 0)
            return;
        for (MediaFile mediaFile : mediaFiles) {
            for (int i = 0; i < list.size(); i++) {
                if (mediaFile.filePath != null && mediaFile.filePath.equals(list.get(i).filePath)) {
                    list.get(i).folderName = folderName;
                    break;
                }
            }
        }
        writeList(list);
    }
}
