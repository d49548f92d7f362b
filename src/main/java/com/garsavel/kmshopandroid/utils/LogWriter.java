/*
 * Appends timestamped operation lines to a text file, one file per day, in a folder named after
 * the app on external storage. writeOperateLog builds the path and the line on the calling thread.
 * It then starts a new thread that runs appendToFile. appendToFile makes sure the folder and file
 * exist through createLogFile and makeDirs, then seeks to the end of the file and writes.
 */
package com.garsavel.kmshopandroid.utils;

import android.os.Environment;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.basemoudle.util.DateUtil;

import java.io.File;
import java.io.RandomAccessFile;

public class LogWriter {
    /**
     * foldName is joined to fileName with no separator between them, so foldName must end with
     * one, as the OperateLog path does.
     */
    private static File createLogFile(String foldName, String fileName) {// 在SDCard上创建文件
        makeDirs(foldName);
        File file = null;
        try {
            file = new File(foldName + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 把信息和当前时间写入到操作Log日志
     */
    public static void writeOperateLog(String method) {
        // When external storage is not mounted, the call does nothing and nothing is written.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        final String sdPath = Environment.getExternalStorageDirectory() + "/" + MyApp.getInstance().getString(R.string.app_name) + "/OperateLog/";
        // The file name comes from the current yyyy-MM-dd date plus .txt, so each new day starts a
        // new file.
        final String fileName=DateUtil.formatNow("yyyy-MM-dd")+".txt";
        // This line ends with "\n", and appendToFile adds "\r\n", so every entry is followed by
        // both.
        final String logContent = method + "   " + DateUtil.formatNow("yyyy-MM-dd HH:mm:ss SS") + "\n";
        Runnable saveLogRun = new Runnable() {
            @Override
            public void run() {
                appendToFile(logContent, sdPath + "", fileName);
            }
        };
        // Each call starts its own thread, so the caller does no file I/O.
        new Thread(saveLogRun).start();
    }

    /**
     * 在SDCard上创建目录
     */
    public static void makeDirs(String dirPath) {
        try {
            File file = new File(dirPath);
            if (!file.exists()) {
                // mkdir creates only the last part of the path. appendToFile falls back to
                // getParentFile().mkdirs() if the file is still missing.
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 追加内容
     */
    private static void appendToFile(String content, String foldName, String fileName) {
        createLogFile(foldName, fileName);
        String fullName = foldName + fileName;
        String realContent = content + "\r\n";
        try {
            File tofile = new File(fullName);
            if (!tofile.exists()) {
                tofile.getParentFile().mkdirs();
                tofile.createNewFile();
            }
            // 文件长度，字节数
            long fileLength = tofile.length();
            // Mode "rwd" writes file content to the device synchronously. Seeking to the current
            // length turns the write into an append.
            RandomAccessFile randomFile = new RandomAccessFile(tofile, "rwd");
            // 将写文件指针移到文件尾。
            randomFile.seek(fileLength);
            // getBytes encodes with the platform's default charset.
            randomFile.write(realContent.getBytes());
            randomFile.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
