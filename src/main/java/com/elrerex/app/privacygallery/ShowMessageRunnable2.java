package com.elrerex.app.privacygallery;

/**
 * Both ints pass through in the order given. What they mean is decided by the superclass
 * showMessage, reached through the bridge.
 */
class ShowMessageRunnable2 implements Runnable {
    private final FolderListActivity_ activity;
    private final String message;
    private final int firstValue;
    private final int secondValue;
    ShowMessageRunnable2(FolderListActivity_ activity, String message, int firstValue, int secondValue
                ) {
        this.activity = activity;
        this.message = message;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void run() {
        FolderListActivity_.callSuperShowSnackbar(activity, message, firstValue, secondValue);
    }
}
