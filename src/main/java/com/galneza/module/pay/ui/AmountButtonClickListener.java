/*
 * Each amount radio button on PlatformCoinFragment gets its own instance of this listener. A click
 * fills the owner's amount and product texts and records the amount as selectedAmount.
 */
package com.galneza.module.pay.ui;

import android.view.View;

/**
 * 根据金额赠送比例出现数量
 */

class AmountButtonClickListener implements View.OnClickListener {

    final PlatformCoinFragment owner;

   final String amount;

    AmountButtonClickListener(PlatformCoinFragment fragment, String amount) {
        this.owner = fragment;
        this.amount = amount;
    }

    @Override
    public void onClick(View view) {
        // The product text is the rate of the product at selectedIndex times the amount. For
        // example, rate 10 with "50" gives 500. A non-numeric amount throws NumberFormatException.
        owner.productText.setText((owner.products.get(owner.selectedIndex).getRate() * Integer.parseInt(this.amount) + ""));
        owner.amountText.setText(amount);
        owner.selectedAmount = Integer.parseInt(amount);
    }

}
