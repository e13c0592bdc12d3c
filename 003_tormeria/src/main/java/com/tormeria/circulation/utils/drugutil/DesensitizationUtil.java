/*
 * Each public method trims its input and picks how many leading and trailing characters to keep
 * from its length. mask then puts one '*' in place of each hidden character.
 */
package com.tormeria.circulation.utils.drugutil;

/**
 * Masks personal data with '*'; null or blank input comes back unchanged.
 */
public class DesensitizationUtil {

    private DesensitizationUtil() {
    }

    public static String desensitizedName(String name) {
        if (isBlank(name)) {
            return name;
        }
        String trimmed = name.trim();
        // A two-character name keeps its first character, so "AB" gives "A*". Longer names keep
        // the first and last, so "ABC" gives "A*C". A single character becomes "*".
        return trimmed.length() == 2 ? trimmed.charAt(0) + "*" : mask(trimmed, 1, 1);
    }

    public static String desensitizedMedicalCard(String cardNo) {
        if (isBlank(cardNo)) {
            return cardNo;
        }
        String trimmed = cardNo.trim();
        // Above 8 characters, the first 3 and last 4 are kept, so a 10-character card shows 3
        // characters, 3 stars and 4 characters.
        return trimmed.length() > 8 ? mask(trimmed, 3, 4) : mask(trimmed, 1, 1);
    }

    public static String desensitizedIdNumber(String idNumber) {
        if (isBlank(idNumber)) {
            return idNumber;
        }
        String trimmed = idNumber.trim();
        // Above 10 characters, the first 6 and last 4 are kept, so an 18-character number shows 8
        // stars in the middle.
        return trimmed.length() > 10 ? mask(trimmed, 6, 4) : mask(trimmed, 1, 1);
    }

    public static String desensitizedPhoneNumber(String phone) {
        if (isBlank(phone)) {
            return phone;
        }
        String trimmed = phone.trim();
        // At 11 or more characters, "12345678901" gives "123****8901". Shorter values keep only
        // one character at each end.
        return trimmed.length() >= 11 ? mask(trimmed, 3, 4) : mask(trimmed, 1, 1);
    }

    private static String mask(String value, int keepStart, int keepEnd) {
        int length = value.length();
        if (length <= keepStart + keepEnd) {
            // When the value is too short to keep both ends, only the first character stays, so
            // "AB" with (1, 1) gives "A*".
            return length <= 1 ? "*" : value.charAt(0) + "*".repeat(length - 1);
        }
        // For example, "abcdefgh" with (3, 4) gives "abc*efgh".
        return value.substring(0, keepStart) + "*".repeat(length - keepStart - keepEnd) + value.substring(length - keepEnd);
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
