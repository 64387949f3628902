/*
 * Submit handler for PlatformCoinFragment. It reads the trimmed number and password fields and
 * either starts the payment through the owner's presenter or shows a toast.
 */
package com.galneza.module.pay.ui;

import android.view.View;
import android.widget.Toast;

class ChargeButtonClickListener implements View.OnClickListener {

    final PlatformCoinFragment owner;

    ChargeButtonClickListener(PlatformCoinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String number = owner.numEdit.getText().toString().trim();
        String password = owner.pwdEdit.getText().toString().trim();
        // All three checks must pass: both fields non-empty after trimming, and an amount button
        // already clicked, since selectedAmount stays 0 until then.
        if (!"".equals(number) && !"".equals(password) && owner.selectedAmount > 0) {
            owner.presenter.onPayStart(owner.user.uid
                    , owner.selectedAmount, number, password,
                    owner.products.get(owner.selectedIndex), owner.paymentInfo);
        } else {
            Toast.makeText(owner.getActivity(), "未勾选金额或者账户密码错误", Toast.LENGTH_SHORT).show();
        }
    }

}
