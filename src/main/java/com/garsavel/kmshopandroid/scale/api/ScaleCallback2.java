/*
 * Reports the outcome of a scale operation: either success, or failure with a message.
 */
package com.garsavel.kmshopandroid.scale.api;

public interface ScaleCallback2 {

    void success();

    void fail(String msg);
}
