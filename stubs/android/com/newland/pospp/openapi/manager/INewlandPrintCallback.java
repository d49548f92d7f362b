/*
 * Stand-in for INewlandPrintCallback of the Newland POS OpenAPI SDK (not on Maven Central): a
 * manager callback. Only the methods the printer managers call and NewWordPrintUtils
 * implements.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;

public interface INewlandPrintCallback extends ICallback {

    void onSuccess();

    void onError(NewlandError error);
}
