// Stand-in for org.simple.eventbus.Subscription of AndroidEventBus (org.simple:androideventbus, not
// on Maven Central): one registered @Subcriber method of one subscriber object, which the posters
// deliver events to.
package org.simple.eventbus;

import java.lang.reflect.Method;

public final class Subscription {

    public final Object subscriber;
    public final Method targetMethod;
    public final ThreadMode threadMode;

    public Subscription(Object subscriber, Method targetMethod, ThreadMode threadMode) {
        this.subscriber = subscriber;
        this.targetMethod = targetMethod;
        this.threadMode = threadMode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Subscription)) {
            return false;
        }
        Subscription other = (Subscription) obj;
        return subscriber == other.subscriber && targetMethod.equals(other.targetMethod);
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(subscriber) + targetMethod.hashCode();
    }
}
