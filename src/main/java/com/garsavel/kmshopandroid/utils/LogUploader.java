/*
 * Collects the app database, crash logs, operation logs and date-named log files from external
 * storage into an upload folder, zips it into "<uploadDir>.zip" and reports the result through
 * ResultCallback. startUpload stores the listener and runs UploadTask on a new thread. The task
 * deletes old zips matching the filter, copies the data, zips the folder, empties it and deletes
 * matching directories, then sends what=1 or what=0 to handler. The handler is created without a
 * Looper argument, so it binds to the constructing thread's Looper, and callbacks run there.
 * deleteOldLogs separately removes date-named files older than a number of days.
 */
package com.garsavel.kmshopandroid.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.callback.ResultCallback;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.config.StorageHelper;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LogUploader {

    /**
     * External storage root followed by a separator; log files, crash and OperateLog folders, and
     * zips are all looked up directly under it.
     */
    public static final String externalBaseDir = Environment.getExternalStorageDirectory() + File.separator + "";
    public static final String baseDirPath = externalBaseDir + File.separator;
    public String uploadDirName = "upload";
    public String uploadDir;
    //文件名过滤字符
    private String fileNameFilter;
    /**
     * what 1 calls success and what 0 calls fail; with no listener set, the message is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (uploadListener != null) {
                        uploadListener.fail();
                    }
                    break;
                case 1:
                    if (uploadListener != null) {
                        uploadListener.success();
                    }
                    break;
            }

        }
    };
    private ResultCallback uploadListener;

    /**
     * @param fileNameFilter 文件名过滤字符
     */
    public LogUploader(String uploadDirName, String fileNameFilter) {
        // fileNameFilter is stored only when a folder name is given, so the no-arg constructor
        // leaves it null and the zip and directory cleanup steps do nothing.
        if (!TextUtils.isEmpty(uploadDirName)) {
            this.uploadDirName = uploadDirName;
            this.fileNameFilter = fileNameFilter;
        }
        // Computed once here; changing uploadDirName later does not move uploadDir.
        uploadDir = baseDirPath + this.uploadDirName;
    }

    public LogUploader() {
        this(null, null);
    }

    /**
     * 将指定日期范围内的日志拷贝出来
     *
     * @param start 起始日期
     * @param end   结束日期
     */
    private void copyLogsInRange(String start, String end) {
        // Only top-level entries of the storage root are scanned. The upload folder is created
        // only when a matching file is found, and copy failures are printed and skipped.
        File basicFFile = new File(externalBaseDir);
        if (basicFFile.exists()) {
            for (File file : basicFFile.listFiles()) {
                if (isDateNamedFile(file.getName()) && isInDateRange(file.getName(), start, end)) {
                    File uploadDirFile = new File(uploadDir);
                    if (!uploadDirFile.exists()) {
                        uploadDirFile.mkdirs();
                    }
                    try {
                        FileUtils.copyFile(file, new File(uploadDir + "/" + file.getName()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * 校验日期是否合理
     */
    public static boolean isValidDate(String val) {
        // Non-lenient parsing rejects impossible values such as month 13. Parsing starts at index
        // 0, and the check requires the parse to stop no later than the length of the reformatted
        // date.
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(
                "yyyy-MM-dd");
        java.text.ParsePosition pos = new java.text.ParsePosition(0);
        if (val == null) {
            return false;
        }
        try {
            formatter.setLenient(false);
            Date StartDate = formatter.parse(val, pos);
            if (StartDate == null) {
                return false;
            }
            //校验格式
            return pos.getIndex() <= formatter.format(StartDate).length();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 判断文件名称是否在指定日期范围内
     */
    private boolean isInDateRange(String def, String start, String end) {
        // Exact string matches on either bound count as inside; otherwise the date must be
        // strictly after start and before end, because after and before exclude equal times.
        if (def.equals(start) || def.equals(end)) {
            return true;
        }
        // An unparseable bound gives null here, and setTime then throws. That exception is not
        // caught by copyLogsInRange, so UploadTask reports failure.
        Date fileDate = parseDate(def);
        Date startDate = parseDate(start);
        Date endDate = parseDate(end);
        Calendar fileCal = Calendar.getInstance();
        fileCal.setTime(fileDate);
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        return fileCal.after(startCal) && fileCal.before(endCal);
    }

    /**
     * 拷贝数据库
     */
    private void copyDatabase() {
        // Source is the app's private databases directory reached by a relative path, and the
        // target is uploadDir.
        StorageHelper.copyFile("data/data/" + MyApp.getInstance().getPackageName() + "/databases/",
                "KM_Shop_Pos_Data.db", uploadDir);

    }

    /**
     * 将要打包的数据拷贝到指定目录（数据库、崩溃日志、日志文件）
     */
    private void prepareUploadData(String start, String end) {
        // All four sources are copied into uploadDir before zipUploadDir runs; a missing crash or
        // OperateLog folder adds nothing.
        copyDatabase();
        copyCrashLogs();
        copyOperateLogs();
        copyLogsInRange(start, end);
    }

    /**
     * 校验判断文件命令方式是否是日期类型
     */
    private boolean isDateNamedFile(String name) {
        if (isValidDate(name)) {
            return true;
        }
        return false;
    }

    /**
     * Uses the default lenient parser, unlike isValidDate, and returns null on a parse failure.
     */
    private Date parseDate(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 打包压缩
     */
    private void zipUploadDir() {
        try {
            // The zip is written beside the folder at the path getZipPath returns. Errors are
            // printed here and do not reach UploadTask, so they do not change the reported result.
            ZipUtils.zipFile(uploadDir, uploadDir + ".zip");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空upload目录
     */
    private void deleteUploadDir() {
        // Removes the folder's contents but keeps the folder itself.
        FileUtils.clearFolderContents(uploadDir);
    }

    /**
     * 复制 crash 文件夹
     */
    private void copyCrashLogs() {
        try {
            FileUtils.copyFolder(externalBaseDir + "/crash", uploadDir + "/crash");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制 OperateLog文件夹
     */
    private void copyOperateLogs() {
        try {
            FileUtils.copyFolder(externalBaseDir + "/OperateLog", uploadDir + "/OperateLog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除之前的压缩文件
     */
    private void deleteZipFiles() {
        // With no filter set, old zips are left in place.
        if (!TextUtils.isEmpty(fileNameFilter)) {
            FileUtils.deleteZipFilesContaining(externalBaseDir, fileNameFilter);
        }
    }

    /**
     * 删除名称包含过滤字符的目录
     */
    private void deleteDirsContaining() {
        if (!TextUtils.isEmpty(fileNameFilter)) {
            FileUtils.deleteSubDirsContaining(externalBaseDir, fileNameFilter);
        }
    }

    /**
     * 获取上传完日志之后 返回最终的路径
     */
    public String getZipPath() {
        // Points at an existing archive only after an upload run has zipped the folder.
        return uploadDir + ".zip";
    }

    /**
     * 删除修改时间超过指定天数的日志
     **/

    public void deleteOldLogs(int days) {
        // -1 turns deletion off. Age is the span between now and the last modification in whole
        // days (86,400,000 ms units); with days 7, a file is deleted once the span exceeds 7.
        if (days == -1) {
            return;
        }
        Logger.logWarn("deleteOldLogFile_删除" + days + "");
        // Lists recursively, so date-named files inside subfolders are removed too; files whose
        // names are not dates are kept.
        List<File> list = com.blankj.utilcode.util.FileUtils.listFilesInDir(externalBaseDir, true);
        for (File f : list) {
            Date lastModifiedDate = new Date(f.lastModified());
            long diff = com.blankj.utilcode.util.TimeUtils.getTimeSpan(new Date(), lastModifiedDate, 86400000);
            // Only date-named files are logs, as in copyLogsInRange.
            if (diff > days && isDateNamedFile(f.getName())) {
                f.delete();
            }
        }
    }

    /**
     * 开始异步打包并上传
     */
    public void startUpload(String startDate, String endDate, ResultCallback listener) {
        // Each call replaces the listener on this instance, and the result message goes to this
        // shared handler.
        this.uploadListener = listener;
        UploadTask uploadTask = new UploadTask(startDate, endDate);
        new Thread(uploadTask).start();
    }

    private class UploadTask implements Runnable {
        private String startDate, endDate;

        public UploadTask(String startDate, String endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        public void run() {
            // what is set to 1 only if every step returns normally; any exception thrown out of
            // them sets 0.
            Message msg = handler.obtainMessage();
            try {
                deleteZipFiles();
                prepareUploadData(startDate, endDate);
                zipUploadDir();
                deleteUploadDir();
                deleteDirsContaining();
                msg.what = 1;
            } catch (Exception e) {
                msg.what = 0;
                e.printStackTrace();
            }
            // Delivered on the handler's Looper thread, not on this worker thread.
            handler.sendMessage(msg);
        }
    }
}
