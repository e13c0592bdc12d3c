/*
 * Generates numeric strings of a given length from SecureRandom.
 */
package com.tormeria.circulation.utils.medicalcloud;

import java.security.SecureRandom;

/**
 * 随机数生成工具类
 */
public class RandomUtils {
    private static SecureRandom random = new SecureRandom();

    /**
     * 产生数字的随机数
     */
    public static String generateRandom(int len) {
        String randomStr = "";
        for (int i = 0; i < len; i++) {
            // Appends one digit from 0 to 9, keeping leading zeros; a len of zero or less returns
            // an empty string.
            randomStr += random.nextInt(10);
        }
        return randomStr;
    }
}
