/*
 * Forwards each dispatched Runnable to its delegate and returns the delegate's result.
 */
package com.landicorp.android.eptapi.util;

public class DispatcherWrapper implements RunnableDispatcher{

    private RunnableDispatcher delegate;


    @Override
    public boolean dispatch(Runnable r) {
        return delegate.dispatch(r);
    }
}
