/*
 * Turns files and byte arrays into Base64 text and back, and reads whole streams or HTTP GET
 * bodies into byte arrays. Each file or stream is read fully into memory before encoding, so
 * memory use grows with input size. getImageFromNetByUrl hands its connection stream to
 * readInputStream to collect the body.
 */
package com.tormeria.circulation.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * convertFile and encodeBase64 give single-line java.util.Base64 output. getPDFBinary uses the
 * MIME encoder, whose output is wrapped at 76 characters.
 */
public class Base64Util {

    private static final Logger log = LoggerFactory.getLogger(Base64Util.class);
    /**
     * A shared MIME encoder that breaks lines with a bare "\n" rather than CRLF. Only getPDFBinary
     * uses it; the other methods create basic encoders, which emit no line breaks.
     */
    static Base64.Encoder encoder = Base64.getMimeEncoder(76, "\n".getBytes());

    /**
     * 功能描述: 将文件转换为base64格式
     * @Param: [file]
     * @Return: java.lang.String
     */
    public static String convertFile(File file) {
        byte[] by = null;
        try (FileInputStream fis = new FileInputStream(file)) {
            // The buffer is sized from file.length() cast to int and filled by a single read call.
            int len = (int) file.length();
            by = new byte[len];
            fis.read(by);
        } catch (IOException e) {
            // IOException, including a missing file, is rethrown unchecked, unlike getPDFBinary,
            // which returns null.
            throw new RuntimeException(e);
        }
        Base64.Encoder encoder1 = Base64.getEncoder();
        return encoder1.encodeToString(by);
    }


    /**
     * BASE64 解码
     * 功能描述:
     * @Param: [s] 待解码string
     * @Return: byte[]  解码后byte数组
     */
    public static byte[] decodeBase64(final String s) {
        Base64.Decoder decoder = Base64.getDecoder();
        // The basic decoder rejects any character outside the Base64 alphabet with
        // IllegalArgumentException. That includes the line breaks that getPDFBinary inserts.
        byte[] decode = decoder.decode(s);
        return decode;
    }


    /**
     * BASE64 编码
     * 功能描述:
     * @Param: [b] 待编码bytes
     * @Return: String  编码后的String
     */
    public static String encodeBase64(byte[] b) {
        Base64.Encoder encoder = Base64.getEncoder();
        return encoder.encodeToString(b);
    }

    /**
     * 功能描述: 将给定的pdf文件，转换为base64编码
     * @Param: [file]
     * @Return: java.lang.String
     */
    public static String getPDFBinary(File file) {
        try (FileInputStream fin = new FileInputStream(file);
             BufferedInputStream bin = new BufferedInputStream(fin);
             ByteArrayOutputStream baos = new ByteArrayOutputStream();
             BufferedOutputStream bout = new BufferedOutputStream(baos)) {
            byte[] buffer = new byte[1024];
            int len = bin.read(buffer);
            while (-1 != len) {
                bout.write(buffer, 0, len);
                len = bin.read(buffer);
            }
            // The flush is required: BufferedOutputStream keeps up to its internal buffer of bytes
            // back from baos. Without it, toByteArray would miss the tail of the file.
            bout.flush();
            byte[] bytes = baos.toByteArray();
            // trim removes surrounding whitespace from the encoded text; the line breaks inside it
            // are kept.
            return encoder.encodeToString(bytes).trim();
        } catch (IOException e) {
            // Failures are only logged, and the method then returns null, so callers must check
            // for null.
            log.info("出现异常",e);
        }
        return null;
    }

    /**
     * Copies in 10 KB chunks until end of stream and then closes the stream it was given. Callers
     * must not reuse the stream afterwards.
     */
    public static byte[] readInputStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024*10];
        int len = 0;
        //将流中的数据全部缓存到一个Byte数组中
        while( (len = inStream.read(buffer)) != -1){
            outStream.write(buffer, 0, len);
        }
        //关闭流一定要记住
        inStream.close();
        //转换成byte数组返回出去
        return  outStream.toByteArray();
    }



    /**
     * 功能描述: 通过url获取图片文件Byte数组
     * @Param:
     * @Return:
     */
    public static byte[] getImageFromNetByUrl(String strUrl) {
        try {
            URL url = new URL(strUrl);
            //声明 http get 请求
            HttpURLConnection conn =   (HttpURLConnection)url.openConnection();
            try {
                conn.setRequestMethod("GET");
                // Only the connect timeout is set, at 5000 ms; no read timeout is set.
                conn.setConnectTimeout(5 * 1000);
                //通过输入流获取图片数据
                try (InputStream inStream = conn.getInputStream()) {
                    // HttpURLConnection throws IOException from getInputStream for error status
                    // codes, so a 404 ends up in the catch below.
                    return  readInputStream(inStream);
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            // Any exception, such as a malformed URL, a timeout or an error status, is logged and
            // turned into a null return.
            log.info("出现异常",e);
        }
        return null;
    }
}
