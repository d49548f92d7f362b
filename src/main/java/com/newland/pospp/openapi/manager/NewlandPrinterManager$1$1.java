package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.services.INewlandSupportPrintersListener;

import java.util.List;

/**
 * Binder listener that forwards the service's printer list to the caller's callback. The callback
 * may run on a binder thread.
 */
class NewlandPrinterManager$1$1 extends INewlandSupportPrintersListener.Stub {

    final NewlandPrinterManager$1 this$1;
    final INewlandSupportPrintersCallback val$callback;

    NewlandPrinterManager$1$1(NewlandPrinterManager$1 this$1,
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
    public void onSuccess(List<PrinterIdentify> list) {
        val$callback.onSuccess(list);
    }
}
