/*
 * Converts a name one character at a time into pinyin using pinyin4j's PinyinHelper, lowercase and
 * without tones. Characters with no reading are copied through unchanged.
 */
package com.ixdelin.mobile.module.product.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class NameTransliterator {

    /**
     * Chinese characters become their first pinyin reading, lowercase and without tones; other
     * characters stay as they are.
     */
    public static String transliterate(String name) {
        // The output format is built anew on every call, so nothing is shared between calls.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder builder = new StringBuilder();
        // The name must not be null, since toCharArray would throw a NullPointerException.
        for (char c : name.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // If pinyin4j refuses the format, the error is only printed, readings stays null
                // and the character is copied unchanged.
                e.printStackTrace();
            }
            // Characters with no reading, such as Latin letters and digits, give null and are kept
            // as they are. For a character with several readings only the first is used, so "ab中"
            // becomes "abzhong".
            builder.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return builder.toString();
    }
}
