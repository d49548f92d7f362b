/*
 * Holds a reference id and, when dispatched, asks the service to display the payment with that id.
 * A DisplayPaymentByReferenceListener relays the service's answer to the caller's callback.
 */
package com.newland.pospp.openapi.manager;

import android.os.RemoteException;

class DisplayPaymentByReferenceTask extends ServiceManagerBase.CallbackTask<INewlandTransactionCallback>{
	
   final TransactionManagerProxy proxy;
	
	final String referenceId;

	DisplayPaymentByReferenceTask(TransactionManagerProxy proxy,INewlandTransactionCallback callback , String referenceId) {
		proxy.super(callback);
		this.proxy = proxy;
		this.referenceId = referenceId;
	}
	
	@Override
	void dispatch(INewlandTransactionCallback callback) throws RemoteException{
		proxy.service.displayPaymentByReferenceId(referenceId, new DisplayPaymentByReferenceListener( this , callback ));
	}

}
