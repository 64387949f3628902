package com.galneza.utils;

import android.view.View;
import android.view.ViewGroup;

// 点击后移除浮层
class DismissOnClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
