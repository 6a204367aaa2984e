/*
 * Returns the view's current text trimmed, so an input of only spaces gives an empty string.
 */
package com.talvotia.store.util;

import android.widget.TextView;

public class TextViewUtils {
    /**
     * 获取输入框去掉首尾空格的内容
     */
    public static String getTextInput(TextView textView) {
        return textView.getText().toString().trim();
    }
}
