/*
 * Trims a directory of daily log files by finding the newest log that is not today's, sending its
 * contents wrapped in a JSON error report through the LogUploader, and deleting older files. File
 * names are sorted as plain strings, so the order matches dates only for names like yyyyMMdd.log.
 * The upload result decides whether that newest non-today file is deleted too or kept for a later
 * run.
 */
package com.alipay.deviceid.module.logging;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志文件清理者。
 */
public final class LogFileCleaner {
    private File logDir = null;
    private LogUploader uploader = null;

    public LogFileCleaner(String logDir, LogUploader uploader) {
        this.logDir = new File(logDir);
        this.uploader = uploader;
    }

    /**
     * Puts the text into a JSON object with type set to id and error set to the text; if building
     * the object throws, the empty string is returned.
     */
    private static String buildErrorJson(String error) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "id");
            jsonObject.put("error", error);
            return jsonObject.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 清理旧日志：保留今天的日志，上传最近一个非今天的日志，上传成功则连同更早的日志一起删除，
     * 上传失败则只删除更早的日志
     */
    final void cleanOldLogs() throws JSONException {
        synchronized (this) {
            if (logDir == null) {
                return;
            }

            if (logDir.exists() && logDir.isDirectory() && logDir.list().length != 0) {
                List<String> fileNameList = new ArrayList<String>();
                for (String file : logDir.list()) {
                    fileNameList.add(file);
                }
                Collections.sort(fileNameList);
                // 当前最后一个日志文件
                String nameCurrTodayLog = fileNameList.get(fileNameList.size() - 1);
                // 需要删除的日志文件个数
                int nDeleteCount = fileNameList.size();

                Calendar cal = Calendar.getInstance();
                Date date = cal.getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                String sDate = dateFormat.format(date);

                // 最后一个日志文件是今天的：保留它，改为处理前一个日志文件；不存在前一个日志文件时直接返回
                if (nameCurrTodayLog.equals(sDate + ".log")) {
                    if (fileNameList.size() < 2) {
                        return;
                    }
                    nameCurrTodayLog = fileNameList.get(fileNameList.size() - 2);
                    nDeleteCount--;
                }
                String errorJson = buildErrorJson(LogFileReader.readFile(logDir.getAbsolutePath(), nameCurrTodayLog));
                boolean bFileUploadSuccess = uploader.upload(errorJson);
                // 上传失败时保留该日志文件
                if (!bFileUploadSuccess) {
                    nDeleteCount--;
                }

                //清理日志
                for (int n = 0; n < nDeleteCount; n++) {
                    String fileName = fileNameList.get(n);
                    File oldFile = new File(logDir, fileName);
                    oldFile.delete();
                }
            }
        }
    }

}
