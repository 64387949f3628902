/*
 * Coupon picker callback: records the chosen coupon on PaymentFragment, then dismisses the coupon
 * dialog that reported it.
 */
package com.galneza.module.pay.ui;

import com.galneza.remote.bean.CouponDao;

class PayCouponSelectListener implements CouponSelectListener {
    final PaymentFragment paymentFragment;

    PayCouponSelectListener(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onCouponSelected(CouponDialogFragment fragment, CouponDao coupon) {
        paymentFragment.setSelectedCoupon(coupon);
        fragment.dismiss();
    }
}
