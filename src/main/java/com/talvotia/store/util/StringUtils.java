package com.talvotia.store.util;

import android.text.TextUtils;

import java.util.List;

public class StringUtils {
    /**
     * null, "" and blank strings count as empty.
     */
    public static boolean isEmptys(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * ["a.jpg", "b.jpg"] gives "a.jpg,b.jpg".
     */
    public static String ListToString(List<String> list) {
        return TextUtils.join(",", list);
    }

    /**
     * Digits with an optional decimal part, e.g. "12" or "12.5".
     */
    public static boolean isNumber(String str) {
        return str != null && str.matches("\\d+(\\.\\d+)?");
    }
}
