/*
 * Drives the countdown on PhonePwdPage's code button. Construction greys the button, shrinks its
 * text to size 12 and makes it unclickable. Each tick writes the remaining whole seconds, and
 * onFinish restores the label, clickability, size 14 and a color looked up by resource name.
 */
package com.galneza.module.recovery;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.galneza.utils.ResourceUtils;

class CodeCountDownTimer extends CountDownTimer {

    final PhonePwdPage owner;
    float originalTextSize = 0;

    public CodeCountDownTimer(PhonePwdPage owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        // Read before setTextSize(12) below, so this holds the size the button had before the
        // countdown.
        originalTextSize = owner.codeButton.getTextSize();
        owner.codeButton.setTextSize(12);
        owner.codeButton.setClickable(false);
        owner.codeButton.setTextColor(Color.GRAY);
    }

    @Override
    public void onFinish() {
        owner.codeButton.setText("获取验证码");
        owner.codeButton.setClickable(true);
        owner.codeButton.setTextSize(14);
        int colorId = ResourceUtils.getResourceId(owner.context, "sj_blue", "color");
        owner.codeButton.setTextColor(colorId != 0 ? owner.context.getResources().getColor(colorId) : colorId);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, e.g. 45300 ms left shows "45S".
        owner.codeButton.setText(millisUntilFinished/1000 + "S");
    }
}
