/*
 * Static helpers that show plain toasts and custom-layout success, warning and no-network toasts,
 * all gated by one shared throttle. checkTime lets a toast through only if more than 2500 ms have
 * passed since the last toast that was actually shown, and records the time when it does. Toasts
 * requested inside that window are dropped, not queued.
 */
package com.talvotia.store.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvotia.store.R;

public class SmartToast {
    /**
     * Shared by every show method across all callers; it starts at 0, so the first request passes.
     */
    private static long lastShowTime = 0;

    public static void showToast(Context context, String text, int duration) {
        if (checkTime()) Toast.makeText(context, text, duration).show();
    }

    public static void showToast(Context context, int text, int duration) {
        if (checkTime()) Toast.makeText(context, text, duration).show();
    }

    private static boolean checkTime() {
        boolean val = false;
        // Example: a toast shown at 10000 ms and a request at 12000 give 2000, so the request is
        // dropped without moving lastShowTime; a request at 12600 gives 2600 and is shown.
        if ((System.currentTimeMillis() - lastShowTime) > 2500) {
            //超过2500毫秒，可以弹出
            val = true;
            lastShowTime = System.currentTimeMillis();
        }
        return val;
    }

    public static void showNetErrorToast(Context context) {
        // Duration 0 equals Toast.LENGTH_SHORT.
        showNetErrorToast(context, 0);
    }

    public static void showNetErrorToast(Context context, int duration) {
        if (checkTime()) {
            // The layout is inflated without a parent and must contain a TextView with id
            // tv_toast_msg, whose text is overwritten here.
            View layout = LayoutInflater.from(context).inflate(
                    R.layout.custom_net_error_toast, null);
            TextView back_title = (TextView) layout
                    .findViewById(R.id.tv_toast_msg);
            back_title.setText("No internet connection");
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            toast.setView(layout);
            toast.show();
        }
    }

    public static void showSuccessToast(Context context, String text,
                                        int duration) {
        if (checkTime()) {
            View layout = LayoutInflater.from(context).inflate(
                    R.layout.custom_success_toast, null);
            TextView back_title = (TextView) layout
                    .findViewById(R.id.tv_toast_msg);
            // Null or empty text falls back to the built-in label.
            back_title.setText(TextUtils.isEmpty(text) ? "成功" : text);
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            toast.setView(layout);
            toast.show();
        }

    }

    public static void showSuccessToast(Context context, int textRes,
                                        int duration) {
        // The resource is resolved before the throttle check, which happens in the String
        // overload.
        String text = context.getString(textRes);
        showSuccessToast(context, text, duration);
    }

    public static void showWarningToast(Context context, String text,
                                        int duration) {
        if (checkTime()) {
            View layout = LayoutInflater.from(context).inflate(
                    R.layout.custom_warning_toast, null);
            TextView back_title = (TextView) layout
                    .findViewById(R.id.tv_toast_msg);
            back_title.setText(TextUtils.isEmpty(text) ? "失败" : text);
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            toast.setView(layout);
            toast.show();
        }
    }
}
