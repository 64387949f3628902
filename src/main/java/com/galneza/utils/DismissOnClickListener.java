package com.galneza.utils;

import android.view.View;

/**
 * 拦截点击，不向下层传递
 */
class DismissOnClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
