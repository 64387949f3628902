/*
 * Grid item handler for CouponDialogFragment. The tapped position indexes owner.coupons, and
 * CouponHelper.validateCoupon checks that coupon against the payment info. Only a coupon that
 * passes is reported, and only while a callback is still set.
 */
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
    public void onItemClick(AdapterView<?> parent, View view, int pos,
                            long id) {
        CouponDao coupon = owner.coupons.get(pos);
        if (CouponHelper.validateCoupon(
                owner.getActivity(), coupon, owner.paymentInfo)) {
            if (owner.callback != null) {
                owner.callback.onCouponSelected(owner, coupon);
            }
        }
    }

}
