/*
 * Hides the float view's tips view once an animation ends, so it no longer takes layout space;
 * start and repeat events are ignored.
 */
package com.galneza.module.point;

import android.view.View;
import android.view.animation.Animation;

class FloatAnimationListener implements Animation.AnimationListener {
    final FloatViewV2 floatView;

    FloatAnimationListener(FloatViewV2 view) {
        this.floatView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.floatView.tipsView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
