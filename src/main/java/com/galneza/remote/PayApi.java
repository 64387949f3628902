package com.galneza.remote;

import com.galneza.remote.model.ServerInfo;
import com.galneza.remote.request.ApiCall;

import java.util.Map;

/**
 * 支付接口，均带用户令牌
 */
public class PayApi {

    private static final PayApi instance = new PayApi();

    public static PayApi getInstance() {
        return instance;
    }

    public ApiCall<ServerInfo> queryVouchers(String uid, String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.VOUCHER, uid, appId, appKey, params);
    }

    public ApiCall<ServerInfo> getPayConfig(String uid, String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.PAY_CONFIG, uid, appId, appKey, params);
    }

    public ApiCall<ServerInfo> payVoucher(String uid, String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.PAY_VOUCHER, uid, appId, appKey, params);
    }

    public ApiCall<ServerInfo> getVirtualMoney(String uid, String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.VIRTUAL_MONEY, uid, appId, appKey, params);
    }

    public ApiCall<ServerInfo> payUnify(String uid, String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.PAY_UNIFY, uid, appId, appKey, params);
    }

    public ApiCall<ServerInfo> anewPay(String uid, String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.ANEW_PAY, uid, appId, appKey, params);
    }
}
