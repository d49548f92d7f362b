/*
 * Stand-in for INewlandOpenDrawerCallback of the Newland POS OpenAPI SDK (not on Maven
 * Central): a manager callback. Only the methods CashDrawerManagerProxy calls and
 * NewWordPrintUtils implements.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;

public interface INewlandOpenDrawerCallback extends ICallback {

    void onSuccess();

    void onError(NewlandError error);
}
