/*
 * Retrofit endpoints for user data, payment setup, notices and feedback. Each is a form-encoded
 * POST to a URL given per call, returning an RxJava 1 Observable of ApiResponse. Every method
 * sends the same nine-field base set of _appId, _sign, _datas, _type, _device, _version, _uid and
 * _platform, with no _timeStamp or _sdkVersion. getPayConfig is the only one that adds four more
 * fields. Each parameter is a String, so a swapped argument compiles and fails only at the server.
 * Form fields are encoded in parameter order.
 */
package com.dordavex.blend.api2;

import com.dordavex.blend.api.bean.BillDao;
import com.dordavex.blend.api.bean.OrderDao;
import com.dordavex.blend.api.bean.PayChannelDao;
import com.dordavex.blend.api.bean.PlatformDao;
import com.dordavex.blend.api.http.response.ApiResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

import static com.dordavex.blend.api2.ParamKeys.*;

public interface UserService {
    /**
     * The body is read as a plain String.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<String>> fetchUserId(
            @Url String url,
            @Field(APP_ID) String app_id,
            @Field(SIGN) String sign,
            @Field(DATAS) String datas,
            @Field(TYPE) String type,
            @Field(DEVICE) String device,
            @Field(VERSION) String version,
            @Field(UID) String uid,
            @Field(PLATFORM) String platform
    );

    /**
     * Adds three keys written as literals rather than ParamKeys constants, plus _asVersion. This
     * is the only method in the package whose reply is a list, deserialized as List of
     * PayChannelDao. A null argument for any of these four fields drops that key from the body.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<List<PayChannelDao>>> getPayConfig(
            @Url String url,
            @Field(APP_ID) String app_id,
            @Field(SIGN) String sign,
            @Field(DATAS) String datas,
            @Field(TYPE) String type,
            @Field(DEVICE) String device,
            @Field(VERSION) String version,
            @Field(UID) String uid,
            @Field(PLATFORM) String platform,
            @Field("_rhappid") String rhAppid,
            @Field("_rhsdk") String rhSdk,
            @Field("_isrh") String isRh,
            @Field(AS_VERSION) String asVersion
    );

    /**
     * Uses the base field set with a String reply, the same as fetchUserId.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<String>> updateUserName(
            @Url String url,
            @Field(APP_ID) String app_id,
            @Field(SIGN) String sign,
            @Field(DATAS) String datas,
            @Field(TYPE) String type,
            @Field(DEVICE) String device,
            @Field(VERSION) String version,
            @Field(UID) String uid,
            @Field(PLATFORM) String platform
    );

    /**
     * Its fields and reply type match updateUserName, so only the URL and values passed in
     * distinguish them.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<String>> bindPhone(
            @Url String url,
            @Field(APP_ID) String app_id,
            @Field(SIGN) String sign,
            @Field(DATAS) String datas,
            @Field(TYPE) String type,
            @Field(DEVICE) String device,
            @Field(VERSION) String version,
            @Field(UID) String uid,
            @Field(PLATFORM) String platform
    );

    /**
     * The reply is read as PlatformDao.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<PlatformDao>> fetchNotice(
            @Url String url,
            @Field(APP_ID) String app_id,
            @Field(SIGN) String sign,
            @Field(DATAS) String datas,
            @Field(TYPE) String type,
            @Field(DEVICE) String device,
            @Field(VERSION) String version,
            @Field(UID) String uid,
            @Field(PLATFORM) String platform
    );

    /**
     * The reply is read as BillDao.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<BillDao>> fetchRoleInfo(
            @Url String url,
            @Field(APP_ID) String app_id,
            @Field(SIGN) String sign,
            @Field(DATAS) String datas,
            @Field(TYPE) String type,
            @Field(DEVICE) String device,
            @Field(VERSION) String version,
            @Field(UID) String uid,
            @Field(PLATFORM) String platform
    );

    /**
     * Uses the base field set and returns the server's reply as a String.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<String>> submitFeedback(
            @Url String url,
            @Field(APP_ID) String app_id,
            @Field(SIGN) String sign,
            @Field(DATAS) String datas,
            @Field(TYPE) String type,
            @Field(DEVICE) String device,
            @Field(VERSION) String version,
            @Field(UID) String uid,
            @Field(PLATFORM) String platform
    );

    /**
     * The reply is read as OrderDao, a different type from the one used by fetchUserId.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<OrderDao>> fetchUserInfo(
            @Url String url,
            @Field(APP_ID) String app_id,
            @Field(SIGN) String sign,
            @Field(DATAS) String datas,
            @Field(TYPE) String type,
            @Field(DEVICE) String device,
            @Field(VERSION) String version,
            @Field(UID) String uid,
            @Field(PLATFORM) String platform
    );
}
