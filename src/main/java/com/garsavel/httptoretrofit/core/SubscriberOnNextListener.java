/*
 * Callback receiving each parsed response or -1010 error object from the subscribers.
 */
package com.garsavel.httptoretrofit.core;

public interface SubscriberOnNextListener<T>{
    void onNext(T t);
}
