/*
 * Loads the device SDK implementation at run time and keeps it as a process-wide singleton, which
 * other device classes use to create their implementations by class name. getInstance() loads
 * lazily under mInstLock, taking the context from the running application by reflection.
 * init(Context) does the same load from a context the caller supplies. Both paths load SdkImpl
 * from the installed package first and fall back to the APK at a fixed system path. Once mInstance
 * is set, later calls return it without loading again.
 */
package com.quarovel.device;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.lang.reflect.Method;

import dalvik.system.DexClassLoader;

/**
 * SDK 初始化加载类
 */
public abstract class SDK {

    private static final String TAG = "PosinSDK";
    private static final String POSIN_INST_PKG = "com.quarovel.device";
    private static final String POSIN_EXT_PKG = "/system/etc/posin/posindevice.apk";
    private static final String SDK_IMPL_CLASS = "com.quarovel.device.SdkImpl";

    /**
     * Set only by the two init methods. It stays null until a load succeeds, so a failed load is
     * tried again on the next call.
     */
    private static SDK mInstance = null;
    private static Object mInstLock = new Object();

    /**
     * 获取单例对象
     *
     * @return 成功返回实例化对象，否则抛出异常
     * @throws Throwable
     */
    public static synchronized SDK getInstance() throws Throwable {
        // Both the class lock and mInstLock are held here, and init(Context) also holds mInstLock,
        // so the two load paths never run at the same time.
        synchronized (mInstLock) {
            if (mInstance == null) {
                init();
            }
        }
        return mInstance;
    }

    private static void init() throws Throwable {
        // Checked again so that a call made after a successful load does not create a second
        // instance.
        if (mInstance != null) {
            return;
        }
        Log.d(TAG, "init()");

        // Get current application.
        @SuppressLint("PrivateApi") Class<?> clazzAt = Class.forName("android.app.ActivityThread");
        // ActivityThread.currentApplication is a hidden platform method, reached by reflection so
        // that no Context has to be passed in. If it returns null, the getApplicationContext call
        // two lines below throws NullPointerException.
        Method method = clazzAt.getMethod("currentApplication");
        Application application = (Application) method.invoke(null, new Object[]{});
        Context context = application.getApplicationContext();

        ApplicationInfo info;
        String dataPachageDir = context.getApplicationInfo().dataDir;
        try {
            // Parse and load the SDK implementation class.
            info = context.createPackageContext(POSIN_INST_PKG,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getApplicationInfo();
            // First tries the installed package com.quarovel.device. Its code is loaded with the
            // app's data directory as the optimized-dex output directory.
            mInstance = (SDK) (new DexClassLoader(info.sourceDir, dataPachageDir, null, SDK.class.getClassLoader())
                    .loadClass(SDK_IMPL_CLASS)).newInstance();
        } catch (Exception e) {
            try {
                // The fallback loads the same class from the system APK path, with the same dex
                // output directory and parent loader.
                mInstance = (SDK) new DexClassLoader(POSIN_EXT_PKG, dataPachageDir, null, SDK.class.getClassLoader())
                        .loadClass(SDK_IMPL_CLASS).newInstance();
            } catch (Exception e_ext) {
                e.printStackTrace();
                e_ext.printStackTrace();
                // Both failures are printed before throwing, but neither exception is attached as
                // the cause.
                throw new RuntimeException("failed to load " + POSIN_INST_PKG);
            }
        }
    }

    /**
     * 兼容性 init
     *
     * @param context 程序上下文环境
     * @throws Throwable
     */
    public static void init(Context context) throws Throwable {
        // Returns at once if either path has already loaded the instance, so calling this after
        // getInstance() has no effect.
        synchronized (mInstLock) {
            if (mInstance != null) {
                return;
            }
            Log.d(TAG, "init()");

            ApplicationInfo info;
            String dataPachageDir = context.getApplicationInfo().dataDir;
            try {
                // Parse and load the SDK implementation class.
                info = context.createPackageContext(POSIN_INST_PKG,
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getApplicationInfo();
                mInstance = (SDK) (new DexClassLoader(info.sourceDir, dataPachageDir, null, SDK.class.getClassLoader())
                        .loadClass(SDK_IMPL_CLASS)).newInstance();
            } catch (Exception e) {
                try {
                    mInstance = (SDK) new DexClassLoader(POSIN_EXT_PKG, dataPachageDir, null, SDK.class.getClassLoader())
                            .loadClass(SDK_IMPL_CLASS).newInstance();
                } catch (Exception e_ext) {
                    e.printStackTrace();
                    e_ext.printStackTrace();
                    throw new RuntimeException("failed to load " + POSIN_INST_PKG);
                }
            }
        }
    }

    /**
     * 实例化一个类名为'className'的对象
     *
     * @return 成功返回实例化对象，否则抛出异常
     * @throws Throwable
     */
    public abstract Object newInstance(String className) throws Throwable;

    /**
     * 获取SDK版本
     */
    public abstract String getVersion();

    /**
     * 获取远程[Linux]属性
     */
    public abstract String getProperty(String name) throws Throwable;

    /**
     * 关闭远程机器电源
     *
     * @throws Throwable
     */
    public abstract void powerOff() throws Throwable;
}
