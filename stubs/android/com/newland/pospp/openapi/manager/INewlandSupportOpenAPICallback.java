/*
 * Stand-in for INewlandSupportOpenAPICallback of the Newland POS OpenAPI SDK (not on Maven
 * Central): answers whether the device supports the OpenAPI. Only the method
 * ServiceManagersHelper.isSupport calls.
 */
package com.newland.pospp.openapi.manager;

public interface INewlandSupportOpenAPICallback {

    void onResponse(boolean isSupport);
}
