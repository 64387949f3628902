package com.galneza.module.pay.ui;

import com.galneza.remote.bean.CouponDao;

class PayCancelListener implements CouponSelectListener {
    final PaymentFragment paymentFragment;

    PayCancelListener(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onCouponSelected(CouponDialogFragment fragment, CouponDao coupon) {
        paymentFragment.setSelectedCoupon(coupon);
        fragment.dismiss();
    }
}
