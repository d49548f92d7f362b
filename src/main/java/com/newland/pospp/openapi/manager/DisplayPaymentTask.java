/*
 * Holds a payment type and voucher number and, when dispatched, asks the service to display that
 * payment. The caller's callback is wrapped in a DisplayPaymentListener, which hands back the
 * error or the payment.
 */
package com.newland.pospp.openapi.manager;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.PaymentType;

class DisplayPaymentTask extends ServiceManagerBase.CallbackTask<INewlandTransactionCallback>{

	final TransactionManagerProxy proxy;
	
	final PaymentType paymentType;

	final String voucherNo;

	DisplayPaymentTask(TransactionManagerProxy proxy, INewlandTransactionCallback callback,
			PaymentType paymentType, String voucherNo) {
		proxy.super(callback);
		this.proxy = proxy;
		this.paymentType = paymentType;
		this.voucherNo = voucherNo;
	}

	@Override
	void dispatch(INewlandTransactionCallback callback) throws RemoteException{
		proxy.service.displayPayment(paymentType, voucherNo, new DisplayPaymentListener(this, callback));
	}


}
