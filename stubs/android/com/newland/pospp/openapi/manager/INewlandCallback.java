/*
 * Stand-in for INewlandCallback of the Newland POS OpenAPI SDK (not on Maven Central): a manager
 * callback. Only the methods NewlandM1CardReaderManager calls (onError comes from ICallback).
 */
package com.newland.pospp.openapi.manager;

public interface INewlandCallback extends ICallback {

    void onSuccess();
}
