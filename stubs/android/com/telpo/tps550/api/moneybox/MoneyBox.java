/*
 * Stand-in for the cash drawer class of the Telpo TPS550 SDK (com.telpo.tps550.api; not on
 * Maven Central). The real class switches the drawer through a native library, which is not
 * here, so there is no drawer: open() throws, the failure TelpoPrintUtils catches; close()
 * has nothing to switch off.
 */
package com.telpo.tps550.api.moneybox;

public class MoneyBox {

    public static void open() {
        throw new IllegalStateException("no money box on this device");
    }

    public static void close() {
    }
}
