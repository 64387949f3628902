/*
 * Declares four Retrofit endpoints with identical shapes. Each POSTs a URL-encoded form built from
 * a string map to a URL supplied per call. Each yields an ApiCall wrapping a ServerInfo decoded by
 * the converter registered on the Retrofit instance.
 */
package com.galneza.remote.api;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.galneza.remote.request.ApiCall;
import com.galneza.remote.model.ServerInfo;

public interface AltFormApi {
    /**
     * Retrofit sends each map entry as one form field, and the method name is the only thing that
     * differs between the four.
     */
    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postPrimary(@Url String url,
                                    @FieldMap() Map<String, String> params);

    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postSecondary(@Url String url,
                                      @FieldMap() Map<String, String> params);

    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postTertiary(@Url String url,
                                     @FieldMap() Map<String, String> params);

    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postQuaternary(@Url String url,
                                       @FieldMap() Map<String, String> params);
}
