/*
 * Holds the form field names sent on the wire, which LoginApi refers to in its @Field annotations.
 */
package com.galneza.remote.api;

public interface ParamNames {
    String APP_ID = "_appId";
    String SIGN = "_sign";
    String DATAS = "_datas";
    String TYPE_KEY = "_type";
    String DEVICE_KEY = "_device";
    String VERSION = "_version";
    String TIME_STAMP = "_timeStamp";
    String SDK_VERSION = "_sdkVersion";
    String UID = "_uid";
    String PLATFORM = "_platform";
    String KEY_A= "a";
    String KEY_D= "d";
    String KEY_P= "p";
    String KEY_T= "t";
    String KEY_V= "v";
    String KEY_G= "g";
    String KEY_N= "n";
    String KEY_E= "e";
    String KEY_Y= "y";
    String KEY_S= "s";

    /**
     * These four unprefixed names are the fields of the device-token request in LoginApi.
     */
    String CID = "cid";
    String TOKEN = "token";
    String DEVICE = "device";
    String TYPE_NAME = "type";
}
