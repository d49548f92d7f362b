/*
 * Relays the result of an auth-complete request back to the caller. Each onError or onSuccess that
 * arrives through the binder stub is forwarded unchanged to the stored callback.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.services.INewlandTransactionListener;

class AuthCompleteListener extends INewlandTransactionListener.Stub {

	final AuthCompleteTask task;

	final INewlandTransactionCallback callback;

	AuthCompleteListener(AuthCompleteTask task,
			INewlandTransactionCallback callback) {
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
