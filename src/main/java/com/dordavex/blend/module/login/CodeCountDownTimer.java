/*
 * Drives RegisterFragment's verification-code button through a countdown. Construction locks the
 * button: grey background, 12-unit text and not clickable. Each tick shows the whole seconds left.
 * On finish, the fragment's codeState returns to 1 and its phone number and verify id are cleared,
 * so a new code has to be requested before registering.
 */
package com.dordavex.blend.module.login;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.galneza.utils.ResourceUtils;

class CodeCountDownTimer extends CountDownTimer {
    final RegisterFragment fragment;
    float fontSize = 0;

    public CodeCountDownTimer(RegisterFragment registerFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = registerFragment;
        fontSize = registerFragment.codeButton.getTextSize();
        registerFragment.codeButton.setTextSize(12);
        registerFragment.codeButton.setClickable(false);
        registerFragment.codeButton.setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value, so 59500 ms remaining shows as 59S.
        fragment.codeButton.setText(millisUntilFinished / 1000 + "S");
    }

    @Override
    public void onFinish() {
        fragment.codeState = 1;
        fragment.phoneNumber = "";
        fragment.verifyId = "";
        fragment.codeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
        fragment.codeButton.setClickable(true);
        fragment.codeButton.setTextSize(14);
        fragment.codeButton.setBackgroundResource(ResourceUtils.getResourceId(fragment.getActivity(), "sj_blue", "color"));
    }
}
