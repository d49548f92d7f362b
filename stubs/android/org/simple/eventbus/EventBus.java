// Stand-in for org.simple.eventbus.EventBus of AndroidEventBus (org.simple:androideventbus, not on
// Maven Central): the bus the app registers with and posts to. It finds the @Subcriber methods of a
// registered object and delivers each posted event to the methods whose parameter type is the
// event's class, one of its interfaces or superclasses (the tree's HierarchyFinder), in the thread
// mode each method asks for (the tree's posters).
package org.simple.eventbus;

import org.simple.eventbus.component.EventBusComponents;
import org.simple.eventbus.poster.Poster;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {

    private static volatile EventBus defaultBus;

    private final Map<ClassEntry, CopyOnWriteArrayList<Subscription>> subscriptionMap =
            new ConcurrentHashMap<ClassEntry, CopyOnWriteArrayList<Subscription>>();

    private final EventBusComponents components = new EventBusComponents();

    public static EventBus getDefault() {
        if (defaultBus == null) {
            synchronized (EventBus.class) {
                if (defaultBus == null) {
                    defaultBus = new EventBus();
                }
            }
        }
        return defaultBus;
    }

    /**
     * Subscribes every @Subcriber method with one parameter, declared in the object's class or in
     * its app superclasses (the framework's own classes are not searched). Registering the same
     * object again adds nothing.
     */
    public synchronized void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        Class<?> clazz = subscriber.getClass();
        while (clazz != null && !isSystemClass(clazz.getName())) {
            for (Method method : clazz.getDeclaredMethods()) {
                Subcriber annotation = method.getAnnotation(Subcriber.class);
                if (annotation == null || method.getParameterTypes().length != 1) {
                    continue;
                }
                ClassEntry key = new ClassEntry(method.getParameterTypes()[0], annotation.tag());
                CopyOnWriteArrayList<Subscription> subscriptions = subscriptionMap.get(key);
                if (subscriptions == null) {
                    subscriptions = new CopyOnWriteArrayList<Subscription>();
                    subscriptionMap.put(key, subscriptions);
                }
                method.setAccessible(true);
                Subscription subscription = new Subscription(subscriber, method, annotation.mode());
                if (!subscriptions.contains(subscription)) {
                    subscriptions.add(subscription);
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    public synchronized void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        for (CopyOnWriteArrayList<Subscription> subscriptions : subscriptionMap.values()) {
            for (Subscription subscription : subscriptions) {
                if (subscription.subscriber == subscriber) {
                    subscriptions.remove(subscription);
                }
            }
        }
    }

    /** Posts the event under the default tag. */
    public void post(Object event) {
        if (event == null) {
            return;
        }
        ClassEntry entry = new ClassEntry(event.getClass(), ClassEntry.DEFAULT_TAG);
        List<ClassEntry> entries = components.getHierarchyFinder().findHierarchy(entry, event);
        for (ClassEntry matched : entries) {
            List<Subscription> subscriptions = subscriptionMap.get(matched);
            if (subscriptions == null) {
                continue;
            }
            for (Subscription subscription : subscriptions) {
                posterFor(subscription.threadMode).post(subscription, event);
            }
        }
    }

    private Poster posterFor(ThreadMode mode) {
        if (mode == ThreadMode.POST) {
            return components.getDirectPoster();
        }
        if (mode == ThreadMode.ASYNC) {
            return components.getAsyncPoster();
        }
        return components.getMainThreadPoster();
    }

    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }
}
