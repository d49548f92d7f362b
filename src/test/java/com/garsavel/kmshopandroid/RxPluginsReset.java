package com.garsavel.kmshopandroid;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import rx.plugins.RxJavaPlugins;

/**
 * Host side of the tests: Android creates MyApp once per process, Robolectric once per test in the
 * same JVM. MyApp.onCreate registers an RxJava error handler, which RxJava allows only once, so the
 * registration is cleared before each application is created.
 */
public class RxPluginsReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        RxJavaPlugins.getInstance().reset();
    }
}
