/*
 * Retrofit endpoints for recovering a password, each a form-encoded POST to a caller-supplied URL
 * returning an RxJava 1 Observable of ApiResponse. All three methods send the same ten-field set,
 * which includes _timeStamp and _sdkVersion but never _uid. Only the endpoint and the response
 * type differ between them.
 */
package com.dordavex.blend.api2;

import com.dordavex.blend.api.bean.RegDao;
import com.dordavex.blend.api.bean.SecurityQuestionDao;
import com.dordavex.blend.api.http.response.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

import static com.dordavex.blend.api2.ParamKeys.*;

public interface FindPasswordService {
    /**
     * The response is typed as RegDao, the same type answerChangePassword uses, so both can share
     * one handler.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<RegDao>> findPassword(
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
     * This is the only method here whose body is read as SecurityQuestionDao.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<SecurityQuestionDao>> findSecurityQuestion(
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
     * Its fields match findPassword exactly, so the request content is told apart only by the URL
     * and the string values passed in.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<RegDao>> answerChangePassword(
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
}
