package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.services.INewlandSupportPrintersListener;

import java.util.List;

/**
 * Binder listener that relays the outcome of the manage view as a printer list or an error.
 */
class NewlandPrinterManager$3$1 extends INewlandSupportPrintersListener.Stub {
	final NewlandPrinterManager$3 this$1;

	final INewlandSupportPrintersCallback val$callback;

	NewlandPrinterManager$3$1(NewlandPrinterManager$3 this$1,
			INewlandSupportPrintersCallback callback) {
		this.this$1 = this$1;
		val$callback = callback;
		super();
	}

	@Override
	public void onError(NewlandError error) {
		val$callback.onError(error);
	}

	@Override
	public void onSuccess(List<PrinterIdentify> result2) {
		val$callback.onSuccess(result2);
	}
}
