package com.tormeria.circulation.utils.medicalcloud;

import com.tormeria.circulation.utils.BeanMapperUtil;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * Pay service signatures: MD5 over the sorted non-empty "key=value" pairs joined by '&' plus "&key=" and the merchant's apply key, as upper-case hex. The "sign" entry is never signed; field values are text, with Date as yyyy-MM-dd HH:mm:ss in GMT+8 (as the callback VOs read it) and BigDecimal as plain digits.
 */
public class SignUtil {

    private static final String SIGN = "sign";
    private static final String NONCE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private SignUtil() {
    }

    public static Map<String, String> getKeyAndValue(Object obj) {
        Map<String, String> result = new TreeMap<>();
        BeanMapperUtil.objectToMap(obj).forEach((name, value) -> {
            String text = value instanceof BigDecimal ? ((BigDecimal) value).toPlainString()
                    : value instanceof Date ? DateFormatUtils.format((Date) value, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+8"))
                    : value == null ? null : value.toString();
            if (text != null && !text.trim().isEmpty()) {
                result.put(name, text);
            }
        });
        return result;
    }

    public static String createSign(Map<String, String> params, String applyKey) {
        StringBuilder content = new StringBuilder();
        new TreeMap<>(params).forEach((name, value) -> {
            if (!SIGN.equals(name) && value != null && !value.trim().isEmpty()) {
                content.append(name).append('=').append(value).append('&');
            }
        });
        content.append("key=").append(applyKey);
        return DigestUtils.md5Hex(content.toString().getBytes(StandardCharsets.UTF_8)).toUpperCase();
    }

    public static boolean checkSign(Map<String, String> params, String applyKey) {
        String sign = params.get(SIGN);
        return sign != null && applyKey != null && sign.equalsIgnoreCase(createSign(params, applyKey));
    }

    public static String getNonceStr() {
        StringBuilder nonce = new StringBuilder(32);
        for (int i = 0; i < 32; i++) {
            nonce.append(NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length())));
        }
        return nonce.toString();
    }
}
