/*
 * Stand-in for INewlandAuthorizedManagerListener of the Newland POS OpenAPI SDK (not on Maven
 * Central): a manager callback. Only the methods NewlandAuthorizedManager calls (onError comes
 * from ICallback).
 */
package com.newland.pospp.openapi.manager;

public interface INewlandAuthorizedManagerListener extends ICallback {

    void onSuccess(String authorizationCode);
}
