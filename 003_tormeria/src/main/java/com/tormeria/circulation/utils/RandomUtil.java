/*
 * Returns a random six-digit decimal string.
 */
package com.tormeria.circulation.utils;

import java.security.SecureRandom;

public class RandomUtil {

    private static SecureRandom randomSecure = new SecureRandom();

    public static String getRandom() {
        //生成六位随机数
        int random = (int) ((randomSecure.nextDouble() * 9 + 1) * 100000);
        return String.valueOf(random);
    }
}
