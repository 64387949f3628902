/*
 * Contract for turning a request entity and app credentials into the flat string map a request
 * carries. Every method declares the same checked encoding and crypto exceptions, so callers must
 * handle or rethrow all of them. DefaultRequestSigner implements it, and
 * ServiceFactory.createService only instantiates types of this interface.
 */
package com.galneza.remote.request;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface RequestSigner {

    /**
     * Variant for a known user: DefaultRequestSigner puts uid into the encrypted key string and
     * uses the token key derivation.
     */
    Map<String,String> encryptTokenParams(String uid, String loginPwd,
                                                 String appId, String appSecret,
                                                 Map<String,Object> entity ) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException ;

    /**
     * Variant without a user: DefaultRequestSigner omits uid and uses the plain key derivation.
     */
    Map<String,String> encryptParams(String sendType, String appId,
                                     String appSecret, Map<String,Object> entity ) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException ;

    /**
     * As encryptTokenParams, but DefaultRequestSigner sends sign level "1".
     */
    Map<String,String> encryptUploadTokenParams(String uid, String loginPwd,
                                                String appId, String appSecret,
                                                Map<String,Object> entity ) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException ;

    /**
     * As encryptParams, but DefaultRequestSigner sends sign level "1".
     */
    Map<String,String> encryptUploadParams(String sendType, String appId,
                                           String appSecret, Map<String,Object> entity ) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException ;
}
