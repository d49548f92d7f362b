package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.PrinterState;
import com.newland.pospp.openapi.services.INewlandPrinterStateListener;

/**
 * Binder listener that forwards the printer state result, or the error, to the caller's callback.
 */
class NewlandPrinterManager$2$1 extends INewlandPrinterStateListener.Stub {
	final NewlandPrinterManager$2 this$1;

	final INewlandPrinterStateCallback val$callback;

	NewlandPrinterManager$2$1(NewlandPrinterManager$2 this$1,
			INewlandPrinterStateCallback callback) {
		this.this$1 = this$1;
		val$callback = callback;
		super();
	}

	@Override
	public void onError(NewlandError error) {
		val$callback.onError(error);
	}

	@Override
	public void onSuccess(PrinterIdentify identify, PrinterState state) {
		val$callback.onSuccess(identify, state);
	}
}
