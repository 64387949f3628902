/*
 * Provides MD5 hex digests of files and strings, plus reversible string encryption that wraps
 * ByteCipher with Base64. The cipher key is built once at class load. encrypt converts text to
 * bytes with StringCodec, enciphers them and Base64-encodes the result. decrypt reverses those
 * steps and returns an empty string for empty input or when a step yields null.
 */
package com.galneza.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    private static String TAG = "SecurityUtils";

    /**
     * Two MD5 rounds: deriveKey keeps hex characters 8 to 23 of the digest, substring(3, 12) keeps
     * nine of those, and a second deriveKey gives 16 characters whose bytes, in the platform
     * charset, form the key.
     */
    private static final byte[] KEY_BYTES = deriveKey(deriveKey("KEY_SEED_PLACEHOLDER").substring(3, 12)).getBytes();

    /**
     * Returns null for a path that is not a regular file or on any read error; otherwise 32
     * lowercase hex characters from bytesToHex.
     */
    public static String md5File(File file) {
        MessageDigest digest;
        if (file.isFile()) {
            byte[] buffer = new byte[1024];
            try {
                digest = MessageDigest.getInstance("MD5");
                try (FileInputStream in = new FileInputStream(file)) {
                    while (true) {
                        int len = in.read(buffer, 0, 1024);
                        if (len == -1) {
                            break;
                        }
                        digest.update(buffer, 0, len);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return bytesToHex(digest.digest());
        }
        return null;
    }
    /**
     * Gives the 32-character lowercase MD5 hex of the UTF-8 bytes, padding each byte to two digits
     * so 0x0a becomes "0a".
     */
    public static String md5LowerHex(String str) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] digest = md.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i=0;i<digest.length;i++) {
            if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
                hexString.append("0").append(Integer.toHexString(0xFF & digest[i]));
            } else {
                hexString.append(Integer.toHexString(0xFF & digest[i]));
            }
        }

        return hexString.toString().toLowerCase();
    }


    /**
     * Returns null for null or empty input; otherwise two lowercase hex digits per byte.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length <= 0)
            return null;
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < bytes.length; n++) {
            stmp = Integer.toHexString(bytes[n] & 0xFF);
            // The pad is the int 0 appended as text, so byte 0x05 becomes "05".
            sb.append((stmp.length() < 2) ? 0 : "").append(stmp);
        }
        return sb.toString();
    }



    /**
     * Computes the same padded hex as md5LowerHex but returns only the 16 characters from index 8
     * up to index 24.
     */
    static String deriveKey(String str) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] digest = md.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i=0;i<digest.length;i++) {
            if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
                hexString.append("0").append(Integer.toHexString(0xFF & digest[i]));
            } else {
                hexString.append(Integer.toHexString(0xFF & digest[i]));
            }
        }

        return hexString.substring(8, 8+16).toString();
    }

    /**
     * Expects text produced by encrypt with the same key; malformed Base64 makes Base64.decode
     * throw instead of returning null.
     */
    public static String decrypt(String str) {
        if (TextUtils.isEmpty(str)) return "";
        byte[] src = StringCodec.toBytes(str);
        src = Base64.decode(src, Base64.DEFAULT);
        if (src == null) return "";
        byte[] decrypt = new ByteCipher().decrypt(src, KEY_BYTES);
        if (decrypt == null) return "";
        return StringCodec.toText(decrypt);
    }

    public static String encrypt(String str) {
        if (TextUtils.isEmpty(str)) return "";
        byte[] src = StringCodec.toBytes(str);
        byte[] encrypt = new ByteCipher().encrypt(src, KEY_BYTES);
        // 加密结果进行Base64编码
        byte[] encode = Base64.encode(encrypt, Base64.DEFAULT);

        // Base64.DEFAULT wraps lines and ends with a newline, so the result can contain line
        // breaks; decrypt's decode with DEFAULT accepts them.
        return StringCodec.toText(encode);
    }
    /**
     * Gives the same digest text as md5LowerHex, but returns null rather than exiting when UTF-8
     * or MD5 is unavailable. The builder is sized at twice the digest length, two hex digits per
     * byte.
     */
    public static String md5Hex(String mdInfo) {
        // step 1. 字符串转换成byte数组
        byte[] sourceBytes;
        try {
            sourceBytes = mdInfo.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        // step 2. 执行摘要算法
        byte[] resultBytes;
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            resultBytes = algorithm.digest(sourceBytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        // step3. 将摘要转换为十六进制，一个字节对应两位十六进制
        StringBuilder ret = new StringBuilder(resultBytes.length << 1);
        for (int i = 0; i < resultBytes.length; i++) {
            int val = resultBytes[i] & 255;
            if (val < 16) { // 小于16，表示十六进制只有一位，在首位补0
                ret.append('0');
            }
            ret.append(Integer.toHexString(val));
        }
        return ret.toString();
    }
}
