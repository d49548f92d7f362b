/*
 * Stand-in for PrintBinder of the Landi printer service SDK (not on Maven Central): binds the
 * terminal's printer service. Only bind, which LandiPrintUtils calls. It binds the service the
 * given intent resolves to, and answers false when no installed service answers it (as on any
 * device without the Landi printer service), so LandiPrintUtils keeps its printer null.
 */
package com.pos.printer.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;

import java.util.List;

public class PrintBinder {

    public static boolean bind(Context context, Intent service, ServiceConnection connection, int flags) {
        if (context == null || service == null || connection == null) {
            return false;
        }
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(service, 0);
        if (services == null || services.isEmpty()) {
            return false;
        }
        ResolveInfo info = services.get(0);
        Intent explicit = new Intent(service);
        explicit.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        return context.bindService(explicit, connection, flags);
    }
}
