/*
 * Callback with one method, onFinish, taking no arguments and returning nothing.
 */
package com.garsavel.kmshopandroid.callback;

public interface OnFinishListener {
    public void onFinish();
}
