/*
 * Stand-in for LogFileReader of the Alipay device-id SDK (not on Maven Central): reads one of
 * the SDK's log files. Only readFile, which LogFileCleaner calls; it answers the file's text,
 * or null when the file cannot be read.
 */
package com.alipay.deviceid.module.logging;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LogFileReader {

    public static String readFile(String dir, String fileName) {
        InputStream in = null;
        try {
            in = new FileInputStream(new File(dir, fileName));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
