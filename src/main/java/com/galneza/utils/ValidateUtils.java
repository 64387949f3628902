package com.galneza.utils;

/**
 * 输入校验
 */
public class ValidateUtils {
    /** 11 位大陆手机号 */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }
}
