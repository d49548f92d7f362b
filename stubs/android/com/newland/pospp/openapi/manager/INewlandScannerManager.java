/*
 * Stand-in for INewlandScannerManager of the Newland POS OpenAPI SDK (not on Maven Central): the
 * manager interface that NewlandScannerManager implements. Only the methods it implements.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.model.ScannerIdentify;
import com.newland.pospp.openapi.services.IScanner;

public interface INewlandScannerManager extends ServiceManager {

    void scan(INewlandScanCallback callback);

    void scan(ScannerContext scannerContext, INewlandScanCallback callback);

    void stop();

    void getSupportScanners(INewlandSupportScannersCallback callback);

    IScanner getScanner();

    IScanner getScanner(ScannerIdentify identify);
}
