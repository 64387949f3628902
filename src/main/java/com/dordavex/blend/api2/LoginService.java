/*
 * Retrofit login endpoints, each a form-encoded POST to a URL given per call, returning an RxJava
 * 1 Observable of ApiResponse typed per endpoint. One method uses the plain keys from ParamKeys.
 * The other three use the underscore-prefixed set, and those three send the same ten fields,
 * including _timeStamp and _sdkVersion but no _uid.
 */
package com.dordavex.blend.api2;

import com.dordavex.blend.api.bean.CidLoginDao;
import com.dordavex.blend.api.bean.LoginDao;
import com.dordavex.blend.api.bean.OneKeyDao;
import com.dordavex.blend.api.bean.TokenInfo;
import com.dordavex.blend.api.http.response.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

import static com.dordavex.blend.api2.ParamKeys.*;

public interface LoginService {

    /**
     * Sends only four fields, under the unprefixed keys device, cid, token and type, and none of
     * the underscore keys. The device argument maps to DEVICE_KEY, not DEVICE, so the two keys
     * must not be swapped.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<CidLoginDao>> cidLogin(@Url String url,
                                                         @Field(DEVICE_KEY) String device,
                                                         @Field(CID) String cid,
                                                         @Field(TOKEN) String token,
                                                         @Field(TYPE_KEY) String type);

    /**
     * The reply is read as OneKeyDao.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<OneKeyDao>> visitorLogin(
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
     * The reply is read as LoginDao. The fields match visitorLogin, so the two calls differ only
     * in URL and values.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<LoginDao>> logOn(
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
     * The reply is read as TokenInfo rather than a login type.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<TokenInfo>> refreshToken(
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
