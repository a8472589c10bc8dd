/*
 * Runnable posted by a grid item view's handler to reapply that view's selection tint after a
 * delay.
 */
package com.elrerex.app.privacygallery;

class GridItemRedrawRunnable implements Runnable {
    final MediaGridItemView view;

    GridItemRedrawRunnable(MediaGridItemView itemView) {
        this.view = itemView;
    }

    @Override
    public void run() {
        this.view.updateHighlight();
    }
}
