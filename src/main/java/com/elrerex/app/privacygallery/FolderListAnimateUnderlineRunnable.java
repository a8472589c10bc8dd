/*
 * Wraps one deferred callSuperAnimateUnderline call so it can be handed to anything that accepts a
 * Runnable.
 */
package com.elrerex.app.privacygallery;

/**
 * Passes toInvisible unchanged to callSuperAnimateUnderline when run on the handler's thread.
 */
class FolderListAnimateUnderlineRunnable implements Runnable {
    private final FolderListActivity_ activity;
    /**
     * Fixed when the runnable is built, so every run passes this same value.
     */
    private final boolean toInvisible;
    FolderListAnimateUnderlineRunnable(FolderListActivity_ activity, boolean toInvisible
                ) {
        this.activity = activity;
        this.toInvisible = toInvisible;
    }

    @Override
    public void run() {
        FolderListActivity_.callSuperAnimateUnderline(activity, toInvisible);
    }
}
