/*
 * Issues and checks HS256 JSON Web Tokens for a given id and subject, each valid for 24 hours from
 * issue. createJWT and parseJWT both derive the signing key the same way, from JWT_SECRET via
 * generalKey. Tokens only verify when both sides use the same key text. parseJWT returns the
 * claims, or signals NOT_LOGIN when they are missing or already expired.
 */
package com.tormeria.circulation.utils;

import com.tormeria.circulation.common.enums.ErrorEnum;
import com.tormeria.circulation.exception.BusinessException;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.Charset;
import java.util.Base64;
import java.util.Date;
import java.util.Objects;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * HS256 tokens signed with JWT_SECRET, read from the environment (the built-in key when unset), and valid
 * for 24 hours.
 */
public class JwtUtil {

    //密钥
    public final static String JWT_SECRET=System.getenv().getOrDefault("JWT_SECRET", "<JWT_SECRET>");

    //有效期
    public final static int EXPIRE_TIME=24*60*60*1000;




    /**
     * 根据用户密钥获取密钥
     * @Param: [secryKey]
     * @return:javax.crypto.SecretKey
     */
    public static SecretKey generalKey(String secryKey){

        // The key bytes are the Base64 encoding of the UTF-8 key text, not the raw text. Any other
        // service that verifies these tokens must derive the key the same way.
        Charset charset = Charset.forName("utf-8");

        Base64.Encoder encoder = Base64.getEncoder();
        //对传入的key进行Base64编码
        byte[] encodedKey = encoder.encode(secryKey.getBytes(charset));
        //根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
        SecretKey key = new SecretKeySpec(encodedKey, 0, encodedKey.length, "AES");
        return key;
    }

    /**
     * 创建jwt
     * @Param [jwtId, subject]
     * @return java.lang.String
     **/
    public static String createJWT(String jwtId, String subject) throws Exception{
        //使用HS256签名算法
        SignatureAlgorithm signatureAlgorithm = SignatureAlgorithm.HS256;
        //生成签发时间
        long nowTime = System.currentTimeMillis();
        Date issuedAt = new Date(nowTime);

        //生成签名密钥
        SecretKey key = generalKey(JWT_SECRET);
        // The key is rebuilt on every call instead of being cached.
        JwtBuilder builder = Jwts.builder()
                .setId(jwtId)
                .setIssuedAt(issuedAt)
                .setSubject(subject)
                .signWith(signatureAlgorithm, key);

        //设置失效时间
        long exp = nowTime+EXPIRE_TIME;
        // EXPIRE_TIME is 86,400,000 ms, so a token issued at time t is valid until t plus 24
        // hours.
        builder.setExpiration(new Date(exp));

        //生成jwt
        return builder.compact();
    }

    /**
     * 验证jwt
     * @Param jwt
     * @return io.jsonwebtoken.Claims
     **/
    public static Claims parseJWT(String jwt){
        //签证秘钥
        SecretKey key = generalKey(JWT_SECRET);
        //得到DefaultJwtParser
        Claims claims = Jwts.parser()
                .setSigningKey(key)
                //设置需要解析的jwt
                .parseClaimsJws(jwt).getBody();
        // Claims are returned only when they are present and their expiration is not before the
        // current time.
        if (!Objects.isNull(claims) && !claims.getExpiration().before(new Date())) {
            return claims;
        }
        // Missing claims and expired tokens both become BusinessException with NOT_LOGIN.
        throw new BusinessException(ErrorEnum.NOT_LOGIN);
    }
}
