/*
 * Delivers events off the calling thread. Each post wraps delivery through a DirectPoster in a
 * Runnable and queues it on the single HandlerThread owned by this poster. Events posted to one
 * AsyncPoster therefore run one at a time, in the order they were posted.
 */
package org.simple.eventbus.poster;

import android.os.Handler;
import android.os.HandlerThread;

import org.simple.eventbus.Subscription;

/**
 * 异步发射器 子线程发射器
 */
public class AsyncPoster implements Poster {

    Poster directPoster;
    //异步操作线程
    AsyncWorker worker;

    public AsyncPoster() {
        directPoster = new DirectPoster();
        worker = new AsyncWorker(AsyncPoster.class.getSimpleName());
        worker.start();
    }

    @Override
    public void post(final Subscription subscription, final Object event) {
        worker.post(new Runnable() {
            @Override
            public void run() {
                directPoster.post(subscription, event);
            }
        });
    }

    /**
     * HandlerThread 自动创建一个 带Looper的线程
     * 又称 异步操作线程
     */
    class AsyncWorker extends HandlerThread {
        protected Handler handler;

        public AsyncWorker(String name) {
            super(name);
        }

        /**
         * Throws NullPointerException until start has set handler; AsyncPoster's constructor calls
         * start, so its worker is ready.
         */
        public void post(Runnable runnable) {

            if (handler == null) {
                throw new NullPointerException("mAsyncHandler == null, please call start() first.");
            }

            handler.post(runnable);
        }

        @Override
        public synchronized void start() {
            super.start();
            // getLooper waits until the thread's Looper exists, so handler is set by the time
            // start returns.
            handler = new Handler(getLooper());
        }

    }

}
