package com.garsavel.kmshopandroid;

import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;

import butterknife.internal.DebouncingOnClickListener;

import org.evlanex.serial.utils.CustomDisplayUtil;
import org.evlanex.serial.utils.PrinterUtills;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import rx.plugins.RxJavaPlugins;
import shopserver.Server;

/**
 * Host side of the tests: Android creates MyApp once per process, Robolectric once per test in the
 * same JVM. MyApp.onCreate registers an RxJava error handler, which RxJava allows only once, so the
 * registration is cleared before each application is created. So are the per-process statics that
 * would carry the previous test over: the event bus (its subscribers), PrefsHelper (its preferences
 * files), the printer, customer display and cashier grant singletons (they keep the first app's context), the tap filter's last tap times and ButterKnife's click filter (a click turns it off until the main looper runs its next
 * task, which Robolectric drops when a test ends). And the stand-in server starts afresh for each
 * test; its trust store is made before the first app reads it (argLine: -Djavax.net.ssl.trustStore).
 */
public class RxPluginsReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        RxJavaPlugins.getInstance().reset();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultBus", null);
        ReflectionHelpers.setStaticField(PrefsHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(PrinterUtills.class, "instance", null);
        for (String tap : new String[]{"lastTapTime", "lastLongTapTime", "lastCustomTime"}) {
            ReflectionHelpers.setStaticField(ClickFilter.class, tap, 0L);
        }
        ReflectionHelpers.setStaticField(CustomDisplayUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(CashierGrantManager.class, "instance", null);
        TestShop.fresh();
        Server.prepareTls();
    }
}
