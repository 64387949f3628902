package com.galneza.module.pay.ui;

import com.galneza.remote.bean.CouponDao;

/**
 * <br>Description: 代金券选择监听器
 */
public interface CouponSelectListener {

    /**
     * 选中代金券时回调
     */
    void onCouponSelected(CouponDialogFragment coupon, CouponDao couponDao);

}
