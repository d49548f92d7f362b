/*
 * Holds a voucher number and, when dispatched, calls the service's voidPayment with it. A
 * VoidPaymentListener relays the error or the voided payment to the caller's callback.
 */
package com.newland.pospp.openapi.manager;

import android.os.RemoteException;

class VoidPaymentTask extends ServiceManagerBase.CallbackTask<INewlandTransactionCallback>{

	final TransactionManagerProxy proxy;

	final String voucherNo;

	VoidPaymentTask(TransactionManagerProxy proxy,
			INewlandTransactionCallback callback, String voucherNo) {
		proxy.super(callback);
		this.proxy = proxy;
		this.voucherNo = voucherNo;
	}

	@Override
	void dispatch(INewlandTransactionCallback callback) throws RemoteException{
		proxy.service.voidPayment(voucherNo, new VoidPaymentListener(this, callback));
	}
}
