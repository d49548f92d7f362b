package com.newland.pospp.openapi.manager;

import android.os.RemoteException;

/**
 * Background task that asks the service to show its printer management view.
 */
class NewlandPrinterManager$3 extends
ServiceManagerBase.CallbackTask<INewlandSupportPrintersCallback> {
	final NewlandPrinterManager this$0;

	NewlandPrinterManager$3(NewlandPrinterManager manager,
			INewlandSupportPrintersCallback callback) {
		this$0 = manager;
		manager.super(callback);
	}

	@Override
	public void execute(INewlandSupportPrintersCallback callback)
			throws RemoteException {
		this$0.printerService
				.displayManageView(new NewlandPrinterManager$3$1(this,
						callback));
	}
}
