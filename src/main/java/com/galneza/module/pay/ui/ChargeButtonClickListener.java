package com.galneza.module.pay.ui;

import android.view.View;
import android.widget.Toast;

class ChargeButtonClickListener implements View.OnClickListener {

    final PlatformCoinFragment owner;

    ChargeButtonClickListener(PlatformCoinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        String strpwd = owner.numEdit.getText().toString().trim();
        String updatePwd = owner.pwdEdit.getText().toString().trim();
        if (!"".equals(strpwd) && !"".equals(updatePwd) && owner.selectedAmount > 0) {
            owner.presenter.onPayStart(owner.user.uid
                    , owner.selectedAmount, strpwd, updatePwd,
                    owner.products.get(owner.selectedIndex), owner.paymentInfo);
        } else {
            Toast.makeText(owner.getActivity(), "未勾选金额或者账户密码错误", Toast.LENGTH_SHORT).show();
        }
    }

}
