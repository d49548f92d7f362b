/*
 * Stand-in for INewlandBlockDataCallback of the Newland POS OpenAPI SDK (not on Maven Central):
 * a manager callback. Only the methods NewlandM1CardReaderManager calls (onError comes from
 * ICallback).
 */
package com.newland.pospp.openapi.manager;

public interface INewlandBlockDataCallback extends ICallback {

    void onSuccess(byte[] data);
}
