/*
 * Holds one auth-complete request: approval code, date and amount. When dispatched, it calls the
 * service's authComplete with the date as epoch milliseconds, and an AuthCompleteListener relays
 * the result to the caller's callback.
 */
package com.newland.pospp.openapi.manager;

import android.os.RemoteException;

import java.util.Calendar;

class AuthCompleteTask extends ServiceManagerBase.CallbackTask<INewlandTransactionCallback>{
	
     final TransactionManagerProxy proxy;
	
	 final String approvalCode;
	
	 final Calendar calendar;
	 
	 final long amount;
	 
	AuthCompleteTask(TransactionManagerProxy proxy ,INewlandTransactionCallback callback ,String approvalCode , Calendar calendar , long amount){
		// CallbackTask is an inner class of ServiceManagerBase, so the proxy has to be passed as
		// its enclosing instance.
		proxy.super(callback);
		this.proxy = proxy;
		this.approvalCode = approvalCode;
		this.calendar = calendar;
		this.amount = amount;
	}
	
	@Override
	void dispatch(INewlandTransactionCallback callback) throws RemoteException{
		proxy.service.authComplete(approvalCode, calendar.getTimeInMillis(), amount, new AuthCompleteListener(this, callback));
	}
}
