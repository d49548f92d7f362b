/*
 * Keeps one callback per class in a process-wide map, so one part of the app can register a
 * BaseCallback under a class key and another part can fetch it by the same key until release
 * empties the map.
 */
package com.garsavel.kmshopandroid.utils;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.callback.BaseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述:按类注册和获取监听器
 */
public class ListenerManager {

    private final Map<Class<?>, BaseCallback> listeners = new HashMap<>();

    private static ListenerManager instance;

    public static ListenerManager getInstance() {
        if (instance == null) {
            synchronized (ListenerManager.class) {
                if (instance == null) {
                    instance = new ListenerManager();
                }
            }
        }
        return instance;
    }

    private ListenerManager() {

    }

    public BaseCallback getListener(Class<?> clazz) {
        // Returns null for a class that was never registered, or after release.
        return listeners.get(clazz);
    }

    public void registerListener(Class<?> clazz, BaseCallback o) {
        if (clazz != null && o != null) {
            // A second registration under the same class replaces the first; a null key or
            // callback is ignored.
            listeners.put(clazz, o);
            Logger.logWarn("ListenManager_registerListener: " + clazz.getName() + " || clazz.hashCode" + clazz.hashCode() + "\n" + " " + o.getClass().getName() + " || " + "listener.getClass().hashCode" + o.getClass().hashCode());
        }
    }

    public void release() {
        listeners.clear();
        Logger.logWarn("ListenManager_release");
    }

}
