/*
 * Holds one refund request: payment type, reference number, date and amount. When dispatched, it
 * calls the service's refundPayment with the date converted to epoch milliseconds. A
 * RefundPaymentListener relays the outcome to the caller's callback.
 */
package com.newland.pospp.openapi.manager;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.PaymentType;

import java.util.Calendar;

class RefundPaymentTask extends ServiceManagerBase.CallbackTask<INewlandTransactionCallback>{

	final TransactionManagerProxy proxy;

	final PaymentType paymentType;

	final String refNo;

	final Calendar calendar;

	/**
	 * Passed through as given; this can be -1 when the refund was started through the overload
	 * without an amount.
	 */
	final long amount;

	RefundPaymentTask(TransactionManagerProxy proxy,
			INewlandTransactionCallback callback, PaymentType paymentType,
			String refNo, Calendar calendar, long amount) {
		proxy.super(callback);
		this.proxy = proxy;
		this.paymentType = paymentType;
		this.refNo = refNo;
		this.calendar = calendar;
		this.amount = amount;
	}

	@Override
	void dispatch(INewlandTransactionCallback callback) throws RemoteException{
		proxy.service.refundPayment(paymentType, refNo,
				calendar.getTimeInMillis(), amount, new RefundPaymentListener(
						this, callback));
	}
}
