/*
 * Handles the hide message sent by FloatTimerTask. It switches the float icon to the image for the
 * side it is aligned to, moves the red point to that same side, dims the view and realigns it. The
 * timerRunning flag is a one-shot guard: a hide message that arrives after the flag was cleared
 * does nothing.
 */
package com.galneza.module.point;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;

class FloatViewHandler extends Handler {
    final FloatViewV2 floatView;

    FloatViewHandler(FloatViewV2 view) {
        this.floatView = view;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case FloatViewV2.hideMessageWhat:
                // Clearing the flag first means a second hide message queued before a new timer
                // sets it again is ignored.
                if (this.floatView.timerRunning) {
                    this.floatView.timerRunning = false;
                    FrameLayout.LayoutParams layoutParams;
                    if (this.floatView.alignRight) {
                        this.floatView.setIconImage("sj_image_float_right");
                        layoutParams = (FrameLayout.LayoutParams) this.floatView.redPointView.getLayoutParams();
                        layoutParams.gravity = Gravity.RIGHT;
                        this.floatView.redPointView.setLayoutParams(layoutParams);
                    } else {
                        this.floatView.setIconImage("sj_image_float_left");
                        layoutParams = (FrameLayout.LayoutParams) this.floatView.redPointView.getLayoutParams();
                        layoutParams.gravity = Gravity.LEFT;
                        this.floatView.redPointView.setLayoutParams(layoutParams);
                    }

                    // Dims the float view to 60% opacity; invalidate asks for a redraw so the new
                    // image and alpha appear.
                    this.floatView.floatView.setAlpha(0.6F);
                    this.floatView.floatView.invalidate();
                    this.floatView.alignViews(this.floatView.alignRight);
                }
        }

        super.handleMessage(message);
    }
}
