/*
 * Service-side binder base. onTransact checks the interface token, reads the request string, calls
 * the matching abstract LicenseCheck method and writes the answer after a no-exception marker,
 * which is the layout LicenseCheckProxy reads back. asInterface gives callers a LicenseCheck for
 * any binder.
 */
package com.elrerex.app.privacygallery.license;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LicenseCheckStub extends Binder implements LicenseCheck {
	public static LicenseCheck asInterface(IBinder obj) {
		if (obj == null)
			return null;
		// A local IInterface registered under the descriptor is used directly; any other binder,
		// including a remote one, is wrapped in a LicenseCheckProxy, and a null binder gives null.
		IInterface iin = obj
				.queryLocalInterface("com.elrerex.app.privacygallery.license.Check");
		if (iin != null && iin instanceof LicenseCheck)
			return (LicenseCheck) iin;
		return new LicenseCheckProxy(obj);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		String _arg0;
		String _result;
		switch (code) {
		case IBinder.INTERFACE_TRANSACTION:
			reply.writeString("com.elrerex.app.privacygallery.license.Check");
			return true;

		case TRANSACTION_startCheck:
			// enforceInterface throws a SecurityException when the caller's token does not match,
			// so parcels written for another interface are rejected before the request is read.
			data.enforceInterface("com.elrerex.app.privacygallery.license.Check");
			_arg0 = data.readString();
			_result = startCheck(_arg0);
			reply.writeNoException();
			reply.writeString(_result);
			return true;

		case TRANSACTION_queryCheck:
			data.enforceInterface("com.elrerex.app.privacygallery.license.Check");
			_arg0 = data.readString();
			_result = queryCheck(_arg0);
			reply.writeNoException();
			reply.writeString(_result);
			return true;

		case TRANSACTION_verifyCheck:
			data.enforceInterface("com.elrerex.app.privacygallery.license.Check");
			_arg0 = data.readString();
			_result = verifyCheck(_arg0);
			reply.writeNoException();
			reply.writeString(_result);
			return true;
		}
		// Codes other than the three calls and the interface query fall through to Binder's own
		// handling.
		return super.onTransact(code, data, reply, flags);
	}

	static final int TRANSACTION_startCheck = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_queryCheck = (IBinder.FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_verifyCheck = (IBinder.FIRST_CALL_TRANSACTION + 2);
}
