/*
 * Builds an initials string by walking the trimmed text one char at a time. A Han character is
 * looked up in pinyin4j and adds the first letter of its first reading. An ASCII letter or digit
 * is copied in the requested case, and anything else adds nothing.
 */
package com.tormeria.circulation.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin initials of Chinese text, e.g. "北京医院" gives "BJYY"; letters and digits are kept, other characters dropped.
 */
public class HanyuPinyinUtil {

    private HanyuPinyinUtil() {
    }

    public static String getFirstLettersUp(String text) {
        return getFirstLetters(text, HanyuPinyinCaseType.UPPERCASE);
    }

    public static String getFirstLetters(String text, HanyuPinyinCaseType caseType) {
        // Null gives an empty string, not null.
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(caseType);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Tone marks and the ü spelling are fixed here. Only the case comes from the caller.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        boolean upper = caseType == HanyuPinyinCaseType.UPPERCASE;
        StringBuilder letters = new StringBuilder();
        for (char c : text.trim().toCharArray()) {
            String[] pinyin = null;
            // Only Han-script chars are looked up. A character with several readings uses the
            // first one listed, so its initial may not match the reading in context.
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                try {
                    pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // pinyin4j raises this only for an invalid format combination. It is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
            }
            if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
                letters.append(pinyin[0].charAt(0));
            } else if (Character.isLetterOrDigit(c) && c < 128) {
                letters.append(upper ? Character.toUpperCase(c) : Character.toLowerCase(c));
            }
        }
        return letters.toString();
    }
}
