/*
 * Checks text against a regex that must match the whole string, so "\\d+" reports "12a" as wrong.
 */
package com.talvotia.store.util;

import java.util.regex.Pattern;

public class RegexUtils {
    /**
     * true 表示格式不对
     */
    public static boolean textFormatIsWrong(String text, String regex) {
        return !Pattern.matches(regex, text);
    }
}
