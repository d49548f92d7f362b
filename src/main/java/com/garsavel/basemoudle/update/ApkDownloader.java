/*
 * Downloads an APK described by UpdateInfo in an AsyncTask, writes it to the public Downloads
 * folder, reports progress as EventBus DownloadProgress events and then opens the system
 * installer. The background thread hands progress to the main-thread handler as message 1, and
 * onPostExecute sends message 2 on success, which dismisses the dialog, finishes the context as an
 * Activity and builds a FileProvider or file URI from the path stored in downloadInfo. download
 * must run first because it sets savePath and progressInfo, which the task reads, and the context
 * has to be an Activity for message 2 to work.
 */
package com.garsavel.basemoudle.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.garsavel.basemoudle.event.DownloadProgress;
import com.garsavel.basemoudle.update.http.HttpHelper;
import com.garsavel.basemoudle.update.model.UpdateInfo;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.ToastManager;

import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

public class ApkDownloader {

    /**
     * 上下文
     */
    private Context context;
    /**
     * APK保存路径
     */
    private String savePath;
    private boolean autoInstall;


    private ApkDownloader(Builder builder) {
        context = builder.context;
        autoInstall = builder.autoInstall;
    }

    /**
     * 保存文件的文件夹
     */

    public static String getDownloadDir(Context context, String path) {

        // Result is the external storage root, then the Downloads directory name, then a trailing
        // separator, so a file name can be appended directly.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Environment.getExternalStorageDirectory().getPath());
        stringBuilder.append(File.separator).append(Environment.DIRECTORY_DOWNLOADS).append(File.separator);
        return stringBuilder.toString();

    }

    /**
     * 安装 APK
     *
     * @param packageURI
     */
    private void installApk(Uri packageURI) {
        Context mContext = context;
        if (mContext != null) {
            // FLAG_ACTIVITY_NEW_TASK lets the installer start from a non-Activity context, and
            // FLAG_GRANT_READ_URI_PERMISSION lets it read a FileProvider content URI.
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(packageURI, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(intent);
        } else {
            Log.e("NullPointerException", "The context must not be null.");
        }
    }

    /**
     * 存储下载的 APK 信息
     *
     */
    private HashMap<String, String> downloadInfo = new HashMap<>();

    /**
     * 该进度条显示下载进度
     */
    private ProgressDialog progressDialog;

    /**
     * Created on the thread that constructs ApkDownloader, so that thread needs a Looper. Message
     * 1 carries the percent in arg1 and the UpdateInfo in obj; message 2 starts installation.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    updateProgress((UpdateInfo) msg.obj, msg.arg1);
                    break;
                case 2:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    //结束主界面，进入安装界面
                    if (context != null) {
                        ((Activity) context).finish();
                    }
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0 以上
                        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(downloadInfo.get("APK_PATH")));
                    } else {
                        uri = Uri.parse("file://" + downloadInfo.get("APK_PATH"));
                    }
                    installApk(uri);
                    break;
            }
        }
    };


    /**
     * 用来显示下载进度
     *
     */
    private DownloadProgress progressInfo;

    /**
     * Mutates and re-posts the single progressInfo created in download; 100 percent sets status 2,
     * any other value sets status 1.
     */
    private void updateProgress(UpdateInfo updateInfo, int progress) {
        if (context == null) return;
        progressInfo.progress =progress;
        progressInfo.message="正在下载升级包 " + progress + "%";
        if (progress == 100) {
            //下载完毕后的安装消息由 onDownloadFinished 发送
            progressInfo.status=2;
        } else {
            progressInfo.status =1;
        }
        EventBus.getDefault().post(progressInfo);
    }


    /**
     * Runs the download off the main thread. The result is true when a file of the expected length
     * already exists or the stream was written completely, and false on a non-200 response, a null
     * stream, a file that can't be created or an IOException.
     */
    private class DownloadTask extends AsyncTask<UpdateInfo, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(UpdateInfo... params) {
            return doDownload(params);
        }

        protected Boolean doDownload(UpdateInfo... params) {
            try {
                // 建立链接
                HttpURLConnection connection = HttpHelper.openConnection(params[0].getUrl());
                // Only HTTP 200 goes on; a null connection or any other code is logged and gives
                // false.
                if (connection != null && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    if (inputStream == null) {
                        return false;
                    }
                    //获取文件总byte
                    long total = connection.getContentLength();
                    Logger.logInfo("total ---------- " + total);
                    //定义存储文件名
                    String apkFileName = params[0].getAppName() + params[0].getVersion() + ".apk";
                    //将保存文件名和路径写进map
                    downloadInfo.put("APP_NAME", params[0].getAppName());
                    downloadInfo.put("APK_PATH", savePath + apkFileName);
                    File saveDir = new File(savePath);
                    if (!saveDir.exists()) {
                        saveDir.mkdirs();
                    }
                    File apkFile = new File(saveDir, apkFileName);
                    //判断文件是否存在且完整，已存在则直接安装
                    if (apkFile.exists() && apkFile.length() == total) {
                        return true;
                    } else {
                        FileOutputStream fileOutputStream;
                        try {
                            fileOutputStream = new FileOutputStream(apkFile);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            Logger.logDebug(e.getMessage());
                            ToastManager.getInstance().showToast(context, "创建文件失败！");
                            return false;
                        }
                        //定义单次下载缓存的byte
                        byte[] bufferData = new byte[1024];
                        int readSize = 0;
                        int downloadedSize = 0;
                        //下载进度百分比
                        int updateProgress = 0;
                        while ((readSize = inputStream.read(bufferData)) != -1) {
                            //写入byte
                            fileOutputStream.write(bufferData, 0, readSize);
                            //下载进度计算
                            downloadedSize += readSize;
                            // Percent of total, e.g. 51200 of 1024000 bytes gives 5. Only
                            // multiples of 5 post a message, and several 1024-byte reads can land
                            // on the same percent, so one value may be posted more than once.
                            updateProgress = (int) (((float) downloadedSize / total) * 100);
                            //为避免发送过多消息占用资源不必要的耗时和卡顿问题，进度为5的倍数时才发送
                            if (updateProgress % 5 == 0) {
                                //更新进度
                                handler.obtainMessage(1, updateProgress, -1, params[0]).sendToTarget();
                            }
                        }
                        inputStream.close();
                        fileOutputStream.close();
                    }
                } else {
                    Logger.logDebug("IllegalArgumentException--->APK路径出错，请检查服务端配置接口。");
                    return false;
                }

            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            onDownloadFinished(result);
        }


        /**
         * Runs on the main thread after doInBackground. On success message 2 is queued before the
         * status-2 event is posted; on failure status 3 is posted. progress is set to 100 in both
         * cases.
         */
        protected void onDownloadFinished(Boolean result) {
            if (result) {
                handler.obtainMessage(2).sendToTarget();
                progressInfo.status = 2;
                progressInfo.progress = 100;
                progressInfo.message = "下载完成";
            } else {
                Log.e("Error", "下载失败。");
                progressInfo.status = 3;
                progressInfo.progress= 100;
                progressInfo.message="下载失败";
            }
            EventBus.getDefault().post(progressInfo);
        }
    }

    /**
     * Needs a non-null UpdateInfo. Each call creates a fresh progressInfo and task, but all tasks
     * write into the same savePath and downloadInfo.
     */
    public void download(UpdateInfo updateInfo) {
        savePath = getDownloadDir(context, updateInfo.getAppName());
        progressInfo = new DownloadProgress();
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.execute(updateInfo);

    }


    /**
     * Only the context can be set; build passes it, together with the default autoInstall of true,
     * to the private constructor.
     */
    public static class Builder {
        private boolean autoInstall = true;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ApkDownloader build() {
            return new ApkDownloader(this);
        }
    }
}
