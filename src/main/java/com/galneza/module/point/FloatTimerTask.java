/*
 * Runs on the Timer's background thread and only posts a hide message to the float view's handler.
 * The view changes then happen on the handler's thread, not the timer thread.
 */
package com.galneza.module.point;

import android.os.Message;

import java.util.TimerTask;

class FloatTimerTask extends TimerTask {
    final FloatViewV2 floatView;

    FloatTimerTask(FloatViewV2 view) {
        this.floatView = view;
    }

    @Override
    public void run() {
        Message message = this.floatView.handler.obtainMessage();
        message.what = FloatViewV2.hideMessageWhat;
        this.floatView.handler.sendMessage(message);
    }
}
