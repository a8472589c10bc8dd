/*
 * Client-side binder proxy that turns each LicenseCheck call into a Parcel and sends it through
 * the remote IBinder. Every method writes the interface token and the request string, makes a
 * blocking transact with its own code, rethrows any exception the service recorded, then reads the
 * answer string. The codes 1, 2 and 3 equal LicenseCheckStub's startCheck, queryCheck and
 * verifyCheck constants (FIRST_CALL_TRANSACTION is 1), so both sides must change together.
 */
package com.elrerex.app.privacygallery.license;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LicenseCheckProxy implements LicenseCheck {
   private IBinder remote;

   LicenseCheckProxy(IBinder remote) {
      this.remote = remote;
   }

   public IBinder asBinder() {
      return this.remote;
   }

   public String queryCheck(String token) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      String result;
      try {
         data.writeInterfaceToken("com.elrerex.app.privacygallery.license.Check");
         data.writeString(token);
         // Flag 0 makes this a two-way call, so the reply parcel is filled before transact
         // returns; both parcels are recycled in finally even when it throws.
         this.remote.transact(2, data, reply, 0);
         reply.readException();
         result = reply.readString();
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   public String startCheck(String token) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      String result;
      try {
         data.writeInterfaceToken("com.elrerex.app.privacygallery.license.Check");
         data.writeString(token);
         this.remote.transact(1, data, reply, 0);
         reply.readException();
         result = reply.readString();
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   public String verifyCheck(String token) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      String result;
      try {
         data.writeInterfaceToken("com.elrerex.app.privacygallery.license.Check");
         data.writeString(token);
         this.remote.transact(3, data, reply, 0);
         reply.readException();
         result = reply.readString();
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }
}
