package com.elrerex.app.privacygallery.model;

public class Photo extends MediaFile {

    public int orientation;

	@Override
	public String getThumbUri() {
		return "file://" + filePath;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[Photo= ").append(super.toString()).append(", orientation:").append(orientation).append("]");
		return sb.toString();
	}
}
