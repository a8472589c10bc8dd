/*
 * Makes the underline of the tab being switched to visible when its animator reports an event.
 * toInvisible picks the invisible tab's underline; otherwise the visible tab's underline is used.
 */
package com.elrerex.app.privacygallery;

import android.animation.Animator;
import android.view.View;

class UnderlineAnimListener extends com.elrerex.tool.ads.SimpleAnimatorListener {
        private final FolderListActivity activity;
        private final boolean toInvisible;
        UnderlineAnimListener(FolderListActivity activity, boolean toInvisible) {
            this.activity = activity;
            this.toInvisible = toInvisible;
        }

        @Override
        public void onAnimationEvent(Animator animation) {
            // Only sets the chosen underline to visible; the other underline is left as it is.
            if (toInvisible) {
                activity.invisibleUnderline.setVisibility(View.VISIBLE);
            } else {
                activity.visibleUnderline.setVisibility(View.VISIBLE);
            }
        }
    }
