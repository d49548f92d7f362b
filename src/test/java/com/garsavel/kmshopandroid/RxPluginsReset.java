package com.garsavel.kmshopandroid;

import com.garsavel.kmshopandroid.utils.PrefsHelper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import rx.plugins.RxJavaPlugins;
import shopserver.Server;

/**
 * Host side of the tests: Android creates MyApp once per process, Robolectric once per test in the
 * same JVM. MyApp.onCreate registers an RxJava error handler, which RxJava allows only once, so the
 * registration is cleared before each application is created. So are the app's per-process
 * singletons that would keep the previous test's application: the event bus (its subscribers)
 * and PrefsHelper (its preferences files). And the stand-in server's trust store is made before the
 * first test's app reads it (argLine: -Djavax.net.ssl.trustStore).
 */
public class RxPluginsReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        RxJavaPlugins.getInstance().reset();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultBus", null);
        ReflectionHelpers.setStaticField(PrefsHelper.class, "instance", null);
        Server.prepareTls();
    }
}
