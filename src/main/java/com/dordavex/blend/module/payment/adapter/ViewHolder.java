package com.dordavex.blend.module.payment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final PayChannelAdapter adapter;
    ImageView icon;
    ImageView checkImage;
    TextView typeText;

    ViewHolder(PayChannelAdapter adapter) {
        this.adapter = adapter;
    }
}
