/*
 * Carries no request data; when dispatched, it calls the service's settlePayment and relays the
 * reply through a SettlePaymentListener.
 */
package com.newland.pospp.openapi.manager;

import android.os.RemoteException;

class SettlePaymentTask extends ServiceManagerBase.CallbackTask<INewlandTransactionCallback>{

	final TransactionManagerProxy proxy;

	SettlePaymentTask(TransactionManagerProxy proxy,
			INewlandTransactionCallback callback) {
		proxy.super(callback);
		this.proxy = proxy;
	}

    @Override
    void dispatch(INewlandTransactionCallback callback) throws RemoteException{
		proxy.service.settlePayment(new SettlePaymentListener(this,callback));
    }
}
