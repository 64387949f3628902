/*
 * Defines twelve form-POST endpoints with the same signature. Each sends a string map as
 * URL-encoded fields to a URL given per call and returns an ApiCall of ServerInfo. Nothing in the
 * interface tells them apart beyond the method name, so callers pick one by name. Retrofit builds
 * a single proxy that implements all twelve.
 */
package com.galneza.remote.api;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.galneza.remote.request.ApiCall;
import com.galneza.remote.model.ServerInfo;

public interface BatchFormApi {
    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postRequest01(@Url String url,
                                      @FieldMap() Map<String, String> params);

    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postRequest02(@Url String url,
                                      @FieldMap() Map<String, String> params);

    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postRequest03(@Url String url,
                                      @FieldMap() Map<String, String> params);

    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postRequest04(@Url String url,
                                      @FieldMap() Map<String, String> params);

    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postRequest05(@Url String url,
                                      @FieldMap() Map<String, String> params);

    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postRequest06(@Url String url,
                                      @FieldMap() Map<String, String> params);

    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postRequest07(@Url String url,
                                      @FieldMap() Map<String, String> params);

    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postRequest08(@Url String url,
                                      @FieldMap() Map<String, String> params);

    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postRequest09(@Url String url,
                                      @FieldMap() Map<String, String> params);

    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postRequest10(@Url String url,
                                      @FieldMap() Map<String, String> params);

    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postRequest11(@Url String url,
                                      @FieldMap() Map<String, String> params);

    /**
     * Adding a thirteenth endpoint needs only another method carrying the same annotations and
     * parameter types.
     */
    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postRequest12(@Url String url,
                                      @FieldMap() Map<String, String> params);
}
