package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.INewlandPrinterServiceListener;

/**
 * Binder listener that turns the script print result into success or error on the caller's
 * callback.
 */
class NewlandPrinterManager$4$1 extends INewlandPrinterServiceListener.Stub {
	final NewlandPrinterManager$4 this$1;

	final INewlandPrintCallback val$callback;

	NewlandPrinterManager$4$1(NewlandPrinterManager$4 this$1,
			INewlandPrintCallback callback) {
		this.this$1 = this$1;
		val$callback = callback;
		super();
	}

	@Override
	public void onError(NewlandError error) {
		val$callback.onError(error);
	}

	@Override
	public void onSuccess() {
		val$callback.onSuccess();
	}
}
