/*
 * Runs a remote call on a worker thread and sends every callback invocation back to the thread
 * that started it. background() gives the calling thread a Looper and a Handler, passes the
 * Handler to a CallbackTask, starts the task on a new thread and, when not on the main thread,
 * blocks in Looper.loop(). The task's proxy posts each callback call to that Handler and then
 * quits a non-main looper, which ends that loop.
 */
package com.newland.pospp.openapi.manager;

import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

abstract class ServiceManagerBase implements ServiceManager {

    /**
     * A DeadObjectException, thrown when the remote process has died, maps to one error code and
     * any other exception to another; the exception itself is kept in the error.
     */
    private NewlandError methodNotFound(Exception e) {
        return new NewlandError(
            e instanceof DeadObjectException ? 256 :
                258, e);
    }

    void background(CallbackTask runnable) {
        if (Looper.myLooper() == null)
            Looper.prepare();

        Handler handler = new Handler();
        runnable.handler = handler;

        handler.getLooper();

        new Thread(runnable).start();
        // On the main thread its loop is already running, so this returns at once; on any other
        // thread it blocks until a posted callback calls quitSafely.
        if (handler.getLooper() != Looper.getMainLooper())
            Looper.loop();
    }

    abstract class CallbackTask<T extends ICallback> implements Runnable {
        private T callback;
        /**
         * Volatile because background() sets it on the calling thread while the proxy reads it on
         * the worker or binder thread.
         */
        private volatile Handler handler;

        /**
         * 为回调创建动态代理，所有的回调操作将投递到 handler 所在线程执行
         */
        CallbackTask(final T callback) {
            if (callback != null) {
                final Class<? extends ICallback> callbackClass = callback.getClass();
                this.callback = (T) Proxy.newProxyInstance(callbackClass.getClassLoader(),
                    callbackClass.getInterfaces(),
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, final Method method, final Object[] args)
                            throws Throwable {
                            // A call that arrives before background() has set a handler is
                            // dropped.
                            if (handler != null)
                                handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        method.invoke(callback, args);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (handler.getLooper() != null && handler.getLooper() != Looper.getMainLooper())
                                        handler.getLooper().quitSafely();
                                }
                            });
                            // The caller always gets null at once; the real callback runs later on
                            // the handler thread.
                            return null;
                        }
                    });
            }
        }

        abstract void dispatch(T callback) throws RemoteException;

        @Override
        public void run() {
            try {
                // callback is the proxy, or null when the task was built without one.
                dispatch(callback);
            } catch (RemoteException e) {
                if (callback != null) {
                    // The error goes through the proxy, so onError also arrives on the handler
                    // thread.
                    callback.onError(methodNotFound(e));
                }
            }
        }
    }
}
