/*
 * Creates RequestSigner instances by reflection and assembles underscore-prefixed parameter maps.
 * The public helpers pick a sign level of "0" or "1" and add either a timestamp or a uid to the
 * shared base map.
 */
package com.galneza.remote.request;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {

    private static ServiceFactory instance = new ServiceFactory();

    public static ServiceFactory getInstance() {
        return instance;
    }

    public <T extends RequestSigner> T createService(Class<T> serviceClass) {
        // Needs an accessible no-arg constructor. On a missing class or failed instantiation the
        // trace is printed and null is returned, so callers must check for null.
        T service = null;
        try {
            service = (T) Class.forName(serviceClass.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return service;
    }

    Map<String, String> buildBaseParams(String entityStr, String timeStamp, String appId) {
        Map<String, String> params = new HashMap<>();
        params.put("_sign", "1");
        params.put("_device", "0");
        params.put("_version", "8.3");
        params.put("_platform", "jbg");
        params.put("_sdkVersion", "55");
        params.put("_datas", entityStr);
        // Despite the parameter name, callers pass the sign level here, and it is stored under
        // "_type".
        params.put("_type", timeStamp);
        params.put("_appId", appId);
        return params;
    }

    Map<String, String> buildTimestampParams(String timestamp, String entityStr, String signLevel, String appId) {
        Map<String, String> params = buildBaseParams(entityStr, signLevel, appId);
        // For example, buildTimedParamsType1("t", "e", "id") gives the base map with "_type" "1",
        // "_datas" "e" and "_appId" "id", plus "_timeStamp" "t".
        params.put("_timeStamp", timestamp);
        return params;
    }

    public Map<String, String> buildTimedParamsType0(String timestamp, String entityStr, String appId) {
        return buildTimestampParams(timestamp, entityStr, "0", appId);
    }

    Map<String, String> buildUidParams(String uid, String entityStr, String signLevel, String appId) {
        Map<String, String> params = buildBaseParams(entityStr, signLevel, appId);
        // The uid builders differ from the timed ones only in adding "_uid" instead of
        // "_timeStamp".
        params.put("_uid", uid);
        return params;
    }

    public Map<String, String> buildTimedParamsType1(String timestamp, String entityStr, String appId) {
        return buildTimestampParams(timestamp, entityStr, "1", appId);
    }

    public Map<String, String> buildUidParamsType0(String uid, String entityStr, String appId) {
        return buildUidParams(uid, entityStr, "0", appId);
    }

    public Map<String, String> buildUidParamsType1(String uid, String entityStr, String appId) {
        return buildUidParams(uid, entityStr, "1", appId);
    }

}
