/*
 * Stateless static helpers, each working only on its argument.
 */
package com.tormeria.circulation.utils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * String helpers: emptiness checks, numbers without trailing zeros, quoted SQL IN lists.
 */
public class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * A Number is truncated toward zero by intValue. Null or blank text gives 0. Other text goes
     * through BigDecimal, so "12.9" gives 12 and non-numeric text throws NumberFormatException.
     */
    public static Integer toIntValue(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        String text = value == null ? "" : value.toString().trim();
        return text.isEmpty() ? 0 : new BigDecimal(text).intValue();
    }

    /**
     * Blank or non-numeric input comes back unchanged. Numbers lose trailing fractional zeros, and
     * toPlainString avoids exponent form, so "1.500" gives "1.5" and "100" stays "100".
     */
    public static String getNoZeros(String number) {
        if (isBlank(number)) {
            return number;
        }
        try {
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * Limit -1 keeps empty parts. Each item is trimmed, any single quote in it is doubled, and it
     * is wrapped in quotes. So "a, b'c," gives 'a','b''c','', and null or empty input gives ''.
     */
    public static String convertToStringWithSingleQuote(String commaSeparated) {
        String text = commaSeparated == null ? "" : commaSeparated;
        return Arrays.stream(text.split(",", -1))
                .map(s -> "'" + s.trim().replace("'", "''") + "'")
                .collect(Collectors.joining(","));
    }
}
