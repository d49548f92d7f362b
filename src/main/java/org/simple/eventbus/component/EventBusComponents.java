/*
 * Builds one set of event-bus parts: a main-thread poster, a direct poster, an asynchronous poster
 * and a reflective class-hierarchy finder. Each getter returns the instance made in the
 * constructor, so everything using one EventBusComponents shares them.
 */
package org.simple.eventbus.component;

import org.simple.eventbus.hierarchy.HierarchyFinder;
import org.simple.eventbus.hierarchy.ReflectiveHierarchyFinder;
import org.simple.eventbus.poster.AsyncPoster;
import org.simple.eventbus.poster.DirectPoster;
import org.simple.eventbus.poster.MainThreadPoster;
import org.simple.eventbus.poster.Poster;

/**
 * 事件总线 组件
 */
public final class EventBusComponents {

    Poster mainThreadPoster;
    Poster directPoster;
    Poster asyncPoster;
    HierarchyFinder hierarchyFinder;

    public EventBusComponents() {
        mainThreadPoster = new MainThreadPoster(); // 主线程发射器
        directPoster = new DirectPoster(); // 直接发射器
        // Constructing AsyncPoster starts its own worker thread right here.
        asyncPoster = new AsyncPoster(); // 异步发射器

        hierarchyFinder = new ReflectiveHierarchyFinder(); // 反射 类层次架构查找
    }

    public Poster getMainThreadPoster() {
        return mainThreadPoster;
    }

    public Poster getDirectPoster() {
        return directPoster;
    }

    public Poster getAsyncPoster() {
        return asyncPoster;
    }

    public HierarchyFinder getHierarchyFinder() {
        return hierarchyFinder;
    }

}
