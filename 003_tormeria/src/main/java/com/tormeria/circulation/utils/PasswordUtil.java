/*
 * Produces salted password digests and random alphanumeric salts. mix(String) draws a
 * four-character salt, hashes with it and returns both in a PasswordAndSalt; mix(String, String)
 * recomputes the digest for a known salt, and mixPassword hashes without one.
 */
package com.tormeria.circulation.utils;

import java.security.SecureRandom;

import org.apache.commons.codec.digest.DigestUtils;

public class PasswordUtil {

    // slat加密计算随机数生成器
    private static SecureRandom random = new SecureRandom();


    /**
     * 根据原始密码和slat值，生成加密密码
     *
     * @param password 原始未加密的密码
     * @param salt     slat，生成密码的随机变量
     * @return 加密后的密码
     */
    public static String mix(String password, String salt) {
        // Two MD5 rounds: the password's hex digest with the salt appended is hashed again, e.g.
        // salt "aB3x" hashes md5Hex(password) + "aB3x". A null salt is appended as the text
        // "null".
        String newPassword = DigestUtils.md5Hex(password) + salt;
        return DigestUtils.md5Hex(newPassword);
    }
    
    public static PasswordAndSalt mix(String password) {
        String salt = getRandomString(4);
        String mixedPassword = mix(password, salt);
        return new PasswordAndSalt(mixedPassword, salt);
    }
    
    public static String mixPassword(String password) {
        return mix(password, null);
    }

    /**
     * 获取高强度随机字符串
     *
     * @param length 随机字符串长度
     */
    public static String getRandomString(int length) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < length; i++) {
            // Each character is an uppercase letter, a lowercase letter or a digit with equal
            // chance; a length of zero or less gives an empty string.
            int number = random.nextInt(3); // 从0-2的随机数字

            long result = 0;  // 存放随机生成的字母或数字
            switch (number) {

                case 0:
                    // 创建一个从65到90的随机数字（A-Z对应ASCII码值）
                    result = random.nextInt(26) + 65;
                    sb.append(String.valueOf((char) result));
                    break;
                case 1:
                    // 创建一个从97到122的随机数字（a-z对应ASCII码值）
                    result = random.nextInt(26) + 97;
                    sb.append(String.valueOf((char) result));
                    break;
                case 2:
                    // Falls through to the empty default, which only breaks.
                    sb.append(String.valueOf(random.nextInt(10)));
                default:
                    break;
            }
        }
        return sb.toString();
    }

    public static void main(String[] args) {
        String mix = mix("123456", "1234");
        System.out.println(mix);

    }

}
