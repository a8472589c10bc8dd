/*
 * Binder interface of the license check service: each call sends one request string and gets back
 * an encoded answer string.
 */
package com.elrerex.app.privacygallery.license;

import android.os.IInterface;
import android.os.RemoteException;

public interface LicenseCheck extends IInterface {
   String queryCheck(String request) throws RemoteException;

   String startCheck(String request) throws RemoteException;

   String verifyCheck(String request) throws RemoteException;
}
