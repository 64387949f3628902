package com.galneza.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

// 动画结束后移除浮层
class RemoveViewOnAnimationEnd implements Animation.AnimationListener {

    private final View child;
    private final ViewGroup root;

    RemoveViewOnAnimationEnd(View child, ViewGroup root) {
        this.child = child;
        this.root = root;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        root.post(new Runnable() {
            @Override
            public void run() {
                root.removeView(child);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
