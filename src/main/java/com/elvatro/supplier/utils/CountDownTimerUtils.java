/*
 * Extends CountDownTimer so that start() drives onTick at each interval and onFinish at the end,
 * both updating the one TextView.
 */
package com.elvatro.supplier.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The verification-code countdown: the view is disabled and shows the seconds left, then is
 * enabled again to resend.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Integer division floors, so 59999 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        // Restores both flags that onTick turned off, so the view can be tapped again.
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
