/*
 * Centered popup that shows a message, with an optional title and one of two button layouts chosen
 * by isCancel. One click handler serves all buttons. Cancel only closes the dialog. The single
 * button or Confirm passes the clicked view to the listener given through setListener, then closes
 * the dialog.
 */
package com.talvotia.store.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.talvotia.store.R;
import com.talvotia.store.util.StringUtils;

/**
 * 通用带确定按钮，描述文字的dialog
 */
public class MessageCenterDialog extends CenterPopupView {

    private String message;
    private String title;

    /**
     * When true, onCreate shows the yes_cancel group and hides no_cancel; when false it does the
     * reverse.
     */
    private boolean isCancel = false;

    public onDialogListener mListener;

    public void setListener(onDialogListener listener) {
        this.mListener = listener;
    }

    public MessageCenterDialog(Context context) {
        super(context);

    }

    public MessageCenterDialog(Context context, String message,boolean isCancel) {
        super(context);
        this.message = message;
        this.isCancel = isCancel;
    }

    public MessageCenterDialog(Context context, String title, String message,boolean isCancel) {
        super(context);
        this.title = title;
        this.message = message;
        this.isCancel = isCancel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleT = findViewById(R.id.title);
        TextView text = findViewById(R.id.text);
        View noCancel = findViewById(R.id.no_cancel);
        View yesCancel = findViewById(R.id.yes_cancel);
        text.setText(message);
        // An empty title hides the title view, so a message-only dialog has no blank header, and
        // its text is cleared so no old title remains.
        if (StringUtils.isEmptys(title)) {
            titleT.setVisibility(GONE);
            titleT.setText("");
        } else {
            titleT.setText(title);
            titleT.setVisibility(VISIBLE);
        }

        if (isCancel) {
            noCancel.setVisibility(GONE);
            yesCancel.setVisibility(VISIBLE);
        } else {
            noCancel.setVisibility(VISIBLE);
            yesCancel.setVisibility(GONE);
        }

        // All three buttons share one handler, and only those in the visible group can be tapped,
        // so the handler tells them apart by view id.
        findViewById(R.id.btn).setOnClickListener(mOnClickListener);

        findViewById(R.id.cancel).setOnClickListener(mOnClickListener);
        findViewById(R.id.Confirm).setOnClickListener(mOnClickListener);
    }


    private OnClickListener mOnClickListener = view -> {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            // Both ids notify the listener before dismiss, so the listener runs while the dialog
            // is still open.
            case R.id.btn:
            case R.id.Confirm:
                mListener.onDialogClick(view);
                dismiss();
                break;

        }

    };

    @Override
    protected int getImplLayoutId() {
        // The layout must contain the title, text, no_cancel, yes_cancel, btn, cancel and Confirm
        // ids that onCreate looks up.
        return R.layout.dialog_message_center;
    }

    public interface onDialogListener {
        void onDialogClick(View v);

    }
}
