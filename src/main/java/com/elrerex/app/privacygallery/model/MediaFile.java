/*
 * Abstract base for a photo or video entry. It holds the metadata both share and leaves the
 * thumbnail URI form to each subclass. The string helpers build log text: subclasses wrap the base
 * toString, and the list helpers join entries.
 */
package com.elrerex.app.privacygallery.model;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class MediaFile implements Serializable {
	private static final long serialVersionUID = -4316323494666654732L;

	public static final int TYPE_UNKNOWN = -1;
	public static final int TYPE_IMG = 0;
	public static final int TYPE_VID = 1;

	public int id = -1;

	public boolean visible = true;

	public String filePath;

	public Date dateTaken;

	public String title;

	public long fileSize;

	public String mimeType;

	public String bucketDisplayName;


    @Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("id:").append(id);
		sb.append(", visible:").append(visible);
		sb.append(", filePath:").append(filePath);
		sb.append(", dateTaken:").append(dateTaken);
		sb.append(", title:").append(title);
		sb.append(", fileSize:").append(fileSize);
		sb.append(", mimeType:").append(mimeType);
		sb.append(", bucketDisplayName:").append(bucketDisplayName);
		return sb.toString();
	}


    /**
     * Each entry, including the last, is followed by ". ". A null list throws NullPointerException
     * from the loop.
     */
    public static String toListString(List<MediaFile> arr) {
        StringBuffer sb = new StringBuffer();
        for (MediaFile m : arr) {
            sb.append(m).append(". ");
        }
        return sb.toString();
    }

    public boolean isGif() {
        // Locale.ENGLISH keeps lowercasing independent of the device locale, so "IMG.GIF" matches
        // under any locale.
        return filePath != null && filePath.toLowerCase(Locale.ENGLISH).endsWith(".gif");
    }

	public static String toArrayString(ArrayList<MediaFile> imgFiles) {
		StringBuffer sb = new StringBuffer();
		for (MediaFile m : imgFiles) {
			sb.append(m.toString()).append(" ");
		}

		return sb.toString();
	}

	public abstract String getThumbUri();

	public String getParentFolderPath() {
		// Returns null for a null or empty path, and "/a/b.mp4" gives "/a".
		return TextUtils.isEmpty(filePath) ? null : new File(filePath).getParent();
	}

}
