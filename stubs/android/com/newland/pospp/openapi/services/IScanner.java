/*
 * Stand-in for IScanner of the Newland POS OpenAPI SDK (not on Maven Central): one scanner of
 * the scanner service. Only the methods NewlandScannerManager's ScannerWrapper calls; none of
 * them throws RemoteException (the wrapper calls them outside any try block), so the binder
 * side (ScannerStub) handles transaction failures itself.
 */
package com.newland.pospp.openapi.services;

import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.model.ScannerType;

public interface IScanner {

    void scan(INewlandScanListener listener);

    void scan(ScannerContext scannerContext, INewlandScanListener listener);

    ScannerType getScannerType();

    String getDescription();

    void setCameraLight(boolean enable);

    void stop();
}
