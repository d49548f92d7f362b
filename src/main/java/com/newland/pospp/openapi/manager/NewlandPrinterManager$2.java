package com.newland.pospp.openapi.manager;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.printer.PrinterIdentify;

/**
 * Background task that queries one printer's state. A null identify is passed on unchanged to the
 * service.
 */
class NewlandPrinterManager$2 extends
ServiceManagerBase.CallbackTask<INewlandPrinterStateCallback> {
	final NewlandPrinterManager manager;

	final PrinterIdentify identify;

	NewlandPrinterManager$2(NewlandPrinterManager manager,
			INewlandPrinterStateCallback callback, PrinterIdentify identify) {
		this.manager = manager;
		this.identify = identify;
		manager.super(callback);
	}

	@Override
	public void execute(INewlandPrinterStateCallback callback)
			throws RemoteException {
		manager.printerService.getPrinterState(identify,
				new NewlandPrinterManager$2$1(this,
						callback));
	}
}
