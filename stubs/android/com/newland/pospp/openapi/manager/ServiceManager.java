/*
 * Stand-in for ServiceManager of the Newland POS OpenAPI SDK (not on Maven Central): the base of
 * the service managers ServiceManagersHelper hands out. Only type(), which every manager
 * implements.
 */
package com.newland.pospp.openapi.manager;

public interface ServiceManager {

    ServiceManagerType type();
}
