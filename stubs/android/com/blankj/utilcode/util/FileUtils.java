// Stand-in for com.blankj.utilcode.util.FileUtils of AndroidUtilCode 1.x (com.blankj:utilcode 1.x;
// Maven Central serves only 1.30.7, built on androidx, which this android.support app can't use).
package com.blankj.utilcode.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Files and directories in the directory at dirPath, and with isRecursive also everything below
     * them. Empty when the path is not a directory.
     */
    public static List<File> listFilesInDir(String dirPath, boolean isRecursive) {
        List<File> list = new ArrayList<File>();
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            list.add(file);
            if (isRecursive && file.isDirectory()) {
                list.addAll(listFilesInDir(file.getPath(), true));
            }
        }
        return list;
    }
}
