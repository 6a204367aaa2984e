/*
 * A dialog with the loading layout and bottom_dialog style that ignores taps outside it, while the
 * back key still cancels it by default.
 */
package com.talvotia.store.view;

import android.app.Dialog;
import android.content.Context;

import com.talvotia.store.R;

/**
 * The loading dialog of the MVP screens.
 */
public class LoadingDialogC extends Dialog {

    public LoadingDialogC(Context context) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
