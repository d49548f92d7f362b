/*
 * File-system helpers built on java.io.File: copy a file or a directory tree, empty or delete a
 * folder, and delete subfolders or zip files whose names contain a keyword. copyFolder calls
 * copyFile for each file and itself for each subfolder. deleteFolder empties a folder through
 * clearFolderContents and then removes it. clearFolderContents in turn calls itself and
 * deleteFolder for each subfolder. The helpers that take a path catch exceptions and print them
 * instead of throwing.
 */
package com.garsavel.kmshopandroid.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    //文件复制
    public static void copyFile(File srcFile, File targetFile) throws IOException {
        // A null source is silently ignored; an existing target file is overwritten.
        if (srcFile != null) {
            FileInputStream in = new FileInputStream(srcFile);
            BufferedInputStream bis = new BufferedInputStream(in);

            FileOutputStream out = new FileOutputStream(targetFile);
            BufferedOutputStream bos = new BufferedOutputStream(out);

            int byteRead = 0;// 读取的字节数
            // Copies through a 5 KB buffer, writing only the byteRead bytes filled by each read.
            byte[] buffer = new byte[1024 * 5];
            while ((byteRead = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, byteRead);

            }
            bos.flush();
            bis.close();
            bos.close();
            out.close();
            in.close();

        }
    }

    /**
     * File.delete removes only empty directories, hence the clearing first; the delete result is
     * not checked.
     */
    public static void deleteFolder(String path) {
        try {
            clearFolderContents(path);
            String filePath = path.toString();
            java.io.File myFilePath = new java.io.File(filePath);
            myFilePath.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyFolder(String oldPath, String newPath) throws IOException {
        File src = new File(oldPath);

        // A missing source returns without creating the target folder.
        if (!src.exists()) return;
        new File(newPath).mkdirs(); // 如果文件夹不存在 则建立新文件夹
        File[] allFiles = new File(oldPath).listFiles();
        if (allFiles != null) {
            for (int i = 0; i < allFiles.length; i++) {
                // Plain files keep their names in the target; subfolders are copied recursively
                // with "/"-joined paths.
                if (allFiles[i].isFile()) {
                    File srcFile = allFiles[i];
                    File targetFile = new File(new File(newPath).getAbsolutePath() + File.separator + allFiles[i].getName());
                    copyFile(srcFile, targetFile);
                }
                if (allFiles[i].isDirectory()) {//如果是子文件夹

                    copyFolder
                            (oldPath + "/" + allFiles[i].getName(), newPath + "/" +
                                    allFiles[i].getName());
                }
            }
        }
    }

    /**
     * 删除指定文件夹下所有文件
     *
     * @param path 文件夹完整绝对路径
     */
    public static boolean clearFolderContents(String path) {
        // flag becomes true only when a subdirectory was removed; a folder holding only plain
        // files returns false even after they are deleted.
        boolean flag = false;
        try {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            if (!file.isDirectory()) {
                return false;
            }
            // list() gives null on an I/O error; the resulting exception is caught and the method
            // returns false.
            String[] tempList = file.list();
            File temp = null;
            for (int i = 0; i < tempList.length; i++) {
                // Avoids a doubled separator when the given path already ends with one.
                if (path.endsWith(File.separator)) {
                    temp = new File(path + tempList[i]);
                } else {
                    temp = new File(path + File.separator + tempList[i]);
                }
                if (temp.isFile()) {
                    temp.delete();
                }
                if (temp.isDirectory()) {
                    // Each subdirectory is emptied recursively and then removed as an empty
                    // folder.
                    clearFolderContents(path + "/" + tempList[i]);//先删除文件夹里面的文件
                    deleteFolder(path + "/" + tempList[i]);//再删除空文件夹
                    flag = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除指定文件夹下面包含的文件目录及文件
     *
     * @param path     文件夹路径
     * @param keywords 待删除文件的包含字符
     */
    public static boolean deleteSubDirsContaining(String path, String keywords) {
        // Only direct child directories are checked; plain files are ignored. An empty keywords
        // string matches every directory, because contains("") is true.
        boolean flag = false;
        try {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            if (!file.isDirectory()) {
                return false;
            }
            String[] tempList = file.list();
            for (int i = 0; i < tempList.length; i++) {
                String fileName = tempList[i];
                //检测文件夹里边的文件
                File temp = null;
                if (path.endsWith(File.separator)) {
                    temp = new File(path + fileName);
                } else {
                    temp = new File(path + File.separator + fileName);
                }
                if (temp.isDirectory() && fileName.contains(keywords)) {
                    deleteFolder(path + File.separator + fileName);
                    flag = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;

    }

    /**
     * 删除指定文件夹下所有文件名称包含指定字符的zip文件包
     *
     * @param filePath 文件夹路径
     * @param keywords 待删除的zip文件名称中包含的字符
     */
    public static boolean deleteZipFilesContaining(String filePath, String keywords) {
        boolean flag = false;
        try {
            File folder = new File(filePath);
            if (!folder.exists()) {
                return false;
            }
            String[] tempList = folder.list();
            for (int j = 0; j < tempList.length; j++) {
                String name = tempList[j];
                // Name must end with lowercase ".zip" and contain keywords, e.g. "log_a.zip"
                // matches the keyword "log".
                if (name.endsWith(".zip") && name.contains(keywords)) {
                    File zipFile = new File(filePath + File.separator + name);
                    // A directory whose name ends in ".zip" is skipped.
                    if (zipFile.isFile()) {
                        zipFile.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }
}
