/*
 * Stand-in for ICallback of the Newland POS OpenAPI SDK (not on Maven Central): the base of the
 * manager callbacks. Only onError, which ServiceManagerBase calls on a failed remote call.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;

public interface ICallback {

    void onError(NewlandError error);
}
