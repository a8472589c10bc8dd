// Stand-in for the licence app's check service (another program, not served anywhere). It always
// refuses: startCheck never answers "OK" and queryCheck/verifyCheck give no valid answer, so the
// app's licence check stays in force. Tests register it; the app itself never does.
package com.elrerex.app.privacygallery.license;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LicenseServiceStandIn extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new LicenseCheckStub() {
            @Override
            public String startCheck(String request) {
                return "NO";
            }

            @Override
            public String queryCheck(String request) {
                return null;
            }

            @Override
            public String verifyCheck(String request) {
                return null;
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
    }
}
