package com.galneza.remote;

import com.galneza.remote.model.ServerInfo;
import com.galneza.remote.request.ApiCall;

import java.util.Map;

/**
 * 账号登录接口
 */
public class LoginApi {

    private static final LoginApi instance = new LoginApi();

    public static LoginApi getInstance() {
        return instance;
    }

    public ApiCall<ServerInfo> login(String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.LOGIN, null, appId, appKey, params);
    }
}
