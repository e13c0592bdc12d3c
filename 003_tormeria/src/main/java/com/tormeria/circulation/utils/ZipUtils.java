/*
 * Zips the files directly under one directory, streams the archive to an HTTP response, then
 * deletes both the source directory and the directory holding the archive. Errors are logged, not
 * thrown.
 */
package com.tormeria.circulation.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZipUtils {
    private static final Logger log = LoggerFactory.getLogger(ZipUtils.class);

    public static final String ZIP_SUFFIX = ".zip";

    /**
     * 方法描述：压缩文件为Zip并下载
     *
     */

    public static void saveZip(String filePath, String zipPath, String name, HttpServletResponse response) {
        log.info("开始压缩" + System.currentTimeMillis());

        // zipPath is used as a plain prefix, so it needs its trailing separator.
        File zipFile = new File(zipPath + name + ".zip");        //压缩后的文件名
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            File[] files = new File(filePath).listFiles();      //哪个路径要生成压缩文件
            byte[] buffer = new byte[1024];
            // listFiles returns null for a path that is not a directory, and a subdirectory cannot
            // be opened as a stream; either error ends in the outer catch with no download or
            // deletion.
            for (File file : files) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    //读取的是：file文件
                    zos.putNextEntry(new ZipEntry(file.getName()));//压缩后的名字：和读取的名字可以不一样就行
                    int len;
                    while ((len = fis.read(buffer)) != -1) {
                        zos.write(buffer, 0, len);
                    }
                    zos.flush();
                    zos.closeEntry();
                } catch (Exception ex) {
                    log.info("出现异常", ex);
                    throw ex;
                }
            }
            // Closed before the download so the archive is complete on disk; the later close from
            // try-with-resources does nothing more.
            zos.close();

            log.info("压缩结束" + System.currentTimeMillis());
            log.info("开始下载" + System.currentTimeMillis());
            FileUtils.downloadZip1(zipFile, response);
            log.info("结束下载" + System.currentTimeMillis());
            FileUtils.deleteDir(filePath);
            FileUtils.deleteDir(zipPath);
        } catch (Exception e) {
            log.info("出现异常", e);
        }


    }
}
