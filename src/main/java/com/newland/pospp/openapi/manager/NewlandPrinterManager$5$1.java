package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.INewlandPrinterServiceListener;

/**
 * Binder listener that relays the result of an XML print to the caller's callback.
 */
class NewlandPrinterManager$5$1 extends INewlandPrinterServiceListener.Stub {
	final NewlandPrinterManager$5 this$1;

	final INewlandPrintCallback val$callback;

	NewlandPrinterManager$5$1(NewlandPrinterManager$5 this$1,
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
