/*
 * Common contract for posters: deliver one event to one subscription.
 */
package org.simple.eventbus.poster;

import org.simple.eventbus.Subscription;

/** 发射器 */
public interface Poster {

    public void post(Subscription subscription, Object event);
}
