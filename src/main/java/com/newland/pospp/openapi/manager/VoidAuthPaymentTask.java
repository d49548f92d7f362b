/*
 * Holds one pre-auth void request: approval code, date and amount. When dispatched, it calls the
 * service's voidPreAuthPayment with the date in epoch milliseconds. A VoidAuthPaymentListener
 * relays the result to the caller's callback.
 */
package com.newland.pospp.openapi.manager;

import android.os.RemoteException;

import java.util.Calendar;

class VoidAuthPaymentTask extends ServiceManagerBase.CallbackTask<INewlandTransactionCallback>{
	
  final TransactionManagerProxy proxy;
	
	final String approvalCode;
	
	final Calendar calendar;
	
	final long amount;
	
	VoidAuthPaymentTask(TransactionManagerProxy proxy,INewlandTransactionCallback callback ,
			String approvalCode , Calendar calendar , long amount){
		proxy.super(callback);
		this.proxy = proxy;
		this.approvalCode = approvalCode;
		this.calendar = calendar;
		this.amount = amount;
	}
	
	@Override
	void dispatch(INewlandTransactionCallback callback) throws RemoteException{
		proxy.service.voidPreAuthPayment(approvalCode, calendar.getTimeInMillis(), amount, new VoidAuthPaymentListener(this, callback));
	}
}
