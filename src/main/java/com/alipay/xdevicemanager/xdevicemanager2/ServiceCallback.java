/*
 * Contract through which the client hands any result or error map back to the caller.
 */
package com.alipay.xdevicemanager.xdevicemanager2;

import java.util.Map;

public abstract interface ServiceCallback {
    public abstract void response(Map result);
}
