/*
 * Forwards the outcome of a display-by-reference request to the caller's callback. The service
 * calls onError or onSuccess on this binder stub, and each call is passed straight through with
 * its error or payment unchanged.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.services.INewlandTransactionListener;

class DisplayPaymentByReferenceListener extends INewlandTransactionListener.Stub {
	
	final DisplayPaymentByReferenceTask task;
	
	final INewlandTransactionCallback callback;
	
	DisplayPaymentByReferenceListener(DisplayPaymentByReferenceTask task,INewlandTransactionCallback callback){
		this.task = task;
		this.callback = callback;
	}
    
	@Override
	public void onError(NewlandError error) {
		callback.onError(error);
	}

	@Override
	public void onSuccess(Payment payment) {
		callback.onSuccess(payment);
	}
}
