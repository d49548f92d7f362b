/*
 * Returns the outcome of a query-by-reference request to the caller. The binder stub receives
 * onError or onSuccess from the service, and each is forwarded to the stored callback with its
 * argument unchanged.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.services.INewlandTransactionListener;

class QueryPaymentByReferenceListener extends INewlandTransactionListener.Stub {
	
	final QueryPaymentByReferenceTask task;
	
	final INewlandTransactionCallback callback;
	
	QueryPaymentByReferenceListener(QueryPaymentByReferenceTask task , INewlandTransactionCallback callback){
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
