/*
 * Captures an activity and one boolean at construction and, on run, calls the static
 * callSuperUpdateTabUnderlines bridge with both.
 */
package com.elrerex.app.privacygallery;

/**
 * Forwards hideIndicators unchanged to the superclass code through the static bridge.
 */
class FolderListUpdateTabUnderlinesRunnable implements Runnable {
    private final FolderListActivity_ activity;
    /**
     * Final, so every run of this instance passes the same value.
     */
    private final boolean hideIndicators;
    FolderListUpdateTabUnderlinesRunnable(FolderListActivity_ activity, boolean hideIndicators
                ) {
        this.activity = activity;
        this.hideIndicators = hideIndicators;
    }

    @Override
    public void run() {
        FolderListActivity_.callSuperUpdateTabUnderlines(activity, hideIndicators);
    }
}
