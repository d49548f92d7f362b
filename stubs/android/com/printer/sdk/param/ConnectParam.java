/*
 * Stand-in for the connection parameters of the vendor's printer SDK (com.printer.sdk; not on
 * Maven Central). uan_printer builds it from a Context only.
 */
package com.printer.sdk.param;

import android.content.Context;

public class ConnectParam {
    private final Context context;

    public ConnectParam(Context context) {
        this.context = context;
    }
}
