/*
 * Stand-in for INewlandSupportPrintersCallback of the Newland POS OpenAPI SDK (not on Maven
 * Central): a manager callback. Only the methods the printer managers call (onError comes from
 * ICallback).
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import java.util.List;

public interface INewlandSupportPrintersCallback extends ICallback {

    void onSuccess(List<PrinterIdentify> identifies);
}
