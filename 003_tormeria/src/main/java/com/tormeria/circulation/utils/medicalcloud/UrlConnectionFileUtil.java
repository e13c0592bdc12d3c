/*
 * Fetches the resource at a URL into the file fileName inside savePath, making missing folders
 * first and limiting how long it waits on the server.
 */
package com.tormeria.circulation.utils.medicalcloud;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Downloads a URL to savePath/fileName, creating the folder; failures are logged, never thrown.
 */
public class UrlConnectionFileUtil {

    private static final Logger log = LoggerFactory.getLogger(UrlConnectionFileUtil.class);

    private UrlConnectionFileUtil() {
    }

    public static void downLoadFromUrl(String urlStr, String fileName, String savePath) {
        File target = new File(savePath, fileName);
        try {
            File dir = target.getParentFile();
            // dir is null only when the two names give no parent folder; an existing folder skips
            // mkdirs, and a failed mkdirs stops the call before any network work.
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                log.error("无法创建下载目录：{}", dir);
                return;
            }
            URLConnection connection = new URL(urlStr).openConnection();
            // Waits at most 10 s to connect and 60 s between reads, instead of blocking without
            // limit.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(60000);
            // Only HTTP connections carry a status, so other schemes go straight to reading; a
            // non-2xx reply returns here before any file is created.
            if (connection instanceof HttpURLConnection) {
                int status = ((HttpURLConnection) connection).getResponseCode();
                if (status < 200 || status >= 300) {
                    log.error("下载文件失败，url:{}，HTTP状态:{}", urlStr, status);
                    ((HttpURLConnection) connection).disconnect();
                    return;
                }
            }
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (Exception e) {
            log.error("下载文件失败，url:{}", urlStr, e);
            try {
                // Removes whatever the copy left behind so a cut-off transfer does not remain as a
                // truncated file; a failure here is only logged.
                Files.deleteIfExists(target.toPath());
            } catch (Exception ignored) {
                log.warn("删除未完成的文件失败：{}", target);
            }
        }
    }
}
