package com.newland.pospp.openapi.manager;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;

/**
 * Background task that sends a built script to the service. The script has already been checked
 * for null.
 */
class NewlandPrinterManager$4 extends
ServiceManagerBase.CallbackTask<INewlandPrintCallback> {
	final NewlandPrinterManager manager;

	final PrinterIdentify identify;

	final PrinterScript script;

	NewlandPrinterManager$4(NewlandPrinterManager manager,
			INewlandPrintCallback callback, PrinterIdentify identify,
			PrinterScript script) {
		this.manager = manager;
		this.identify = identify;
		this.script = script;
		manager.super(callback);
	}

	@Override
	public void execute(INewlandPrintCallback callback)
			throws RemoteException {
		manager.printerService.printByScript(identify, script,
				new NewlandPrinterManager$4$1(this, callback));
	}
}
