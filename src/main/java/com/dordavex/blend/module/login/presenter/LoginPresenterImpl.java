/*
 * Presenter for the login screen, sending two kinds of login request. loginWithCid posts a cid and
 * its token. loginWithAccount signs an account and secret with the app id, key and agent from
 * LoginInfo. Each request runs on the io scheduler, is delayed, is observed on the main thread and
 * is reported to the view through VerifySubscriber or AccountLoginSubscriber respectively. All
 * requests share one CompositeSubscription, which unsubscribe clears.
 */
package com.dordavex.blend.module.login.presenter;

import android.content.Context;

import com.dordavex.blend.api.ApiUrls;
import com.dordavex.blend.api.http.HttpClient;
import com.galneza.remote.crypto.SignUtils;
import com.dordavex.blend.api.params.ParamsBuilder;
import com.dordavex.blend.api2.LoginService;
import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.config.ApiConfig;
import com.dordavex.blend.module.loginview.LoginActionPresenter;
import com.dordavex.blend.module.loginview.LoginActionView;
import com.dordavex.blend.utils.CommonUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenterImpl implements LoginActionPresenter {
    /**
     * Package-visible so the subscribers in this package can call the view.
     */
    LoginActionView view;
    private Subscription sendSubscription;

    private CompositeSubscription subscriptions;

    public LoginPresenterImpl(LoginActionView loginView) {
        this.view = loginView;
        this.view.setPresenter(this);
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void loginWithCid(Context context, LoginInfo loginInfo, String cid, String cidToken) {
        // The context and loginInfo arguments are not read; the result is delayed 700 ms before
        // VerifySubscriber sees it.
        Subscription subscription = HttpClient.getInstance().getRetrofit(1).create(LoginService.class).cidLogin(ApiUrls.getInstance().getApiUrl(37), "3", cid, cidToken, "p").debounce(1000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).delay(700L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new VerifySubscriber(this));
        this.subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // Cancels every pending login request, so no subscriber reaches the view afterwards; the
        // composite stays usable for new requests.
        this.subscriptions.clear();
    }

    @Override
    public void loginWithAccount(Context context, LoginInfo loginInfo, String account, String secret) {
        String timestamp;
        Subscription subscribe;
        HashMap<String, Object> params = ParamsBuilder.build(context, loginInfo.getAppid(), account, secret, loginInfo.getAgent());
        // This timestamp both signs the parameters and is sent as a request field, so the two
        // always match.
        timestamp = CommonUtils.getTimestamp();
        // The result is delayed 3000 ms, compared with 1500 ms on the auto-login path.
        subscribe = HttpClient.getInstance().getRetrofit(1).create(LoginService.class).logOn(ApiUrls.getInstance().getApiUrl(2), String.valueOf(loginInfo.getAppid()), "1", SignUtils.encryptParams(params, loginInfo.getAppkey(), timestamp), "1", "0", "8.1", timestamp, "11", ApiConfig.PLATFORM).debounce(1000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).delay(3000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new AccountLoginSubscriber(this));
        this.subscriptions.add(subscribe);
    }

}
