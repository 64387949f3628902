package com.galneza.module.pay.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galneza.module.ui.CouponHelper;
import com.galneza.remote.bean.CouponDao;

class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final CouponDialogFragment owner;

    CouponItemClickListener(CouponDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int pos,
                            long arg3) {
        CouponDao coupon = owner.coupons.get(pos);
        if (CouponHelper.validateCoupon(
                owner.getActivity(), coupon, owner.paymentInfo)) {
            if (owner.callback != null) {
                owner.callback.onCouponSelected(owner, coupon);
            }
        }
    }

}
