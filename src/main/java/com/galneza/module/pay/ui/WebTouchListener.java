/*
 * Touch listener for the payment WebView that gives the touched view focus on press or release
 * when it has none; other actions are ignored.
 */
package com.galneza.module.pay.ui;

import android.view.MotionEvent;
import android.view.View;

import com.galneza.module.PayBaseFragment;

class WebTouchListener implements View.OnTouchListener {
    final PayBaseFragment owner;

    WebTouchListener(PayBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
            default:
                break;
        }
        // Returning false lets the WebView's own touch handling still receive every event, so
        // scrolling and taps keep working.
        return false;
    }
}
