/*
 * Coupon selection callback with an empty body. The two-argument showCoupon passes it to the
 * coupon dialog, so choosing a coupon there has no further effect.
 */
package com.galneza.module.user.fragment;

import com.galneza.module.pay.ui.CouponDialogFragment;
import com.galneza.module.pay.ui.CouponSelectListener;
import com.galneza.remote.bean.CouponDao;

class CouponCloseNoopListener implements CouponSelectListener {
    final UserWebfragmentV2.SjJavaScriptInterface bridge;

    CouponCloseNoopListener(UserWebfragmentV2.SjJavaScriptInterface bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onCouponSelected(CouponDialogFragment dialog, CouponDao coupon) {
    }
}
