/*
 * Server-side ICashBox that opens the cash box by logging in to EptSession with the service
 * Context, sending a ServiceRequest, then logging out. A failed login or a failed request reaches
 * the binder client as a RemoteException.
 */
package com.landicorp.financekit.cashbox;

import android.content.Context;
import android.os.RemoteException;

import com.landicorp.android.eptapi.EptSession;
import com.landicorp.android.eptapi.session.ServiceRequest;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.financekit.cashbox.log.Logger;

public class CashBoxImpl extends ICashBox.Stub {

    private Context context = null;

    public CashBoxImpl(Context context) {
        this.context = context;
    }

    @Override
    public void openBox() throws RemoteException {
        Logger.debug("CashBoxImpl", "openBox");
        try {
            // A failed login ends the call with a RemoteException, which the client catches.
            EptSession.login(this.context);
        } catch (Exception e) {
            Logger.debug("CashBoxImpl", "login exception" + e);
            e.printStackTrace();
            // Only the text of the original exception is carried over. No logout is needed here
            // because login threw.
            throw new RemoteException("login failed: " + e);
        }
        ServiceRequest request = new ServiceRequest("");
        try {
            // 开钱箱
            request.send();
        } catch (RequestException e) {
            Logger.debug("CashBoxImpl", "openBox exception" + e);
            e.printStackTrace();
            // Logging out before rethrowing keeps a failed request from leaving the session open.
            EptSession.logout();
            throw new RemoteException("openBox failed: " + e);
        }
        EptSession.logout();
    }
}
