/*
 * Callback reporting success or failure with no result or error detail.
 */
package com.garsavel.kmshopandroid.callback;

public interface ResultCallback {
    void success();

    void fail();
}
