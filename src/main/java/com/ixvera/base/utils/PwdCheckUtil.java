package com.ixvera.base.utils;

/**
 * Password rules.
 */
public class PwdCheckUtil {

    /**
     * True when the text holds only letters and digits, with at least one of each.
     * Length is checked by the callers.
     */
    public static boolean isLetterAndDigit(String str) {
        return str != null && str.matches("^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$");
    }
}
