package com.newland.pospp.openapi.manager;

import android.os.RemoteException;

/**
 * Background task that asks the service for the supported printers.
 */
class NewlandPrinterManager$1 extends
ServiceManagerBase.CallbackTask<INewlandSupportPrintersCallback> {
	final NewlandPrinterManager this$0;

	NewlandPrinterManager$1(NewlandPrinterManager manager,
			INewlandSupportPrintersCallback callback) {
		this$0 = manager;
		manager.super(callback);
	}

	@Override
	void execute(INewlandSupportPrintersCallback callback)
			throws RemoteException {
		this$0.printerService
				.getSupportPrinters(new NewlandPrinterManager$1$1(this,
						callback));
	}
}
