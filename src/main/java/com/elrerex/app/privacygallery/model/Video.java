package com.elrerex.app.privacygallery.model;

public class Video extends MediaFile {

    public static final String PG_VIDEO_ID = "video_id://";

    public static final String PG_VIDEO_PATH = "video_path://";

	@Override
	public String getThumbUri() {
		return id > 0 ? PG_VIDEO_ID + id : PG_VIDEO_PATH + filePath;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[Video= ").append(super.toString()).append("]");
		return sb.toString();
	}

}
