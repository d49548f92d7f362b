/*
 * Stand-in for IProvider of the Newland POS OpenAPI SDK (not on Maven Central): a service
 * provider the capability manager reports. Only the getters ServiceManagersHelper and
 * CapabilityProviderServiceHelper use to bind the provider's service.
 */
package com.newland.pospp.openapi.model;

public interface IProvider {

    String getAction();

    String getPackageName();

    String getClassName();
}
