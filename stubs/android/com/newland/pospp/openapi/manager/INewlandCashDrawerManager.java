/*
 * Stand-in for INewlandCashDrawerManager of the Newland POS OpenAPI SDK (not on Maven Central): the
 * manager interface that CashDrawerManagerProxy implements. Only the methods it implements.
 */
package com.newland.pospp.openapi.manager;

public interface INewlandCashDrawerManager extends ServiceManager {

    void openDrawer(int drawerNum, long duration, INewlandOpenDrawerCallback callback);

    void openDrawer(long duration, INewlandOpenDrawerCallback callback);

    void openDrawer(INewlandOpenDrawerCallback callback);
}
