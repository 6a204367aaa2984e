package com.talvotia.store.view;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时: while counting the button shows the seconds left plus suffix in
 * tickColor and cannot be pressed; onFinish (also called directly to reset it) shows finishText
 * in finishColor and enables it again.
 */
public class MyCountDownTimer extends CountDownTimer {
    private final TextView mTextView;
    private final String mTickColor;
    private final String mFinishColor;
    private final String mSuffix;
    private final String mFinishText;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView textView,
                            String tickColor, String finishColor, String suffix, String finishText) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mTickColor = tickColor;
        mFinishColor = finishColor;
        mSuffix = suffix;
        mFinishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        mTextView.setText(millisUntilFinished / 1000 + mSuffix);
        mTextView.setTextColor(Color.parseColor(mTickColor));
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setText(mFinishText);
        mTextView.setTextColor(Color.parseColor(mFinishColor));
    }
}
