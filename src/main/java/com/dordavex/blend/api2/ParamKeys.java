/*
 * Holds the form keys used by the service interfaces in this package; interface fields are
 * implicitly public static final.
 */
package com.dordavex.blend.api2;

/**
 * 存放请求的参数key
 */

public interface ParamKeys {
    String APP_ID      = "_appId";
    String SIGN        = "_sign";
    String DATAS       = "_datas";
    String TYPE        = "_type";
    String DEVICE      = "_device";
    String VERSION     = "_version";
    String TIME_STAMP  = "_timeStamp";
    String SDK_VERSION = "_sdkVersion";
    String UID         = "_uid";
    String PLATFORM    = "_platform";
    String AS_VERSION  = "_asVersion";

    /**
     * These unprefixed keys are used only by LoginService.cidLogin.
     */
    String CID       = "cid";
    String TOKEN     = "token";
    String DEVICE_KEY     = "device";
    String TYPE_KEY     = "type";

}
