package com.galneza.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字节数组的AES加解密，失败时返回null
 */
public class ByteCipher {

    public byte[] encrypt(byte[] src, byte[] key) {
        return doFinal(Cipher.ENCRYPT_MODE, src, key);
    }

    public byte[] decrypt(byte[] src, byte[] key) {
        return doFinal(Cipher.DECRYPT_MODE, src, key);
    }

    private byte[] doFinal(int mode, byte[] src, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(src);
        } catch (Exception e) {
            Logger.printException(e);
            return null;
        }
    }
}
