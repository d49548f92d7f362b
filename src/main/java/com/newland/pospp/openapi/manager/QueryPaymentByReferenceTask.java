/*
 * Holds a reference id and, when dispatched, calls the service's queryPaymentByReferenceId with
 * it. A QueryPaymentByReferenceListener relays the error or the found payment to the caller's
 * callback.
 */
package com.newland.pospp.openapi.manager;

import android.os.RemoteException;

class QueryPaymentByReferenceTask extends ServiceManagerBase.CallbackTask<INewlandTransactionCallback>{
	
	final TransactionManagerProxy proxy;
	
	final String referenceId;

	QueryPaymentByReferenceTask(TransactionManagerProxy proxy ,INewlandTransactionCallback callback , String referenceId) {
		proxy.super(callback);
		this.proxy = proxy;
		this.referenceId = referenceId;
	}
	
	@Override
	void dispatch(INewlandTransactionCallback callback) throws RemoteException{
		proxy.service.queryPaymentByReferenceId(referenceId, new QueryPaymentByReferenceListener(this, callback));
	}
	
}
