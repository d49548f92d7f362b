/*
 * Appends single-line entries to one log file whose directory, name and prefix come from static
 * configuration, with plain messages and stack traces both going through one shared writer. Each
 * public method is synchronized on the class, and writeLines locks the same class monitor, so
 * lines from different threads never interleave. Nothing is written until setConfig has supplied a
 * non-empty file name and prefix.
 */
package com.alipay.deviceid.module.logging;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class FileLogger {
    private static String logDir = "";
    private static String fileName = "";
    private static String prefix = "";

    /**
     * 记录一条日志
     */
    public static synchronized void log(String msg) {
        List<String> messages = new ArrayList<String>();
        messages.add(msg);
        writeLines(messages);
    }

    /**
     * 设置 log 文件保存路径、文件名、前缀
     */
    public static synchronized void setConfig(String logDirPath, String logFileName, String logPrefix) {
        logDir = logDirPath;
        fileName = logFileName;
        prefix = logPrefix;
    }

    /**
     * 记录一条异常日志
     */
    public static synchronized void logThrowable(Throwable throwable) {
        List<String> messages = new ArrayList<String>();
        // A null throwable still writes a line, holding only the prefix followed by a comma and a
        // space.
        String exceptionStr = "";
        if (throwable != null) {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            exceptionStr = writer.toString();
        }

        messages.add(exceptionStr);
        writeLines(messages);
    }

    /**
     * 将 log 文件写入本地磁盘
     */
    private static void writeLines(List<String> messages) {
        synchronized (FileLogger.class) {
            if (StringUtil.isEmpty(fileName) || StringUtil.isEmpty(prefix)) {
                return;
            }
            StringBuffer sb = new StringBuffer();
            sb.append(prefix);
            for (String msg : messages) {
                // Each message follows a comma and a space, so a single message gives the line
                // prefix, msg.
                sb.append(", " + msg);
            }
            sb.append("\n");

            FileWriter writer = null;
            // Any failure while creating or writing the file ends in the empty catch, so that line
            // is dropped without notice.
            try {
                File file = new File(logDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File logFile = new File(logDir, fileName);
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
                // 写入后超过 50KB 时覆盖写入，否则追加
                if (logFile.length() + sb.length() > 50 * 1024) {
                    writer = new FileWriter(logFile);
                } else {
                    writer = new FileWriter(logFile, true);
                }
                writer.write(sb.toString());
                writer.flush();
                writer.close();
            } catch (Exception e) {
            }
        }
    }

}
