/*
 * Stand-in for INewlandSupportScannersCallback of the Newland POS OpenAPI SDK (not on Maven
 * Central): a manager callback. Only the methods NewlandScannerManager calls (onError comes
 * from ICallback).
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.ScannerIdentify;
import java.util.List;

public interface INewlandSupportScannersCallback extends ICallback {

    void onSuccess(List<ScannerIdentify> identifies);
}
