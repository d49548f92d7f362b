/*
 * Stand-in for INewlandAuthorizedManager of the Newland POS OpenAPI SDK (not on Maven Central): the
 * manager interface that NewlandAuthorizedManager implements. Only the methods it implements.
 */
package com.newland.pospp.openapi.manager;

public interface INewlandAuthorizedManager extends ServiceManager {

    void getAuthorizationCode(INewlandAuthorizedManagerListener listener);
}
