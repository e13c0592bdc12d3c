/*
 * getSignContent builds the canonical string from request parameters, and that string is the input
 * rsa256Sign signs with an RSA private key.
 */
package com.tormeria.circulation.utils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

/**
 * RSA2 request signing: SHA256withRSA over the sorted parameters, output in Base64.
 */
public class AlipaySignature {

    private AlipaySignature() {
    }

    public static String getSignContent(Map<String, ?> params) {
        StringBuilder content = new StringBuilder();
        // TreeMap orders keys in natural String order, so the content is the same whatever map
        // type was passed. Null or empty values are left out, so {b=2, a=1, c=} gives a=1&b=2.
        new TreeMap<String, Object>(params).forEach((key, value) -> {
            String text = value == null ? "" : String.valueOf(value);
            if (key != null && !key.isEmpty() && !text.isEmpty()) {
                content.append(content.length() == 0 ? "" : "&").append(key).append('=').append(text);
            }
        });
        return content.toString();
    }

    public static String rsa256Sign(String content, String privateKey, String charset) {
        try {
            // Accepts PEM text or bare Base64. The BEGIN/END lines and all whitespace are stripped
            // before the PKCS#8 key is decoded.
            String base64Key = privateKey.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64Key)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(content.getBytes(Charset.forName(charset)));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("RSA2签名失败：" + e.getMessage(), e);
        }
    }
}
