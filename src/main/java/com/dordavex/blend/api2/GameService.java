/*
 * Retrofit endpoints for game data. Each is a form-encoded POST to the URL given per call,
 * returning an RxJava 1 Observable of ApiResponse.
 */
package com.dordavex.blend.api2;

import com.dordavex.blend.api.bean.InitDao2;
import com.dordavex.blend.api.http.response.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

import static com.dordavex.blend.api2.ParamKeys.*;

public interface GameService {
    /**
     * Sends _timeStamp but neither _sdkVersion nor _uid.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<InitDao2>> fetchGameInfo(
            @Url String url,
            @Field(APP_ID) String appid,
            @Field(SIGN) String sign,
            @Field(DATAS) String datas,
            @Field(TYPE) String type,
            @Field(DEVICE) String device,
            @Field(VERSION) String version,
            @Field(TIME_STAMP) String timeStamp,
            @Field(PLATFORM) String platform
    );

    /**
     * This is the only method in this interface that sends both _timeStamp and _uid. The reply
     * body is read as a String.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<String>> uploadExtData(
            @Url String url,
            @Field(APP_ID) String appid,
            @Field(SIGN) String sign,
            @Field(DATAS) String datas,
            @Field(TYPE) String type,
            @Field(DEVICE) String device,
            @Field(VERSION) String version,
            @Field(TIME_STAMP) String timeStamp,
            @Field(UID) String uid,
            @Field(PLATFORM) String platform
    );
}
