/*
 * Null-safe string checks; text made only of whitespace does not count as empty.
 */
package com.gg.sdk.core.utils;

public final class StringUtil {

    /**
     * True for null and for the empty string.
     */
    public static boolean isTextEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
