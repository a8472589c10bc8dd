/*
 * Feeds a grid of folder tiles from the host activity's folder list, which is read afresh on every
 * call. getView reuses a recycled tile or builds one through FolderGridItemInflater. It then binds
 * the folder, the host's selection state for that position, the thumbnail size given at
 * construction and a translucent tint taken from the host's media type.
 */
package com.elrerex.app.privacygallery;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrerex.app.privacygallery.model.Folder;
import com.elrerex.tool.ads.UiUtil;

import java.util.ArrayList;

public class FolderGridAdapter extends BaseAdapter {

	private FolderListActivity host;
	private int thumbSize;
	private int tintColor;

	com.nostra13.universalimageloader.core.DisplayImageOptions loadOptions = null;

	private int lastTintSeed = -1;

	public FolderGridAdapter(FolderListActivity act, int thumbSize) {
		this.host = act;
		this.thumbSize = thumbSize;
	}

	@Override
	public int getCount() {
		return host.getFolders().size();
	}

	@Override
	public Object getItem(int position) {
		ArrayList<Folder> folders = host.getFolders();
		// A position past the end yields null: with three folders, position 3 gives 2 < 3. getView
		// then leaves that tile unbound.
		if (folders.size() - 1 < position) {
			return null;
		} else {
			return folders.get(position);
		}
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = FolderGridItemInflater.create(host);
		}

		Folder folder = (Folder)getItem(position);

		boolean selected = host.isSelected(position);

		FolderGridItemView itemView = (FolderGridItemView)convertView;
		if(folder != null) {

			// The tint is recomputed only when host.mediaType differs from the cached seed, and
			// the starting value of -1 forces it on the first bind.
			if (lastTintSeed != host.mediaType) {
				lastTintSeed = host.mediaType;
				tintColor = Color.parseColor("#99" + UiUtil.getActionBarSplitColor(lastTintSeed));
			}
			itemView.bind(host, selected, folder, thumbSize, tintColor);
		}

		return itemView;
	}
}
