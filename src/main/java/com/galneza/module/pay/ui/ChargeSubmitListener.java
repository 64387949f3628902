/*
 * Submit handler for ChargeFragment. When the account and password are non-empty and
 * selectedAmount is positive, it starts the payment through the owner's presenter; otherwise the
 * click does nothing.
 */
package com.galneza.module.pay.ui;

import android.view.View;

import com.galneza.remote.bean.PayConfig;

class ChargeSubmitListener implements View.OnClickListener {

    final ChargeFragment owner;

    ChargeSubmitListener(ChargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String number = owner.accountInput.getText().toString().trim();
        String password = owner.passwordInput.getText().toString().trim();
        if (!"".equals(number) && !"".equals(password) && owner.selectedAmount > 0) {
            // The uid comes from the payment info, not from the user session. The product comes
            // from selectedIndex, which must lie within products.
            String uid = owner.paymentInfo.getUid();
            PayConfig payConfig = owner.products.get(owner.selectedIndex);
            owner.presenter.onPayStart(uid, owner.selectedAmount, number, password, payConfig, owner.paymentInfo);
        }
    }


}
