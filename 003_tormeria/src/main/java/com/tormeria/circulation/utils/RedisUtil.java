/*
 * A Spring bean over StringRedisTemplate's value operations. The template is injected, so the
 * class must be obtained through injection; an instance made with new has a null template.
 */
package com.tormeria.circulation.utils;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * String values in Redis; expiry times are in seconds.
 */
@Component
public class RedisUtil {

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    public void set(String key, String value) {
        stringRedisTemplate.opsForValue().set(key, value);
    }

    public void set(String key, String value, long seconds) {
        // Value and expiry go in one command, so the key never exists without its expiry.
        stringRedisTemplate.opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
    }

    public String get(String key) {
        // A null key gives null without a Redis call, and a missing key also gives null.
        return key == null ? null : stringRedisTemplate.opsForValue().get(key);
    }

    public void del(String key) {
        stringRedisTemplate.delete(key);
    }

    public boolean hasKey(String key) {
        // hasKey can return null, for example inside a pipeline or transaction.
        // Boolean.TRUE.equals maps that to false.
        return Boolean.TRUE.equals(stringRedisTemplate.hasKey(key));
    }
}
