package com.galneza.remote.cipher;

/**
 * 3: 密钥串加密(ECB)，4: 数据加密(CBC，需先设置向量)
 */
public class CipherProvider {

    private static final CipherProvider instance = new CipherProvider();

    public static CipherProvider getInstance() {
        return instance;
    }

    public AesCipher getCipher(int type) {
        return new AesCipher(type == 4 ? "AES/CBC/PKCS5Padding" : "AES/ECB/PKCS5Padding");
    }
}
