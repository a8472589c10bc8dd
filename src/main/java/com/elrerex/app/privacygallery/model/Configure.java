/*
 * Holds the state of one hidden folder: where its hidden copy lives, which original folder it came
 * from, image and video counts with unread counts, and the cover file paths. getHideFolderFilePath
 * resolves the hidden location, and equals matches configurations by original folder only.
 */
package com.elrerex.app.privacygallery.model;

import android.text.TextUtils;

import com.elrerex.app.privacygallery.media.HideFolderManager;

import java.io.File;
import java.io.Serializable;

public class Configure implements Serializable {
	private static final long serialVersionUID = 1L;

    /**
     * Full path of the hidden folder. When this is null or empty, getHideFolderFilePath uses
     * hideFolderName under HideFolderManager.getHideRootDir() instead.
     */
    public String hideFolderPath = null;

    public String hideFolderName;

	public String origFolderPath;

	public int imgCount;
	
	public int imgUnread = 0;
	
	public int vidCount;
	
	public int vidUnread = 0;

	public String imgCoverFilePath;

	public String vidCoverFilePath;


    /**
     * An explicit hideFolderPath wins over hideFolderName. If both are empty the result is null,
     * so callers must check it before using the File.
     */
    public File getHideFolderFilePath() {
        File hideFolderFilePath;
        if (!TextUtils.isEmpty(this.hideFolderPath)) {
            hideFolderFilePath = new File(this.hideFolderPath);
        } else {
            hideFolderFilePath = getHideFolderFilePathOnSdcard();
        }
        return hideFolderFilePath;
    }

    private File getHideFolderFilePathOnSdcard() {
        File hideFolderFilePath = null;
        if (!TextUtils.isEmpty(hideFolderName)) {
            hideFolderFilePath = new File(HideFolderManager.getHideRootDir(), hideFolderName);
        }
        return hideFolderFilePath;
    }

	/**
	 * Two configurations are equal when their original folder paths name the same File. Counts,
	 * covers and hide paths are ignored. A null origFolderPath on either object gives false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Configure) {
			Configure b = (Configure) obj;
			// File equality compares the normalised path strings, so "/sdcard/DCIM/" and
			// "/sdcard/DCIM" match, while a relative and an absolute path to the same place do
			// not.
			return b != null && b.origFolderPath != null && this.origFolderPath != null
                    && new File(b.origFolderPath).equals(new File(this.origFolderPath));
		}
		return false;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[Configure= ").append("hideFolderName:").append(hideFolderName).append(", ").append(
                "hideFolderRoot:").append(hideFolderPath).append(", ").append("origFolderPath:").append(
                origFolderPath).append(", ").append("imgCount:").append(imgCount).append(", ").append(
                "imgUnread:").append(imgUnread).append(", ").append("vidCount:").append(vidCount).append(", ")
				.append("vidUnread:").append(vidUnread).append(", ").append("vidCoverFilePath:").append(vidCoverFilePath).append(", ")
				.append("imgCoverFilePath:").append(imgCoverFilePath).append("]");
		return sb.toString();
	}

}
