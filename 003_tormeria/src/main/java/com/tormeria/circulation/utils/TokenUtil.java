/*
 * Turns a token string into a TokenEntity: the token is parsed and checked with the configured app
 * secret, then the account id inside it is looked up in Redis.
 */
package com.tormeria.circulation.utils;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.config.ProjProperties;
import com.tormeria.circulation.pojo.entity.TokenEntity;
import com.tormeria.circulation.utils.newtokenutil.TokenBody;
import com.tormeria.circulation.utils.newtokenutil.exception.TokenParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TokenUtil {

    private static final Logger log = LoggerFactory.getLogger(TokenUtil.class);


    @Autowired
    RedisUtil redisUtil;

    @Autowired
    ProjProperties projProperties;

    public TokenEntity getTokenEntity(String tokenJson) {
        TokenBody tokenBody = new TokenBody();
        try {
            // A token that fails to parse reaches the caller as an IllegalArgumentException.
            tokenBody = com.tormeria.circulation.utils.newtokenutil.TokenUtil.parse(tokenJson, projProperties.getAuthTokenAppSecret());
        } catch (TokenParseException e) {
            log.error("token解析失败", e);
            throw new IllegalArgumentException("token解析失败", e);
        }
        log.info("tokenbody:{}",tokenBody);
        TokenEntity tokenEntity = new TokenEntity();
        // With no cached entry the result carries only the account id; otherwise the cached JSON
        // is parsed into a full TokenEntity, reading Redis a second time.
        if (null == redisUtil.get(tokenBody.getTokenJson().getAccountId())){
            tokenEntity.setId(tokenBody.getTokenJson().getAccountId());
        }else {
            tokenEntity = JSON.parseObject(redisUtil.get(tokenBody.getTokenJson().getAccountId()).toString(),TokenEntity.class);
        }
        return tokenEntity;
    }



}
