package com.galneza.module.pay.ui;

import android.view.View;

class AmountClickListener implements View.OnClickListener {

    final ChargeFragment owner;


    final String amount;

    AmountClickListener(ChargeFragment chargeFragment, String str) {
        this.owner = chargeFragment;
        this.amount = str;
    }

    @Override
    public void onClick(View view) {
       owner.retryCount = Integer.parseInt(amount);
    }

}
