package com.newland.pospp.openapi.manager;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.printer.PrinterIdentify;

import java.util.HashMap;

/**
 * Background task for XML printing. The file path and params are passed to the service as given;
 * params may be null.
 */
class NewlandPrinterManager$5 extends
ServiceManagerBase.CallbackTask<INewlandPrintCallback> {
	final NewlandPrinterManager manager;

	final PrinterIdentify identify;

	final String filePath;

	final HashMap params;

	NewlandPrinterManager$5(NewlandPrinterManager manager,
			INewlandPrintCallback callback, PrinterIdentify identify,
			String filePath, HashMap params) {
		this.manager = manager;
		this.identify = identify;
		this.filePath = filePath;
		this.params = params;
		manager.super(callback);
	}

	@Override
	public void execute(INewlandPrintCallback callback)
			throws RemoteException {
		manager.printerService.printByXml(identify, filePath, params,
				new NewlandPrinterManager$5$1(this, callback));
	}
}
