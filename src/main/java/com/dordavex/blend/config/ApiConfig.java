/*
 * Resolves platform settings by reflection on com.dordavex.rh.config classes when the app includes
 * them. PLATFORM and PROPERTIES_FILE are computed once, when this class initializes, while
 * getCidFilePath looks its value up on every call. Each lookup logs and keeps its default when the
 * class, field or method cannot be reached.
 */
package com.dordavex.blend.config;

import com.galneza.utils.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ApiConfig {
    public final static String DORDAVEX_PLATFORM = "dordavex";
    public final static String JW2_PLATFORM = "jw2";
    /**
     * DORDAVEX_PLATFORM is a compile-time constant, so it already has its value when getPlatform
     * runs during this static initialization.
     */
    public final static String PLATFORM = getPlatform();
    public final static String PROPERTIES_FILE = getPropertiesFile();

    public static String getPlatform(){
        String platform = DORDAVEX_PLATFORM;
        try {
            Class mClass = Class.forName("com.dordavex.rh.config.Constants");
            Field field = mClass.getField("platform");

            Class mAppClass = Class.forName("com.dordavex.rh.config.AppConfig");
            Field mAppField = mAppClass.getField("PLATFORM_DORDAVEX");

            String platform_key =  (String) field.get(mClass);
            String share_key = (String) mAppField.get(mAppClass);
            // Example: equal keys give "dordavex"; different keys, or a null platform field, give
            // "jw2". A null share key throws here, and the catch keeps "dordavex".
            if(!share_key.equals(platform_key)){
                platform = JW2_PLATFORM;
            }else{
                platform = DORDAVEX_PLATFORM;
            }
        } catch (Exception e) {
            Logger.logDebug(e.getMessage());
            e.printStackTrace();
        }
        Logger.logDebug("Constants getPlatform() = " + platform);
        return platform;
    }

    public static String getPropertiesFile(){
        String defaultProperties = "dordavex.properties";
        try {
            Class myClass = Class.forName("com.dordavex.rh.config.Constants");
            Field field = myClass.getField("blend_properties");
            // If the field exists but holds null, null is returned instead of the default.
            defaultProperties =  (String) field.get(myClass);
        } catch (Exception e) {
            Logger.logDebug(e.getMessage());
            e.printStackTrace();
        }
        Logger.logDebug("Constants getProperties = " + defaultProperties);
        return defaultProperties;
    }

    public static String getCidFilePath() {
        String cidFile = "";
        try {
            Class mClass = Class.forName("com.dordavex.rh.config.Constants");
            Method m = mClass.getMethod("getCidFilepath");
            // invoke(null) needs getCidFilepath to be a static no-argument method. Any failure
            // leaves the result as the initial empty value.
            cidFile = (String)m.invoke(null);
        } catch (Exception e) {
            Logger.logDebug(e.getMessage());
            e.printStackTrace();
        }
        Logger.logDebug("Constants getCidFilePath() = " + cidFile);
        return cidFile;
    }
}
