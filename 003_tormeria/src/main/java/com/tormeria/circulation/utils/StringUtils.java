/*
 * Delegates to StringUtil.isEmpty, so null and zero-length strings count as empty.
 */
package com.tormeria.circulation.utils;

/**
 * String checks.
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }
}
