/*
 * Connects FolderListActivity to the data query service. On connect it stores the AIDL proxy in
 * the activity's dataQueryService field and wakes any thread waiting on connectionLock. On
 * disconnect it clears the field again, so code that uses the field must handle null.
 */
package com.elrerex.app.privacygallery;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elrerex.service.query.aidl.DataQueryServiceStub;
import com.elrerex.tool.log.AppLogger;

class FolderServiceConnection implements ServiceConnection {
    final FolderListActivity activity;

    FolderServiceConnection(FolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        AppLogger.debug("FolderListActivity", "ServiceConnected");
        this.activity.dataQueryService = DataQueryServiceStub.asInterface(binder);
        // The lock may be absent. The proxy is assigned before notifyAll, so any waiter that wakes
        // up already sees the service.
        if (this.activity.connectionLock != null) {
            synchronized (this.activity.connectionLock) {
                this.activity.connectionLock.notifyAll();
            }
        }
        AppLogger.debug("FolderListActivity", "Svc Connection established. Also binded data query svc.");
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        AppLogger.debug("FolderListActivity", "ServiceDisconnected");
        this.activity.dataQueryService = null;
    }
}
