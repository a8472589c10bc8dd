/*
 * Wraps a list's scroll listener so that a Universal Image Loader pauses loading during scrolling
 * and resumes when the list settles, forwarding every callback.
 */
package com.elrerex.app.imaging;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Calls pause() while touch-scrolling or flinging, when enabled, and resume() on idle. The wrapped listener
 * is always called afterwards.
 */
public class ScrollLoadListener implements OnScrollListener {
	private final OnScrollListener oldListener;
	/**
	 * Any ImageLoader works here, including the app's singleton subclasses.
	 */
	private ImageLoader imageLoader;
	private final boolean pauseOnFling;
	private final boolean pauseOnScroll;
	
	public ScrollLoadListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling, OnScrollListener extScrollListener) {
		this.imageLoader = imageLoader;
		this.pauseOnFling = pauseOnFling;
		this.pauseOnScroll = pauseOnScroll;
		oldListener = extScrollListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Exceptions from pause() or resume() are swallowed, so the wrapped listener below still
        // runs.
        switch (scrollState) {
            // Idle always resumes, whatever the two flags are, so a pause from either scroll state
            // is undone.
            case OnScrollListener.SCROLL_STATE_IDLE:
            	try {
            		imageLoader.resume();
            	} catch (Throwable t) {            		
            	}
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            	// With pauseOnScroll false, dragging with a finger leaves loading running.
            	if (pauseOnScroll) {
                	try {
                		imageLoader.pause();
                	} catch (Throwable t) {                		
                	}
            	}
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
            	if (pauseOnFling){
                	try {
                		imageLoader.pause();
                	} catch (Throwable t) {                		
                	}
            	}
                break;
        }
        if (oldListener != null) {
        	oldListener.onScrollStateChanged(view, scrollState);
        }
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
        // Scroll positions are not used here; they pass straight through.
        if (oldListener != null) {
        	oldListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
	}
	
}
