/*
 * Holds a payment type and voucher number and, when dispatched, calls the service's queryPayment
 * with both. The result returns to the caller's callback through a QueryPaymentListener.
 */
package com.newland.pospp.openapi.manager;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.PaymentType;

class QueryPaymentTask extends ServiceManagerBase.CallbackTask<INewlandTransactionCallback>{
	
	final TransactionManagerProxy proxy;
	
	final PaymentType paymentType;

	final String voucherNo;

	QueryPaymentTask(TransactionManagerProxy proxy,INewlandTransactionCallback callback,
			PaymentType paymentType, String voucherNo) {
		proxy.super(callback);
		this.proxy = proxy;
		this.paymentType = paymentType;
		this.voucherNo = voucherNo;
	}

	@Override
	void dispatch(INewlandTransactionCallback callback) throws RemoteException{
		proxy.service.queryPayment(paymentType, voucherNo, new QueryPaymentListener(this, callback));
	}
	
}
