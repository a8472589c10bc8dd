package com.elrerex.app.privacygallery.model;

import android.text.TextUtils;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class MediastoreItem {

	private static final String DEFAULT_FOLDER_NAME = "General";

	public String filePath;

    public String folderName;

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[").append("filePath=").append(filePath).append(",").append("folderName=").append(folderName).append(
                "]");
		return sb.toString();
	}

	/**
	 * Takes the last segment of what FilenameUtils.getFullPathNoEndSeparator returns for filePath. An empty result, or "/" (which
	 * splits into no segments), falls back to "General".
	 */
	public String genFolderName() {
		String dir = FilenameUtils.getFullPathNoEndSeparator(filePath);
		String tmpFolderName;
		if (TextUtils.isEmpty(dir)) {
			tmpFolderName = DEFAULT_FOLDER_NAME;
		} else {
			String[] folders = dir.split(File.separator);
			tmpFolderName = (folders == null || folders.length == 0) ? DEFAULT_FOLDER_NAME : folders[folders.length - 1];
		}
        return tmpFolderName;
	}
}
