/*
 * Stand-in for the cash drawer class of the vendor's device SDK (com.quarovel.device; not on
 * Maven Central). Like its sibling CustomerDisplay it is created by the SDK implementation
 * that SDK.getInstance() loads from the vendor's system package; where that package is
 * missing, newInstance() throws, which is the failure PrinterUtills catches.
 */
package com.quarovel.device;

public abstract class CashDrawer {

    public static CashDrawer newInstance() throws Throwable {
        return (CashDrawer) SDK.getInstance().newInstance(CashDrawer.class.getName());
    }

    /**
     * Drives pin 2 of the drawer port for the given time in milliseconds.
     */
    public abstract void kickOutPin2(int ms);
}
