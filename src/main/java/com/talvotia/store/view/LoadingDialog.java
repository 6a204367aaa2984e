package com.talvotia.store.view;

import android.app.Dialog;
import android.content.Context;

import com.talvotia.store.R;

/**
 * 加载中弹窗: a spinner over a dimmed screen, closed by the request's callback or the back key.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public LoadingDialog create() {
            return new LoadingDialog(mContext);
        }
    }
}
