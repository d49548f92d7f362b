package com.garsavel.basemoudle.config;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.d.a.a.c;
import com.elvishew.xlog.d.a.b.b;
import com.garsavel.basemoudle.R;

import java.util.List;

/**
 * Application入口
 */
public class BaseApp extends Application {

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
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        currentPackageName = tasksInfo.get(0).topActivity.getPackageName();
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(getPackageName())) {
            return true;
        }
        return false;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        myApp = BaseApp.this;
        // 配置输出日志
        XLog.init(new LogConfiguration.Builder().a("MyApp").a().a(2).b(), new com.elvishew.xlog.d.a_2(), new com.elvishew.xlog.d.a.a_2.a_3(Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.app_name) + "/").a(new b()).a(new c()).a());
        CrashHandler.getInstance().init(getApplicationContext());
    }


}
