package com.galneza.utils;

/**
 * 盒子渠道号 appbox_xxx / yxhz_xxx 转为实际渠道号 xxx
 */
public class SignUtils {
    public static String convert(String sign) {
        return sign.substring(sign.indexOf('_') + 1);
    }
}
