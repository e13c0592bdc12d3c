/*
 * Produces QR code images and turns images into base64 text; PresPdfUtil chains genImage and
 * writeImageToString to place a QR code in an HTML page. On encoding or write errors both methods
 * log and return null instead of throwing.
 */
package com.tormeria.circulation.utils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Base64Utils;

public class QrcodeUtil {

    private static final Logger log = LoggerFactory.getLogger(QrcodeUtil.class);
    //二维码图片格式
    private static String format = "png";
    private static String charset = "utf-8";
    /**
     * Zero asks the encoder for no quiet-zone border around the pattern.
     */
    private static int margin = 0;

    /**
     * @描述：  生成二维码图片，失败时返回 null
     */
    public static BufferedImage genImage(String data, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text such as Chinese be carried in the QR data.
        hints.put(EncodeHintType.CHARACTER_SET, charset);
        // 指定纠错等级, M:15% L:7%
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        // 控制边距
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix = null;
        try {
            // The matrix is sized to the requested width and height, and toBufferedImage paints
            // set bits black on white.
            matrix = new MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            log.error("二维码数据矩阵生成失败 二维码数据{}", data, e);
            return null;
        }
        log.debug("原生二维码生成成功");
        return MatrixToImageWriter.toBufferedImage(matrix);
    }

    /**
     * @描述：  将图片转为 base64 字符串，失败时返回 null
     */
    public static String writeImageToString(BufferedImage combinedImage) {
        String imageData = null;
        try {

            log.debug("将图片数据进行base64编码");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Written as PNG per format; the result is plain base64 of the PNG bytes, with no
            // data-URI prefix.
            ImageIO.write(combinedImage, format, baos);
            byte[] byteArray = baos.toByteArray();
            imageData = Base64Utils.encodeToString(byteArray);

        } catch (IOException e) {
            log.error("图片数据转字符串异常", e);
            return null;
        }
        log.debug("二维码生成成功");
        return imageData;
    }

}
