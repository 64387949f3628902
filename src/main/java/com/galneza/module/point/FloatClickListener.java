/*
 * Handles clicks on the float view and ignores any click that ends a drag. When the view is in its
 * small-icon state, the icon switches to the "sj_image_float_logo" image; otherwise the open-float
 * statistic is recorded under "notice".
 */
package com.galneza.module.point;

import android.view.View;

class FloatClickListener implements View.OnClickListener {
    final FloatViewV2 floatView;

    FloatClickListener(FloatViewV2 view) {
        this.floatView = view;
    }

    @Override
    public void onClick(View view) {
        if (!this.floatView.dragged) {
            if (this.floatView.smallIcon) {
                this.floatView.setIconImage("sj_image_float_logo");
            } else {
                FloatViewV2.statOpenFloat("notice");
            }

        }
    }
}
