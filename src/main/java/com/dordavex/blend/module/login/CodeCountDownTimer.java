package com.dordavex.blend.module.login;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.galneza.utils.ResourceUtils;

class CodeCountDownTimer extends CountDownTimer {
    final RegisterFragment button;
    float fontSize = 0;

    public CodeCountDownTimer(RegisterFragment registerFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        button = registerFragment;
        fontSize = registerFragment.codeButton.getTextSize();
        registerFragment.codeButton.setTextSize(12);
        registerFragment.codeButton.setClickable(false);
        registerFragment.codeButton.setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.codeButton.setText(millisUntilFinished / 1000 + "S");
    }

    @Override
    public void onFinish() {
        button.codeState = 1;
        button.phoneNumber = "";
        button.verifyId = "";
        button.codeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
        button.codeButton.setClickable(true);
        button.codeButton.setTextSize(14);
        button.codeButton.setBackgroundResource(ResourceUtils.getResourceId(button.getActivity(), "sj_blue", "color"));
    }
}
