/*
 * Binds a ServiceConnection either to the bundled CashBoxService or to an external service found
 * from the caller's intent. The external path runs when the intent carries an "outService" extra,
 * or when the device manufacturer is not "landi". On that path ServiceResolver turns the implicit
 * intent into an explicit copy before bindService. The result is false on null arguments or a
 * failed lookup, and otherwise whatever bindService returns.
 */
package com.landicorp.financekit.cashbox;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import java.util.List;

public class CashBoxBinder {

    private static final String TAG = "CashBoxBinder";

    public static boolean bind(Context context,Intent service,ServiceConnection connection,int flags) {
        // Missing arguments are reported as false rather than thrown, so callers check only the
        // boolean.
        if (service == null || context == null || connection == null) {
            return false;
        }
        //外部指定APP的service
        if (service.getStringExtra("outService")!= null) {
            Log.d(TAG, "绑定外部Service");
            service = ServiceResolver.resolveIntent(context,service);
            if (service == null) {
                return false;
            } else {
                return context.bindService(service,connection,flags);
            }
        } else {
            // The match ignores case. The internal branch builds a fresh intent, so the caller's
            // action and extras are not passed to CashBoxService.
            if ("landi".equalsIgnoreCase(Build.MANUFACTURER)) {
                Log.d(TAG, "绑定内部Service");
                Intent newService=new Intent(context, CashBoxService.class);
                boolean b=context.bindService(newService,connection,flags);
                return b;
            } else {
                Log.d(TAG, "绑定外部Service");
                service = ServiceResolver.resolveIntent(context,service);
                if (service == null) {
                    return false;
                } else {
                    return context.bindService(service,connection,flags);
                }
            }
        }
    }

    static class ServiceResolver {
        public static Intent resolveIntent(Context context,Intent implicitIntent) {
            PackageManager pm = context.getPackageManager();
            // Flags 0 means no extra query options. An empty or null result list means nothing
            // matched, and the method returns null.
            List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
            if (resolveInfo == null || resolveInfo.size() == 0) {
                return null;
            }
            ComponentName component = null;
            // Example: two matches with a package set leave component null, so the copy is
            // targeted by package alone. Two matches without a package return null.
            if (resolveInfo.size() > 1) {   // 匹配到多个Service时，必须指定Package
                if (implicitIntent.getPackage() == null) {
                    return null;
                }
            } else {
                // With exactly one match, the component is built from that service's package and
                // class name, which makes the copy explicit.
                ResolveInfo serviceInfo = resolveInfo.get(0);
                String packageName = serviceInfo.serviceInfo.packageName;
                String className = serviceInfo.serviceInfo.name;
                component = new ComponentName(packageName, className);
            }
            // 创建一个新的Intent
            Intent intent = new Intent(implicitIntent);
            // The copy keeps the original's action, package and extras, including "outService",
            // and only the component is set here.
            intent.setComponent(component);
            return intent;
        }
    }

}
