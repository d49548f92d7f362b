// Stand-in for org.simple.eventbus.poster.DirectPoster of AndroidEventBus (org.simple:androideventbus,
// not on Maven Central): calls the subscriber's method on the current thread. The tree's
// MainThreadPoster and AsyncPoster hand their events to it on their own threads.
package org.simple.eventbus.poster;

import android.util.Log;

import org.simple.eventbus.Subscription;

import java.lang.reflect.InvocationTargetException;

public class DirectPoster implements Poster {

    @Override
    public void post(Subscription subscription, Object event) {
        try {
            subscription.targetMethod.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            // As in the library, a failing subscriber is logged and does not stop the delivery to
            // the others.
            Log.e("EventBus", "subscriber " + subscription.targetMethod + " failed", e.getCause());
        } catch (IllegalAccessException e) {
            Log.e("EventBus", "cannot call " + subscription.targetMethod, e);
        }
    }
}
