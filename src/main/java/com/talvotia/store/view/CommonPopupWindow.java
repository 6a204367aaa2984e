package com.talvotia.store.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 底部弹出的 PopupWindow of a layout. Size modes: 1 = MATCH_PARENT, 2 = WRAP_CONTENT, 3 = half the
 * screen height. The three-argument form is full width and wraps its height.
 */
public class CommonPopupWindow extends PopupWindow {

    public CommonPopupWindow(Context context, int layoutRes, int animStyle) {
        this(context, layoutRes, 1, 2, animStyle);
    }

    public CommonPopupWindow(Context context, int layoutRes, int widthMode, int heightMode, int animStyle) {
        super(LayoutInflater.from(context).inflate(layoutRes, null),
                size(context, widthMode), size(context, heightMode), true);
        setAnimationStyle(animStyle);
        // a background is what lets a touch outside close the window
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    private static int size(Context context, int mode) {
        switch (mode) {
            case 1:
                return ViewGroup.LayoutParams.MATCH_PARENT;
            case 3:
                return context.getResources().getDisplayMetrics().heightPixels / 2;
            default:
                return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Shows at the bottom of the anchor's window.
     */
    public void showFromBottom(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
