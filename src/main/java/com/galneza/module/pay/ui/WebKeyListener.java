/*
 * Key listener on PayWebFragment2's root view that hides the soft keyboard on every key event and
 * returns false, so the event still reaches other handlers.
 */
package com.galneza.module.pay.ui;

import android.view.KeyEvent;
import android.view.View;

import com.galneza.utils.ViewUtils;

class WebKeyListener implements View.OnKeyListener {
    final PayWebFragment2 owner;

    WebKeyListener(PayWebFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 隐藏键盘
        ViewUtils.hideKeyboard(v);
        return false;
    }
}
