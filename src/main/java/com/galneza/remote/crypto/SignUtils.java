/*
 * Builds signed, optionally AES-encrypted query strings from parameter maps, plus two text
 * helpers. The signing methods share one scheme. Keys are sorted, and each entry becomes
 * key=URL-encoded value, joined by '&'. The raw values of signed entries are concatenated in key
 * order with the app secret appended, and the MD5 hex of that string is added as a final sign
 * field. encryptParams and encryptParamsWithKey then pass the query to AesUtils.encrypt, returning
 * null if encryption throws.
 */
package com.galneza.remote.crypto;

import com.galneza.utils.HashUtils;
import com.galneza.utils.Logger;
import com.galneza.utils.crypto.AesUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 签名工具类
 */
public class SignUtils {

    /**
     * 将流转换为字符串
     */
    public static String readStream(InputStream inputStream) {
        // readLine drops line terminators, so lines are joined with no separator. An empty stream
        // or an IOException both yield an empty string, and decoding uses the platform default
        // charset.
        String result = "";
        try {
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String str;
            while ((str = reader.readLine()) != null) {
                builder.append(str);
            }

            if (builder != null && builder.length() > 0) {
                result = builder.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String stripBom(String stripped) {
        // The loop removes several consecutive U+FEFF marks, not just the first, and a null
        // argument throws.
        while (stripped.startsWith("\ufeff")) {//去掉BOM头
            stripped = stripped.substring(1);
        }
        return stripped;
    }

    /**
     * A key starting with this marker still goes into the query with the marker removed, but its
     * value is left out of the signed string.
     */
    public static final String PARAM_PREFIX = "[sj_p]";

    /**
     * Example: map {b=2, a=1} with secret S gives a=1&b=2&sign=md5Hex("12S") before encryption.
     * The value found under key appId, if any, is passed to AesUtils as its appId argument.
     */
    public static String encryptParams(HashMap<String, Object> map, String appSecret, String mIv) {
        Object[] keys = map.keySet().toArray();
        Arrays.sort(keys);
        String appId = "";
        StringBuilder needSign = new StringBuilder();
        StringBuilder alreadySpliced = new StringBuilder();
        for (Object key : keys) {
            // A null map value becomes the text null, both in the query and in the signed string.
            String value = String.valueOf(map.get(key));
            try {
                String tempkey = key.toString();
                Logger.logInfo("getParams tempkey is "+tempkey);
                boolean unsigned = tempkey.startsWith(PARAM_PREFIX);
                if(unsigned){
                    tempkey = tempkey.replace(PARAM_PREFIX, "");
                }
                alreadySpliced.append(tempkey).append("=").append(URLEncoder.encode(value == null ? "null" : value, "UTF-8")).append("&");
                if (key.equals("appId")) {
                    appId = value;
                }
                if(unsigned){
                    continue;
                }
                needSign.append(value);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        needSign.append(appSecret);
        String sign = null;
        sign = HashUtils.md5Hex(needSign.toString());
        try {
            alreadySpliced.append("sign").append("=").append(URLEncoder.encode(sign, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String temp = null;
        try {
            temp = AesUtils.encrypt(alreadySpliced.toString().trim(), appId, appSecret, mIv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 对map集合进行加密转换成String
     */
    public static String encryptParamsWithKey(HashMap<String, Object> map, String appId, String appSecret, String mIv) {
        // Unlike encryptParams, the AES appId comes from the argument rather than the map.
        // Signing, done by buildSignedQuery, also skips a switchover key.
        String query = buildSignedQuery(map, appSecret);
        String temp = null;
        try {
            temp = AesUtils.encrypt(query, appId, appSecret, mIv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Returns the plain signed query without encrypting it. The sign field goes last, so the
     * string never ends in a stray '&'.
     */
    public static String buildSignedQuery(final Map<String, Object> map, String appSecret) {
        Object[] keys = map.keySet().toArray();
        Arrays.sort(keys);
        StringBuilder builderWithSign = new StringBuilder();
        StringBuilder builderAlready = new StringBuilder();
        for (Object key : keys) {
            String value = String.valueOf(map.get(key));
            try {
                String tempkey = key.toString();
                boolean unsigned = tempkey.startsWith(PARAM_PREFIX);
                if(unsigned){
                    tempkey = tempkey.replace(PARAM_PREFIX, "");
                }
                builderAlready.append(tempkey).append("=").append(URLEncoder.encode(value == null ? "null" : value, "UTF-8")).append("&");
                // A switchover entry still appears in the query but, like prefixed keys, adds
                // nothing to the signed string.
                if(!"switchover".equals(key) && !unsigned){
                    builderWithSign.append(value);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        builderWithSign.append(appSecret);
        Logger.logInfo("sign keys " + Arrays.toString(keys));
        // Example: {a=1, [sj_p]b=2, switchover=x} with secret S sorts as [sj_p]b, a, switchover,
        // because '[' precedes lowercase letters. It signs "1S" and yields
        // b=2&a=1&switchover=x&sign=md5Hex("1S").
        String sign = HashUtils.md5Hex(builderWithSign.toString());
        Logger.logInfo(sign);
        try {
            builderAlready.append("sign").append("=").append(URLEncoder.encode(sign, "UTF-8"));
            Logger.logInfo("signed query of " + keys.length + " params");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return builderAlready.toString().trim();
    }


    /**
     * Signs every entry with no prefix or switchover handling, and returns the query unencrypted.
     */
    public static String buildQueryString(HashMap<String, Object> params, String appSecret, String appId) {
        Object[] keys = params.keySet().toArray();
        Arrays.sort(keys);
        StringBuilder needSign = new StringBuilder();
        StringBuilder alreadySpliced = new StringBuilder();
        for (Object key : keys) {
            String value = String.valueOf(params.get(key));
            try {
                alreadySpliced.append(key).append("=").append(URLEncoder.encode(value == null ? "null" : value, "UTF-8")).append("&");
                needSign.append(value);
                if (key.equals("appId")) {
                    appId = value;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        needSign.append(appSecret);
        String sign = null;
        sign = HashUtils.md5Hex(needSign.toString());
        try {
            alreadySpliced.append("sign").append("=").append(URLEncoder.encode(sign, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String query = alreadySpliced.toString();
        return query;
    }

}
