/*
 * Stand-in for LogUploader of the Alipay device-id SDK (not on Maven Central): sends a log to
 * the SDK's server. Only upload, which LogFileCleaner calls. That server is not reachable from
 * here, so nothing is sent and upload answers false; LogFileCleaner then keeps the log.
 */
package com.alipay.deviceid.module.logging;

public class LogUploader {

    public boolean upload(String content) {
        return false;
    }
}
