/*
 * File-system and download helpers. getPath builds a directory path next to the location of
 * bootstrap.yml and creates it if needed. downloadZip and downloadZip1 stream a file to an HTTP
 * response as an attachment. deleteDir removes a directory tree. The path constants are folder
 * names meant to be passed as the name argument of getPath.
 */
package com.tormeria.circulation.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtils {


    private static final Logger log = LoggerFactory.getLogger(FileUtils.class);

    public static final String PDF_PRESCRIPTION_PATH = "prescriptionPdf/";

    public static final String PDF_PRESCRIPTION_ZIP_PATH = "prescriptionPdfZip/";

    public static final String PDF_PATH = "pdf/";

    public static final String PDF_ZIP_PATH = "pdfzip/";

    public static final String SERVICE_NAME = "bootstrap.yml";


    /**
     * 获取资源路径 以便生成文件放在指定位置
     * @param path
     * @param name
     * @return
     */
    public static String getPath(String path,String name){
        // Keeps everything before the first "bootstrap.yml" and appends name. For example,
        // "/app/conf/bootstrap.yml" with "pdf/" becomes "/app/conf/pdf/". If the marker is absent,
        // indexOf gives -1 and substring throws StringIndexOutOfBoundsException.
        int length = path.indexOf(SERVICE_NAME);
        String newPath = path.substring(0,length) + name;
        File file = new File(newPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return newPath;
    }

    /**
     * 下载zip文件
     * @param file zip路径
     * @param response
     * @return
     */
    public static HttpServletResponse downloadZip(File file,HttpServletResponse response) {
        // IOExceptions are logged as errors and, if nothing was sent yet, the response gets an
        // error status; a response already committed may still be half written.
        try {
            // 以流的形式下载文件。
            InputStream fis = new BufferedInputStream(new FileInputStream(file.getPath()));
            // The output stream is obtained before reset. Headers are set before the first write,
            // because writing commits the response and later headers would be ignored.
            try(OutputStream toClient = new BufferedOutputStream(response.getOutputStream())) {
                byte[] bytes = new byte[1024 * 10];
                // 清空response
                response.reset();
                response.setCharacterEncoding("UTF-8");
                //Content-Disposition的作用：告知浏览器以何种方式显示响应返回的文件，用浏览器打开还是以附件的形式下载到本地保存
                //attachment表示以附件方式下载   inline表示在线打开   "Content-Disposition: inline; filename=文件名.mp3"
                // 设置在下载框默认显示的文件名
                response.setHeader("Access-Control-Allow-Origin", "*");
                response.setContentType("application/octet-stream");
                // The file name is URL-encoded as UTF-8, so non-ASCII names survive in the header.
                // URLEncoder turns spaces into "+".
                response.setHeader("Content-Disposition", "attachment;filename="+ URLEncoder.encode(file.getName(), "UTF-8"));
                int size = 0;
                // The file is copied in 10 KB chunks until read returns -1.
                while ((size = fis.read(bytes, 0, bytes.length)) != -1) {
                    toClient.write(bytes, 0, size);
                }
                toClient.flush();
            }finally {
                // The input file is closed here even if the copy fails. The try-with-resources
                // closes the client stream separately.
                fis.close();
            }
        } catch (IOException ex) {
            log.error("出现异常",ex);
            if (!response.isCommitted()) {
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
        return response;
    }


    /**
     * 下载zip文件//使用apache commons io中的IOUtils
     * @param file zip路径
     * @param response
     * @return
     */
    public static HttpServletResponse downloadZip1(File file,HttpServletResponse response) {
        try {
            // 以流的形式下载文件。
            BufferedInputStream fis = new BufferedInputStream(new FileInputStream(file));
            try(BufferedOutputStream toClient = new BufferedOutputStream(response.getOutputStream())) {
                // 清空response
                response.reset();
                response.setCharacterEncoding("UTF-8");
                //Content-Disposition的作用：告知浏览器以何种方式显示响应返回的文件，用浏览器打开还是以附件的形式下载到本地保存
                //attachment表示以附件方式下载   inline表示在线打开   "Content-Disposition: inline; filename=文件名.mp3"
                // 设置在下载框默认显示的文件名
                response.setHeader("Access-Control-Allow-Origin", "*");
                response.setContentType("application/octet-stream");
                response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(file.getName(), "UTF-8"));
                // IOUtils.copy does the chunked copy. Unlike downloadZip, an IOException here is
                // only logged at info level and the response status is left unchanged.
                IOUtils.copy(fis,toClient);
            }finally {
                fis.close();
            }
        } catch (IOException ex) {
            log.info("出现异常",ex);
        }
        return response;
    }

    /**
     * 功能描述: 删除压缩包处方单文件
     * @Param: [path]
     * @Return: boolean
     */
    public static boolean deleteDir(String path){
        File file = new File(path);
        if(!file.exists()){//判断是否待删除目录是否存在
            log.info("The dir are not exists!");
            return false;
        }

        // list returns null when the path is not a directory or cannot be read. So a plain file is
        // not deleted and the method returns false.
        String[] content = file.list();//取得当前目录下所有文件和文件夹
        if (null == content) {
            log.info("当前目录下没有可删除的文件");
            return false;
        }
        for(String name : content){
            File temp = new File(path,name);
            if(temp.isDirectory()){//判断是否是目录
                // The recursion empties the subdirectory first, because File.delete only removes
                // empty directories.
                deleteDir(temp.getAbsolutePath());//递归调用，删除目录里的内容
                boolean result = temp.delete();//删除空目录
                if (!result) {
                    log.info("删除失败");
                }
            }else{
                if(!temp.delete()){//直接删除文件
                    log.info("The dir are not exists!");
                }
            }
        }
        // The method returns true even when some deletions fail; failures are only logged.
        if(!file.delete()){//删除文件夹自身
            log.info("删除失败");
        }
        return true;
    }


}
