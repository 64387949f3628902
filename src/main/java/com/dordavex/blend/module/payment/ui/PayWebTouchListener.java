package com.dordavex.blend.module.payment.ui;

import android.view.MotionEvent;
import android.view.View;

class PayWebTouchListener implements View.OnTouchListener {
    final PayWebFragment fragment;

    PayWebTouchListener(PayWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
