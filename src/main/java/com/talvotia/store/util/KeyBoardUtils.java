/*
 * Hides or shows the soft keyboard through the system InputMethodManager: hiding uses the focused
 * view's window token, and showing targets a given EditText.
 */
package com.talvotia.store.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
    /**
     * 隐藏软键盘; context must be an Activity, whose focused view owns the keyboard.
     */
    public static void hideSoftInputFromWindow(Context context) {
        View view = ((Activity) context).getCurrentFocus();
        // With no focused view there is no window token to hide by, so nothing happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Activity activity, EditText editText) {
        // The input method shows only for the focused view, so focus is taken first.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
