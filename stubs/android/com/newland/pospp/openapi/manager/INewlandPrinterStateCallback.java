/*
 * Stand-in for INewlandPrinterStateCallback of the Newland POS OpenAPI SDK (not on Maven
 * Central): a manager callback. Only the methods the printer managers call (onError comes from
 * ICallback).
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.PrinterState;

public interface INewlandPrinterStateCallback extends ICallback {

    void onSuccess(PrinterIdentify identify, PrinterState state);
}
