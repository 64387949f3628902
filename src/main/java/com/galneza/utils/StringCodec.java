package com.galneza.utils;

import java.nio.charset.Charset;

/**
 * 字符串与字节互转(UTF-8)
 */
public class StringCodec {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static byte[] toBytes(String text) {
        return text.getBytes(UTF_8);
    }

    public static String toText(byte[] bytes) {
        return new String(bytes, UTF_8);
    }
}
