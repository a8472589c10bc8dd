/*
 * Client side of DataQueryService over a remote IBinder. queryAlbums writes the interface token,
 * sends the call, then reads back an exception or the string, in the order
 * DataQueryServiceStub.onTransact writes them.
 */
package com.elrerex.service.query.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class DataQueryServiceProxy implements DataQueryService {
	private final IBinder remote;

	DataQueryServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public String queryAlbums() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DataQueryServiceStub.DESCRIPTOR);
			remote.transact(DataQueryServiceStub.TRANSACTION_queryAlbums, _data, _reply, 0);
			// Rethrows an exception the service sent back, before the string is read.
			_reply.readException();
			return _reply.readString();
		} finally {
			// Both parcels go back to the pool in finally, also when transact or readException
			// throws.
			_reply.recycle();
			_data.recycle();
		}
	}
}
