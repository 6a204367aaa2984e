/*
 * Centered confirmation popup built from the dialog_endvehicletips layout: the cancel button only
 * closes it, while the commit button closes it and then notifies the registered listener with the
 * clicked view.
 */
package com.talvotia.store.moderv2.home.ui.dialog;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.talvotia.store.R;

    public class EndVehicleTipsDialog extends CenterPopupView {
        public onDialogListener mListener;
        public void setListener(onDialogListener listener){
            this.mListener = listener;
        }

        public EndVehicleTipsDialog(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_endvehicletips;
        }



        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.cancel_btn).setOnClickListener(view -> dismiss());
            // Dismiss runs before the callback, so the listener can open other screens or popups
            // without this one still showing; with no listener set, commit just closes the popup.
            findViewById(R.id.commit_btn).setOnClickListener(view -> {
                dismiss();
                if (mListener != null) {
                    mListener.onDialogClick(view);
                }
            });
        }

        public interface onDialogListener{
            void onDialogClick(View view);
        }
}
