/*
 * Declares a generic form POST, a signed variant with the same signature, and a streaming GET
 * download, all aimed at a URL passed on each call.
 */
package com.galneza.remote.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import com.galneza.remote.request.ApiCall;
import com.galneza.remote.model.ServerInfo;

public interface FormApi {

    /**
     * 通用post表单
     *
     * @param url    url
     * @param params 参数
     * @return 结果
     */
    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postForm(@Url String url,
                                 @FieldMap() Map<String, String> params);

    @Streaming
    @GET
    Call<ResponseBody> downloadStream(@Url String url);

    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postFormSigned(@Url String url,
                                       @FieldMap() Map<String, String> params);
}
