/*
 * Provides file-copy and storage-permission helpers. copyFile is static and copies a file byte for
 * byte into a target directory under a new timestamped name. requestStoragePermission uses the
 * Context held by the lazily created singleton to ask for external storage access.
 */
package com.garsavel.kmshopandroid.utils.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * StorageHelper.
 * 文件和存储管理的工具类。
 */
public class StorageHelper {
    // #################################### 常量/变量
    private Context context;

    // #################################### 构造函数，单例

    public StorageHelper(Context context) {
        this.context = context;
    }

    private static StorageHelper instance;

    /**
     * The first caller's context is kept for the life of the process. Later calls return the same
     * instance and ignore their argument, so pass an Activity first if requestStoragePermission
     * will be used.
     */
    public static StorageHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageHelper.class) {
                if (instance == null) {
                    instance = new StorageHelper(context);
                }
            }
        }
        return instance;
    }

    // #################################### 实现函数

    /**
     * 将源目录中的文件复制到目的目录下，目标文件名为 "KM_" + 文件名 + 时间戳。
     *
     * @param srcDir  ：文件所在的源目录
     * @param file    ：文件名
     * @param dstPath ：要复制的目的目录
     * @return 目标文件的绝对路径，出错时返回异常信息
     */
    public static String copyFile(String srcDir, String file, String dstPath) {
        String res;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        try {
            File src = new File(srcDir + File.separator + file);
            // The yyyyMMdd_HHmmss timestamp is appended after the whole name, extension included,
            // so 'a.db' becomes 'KM_a.db' followed by the timestamp. Two copies made within the
            // same second write to the same file.
            File des = new File(dstPath + File.separator + "KM_" + file + sdf.format(new Date()));

            File desDir = new File(dstPath);
            if (!desDir.exists()) {
                desDir.mkdirs();
            }
            if (!des.exists()) {
                des.createNewFile();
            }

            int byteread = 0; // read bytes
            // If the source is missing, nothing is read, but the empty destination created above
            // remains and its path is still returned, so a path result does not prove that data
            // was copied.
            if (src.exists()) { // file exists
                InputStream inStream = new FileInputStream(src); // read file
                FileOutputStream fs = new FileOutputStream(des);
                byte[] buffer = new byte[1024];
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
            res = des.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            res = e.toString();
        }
        return res;
    }


    // 读写SD卡，应用私有目录则不需要
    public void requestStoragePermission() {
        try {
            String[] perms = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the write permission is checked, yet both are requested with request code
                // 1. The cast throws, and the exception is caught and printed, if the stored
                // context is not an Activity. Below Android M no check or request is made.
                if (ActivityCompat.checkSelfPermission(context, perms[1]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context, perms, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
