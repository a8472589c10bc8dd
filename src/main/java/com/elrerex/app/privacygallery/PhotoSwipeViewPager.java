package com.elrerex.app.privacygallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose only change is that a failed touch interception does not take down the activity.
 */
public class PhotoSwipeViewPager
        extends ViewPager
{


    public PhotoSwipeViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Swallows an IllegalArgumentException thrown while intercepting touches
     * and prints it instead.
     *
     * @param ev the motion event
     *
     * @return boolean super.onInterceptTouchEvent(ev), or false if it threw
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Staying false on failure leaves the touch to the child page rather than the pager.
        boolean     result = false;

        try
            {
            result = super.onInterceptTouchEvent(ev);
            }
        catch (IllegalArgumentException ex)
            {
            ex.printStackTrace();
            }
        return result;
    }
    }
