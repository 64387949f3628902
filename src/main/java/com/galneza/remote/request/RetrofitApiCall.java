/*
 * Wraps a Retrofit Call so its replies reach a ResponseCallback through ApiCallback and the
 * callback executor, and owns the reply decryption that ApiCallback calls into. The response key,
 * token and ciphers are taken when the wrapper is built. Because cloneCall builds a new wrapper,
 * it picks up the current session values.
 */
package com.galneza.remote.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galneza.remote.cipher.AesCipher;
import com.galneza.remote.cipher.CipherProvider;
import com.galneza.remote.cipher.SessionConfig;
import com.galneza.remote.cipher.SignatureGenerator;
import com.galneza.remote.model.ServerInfo;
import com.galneza.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.concurrent.Executor;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit2.Call;

final  class RetrofitApiCall<T> implements ApiCall<T>{


    private final Call<T> call;

    final Executor callbackExecutor;

    /**
     * Package-visible so ApiCallback can parse decrypted replies with it.
     */
    Gson gson;

    private AesCipher keyCipher = null;
    private AesCipher dataCipher = null;

    private String token ;
    private String secret;

    RetrofitApiCall(Call<T> call,Executor callbackExecutor) {
        this.call=call;
        this.callbackExecutor=callbackExecutor;
        this.token= SessionConfig.getInstance().getToken();
        this.secret= SessionConfig.getInstance().getResponseKey();
        keyCipher =CipherProvider.getInstance().getCipher(3);
        dataCipher =CipherProvider.getInstance().getCipher(4);
        gson=new Gson();
    }

    /**
     * Posts onError through the callback executor like every other result.
     */
    final void notifyFailure(Throwable throwable,ResponseCallback callback) {
        callbackExecutor.execute(new ErrorRunnable(this,callback,throwable));
    }
     String decodeResponse(
            ServerInfo serverInfo,
            String appKey,
            String sessionId)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        String unDecodeStr ;
        String userSaltStr ;
        String value=null;


        // The reply's token field decrypts to "salt_nonce", e.g. "1234_ab" gives salt "1234" and
        // nonce "ab". Extra parts are ignored, and fewer than two give a null result.
        String t = keyCipher.decrypt(serverInfo.getToken(), secret);
        String[] s= t.split("_");
        if(s.length>1){
            userSaltStr =s[0];
            unDecodeStr =s[1];
            StringBuilder decipherKeyBuilder;
            SignatureGenerator deCipherKeyGenerator;
            String decipherKey;
            // An empty session id selects createKey and the IV nonce + salt + token + app key.
            // Otherwise createTokenKey is used and the session id is appended to the IV. If either
            // part is empty the result is null.
            if(TextUtils.isEmpty(sessionId)&&
                    !TextUtils.isEmpty(userSaltStr)&&
                    !TextUtils.isEmpty(unDecodeStr)){
                  deCipherKeyGenerator = new SignatureGenerator(unDecodeStr,
                        Long.parseLong(userSaltStr), appKey, token);
                decipherKey = deCipherKeyGenerator.createKey();
                decipherKeyBuilder = new StringBuilder();
                decipherKeyBuilder.append(unDecodeStr).append(userSaltStr).append(token).append(appKey);
            }else if(!TextUtils.isEmpty(userSaltStr)&&
                    !TextUtils.isEmpty(unDecodeStr)){
                deCipherKeyGenerator = new SignatureGenerator(unDecodeStr,
                        Long.parseLong(userSaltStr), appKey, token, sessionId);
                decipherKey = deCipherKeyGenerator.createTokenKey();
                decipherKeyBuilder = new StringBuilder();
                decipherKeyBuilder.append(unDecodeStr).append(userSaltStr).append(token).append(appKey)
                        .append(sessionId);
            }else{
                return value;
            }
            String iv = decipherKeyBuilder.toString();
            String d = serverInfo.getDataKey();
            // The IV must be set on the data cipher before decrypting the data field.
            dataCipher.setIv(iv);
            value = dataCipher.decrypt(d,decipherKey) ;

            Logger.logDebug("reply decrypted, " + value.length() + " chars");
        }

        return value;
    }


    @Override
    public void cancel() {

        call.cancel();

    }

    @Override
    public <R> void enqueue(ResponseCallback<R> rResponseCallback) {
        // A null callback means the request is never sent.
        if(rResponseCallback!=null){
            call.enqueue(new ApiCallback(this,rResponseCallback));
        }
    }
    @Override
    public ApiCall<T> cloneCall() {
        // A Retrofit call runs only once, so retries need this clone; the new wrapper rereads the
        // token and response key.
        return new RetrofitApiCall<>(call.clone(),callbackExecutor) ;
    }

    @Override
    public Object clone() {
        return cloneCall();
    }
}
