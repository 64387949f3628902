package com.galneza.utils.crypto;

import com.galneza.remote.cipher.AesCipher;
import com.galneza.remote.cipher.CipherProvider;

/**
 * 密码与参数串的AES加密
 */
public class AesUtils {

    /** 以用户名为密钥加密密码 */
    public static String encrypt(String password, String userName) throws Exception {
        return CipherProvider.getInstance().getCipher(3).encrypt(password, userName);
    }

    /** 以 appId+secret 为密钥、iv 为向量加密参数串 */
    public static String encrypt(String text, String appId, String secret, String iv) throws Exception {
        return paramCipher(iv).encrypt(text, appId + secret);
    }

    public static String decrypt(String text, String appId, String secret, String iv) throws Exception {
        return paramCipher(iv).decrypt(text, appId + secret);
    }

    private static AesCipher paramCipher(String iv) throws Exception {
        AesCipher cipher = CipherProvider.getInstance().getCipher(4);
        cipher.setIv(iv);
        return cipher;
    }
}
