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
        String str = owner.accountInput.getText().toString().trim();
        String str2 = owner.amountInput.getText().toString().trim();
        if (!"".equals(str) && !"".equals(str2) && owner.retryCount > 0) {
            String uid = owner.paymentInfo.getUid();
            int i = owner.retryCount;
            PayConfig payConfig = owner.products.get(owner.selectedIndex);
            owner.presenter.onPayStart(uid, i, str, str2, payConfig, owner.paymentInfo);
        }
    }


}
