/*
 * Forwards a tap on a payment-channel grid cell to PayChannelFragment.selectChannel. It passes the
 * channel at that position in the fragment's shared list, together with the position, which the
 * adapter uses for its check mark.
 */
package com.dordavex.blend.module.payment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dordavex.blend.api.bean.PayChannelDao;
import com.galneza.utils.Logger;

class PayGridItemClickListener implements AdapterView.OnItemClickListener {
    final PayChannelFragment fragment;

    PayGridItemClickListener(PayChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.logInfo("grid onItemClick");
        PayChannelDao channel = this.fragment.channels.get(position);
        this.fragment.selectChannel(channel, position);
    }
}
