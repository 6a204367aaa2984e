/*
 * Bottom popup offering two map choices and a cancel button. A tap on either choice passes the
 * clicked view to the listener given through setListener, which tells the choices apart by id.
 * Cancel only dismisses the popup.
 */
package com.talvotia.store.base.dialog;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.talvotia.store.R;

/**
 * 选择地图导航的底部dialog
 */
public class SelectMapDialog extends BottomPopupView {

    private onDialogListener mListener;

    public void setListener(onDialogListener listener) {
        this.mListener = listener;
    }

    public SelectMapDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With no listener set, tapping a choice does nothing, and choosing a map never closes the
        // popup itself.
        findViewById(R.id.toAmap).setOnClickListener(v -> {
            if (mListener != null)
                mListener.onDialogClick(v);

        });
        findViewById(R.id.toBaiduMap).setOnClickListener(v -> {
            if (mListener != null)
                mListener.onDialogClick(v);
        });
        findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_selectmap_layout;
    }

    public interface onDialogListener {
        void onDialogClick(View v);

    }
}
