/*
 * Callback for a typed request: a start hook, plus success and failure hooks that receive the
 * response.
 */
package com.garsavel.kmshopandroid.takeaway.model;

public interface MyHttpCallback<T> {

    //请求失败
    abstract void onFailure(final T resp);

    abstract void onStart();

    // 请求成功
    abstract void onSuccess(final T resp);

}
