package com.dordavex.blend.module.payment.ui;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支付页打开方式：1 直接加载地址，2 由 presenter 取数据，3 以 POST 提交订单
 */
@IntDef({1, 2, 3})
@Retention(RetentionPolicy.SOURCE)
@interface PayMode {
}
