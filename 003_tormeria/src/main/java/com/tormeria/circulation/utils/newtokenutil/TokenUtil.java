/*
 * Validates a signed token against a shared secret and lifts the account data out of one claim
 * into a TokenBody. Blank input, a token the parser rejects, a missing claim and claim content
 * that cannot be read all surface as the checked TokenParseException.
 */
package com.tormeria.circulation.utils.newtokenutil;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.utils.newtokenutil.exception.TokenParseException;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;

import java.nio.charset.StandardCharsets;

/**
 * Reads HS256 JWTs signed with the UTF-8 bytes of a shared secret whose claim "tokenJson" holds a {@link TokenJson} object (e.g. {"accountId":"..."}).
 */
public class TokenUtil {

    private static final String TOKEN_JSON_CLAIM = "tokenJson";

    private TokenUtil() {
    }

    public static TokenBody parse(String token, String secret) throws TokenParseException {
        if (token == null || token.trim().isEmpty() || secret == null || secret.isEmpty()) {
            throw new TokenParseException("token或密钥为空");
        }
        Claims claims;
        try {
            // The token is trimmed so leading or trailing spaces do not make it malformed; jjwt
            // checks the signature and expiry here, and its JwtException or
            // IllegalArgumentException is wrapped below.
            claims = Jwts.parser().setSigningKey(secret.getBytes(StandardCharsets.UTF_8)).parseClaimsJws(token.trim()).getBody();
        } catch (JwtException | IllegalArgumentException e) {
            throw new TokenParseException("token无效：" + e.getMessage(), e);
        }
        Object claim = claims.get(TOKEN_JSON_CLAIM);
        if (claim == null) {
            throw new TokenParseException("token缺少" + TOKEN_JSON_CLAIM);
        }
        TokenJson tokenJson;
        try {
            // The claim may come back as JSON text or as an already parsed map; the map is turned
            // back into JSON so both forms go through the same parse into TokenJson.
            tokenJson = JSON.parseObject(claim instanceof String ? (String) claim : JSON.toJSONString(claim), TokenJson.class);
        } catch (RuntimeException e) {
            throw new TokenParseException("token内容无法解析：" + e.getMessage(), e);
        }
        TokenBody body = new TokenBody();
        body.setTokenJson(tokenJson);
        return body;
    }
}
