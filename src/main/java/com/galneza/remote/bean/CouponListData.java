package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户的代金券列表与代金券规则
 */
public class CouponListData {
    @SerializedName("list")
    private List<CouponDao> couponList;
    @SerializedName("rule")
    private String rule;

    public List<CouponDao> getCouponList() {
        return couponList;
    }

    public String getRule() {
        return rule;
    }
}
