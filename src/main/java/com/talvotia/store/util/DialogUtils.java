/*
 * Dialog helpers. A single static loading dialog is tracked so that only one shows at a time, and
 * the confirm, message and network-error dialogs are plain AlertDialogs that are shown and then
 * forgotten.
 */
package com.talvotia.store.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.talvotia.store.view.LoadingDialog;

public class DialogUtils {
    /**
     * One shared loading dialog; showing a new one closes the previous.
     */
    private static LoadingDialog sLoadingDialog;

    public static void showLoadingDialog(Context context) {
        // Closes any previous loading dialog first, so only one is on screen and the field never
        // loses track of one that is showing.
        dismissLoadingDialog();
        sLoadingDialog = new LoadingDialog.Builder(context).create();
        sLoadingDialog.show();
        // This captured copy lets the listener tell whether the field still points at this dialog.
        final LoadingDialog dialog = sLoadingDialog;
        dialog.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clears the field only if it still holds this dialog, so a dialog closed by the
                // system or the user does not wipe a newer one shown after it.
                if (sLoadingDialog == dialog) {
                    sLoadingDialog = null;
                }
            }
        });
    }

    public static void dismissLoadingDialog() {
        if (sLoadingDialog != null) {
            sLoadingDialog.dismiss();
            sLoadingDialog = null;
        }
    }

    /**
     * 确定/取消弹窗，只有确定会回调 listener
     */
    public static void showEnsureDialog(Context context, DialogInterface.OnClickListener listener, String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null)
                .show();
    }

    public static void showMsgDialog(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    public static void showNetErrorDialog(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setTitle("网络错误")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }
}
