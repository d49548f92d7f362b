/*
 * Runs each delivery on the main thread by posting it to a Handler on the main Looper. Even calls
 * made on the main thread are queued and run later, not inline.
 */
package org.simple.eventbus.poster;

import android.os.Handler;
import android.os.Looper;

import org.simple.eventbus.Subscription;

/**
 * 主线程发射器
 */
public class MainThreadPoster implements Poster {

    private Handler handler;

    DirectPoster directPoster;

    public MainThreadPoster() {
        handler = new Handler(Looper.getMainLooper());
        directPoster = new DirectPoster();
    }

    @Override
    public void post(final Subscription subscription, final Object event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                directPoster.post(subscription, event);
            }
        });
    }

}
