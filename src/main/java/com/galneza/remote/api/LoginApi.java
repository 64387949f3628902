/*
 * Declares the login-related Retrofit calls. Two form POSTs send nine named fields: app id,
 * signature, payload, type, device, version, timestamp, SDK version and platform. A map-based form
 * POST is also declared. A device-token request returns an RxJava Observable of BaseData wrapping
 * CidLoginDao rather than an ApiCall.
 */
package com.galneza.remote.api;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

import com.galneza.remote.bean.CidLoginDao;
import com.galneza.remote.request.ApiCall;
import com.galneza.remote.model.BaseData;
import com.galneza.remote.model.ServerInfo;

public interface LoginApi {
    /**
     * 发送签名参数
     */
    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postSignedParams(@Url String url,
                                         @Field(ParamNames.APP_ID) String appId,
                                         @Field(ParamNames.SIGN) String sign,
                                         @Field(ParamNames.DATAS) String datas,
                                         @Field(ParamNames.TYPE_KEY) String typeKey,
                                         @Field(ParamNames.DEVICE_KEY) String deviceKey,
                                         @Field(ParamNames.VERSION) String version,
                                         @Field(ParamNames.TIME_STAMP) String timeStamp,
                                         @Field(ParamNames.SDK_VERSION) String sdkVersion,
                                         @Field(ParamNames.PLATFORM) String platform);

    /**
     * 通用post表单
     *
     * @param url    url
     * @param params 参数
     * @return 结果
     */
    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postFormParams(@Url String url,
                                       @FieldMap() Map<String, String> params);

    /**
     * 提交设备号
     *
     * @param url       url
     * @param device    device
     * @param cid       cid
     * @param tokenName token
     * @param type      type
     * @return 结果
     */

    @POST
    @FormUrlEncoded
    Observable<BaseData<CidLoginDao>> fetchDeviceToken(@Url String url,
                                                       @Field(ParamNames.DEVICE) String device,
                                                       @Field(ParamNames.CID) String cid,
                                                       @Field(ParamNames.TOKEN) String tokenName,
                                                       @Field(ParamNames.TYPE_NAME) String type);

    /**
     * 发送签名参数
     */
    @FormUrlEncoded
    @POST
    ApiCall<ServerInfo> postSignedParamsBackup(@Url String url,
                                               @Field(ParamNames.APP_ID) String appId,
                                               @Field(ParamNames.SIGN) String sign,
                                               @Field(ParamNames.DATAS) String datas,
                                               @Field(ParamNames.TYPE_KEY) String typeKey,
                                               @Field(ParamNames.DEVICE_KEY) String deviceKey,
                                               @Field(ParamNames.VERSION) String version,
                                               @Field(ParamNames.TIME_STAMP) String timeStamp,
                                               @Field(ParamNames.SDK_VERSION) String sdkVersion,
                                               @Field(ParamNames.PLATFORM) String platform);

}
