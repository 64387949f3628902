package com.dordavex.blend.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 加载中的转圈图标
 */
public class ClockView extends ProgressBar {

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void startAnimation() {
        setVisibility(View.VISIBLE);
    }

    public void stopAnimation() {
        setVisibility(View.INVISIBLE);
    }
}
