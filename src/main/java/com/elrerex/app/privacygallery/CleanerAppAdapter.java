/*
 * Supplies the grid in the cleaner-app warning dialog built by PgActivity.showSdcardCleanerApps,
 * one cell per AppInfo showing its label and icon. Cells are inflated from sdcard_cleaner_item
 * only when Android offers no view to reuse; a reused view is refilled for the new position.
 */
package com.elrerex.app.privacygallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.app.imaging.ViewFinder;
import com.elrerex.tool.ads.AppInfo;
import com.colureapp.privacygallery.R;

import java.util.ArrayList;

class CleanerAppAdapter extends BaseAdapter {

    final PgActivity activity;
    /**
     * The list is read directly rather than copied, so changing it later changes what the grid
     * shows.
     */
    private ArrayList<AppInfo> apps;

    public CleanerAppAdapter(PgActivity activity, ArrayList<AppInfo> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are stable only while the list order stays fixed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflating with a null parent drops the layout params of the item's root view.
            view = inflater
                    .inflate(R.layout.sdcard_cleaner_item, null);
        }

        AppInfo r = apps.get(position);

        TextView textView = (TextView) ViewFinder.findCachedView(view, R.id.v_name);
        textView.setText(r.label);
        ImageView imageView = (ImageView) ViewFinder.findCachedView(view, R.id.v_icon);
        imageView.setImageDrawable(r.icon);

        return view;
    }
}
