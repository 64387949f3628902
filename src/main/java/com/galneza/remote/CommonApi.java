package com.galneza.remote;

import com.galneza.remote.api.FormApi;
import com.galneza.remote.model.ServerInfo;
import com.galneza.remote.request.ApiCall;
import com.galneza.remote.request.DefaultRequestSigner;
import com.galneza.remote.request.RequestSigner;
import com.galneza.remote.request.RetrofitManager;
import com.galneza.remote.request.ServiceFactory;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * 初始化、悬浮窗、角色信息等通用接口
 */
public class CommonApi {

    private static final CommonApi instance = new CommonApi();

    public static CommonApi getInstance() {
        return instance;
    }

    public ApiCall<ServerInfo> init(String appId, String appKey, Map<String, Object> params) {
        return post(UrlConfig.INIT, null, appId, appKey, params);
    }

    public ApiCall<ServerInfo> fetchFloatPoint(String uid, String appId, String appKey, Map<String, Object> params) {
        return post(UrlConfig.FLOAT_POINT, uid, appId, appKey, params);
    }

    public ApiCall<ServerInfo> collectUserExt(String uid, String appId, String appKey, Map<String, Object> params) {
        return post(UrlConfig.COLLECT_USER_EXT, uid, appId, appKey, params);
    }

    public Call<ResponseBody> fetchRaw(String url) {
        return RetrofitManager.getInstance().getRetrofit(RetrofitManager.MODE_CLIENT)
                .create(FormApi.class).downloadStream(url);
    }

    /**
     * 签名加密后以表单提交；有 uid 时带上用户令牌
     */
    static ApiCall<ServerInfo> post(String path, String uid, String appId, String appKey, Map<String, Object> params) {
        RequestSigner signer = ServiceFactory.getInstance().createService(DefaultRequestSigner.class);
        Map<String, String> form;
        try {
            form = uid == null ? signer.encryptParams(null, appId, appKey, params)
                    : signer.encryptTokenParams(uid, null, appId, appKey, params);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return RetrofitManager.getInstance().getRetrofit(RetrofitManager.MODE_DEFAULT)
                .create(FormApi.class).postForm(UrlConfig.getInstance().getUrl(path), form);
    }
}
