package com.ixdelin.mobile.module.common.utils;

/**
 * Input checks for phone numbers and passwords. A password passes when it holds letters and
 * digits only (hasLetterAndDigit) and is neither all digits nor all letters.
 */
public class ValidationUtils {

    /**
     * An 11-digit mobile number starting with 1.
     */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    public static boolean hasLetterAndDigit(String text) {
        return text.matches("[A-Za-z0-9]+");
    }

    public static boolean isAllDigits(String text) {
        return text.matches("\\d+");
    }

    public static boolean isAllLetters(String text) {
        return text.matches("[A-Za-z]+");
    }
}
