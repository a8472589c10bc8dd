/*
 * On a long press, opens a two-item options menu over the rating dialog; the item order matches
 * the indices 0 and 1 handled by RatingOptionsListener.
 */
package com.elrerex.app.rating;

import android.app.AlertDialog;
import android.view.View;

class RatingLongClickListener implements View.OnLongClickListener {

    final RatingHelper helper;

    RatingLongClickListener(RatingHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onLongClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity);
        final String[] items = { "Send Debug Log", "Try recover hidden folders" };
        builder.setItems(items, new RatingOptionsListener(this));
        builder.create().show();
        // Returning true consumes the long press.
        return true;
    }
}
