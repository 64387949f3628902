/*
 * Drives the 60-second verification-code countdown on a RegisterFragment's code button: the
 * constructor greys out and disables the button, each tick shows the whole seconds left, and
 * finishing re-enables it and puts the fragment back at step 1, so a new code must be requested
 * before submitting.
 */
package com.galneza.module.accountpicker;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.galneza.utils.ResourceUtils;

class CodeCountDownTimer extends CountDownTimer {
	final RegisterFragment fragment;
	float originalTextSize = 0;

    public CodeCountDownTimer(RegisterFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        originalTextSize = this.fragment.codeText.getTextSize();
        this.fragment.codeText.setTextSize(12F);
        this.fragment.codeText.setClickable(false);
        this.fragment.codeText.setTextColor(Color.GRAY);
    }

	@Override
	public void onFinish() {
		this.fragment.registerStep = 1;
		this.fragment.phoneNumber = "";
		this.fragment.codeText.setText("获取验证码");
		this.fragment.codeText.setClickable(true);
		this.fragment.codeText.setTextSize(14F);
		this.fragment.codeText.setTextColor(this.fragment.getActivity().getResources().getColor(ResourceUtils.getResourceId(this.fragment.getActivity(), "sj_blue", "color")));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 59400 ms left shows "59S".
		this.fragment.codeText.setText(millisUntilFinished / 1000 + "S");
	}
}
