/*
 * Binder interface with a single call; DataQueryServiceStub implements the serving side and
 * DataQueryServiceProxy the calling side.
 */
package com.elrerex.service.query.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The companion app's data-query service: its Picasa albums as a JSON array of folders
 * (picasaId, displayName, fileCount, coverFilePath).
 */
public interface DataQueryService extends IInterface {
    String queryAlbums() throws RemoteException;
}
