package com.galneza.remote;

import com.galneza.remote.model.ServerInfo;
import com.galneza.remote.request.ApiCall;

import java.util.Map;

/**
 * 注册、找回密码、实名与绑定手机接口
 */
public class UserApi {

    private static final UserApi instance = new UserApi();

    public static UserApi getInstance() {
        return instance;
    }

    /** 一键(随机)注册 */
    public ApiCall<ServerInfo> randRegister(String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.ACCOUNT_VISITOR, null, appId, appKey, params);
    }

    public ApiCall<ServerInfo> cidLogin(String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.CID_LOGIN, null, appId, appKey, params);
    }

    public ApiCall<ServerInfo> getCode(String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.GET_CODE, null, appId, appKey, params);
    }

    /** 账号+密码注册 */
    public ApiCall<ServerInfo> registerRetry(String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.REGISTER, null, appId, appKey, params);
    }

    public ApiCall<ServerInfo> phoneRegister(String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.PHONE_REGISTER, null, appId, appKey, params);
    }

    public ApiCall<ServerInfo> findSecurityQuestion(String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.FIND_SECURITY_QUESTION, null, appId, appKey, params);
    }

    public ApiCall<ServerInfo> resetPasswordSms(String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.FIND_PASSWORD, null, appId, appKey, params);
    }

    public ApiCall<ServerInfo> resetPassword(String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.FIND_PASSWORD, null, appId, appKey, params);
    }

    public ApiCall<ServerInfo> answerChangePassword(String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.ANSWER_CHANGE_PASSWORD, null, appId, appKey, params);
    }

    public ApiCall<ServerInfo> getCodeBoundPhone(String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.GET_CODE_BOUND_PHONE, null, appId, appKey, params);
    }

    public ApiCall<ServerInfo> boundPhone(String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.BOUND_PHONE, null, appId, appKey, params);
    }

    public ApiCall<ServerInfo> idCardValidation(String appId, String appKey, Map<String, Object> params) {
        return CommonApi.post(UrlConfig.IDCARD_VALIDATION, null, appId, appKey, params);
    }
}
