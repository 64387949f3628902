/*
 * Calls the float view's fadeOutTips when run, so the fade can be posted or scheduled as a
 * Runnable.
 */
package com.galneza.module.point;

class FloatUpdateRunnable implements Runnable {
    final FloatViewV2 floatView;

    FloatUpdateRunnable(FloatViewV2 view) {
        this.floatView = view;
    }

    @Override
    public void run() {
        this.floatView.fadeOutTips();
    }
}
