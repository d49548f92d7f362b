/*
 * Compresses a file or a whole directory tree into one zip archive. zipFile opens the output
 * stream and calls addToZip starting at the source's parent folder. As a result, entry names are
 * relative to that folder and start with the source's own name. addToZip copies files in 4 KB
 * chunks and recurses into directories.
 */
package com.garsavel.kmshopandroid.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * 把所需要的文件压缩到zip包
     *
     * @param srcfile 源文件  要压缩的文件
     * @param zipFile the zip file 生成的zip文件
     */
    public static void zipFile(String srcfile, String zipFile) throws Exception {
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
        File file = new File(srcfile);
        // Example: srcfile "/data/logs" stores "/data/logs/a.txt" as the entry "logs/a.txt".
        addToZip(file.getParent() + File.separator, file.getName(), zos);
        // finish writes the archive's central directory before the underlying stream is closed.
        zos.finish();
        zos.close();

    }

    private static void addToZip(String path, String srcFile, ZipOutputStream zos) throws Exception {
        if (zos == null) {
            return;
        }
        File file = new File(path + srcFile);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(srcFile);
            FileInputStream fis = new FileInputStream(file);
            zos.putNextEntry(zipEntry);
            int len;
            byte[] buffer = new byte[1024 * 4];

            while ((len = fis.read(buffer)) != -1) {
                zos.write(buffer, 0, len);
            }
            fis.close();
            zos.closeEntry();
        } else {
            String fileList[] = file.list();
            // An empty directory gets its own entry ending in the separator, so it is kept in the
            // archive. A path whose listing is null adds nothing.
            if (fileList != null && fileList.length <= 0) {
                zos.putNextEntry(new ZipEntry(srcFile + File.separator));
                zos.closeEntry();
            }
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    addToZip(path, srcFile + "/" + fileList[i], zos);
                }
            }
        }
    }
}
