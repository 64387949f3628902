/*
 * On click, this listener parses its amount string and stores it in ChargeFragment.selectedAmount
 * without touching any view. A non-numeric string throws NumberFormatException.
 */
package com.galneza.module.pay.ui;

import android.view.View;

class AmountClickListener implements View.OnClickListener {

    final ChargeFragment owner;


    final String amount;

    AmountClickListener(ChargeFragment chargeFragment, String amount) {
        this.owner = chargeFragment;
        this.amount = amount;
    }

    @Override
    public void onClick(View view) {
       owner.selectedAmount = Integer.parseInt(amount);
    }

}
