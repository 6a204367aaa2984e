/*
 * Builds its password boxes and keypad in code inside an inflated layout, and keeps the typed
 * digits in one buffer. Every key press goes through onKey, which edits the buffer, redraws each
 * box from the buffer's length, and reports a full password. The buffer is never cleared here, so
 * after six digits further digits are ignored until delete is pressed.
 */
package com.talvotia.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvotia.store.R;

/**
 * 支付密码键盘: six boxes showing a dot per digit typed, and a 0-9 keypad with delete. The sixth
 * digit hands the password to onPassFinish; the close and "忘记密码?" controls report to the
 * listener too.
 */
public class PayPasswordView extends LinearLayout {
    private static final int PWD_LENGTH = 6;
    /**
     * Laid out in rows of three. The empty label fills the bottom-left cell and gets no listener,
     * and "删除" is told apart from digits by having more than one character.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private final StringBuilder mPwd = new StringBuilder();
    private final TextView[] mBoxes = new TextView[PWD_LENGTH];
    private OnPayClickListener mListener;

    public interface OnPayClickListener {
        void onPassFinish(String pwd);

        void onPayClose();

        void onPayForget();
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_pay_password, this);
        findViewById(R.id.tv_pay_close).setOnClickListener(v -> {
            if (mListener != null) mListener.onPayClose();
        });
        findViewById(R.id.tv_pay_forget).setOnClickListener(v -> {
            if (mListener != null) mListener.onPayForget();
        });
        LinearLayout boxes = findViewById(R.id.ll_pay_boxes);
        for (int i = 0; i < PWD_LENGTH; i++) {
            mBoxes[i] = new TextView(context);
            mBoxes[i].setGravity(Gravity.CENTER);
            mBoxes[i].setTextSize(20);
            mBoxes[i].setBackgroundResource(R.drawable.shape_pay_box);
            boxes.addView(mBoxes[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        LinearLayout keyboard = findViewById(R.id.ll_pay_keyboard);
        // Converts 54 dp to pixels; for example, density 3 gives 162 px.
        int keyHeight = (int) (54 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // Indices 0, 3, 6 and 9 open a new row, giving four rows; row is set at i = 0 before
            // any key is added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                keyboard.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
            }
            TextView key = new TextView(context);
            key.setText(KEYS[i]);
            key.setGravity(Gravity.CENTER);
            // Single-character labels get size 22 and the rest get 16.
            key.setTextSize(KEYS[i].length() == 1 ? 22 : 16);
            key.setBackgroundResource(R.drawable.shape_pay_box);
            String label = KEYS[i];
            if (!label.isEmpty()) {
                key.setOnClickListener(v -> onKey(label));
            }
            row.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void onKey(String label) {
        // A delete on an empty buffer does nothing but still redraws the boxes.
        if (label.length() > 1) {
            if (mPwd.length() > 0) {
                mPwd.deleteCharAt(mPwd.length() - 1);
            }
        } else if (mPwd.length() < PWD_LENGTH) {
            mPwd.append(label);
        } else {
            // At six digits a further digit returns without redrawing or calling back, so
            // onPassFinish fires once per completed entry.
            return;
        }
        for (int i = 0; i < PWD_LENGTH; i++) {
            mBoxes[i].setText(i < mPwd.length() ? "●" : "");
        }
        // Only the append that reaches six can call back, since a delete always leaves fewer. With
        // no listener set, the full password stays in the buffer unreported.
        if (mPwd.length() == PWD_LENGTH && mListener != null) {
            mListener.onPassFinish(mPwd.toString());
        }
    }

    public void setPayClickListener(OnPayClickListener listener) {
        mListener = listener;
    }
}
