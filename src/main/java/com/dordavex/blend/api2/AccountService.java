/*
 * Retrofit endpoints for session checks, identity validation and phone binding. Each is a
 * form-encoded POST to a URL the caller passes on every call, with form keys taken from ParamKeys
 * through the static import. Each call returns an RxJava 1 Observable of ApiResponse, so results
 * and errors arrive through that stream. Every argument is a String, so swapping two positional
 * arguments still compiles and only shows up as a wrong key on the server.
 */
package com.dordavex.blend.api2;

import com.dordavex.blend.api.bean.ForceUpdateDao;
import com.dordavex.blend.api.http.response.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

import static com.dordavex.blend.api2.ParamKeys.*;

public interface AccountService {
    /**
     * Sends _uid but no _timeStamp or _sdkVersion. Retrofit leaves a field out of the body when
     * its argument is null.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<String>> verifySession(
            @Url String url,
            @Field(APP_ID) String app_id,
            @Field(SIGN) String sign,
            @Field(DATAS) String datas,
            @Field(TYPE) String type,
            @Field(DEVICE) String device,
            @Field(VERSION) String version,
            @Field(UID) String uid,
            @Field(PLATFORM) String platform);

    /**
     * This is the only method here that sends _timeStamp and _sdkVersion, and it sends no _uid.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<String>> getCodeBoundPhone(
            @Url String url,
            @Field(APP_ID) String app_id,
            @Field(SIGN) String sign,
            @Field(DATAS) String datas,
            @Field(TYPE) String type,
            @Field(DEVICE) String device,
            @Field(VERSION) String version,
            @Field(TIME_STAMP) String timeStamp,
            @Field(SDK_VERSION) String sdkVersion,
            @Field(PLATFORM) String platform
    );

    /**
     * The body is read as ForceUpdateDao, while the other three methods here read a plain String.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<ForceUpdateDao>> idCardValidation(
            @Url String url,
            @Field(APP_ID) String app_id,
            @Field(SIGN) String sign,
            @Field(DATAS) String datas,
            @Field(TYPE) String type,
            @Field(DEVICE) String device,
            @Field(VERSION) String version,
            @Field(UID) String uid,
            @Field(PLATFORM) String platform);

    @FormUrlEncoded
    @POST
    Observable<ApiResponse<String>> boundPhone(
            @Url String url,
            @Field(APP_ID) String app_id,
            @Field(SIGN) String sign,
            @Field(DATAS) String datas,
            @Field(TYPE) String type,
            @Field(DEVICE) String device,
            @Field(VERSION) String version,
            @Field(UID) String uid,
            @Field(PLATFORM) String platform);
}
