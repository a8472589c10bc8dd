/*
 * Describes one gallery folder of images, videos or picasa items, with a hideType of
 * TYPE_HIDE_BY_RENAME or TYPE_HIDE_BY_MEDIASTORE. Display state such as the cover, counts and
 * unread sits next to the stored paths. The getters derive a thumbnail URI and folder paths from
 * these fields, and fall back to the cover file's parent directory when a path is missing or the
 * folder is not visible.
 */
package com.elrerex.app.privacygallery.model;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class Folder implements Serializable {

	/**
	 * These mediaType values overlap numerically with the hideType constants below, so compare
	 * each field only with its own set.
	 */
	public static final int TYPE_IMG = 0;
	public static final int TYPE_VID = 1;
	public static final int TYPE_PICASA = 2;

	public static final int TYPE_HIDE_BY_RENAME = 0;
	public static final int TYPE_HIDE_BY_MEDIASTORE = 1;

	public static boolean isFormatedAsVideoId(String uri) {
		return uri != null && uri.matches("file://\\d+");
	}

	public static String removeUriPrefix(String uri) {
		if (uri == null || uri.indexOf("://") == -1) {
			return uri;
		}
		String percise = uri.substring(uri.indexOf("://") + 3);

		return percise;
	}

	public int id = -1;

	public boolean visible = true;

	public String displayName = null;

	public int fileCount;

	public String coverFilePath;

	public long coverFileId = -1;

	public int mediaType = TYPE_IMG;

	public int hideType = TYPE_HIDE_BY_RENAME;

	public int unread = 0;

	public String origFolderPath = null;

	public String hideFolderPath = null;

	public String picasaId;

	public ArrayList<MediaFile> mediaFiles = null;


	/**
	 * This is a shallow copy: mediaFiles is the same list object, so adding to or clearing it
	 * changes both folders.
	 */
	public Folder copy() {
		Folder copy = new Folder();
		copy.id = this.id;
		copy.visible = this.visible;
		copy.fileCount = this.fileCount;
		copy.displayName = this.displayName;
		copy.coverFilePath = this.coverFilePath;
		copy.coverFileId = this.coverFileId;
		copy.mediaType = this.mediaType;
		copy.hideType = this.hideType;
		copy.unread = this.unread;
		copy.origFolderPath = this.origFolderPath;
		copy.hideFolderPath = this.hideFolderPath;
		copy.picasaId = this.picasaId;
		copy.mediaFiles = this.mediaFiles;
		return copy;
	}

	public String getThumbUri() {
		if (mediaType == TYPE_IMG) {
			return coverFilePath != null ? "file://" + coverFilePath : null;
		} else if (mediaType == TYPE_VID) {
			if (coverFileId > 0)
				return Video.PG_VIDEO_ID + coverFileId;
			else if (!TextUtils.isEmpty(coverFilePath))
				return Video.PG_VIDEO_PATH + coverFilePath;
            else
                return null;
		} else if (mediaType == TYPE_PICASA) {
			// Picasa covers are returned exactly as stored, with no scheme added.
			return coverFilePath;
		}
		return null;
	}

	public String getFolderPath() {
		// A hidden folder, or one with no original path, reports the cover file's parent directory
		// instead.
		if (visible && origFolderPath != null)
			return origFolderPath;
		else {
			return getCoverPhotoParentPath();
		}
	}
	public String getHideFolderPath() {
		if (!TextUtils.isEmpty(hideFolderPath))
			return hideFolderPath;
		else {
			return getCoverPhotoParentPath();
		}
	}

	public String getCoverPhotoParentPath() {
		// "/sdcard/Pics/a.jpg" gives "/sdcard/Pics". A bare file name has no parent, so it gives
		// null.
		return coverFilePath != null ? new File(coverFilePath).getParent() : null;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[Folder= ").append("id:").append(id).append(", ").append("displayName:").append(displayName)
				.append(", ").append("fileCount:").append(fileCount).append(", ").append("mediaType:").append(
						mediaType).append(", ").append("hideType:").append(hideType).append(", ").append(
						"coverPhotoFilePath:").append(coverFilePath).append(", ").append("coverFileId:").append(
						coverFileId).append(", ").append("origFolderPath:").append(origFolderPath).append(", ")
				.append("visible:").append(visible).append(", ").append("picasaId:").append(picasaId).append("]");
		return sb.toString();
	}
}
