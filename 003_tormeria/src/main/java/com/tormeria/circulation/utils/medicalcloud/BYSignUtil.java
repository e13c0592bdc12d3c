package com.tormeria.circulation.utils.medicalcloud;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Logistics service signature: lower-case hex SHA-256 of the sorted non-empty "key=value" pairs joined by '&', followed by "&key=" and the app secret.
 */
public class BYSignUtil {

    private BYSignUtil() {
    }

    public static String getSignature(Map<String, String> params, String secret) {
        StringBuilder content = new StringBuilder();
        new TreeMap<>(params).forEach((name, value) -> {
            if (!"sign".equals(name) && value != null && !value.isEmpty()) {
                content.append(name).append('=').append(value).append('&');
            }
        });
        content.append("key=").append(secret);
        return DigestUtils.sha256Hex(content.toString().getBytes(StandardCharsets.UTF_8));
    }
}
