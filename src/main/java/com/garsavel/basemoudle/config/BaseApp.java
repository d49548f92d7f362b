/*
 * Application subclass that, when the process starts, stores itself in a static field for
 * getInstance, sets up XLog to print both to logcat and to dated files in an external-storage
 * folder named after the app_name string, and then starts CrashHandler with the application
 * context. isRunningForeground asks ActivityManager for the running processes and reports whether
 * one named exactly like this package has foreground importance.
 */
package com.garsavel.basemoudle.config;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.garsavel.basemoudle.R;

import java.util.List;

/**
 * Application入口
 */
public class BaseApp extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the framework has called onCreate.
     */
    private static BaseApp myApp;


    public static BaseApp getInstance() {
        return myApp;
    }

    /**
     * 判断app是否运行在前台
     */

    public boolean isRunningForeground() {
        String currentPackageName;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that case is reported as not in the
        // foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            currentPackageName = process.processName;
            // The process name must equal the package name exactly, so a secondary process named
            // like "package:remote" never matches.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && !TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(getPackageName())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        myApp = BaseApp.this;
        // 配置输出日志
        XLog.init(new LogConfiguration.Builder().tag("MyApp").t().st(2).build(), new AndroidPrinter(), new FilePrinter.Builder(Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.app_name) + "/").fileNameGenerator(new DateFileNameGenerator()).backupStrategy(new NeverBackupStrategy()).build());
        // Runs after XLog.init, so logging is already configured when crash handling starts.
        CrashHandler.getInstance().init(getApplicationContext());
    }


}
