package com.galneza.remote.cipher;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密：密钥与向量均取其字符串的 MD5(16 字节)，密文为 Base64
 */
public class AesCipher {

    private final String transformation;
    private byte[] iv;

    AesCipher(String transformation) {
        this.transformation = transformation;
    }

    public void setIv(String iv) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        this.iv = digest(iv);
    }

    public String encrypt(String plain, String key) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8"));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String decrypt(String enc, String key) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(enc, Base64.NO_WRAP));
        return new String(out, "UTF-8");
    }

    private Cipher cipher(int mode, String key) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec keySpec = new SecretKeySpec(digest(key), "AES");
        if (iv == null) {
            cipher.init(mode, keySpec);
        } else {
            cipher.init(mode, keySpec, new IvParameterSpec(iv));
        }
        return cipher;
    }

    private static byte[] digest(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
    }
}
