/*
 * Stand-in for INewlandScanCallback of the Newland POS OpenAPI SDK (not on Maven Central): a
 * manager callback. Only the methods NewlandScannerManager calls and implements.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;

public interface INewlandScanCallback extends ICallback {

    void onSuccess(String data);

    void onError(NewlandError error);
}
