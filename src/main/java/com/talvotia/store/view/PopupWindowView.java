/*
 * Wraps a PopupWindow around a vertical RecyclerView list fed by the caller's CommonAdapter, with
 * an optional view that closes the popup when tapped. The constructor inflates the layout, then
 * sets size, focus and outside-touch dismissal, then attaches the layout manager and adapter.
 * showUp places the popup above an anchor view using the size measured during setup. showUp2
 * centers it over the anchor using a size the caller passes in.
 */
package com.talvotia.store.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;

/**
 * 封装的popup  window
 */

public class PopupWindowView extends PopupWindow {
    private int popupHeight;
    private int popupWidth;
    private Context mContext;
    private View parentView;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private View dismissView;

    public PopupWindowView(Context context, CommonAdapter adapter, int width, int height, boolean isDismis) {
        super(context);
        mContext = context;
        // initView must run first, because setPopConfig measures parentView and initData uses
        // recyclerView, and both are set there.
        initView(context, isDismis);
        setPopConfig(width, height);
        initData(context, adapter);
    }


    private void initView(Context context, boolean isDismis) {
        parentView = View.inflate(context, R.layout.layout_popup_window, null);
        recyclerView = (RecyclerView) parentView.findViewById(R.id.popup_window_list);
        dismissView = parentView.findViewById(R.id.dismiss_pop);
        if (isDismis) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupWindowView.super.dismiss();
                }
            });
        } else {
            dismissView.setVisibility(View.GONE);
        }
        setContentView(parentView);
    }

    private void initData(Context context, CommonAdapter adapter) {
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置pop的参数
     */
    private void setPopConfig(int width, int height) {
        setWidth(width);
        setHeight(height);
        setFocusable(true);//可获取焦点
        setBackgroundDrawable(new ColorDrawable(0xcc000000));//触摸其他点,pop消失
        setOutsideTouchable(true);
        //布局的高度
        parentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Measured before the adapter is attached, so this is the layout's own size, not the width
        // and height passed in.
        popupHeight = parentView.getMeasuredHeight();
        popupWidth = parentView.getMeasuredWidth();
    }

    /**
     * 弹出(往上)
     */
    public void showUp(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // The popup's bottom edge meets the anchor's top, and its center lines up with the
        // anchor's left edge: an anchor at (300, 800) with a 200×150 popup gives (200, 650).
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - popupWidth / 2, location[1] - popupHeight);
    }

    /**
     * 弹出(往上)
     * 获取位置的长宽,自定义显示的长宽
     */
    public void showUp2(View parent, int parentWidth, int parentHeight) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Centers the popup over the middle of the anchor: an anchor at x 100, 80 wide, at y 900,
        // with a size of 200×120 gives (40, 780).
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth() / 2 - parentWidth / 2, location[1] - parentHeight);
    }
}
