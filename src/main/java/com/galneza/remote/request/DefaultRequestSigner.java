/*
 * Builds the encrypted parameter map sent with a request. Each of the four encrypt methods signs
 * the entity into a query string with the app secret and encrypts it with the data cipher. That
 * encryption uses a key from SignatureGenerator and an IV built from the same inputs. Each method
 * then encrypts a salt/nonce/app-key string with the key cipher under the session secret and hands
 * both results to buildRequestParams. Token variants add the uid to that string and feed
 * AppConfig.EncryptToken into key and IV, and upload variants send sign level "1" instead of "0".
 */
package com.galneza.remote.request;

import com.galneza.config.AppConfig;
import com.galneza.remote.cipher.AesCipher;
import com.galneza.remote.cipher.CipherProvider;
import com.galneza.remote.cipher.SessionConfig;
import com.galneza.remote.cipher.SignatureGenerator;
import com.galneza.remote.cipher.nonce.NonceGenerator;
import com.galneza.remote.crypto.SignUtils;
import com.galneza.utils.HashUtils;
import com.galneza.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class DefaultRequestSigner implements RequestSigner {




    /**
     * Map keys used by buildRequestParams; typeKey carries the encrypted key string and
     * timestampKey carries the sign level, not a time.
     */
    String appIdKey = "a";
    String dataKey = "d";
    String platformKey = "p";
    String typeKey = "t";
    String sdkVersionKey = "v";
    String channelKey = "g";
    String signKey = "n";
    String deviceKey = "e";
    String timestampKey = "y";
    String sessionKey = "s";
    String versionKey = "i";


    private String token ;
    private String appKey;
    private String sessionSecret;


    /**
     * dataCipher encrypts the signed query and has its IV replaced on every call; keyCipher
     * encrypts the salt/nonce key string.
     */
    private AesCipher dataCipher;
    private AesCipher keyCipher;


    /**
     * Token, app key and session secret are copied here once, so a signer keeps the SessionConfig
     * values current at construction; build a new one after they change.
     */
    public DefaultRequestSigner() {

        this.token = SessionConfig.getInstance().getToken();
        this.appKey =AppConfig.placeholderCode;
        this.sessionSecret = SessionConfig.getInstance().getRequestKey();

        dataCipher = CipherProvider.getInstance().getCipher(4);
        keyCipher = CipherProvider.getInstance().getCipher(3);
    }

    /**
     * Encrypted query goes under dataKey, encrypted key string under typeKey, sign level under
     * timestampKey and app id under appIdKey. Fixed literals, the version code as a string and the
     * MD5 hex of the package name are added alongside them.
     */
    Map<String,String> buildRequestParams(String value,String signLevel,String key,String appId){
        Map<String,String> params=new HashMap<>();
        params.put(appIdKey,appId);
        params.put(dataKey,value);
        params.put(platformKey,"jbg");
        params.put(typeKey,key);
        params.put(sdkVersionKey,"55");
        params.put(channelKey, ""+AppConfig.versionCode);
        params.put(signKey, HashUtils.md5Hex(AppConfig.packageName));
        params.put(deviceKey,"2");
        params.put(versionKey,"8.3");
        params.put(timestampKey,signLevel);
        return params;
    }

    @Override
    public Map<String,String> encryptTokenParams(String uid, String loginPwd,
                                              String appId, String appSecret,
                                              Map<String,Object> entity) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        // The entity is first turned into a signed query with the app secret; only its key names
        // are logged, not its values.
        String value = SignUtils.buildSignedQuery(entity,appSecret);
        Logger.logInfo("request keys " + entity.keySet());
        // Non-upload variants send sign level "0" and upload variants "1"; it ends up under
        // timestampKey.
        String signLevel="0";

        // The current time in milliseconds and a fresh nonce make each request's key, IV and key
        // string differ.
        long userSalt = System.currentTimeMillis();
        String encode = NonceGenerator.generate();


        // Token variants pass AppConfig.EncryptToken and use createTokenKey; the plain variants
        // omit it and use createKey.
        SignatureGenerator generator = new SignatureGenerator(encode,userSalt,appSecret,token, AppConfig.EncryptToken);
        String decipherKey = generator.createTokenKey();


        StringBuilder decipherKeyBuilder = new StringBuilder();
        // The IV is the plain concatenation nonce + salt + token + app secret + EncryptToken, the
        // same ordering decodeResponse uses for replies. For example, nonce "ab", salt 1234, token
        // "t", secret "s" and EncryptToken "e" give "ab1234tse".
        decipherKeyBuilder.append(encode).append(userSalt).append(token).append(appSecret).append(AppConfig.EncryptToken);

        String iv = decipherKeyBuilder.toString();
        // The IV is stored on the cipher object, so it is set before each encrypt call.
        dataCipher.setIv(iv);
        value =  dataCipher.encrypt(value,decipherKey) ;

        StringBuilder keyBuilder = new StringBuilder();
        // Joins salt, uid, nonce and app key with underscores, e.g. salt 1234, uid "42", nonce
        // "ab" and app key "k" give "1234_42_ab_k". The result is encrypted with the session
        // secret, not the app secret.
        keyBuilder.append(userSalt).append("_").append(uid).append("_").append(encode).append("_")
                .append(this.appKey);
        String key = keyBuilder.toString();
        key = keyCipher.encrypt(key,this.sessionSecret);

        return buildRequestParams(value,signLevel,key,appId);
    }



    /**
     * Same flow as encryptTokenParams without uid or EncryptToken: key from createKey, IV of nonce
     * + salt + token + app secret, and a key string of salt, nonce and app key.
     */
    @Override
    public Map<String,String> encryptParams(String sendType, String appId,
                                            String appSecret, Map<String,Object> entity) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        String value = SignUtils.buildSignedQuery(entity,appSecret);
        Logger.logInfo("request keys " + entity.keySet());
        String signLevel="0";

        long userSalt = System.currentTimeMillis();
        String encode = NonceGenerator.generate();


        SignatureGenerator generator = new SignatureGenerator(encode,userSalt,appSecret,token) ;
        String decipherKey = generator.createKey();

        StringBuilder decipherKeyBuilder = new StringBuilder();
        decipherKeyBuilder.append(encode).append(userSalt).append(token).append(appSecret);

        String iv = decipherKeyBuilder.toString();
        dataCipher.setIv(iv);
        value =  dataCipher.encrypt(value,decipherKey) ;

        StringBuilder keyBuilder = new StringBuilder();
        // Without a uid the key string is e.g. "1234_ab_k" for salt 1234, nonce "ab" and app key
        // "k".
        keyBuilder.append(userSalt).append("_").append(encode).append("_")
                .append(this.appKey);
        String key = keyBuilder.toString();
        key = keyCipher.encrypt(key,this.sessionSecret);

        return buildRequestParams(value,signLevel,key,appId);
    }

    /**
     * Identical to encryptTokenParams except that the sign level is "1".
     */
    @Override
    public Map<String, String> encryptUploadTokenParams(String uid, String loginPwd, String appId, String appSecret, Map<String, Object> entity) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String value = SignUtils.buildSignedQuery(entity,appSecret);
        Logger.logInfo("request keys " + entity.keySet());
        String signLevel="1";

        long userSalt = System.currentTimeMillis();
        String encode = NonceGenerator.generate();


        SignatureGenerator generator = new SignatureGenerator(encode,userSalt,appSecret,token, AppConfig.EncryptToken);
        String decipherKey = generator.createTokenKey();


        StringBuilder decipherKeyBuilder = new StringBuilder();
        decipherKeyBuilder.append(encode).append(userSalt).append(token).append(appSecret).append(AppConfig.EncryptToken);

        String iv = decipherKeyBuilder.toString();
        dataCipher.setIv(iv);
        value =  dataCipher.encrypt(value,decipherKey) ;

        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(userSalt).append("_").append(uid).append("_").append(encode).append("_")
                .append(this.appKey);
        String key = keyBuilder.toString();
        key = keyCipher.encrypt(key,this.sessionSecret);

        return buildRequestParams(value,signLevel,key,appId);
    }

    /**
     * Identical to encryptParams except that the sign level is "1".
     */
    @Override
    public Map<String, String> encryptUploadParams(String sendType, String appId, String appSecret, Map<String, Object> entity) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String value = SignUtils.buildSignedQuery(entity,appSecret);
        Logger.logInfo("request keys " + entity.keySet());
        String signLevel="1";

        long userSalt = System.currentTimeMillis();
        String encode = NonceGenerator.generate();


        SignatureGenerator generator = new SignatureGenerator(encode,userSalt,appSecret,token);


        StringBuilder decipherKeyBuilder = new StringBuilder();
        decipherKeyBuilder.append(encode).append(userSalt).append(token).append(appSecret);

        String iv = decipherKeyBuilder.toString();
        dataCipher.setIv(iv);
        String decipherKey =  generator.createKey();
        value =  dataCipher.encrypt(value,decipherKey) ;

        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(userSalt).append("_").append(encode).append("_")
                .append(this.appKey);
        String key = keyBuilder.toString();
        key = keyCipher.encrypt(key,this.sessionSecret);

        return buildRequestParams(value,signLevel,key,appId);
    }
}
