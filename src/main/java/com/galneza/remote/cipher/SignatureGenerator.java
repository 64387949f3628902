package com.galneza.remote.cipher;

import com.galneza.utils.HashUtils;

/**
 * 由随机串、时间盐、用户标识和令牌生成数据密钥
 */
public class SignatureGenerator {

    private final String seed;
    private final String session;

    public SignatureGenerator(String nonce, long salt, String userId, String token) {
        this(nonce, salt, userId, token, "");
    }

    public SignatureGenerator(String nonce, long salt, String userId, String token, String session) {
        this.seed = nonce + salt + userId + token;
        this.session = session;
    }

    public String createKey() {
        return HashUtils.md5Hex(seed);
    }

    public String createTokenKey() {
        return HashUtils.md5Hex(seed + session);
    }
}
