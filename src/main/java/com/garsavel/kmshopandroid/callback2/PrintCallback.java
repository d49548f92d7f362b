/*
 * Receives a print job's outcome: success(), or fail() with an error message.
 */
package com.garsavel.kmshopandroid.callback2;

public interface PrintCallback {
    void success();
    void fail(String err);
}
