/*
 * Shows a password dialog built from the dialog_pay_password layout and gives access to the
 * PayPasswordView inside it. The one-argument constructor does everything at once: it creates the
 * dialog, shows it, dims the background and places it full width at the bottom. The two-argument
 * constructor only inflates the layout, so callers must chain setAlertDialog first, because every
 * other setter reads mDialog. setWindowSize comes next, because it stores mWindow and setGravity
 * needs it. setGravity passes its first argument to setWindowAnimations, so that argument is an
 * animation style resource, not a time.
 */
package com.talvotia.store.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talvotia.store.R;

public class PayPasswordDialog {
    private Context mContext;
    private AlertDialog mDialog;
    /**
     * Set only by the first constructor or a setWindowSize call; setGravity reads it and dismiss
     * clears it.
     */
    private Window mWindow;
    private int mThemeResId;
    /**
     * Inflated once with no parent and reused as the window content by every sizing call.
     */
    private View mDialogLayout;

    public PayPasswordDialog(Context context) {
        mContext = context;
        mThemeResId = R.style.dialog_pay_theme;
        mDialogLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_password, null);
        mDialog = new AlertDialog.Builder(mContext, mThemeResId).create();
        // Not cancelable, so the back key does not close it.
        mDialog.setCancelable(false);
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setDimAmount(0.4f);
            mWindow = mDialog.getWindow();
            // Full width, with the height taken from the layout's content.
            mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            mWindow.setContentView(mDialogLayout);
            mDialog.setCanceledOnTouchOutside(false);//点击非dialog区域dialog不消失
            mWindow.setWindowAnimations(R.style.dialogOpenAnimation);
            mWindow.setGravity(Gravity.BOTTOM);
        }
    }

    public PayPasswordView getPayViewPass() {
        // Looks up pay_view in the layout inflated by either constructor, so it works even before
        // any dialog is shown.
        PayPasswordView payViewPass = mDialogLayout.findViewById(R.id.pay_view);
        return payViewPass;
    }

    /**
     * @param themeResId dialog  theme 样式
     */
    public PayPasswordDialog(Context mContext, int themeResId) {
        this.mContext = mContext;
        mThemeResId = themeResId;
        mDialogLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_password, null);
    }

    /**
     * 创建Alert dialog, 默认：不可取消
     * 创建时需要 添加window 大小
     */
    public PayPasswordDialog setAlertDialog() {
        // Each call builds and shows a new non-cancelable dialog and replaces the one held in
        // mDialog.
        mDialog = new AlertDialog.Builder(mContext, mThemeResId).create();
        mDialog.setCancelable(false);
        mDialog.show();
        return this;
    }

    /**
     * 创建Alert dialog
     *
     * @param isTouchOutCancel 是否可取消
     */
    public PayPasswordDialog setAlertDialog(boolean isTouchOutCancel) {
        mDialog = new AlertDialog.Builder(mContext, mThemeResId).create();
        // The flag goes to setCancelable, which governs the back key; touches outside the dialog
        // are set separately by setOutClose.
        mDialog.setCancelable(isTouchOutCancel);
        mDialog.show();
        return this;
    }

    /**
     * 设置window 大小
     *
     * @param width  宽
     * @param height 高
     * @param dim    背景暗度
     */
    public PayPasswordDialog setWindowSize(int width, int height, float dim) {
        // Must follow setAlertDialog, because mDialog is read here without a null check.
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setDimAmount(dim);//背景
            mWindow = mDialog.getWindow();
            mWindow.setLayout(width, height);
            // The layout may still sit in a parent from an earlier sizing call, and Android throws
            // if a view that has a parent is added again.
            if (mDialogLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mDialogLayout.getParent()).removeView(mDialogLayout);
            }
            mWindow.setContentView(mDialogLayout);
        }
        return this;
    }

    /**
     * @param width      宽
     * @param height     高
     * @param mode       --> 2 高度自适应,其他使用height
     * @param dialogMode 背景暗度
     */
    public PayPasswordDialog setWindowSize(int width, int height, int mode, float dialogMode) {
        // Mode 2 ignores height and lets the window wrap its content; any other mode uses height
        // as given, e.g. mode 0 with height 600 gives a window 600 pixels tall.
        if (mode == 2) {
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setDimAmount(dialogMode);
                mWindow = mDialog.getWindow();
                mWindow.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
                mWindow.setContentView(mDialogLayout);
            }
        } else {
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setDimAmount(dialogMode);//背景
                mWindow = mDialog.getWindow();
                mWindow.setLayout(width, height);
                mWindow.setContentView(mDialogLayout);
            }
        }
        return this;
    }

    /**
     * 设置 点击外面是否消失
     */
    public PayPasswordDialog setOutClose(boolean isCancel) {
        if (isCancel) {
            mDialog.setCanceledOnTouchOutside(true);
        } else {
            mDialog.setCanceledOnTouchOutside(false);
        }
        return this;
    }

    /**
     * 设置动画和位置
     */
    public PayPasswordDialog setGravity(int duration, int gravity) {
        // 设置显示动画
        mWindow.setWindowAnimations(duration);
        // 设置显示位置
        mWindow.setGravity(gravity);
        return this;
    }

    public void dismiss() {
        // Acts only while the dialog is showing, then drops both references, so setAlertDialog and
        // setWindowSize are needed again before the other setters can be used.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
            mWindow = null;
        }
    }
}
