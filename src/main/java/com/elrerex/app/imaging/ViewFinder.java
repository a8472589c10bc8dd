/*
 * Caches child view lookups in a SparseArray stored as the parent's tag, so repeated
 * findCachedView calls for one id search the view tree only once.
 */
package com.elrerex.app.imaging;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findCachedView(View parentView, int id) {
        // The tag must be unset or this cache; any other tag object causes a ClassCastException.
        SparseArray<View> holder = (SparseArray<View>) parentView.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            parentView.setTag(holder);
        }

        View childView = holder.get(id);
        // A null lookup is cached as null, so a missing id is searched again on every call.
        if (childView == null) {
            childView = parentView.findViewById(id);
            holder.put(id, childView);
        }
        return (T) childView;
    }

}
