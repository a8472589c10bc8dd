/*
 * Service side of DataQueryService: a subclass implements queryAlbums, and onTransact unpacks
 * incoming calls for it. asInterface gives callers the local object when the binder lives in the
 * same process. Otherwise it returns a DataQueryServiceProxy wrapping the remote binder.
 */
package com.elrerex.service.query.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DataQueryServiceStub extends Binder implements DataQueryService {
	static final String DESCRIPTOR = "com.elrerex.service.query.aidl.DataQueryService";
	static final int TRANSACTION_queryAlbums = (IBinder.FIRST_CALL_TRANSACTION + 0);

	public DataQueryServiceStub() {
		// Registering the descriptor lets queryLocalInterface find this object, which is how
		// asInterface skips the proxy within one process.
		attachInterface(this, DESCRIPTOR);
	}

	public static DataQueryService asInterface(IBinder obj) {
		if (obj == null)
			return null;
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof DataQueryService)
			return (DataQueryService) iin;
		return new DataQueryServiceProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case IBinder.INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;

		case TRANSACTION_queryAlbums:
			// enforceInterface rejects a call whose token differs from DESCRIPTOR, so only callers
			// using this interface reach queryAlbums.
			data.enforceInterface(DESCRIPTOR);
			String _result = queryAlbums();
			reply.writeNoException();
			reply.writeString(_result);
			return true;
		}
		// Codes other than these two fall back to Binder.onTransact.
		return super.onTransact(code, data, reply, flags);
	}
}
