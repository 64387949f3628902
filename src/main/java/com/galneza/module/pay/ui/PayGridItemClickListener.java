/*
 * Grid click handler that logs the click and selects the PayConfig at the clicked position.
 */
package com.galneza.module.pay.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galneza.utils.Logger;

class PayGridItemClickListener implements AdapterView.OnItemClickListener {
    final PaymentFragment paymentFragment;

    PayGridItemClickListener(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        Logger.logInfo("grid onItemClick");
        // pos indexes payConfigs directly, so that list must be in the same order as the grid's
        // adapter.
        paymentFragment.selectChannel(paymentFragment.payConfigs.get(pos));
    }
}
