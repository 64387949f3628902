/*
 * Presenter that sends login requests through the LoginService Retrofit interface and returns the
 * outcomes to a LoginView through package-local subscribers. The visitor path, login, signs the
 * app parameters, and its LoginInfoSubscriber feeds the returned user name and password back into
 * loginWithAccount, whose AccountAuthSubscriber reports to the view. loginWithCid sends a separate
 * unsigned request that UserInfoSubscriber handles. Each subscription is added to one
 * CompositeSubscription, which unsubscribe clears.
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
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.loginview.LoginPresenter;
import com.dordavex.blend.module.loginview.LoginView;
import com.dordavex.blend.utils.CommonUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AccountLoginPresenter implements LoginPresenter {

    /**
     * Package-visible so the subscribers in this package can call the view directly.
     */
    LoginView view;
    public AccountLoginPresenter(LoginView view){
        this.view = view;
        this.view.setPresenter(this);
        subscriptions= new CompositeSubscription();
    }

    private CompositeSubscription subscriptions;
    /**
     * Holds only the latest request from login or loginWithAccount, while the container keeps all
     * of them.
     */
    private Subscription subscription;

    @Override
    public void start() {
    }

    @Override
    public void login(Context context,final LoginInfo loginInfo) {
        // The signer gets the parameter map, the app key from loginInfo and the same timestamp
        // string that is sent with the request, so time is computed once and used in both places.
        HashMap<String,Object> params = ParamsBuilder.buildLoginParams(context, AppConfig.appId,AppConfig.ver_id);
        String time = CommonUtils.getTimestamp();
        String sign = SignUtils.encryptParams(params, loginInfo.getAppkey(), time);
         // debounce drops an emission that another follows within 1000 ms, the call runs on the io
         // scheduler, and each result is held a further 1500 ms before it is delivered on the main
         // thread.
         subscription =HttpClient.getInstance().getRetrofit(1).create(LoginService.class).visitorLogin(ApiUrls.getInstance().getApiUrl(38),
                 String.valueOf(loginInfo.getAppid()),
                 "1", sign, "1", "0", "8.1",
                 time, "11", ApiConfig.PLATFORM)
               .debounce(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .delay(1500,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginInfoSubscriber(this,context,loginInfo));
        // Tracked so that unsubscribe cancels it together with the others.
        subscriptions.add(subscription);
    }

    @Override
    public void loginWithAccount(Context context,final LoginInfo loginInfo, String username, String pwd) {
        // Unlike login, this parameter map carries the user name and password and takes the app id
        // from loginInfo.
        HashMap<String,Object> params = ParamsBuilder.build(context, loginInfo.getAppid(),username,pwd,AppConfig.ver_id);
        String time = CommonUtils.getTimestamp();
        String sign = SignUtils.encryptParams(params, loginInfo.getAppkey(), time);
        // Same timing as login, so a result reaches AccountAuthSubscriber at least 1500 ms after
        // the response arrives.
        subscription = HttpClient.getInstance().getRetrofit(1).create(LoginService.class).logOn(ApiUrls.getInstance().getApiUrl(2),
                String.valueOf(loginInfo.getAppid()),
                "1",sign, "1", "0", "8.1",
                time, "11", ApiConfig.PLATFORM)
                .debounce(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .delay(1500,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountAuthSubscriber(this));
        subscriptions.add(subscription);
    }

    @Override
    public void loginWithCid(Context context,LoginInfo loginInfo, String cid, String cidToken) {
        // No signature or timestamp is built; only fixed values, cid and cidToken are sent, and
        // the delay is 700 ms. This local variable hides the field, so the field keeps the
        // previous request.
        Subscription subscription = HttpClient.getInstance().getRetrofit(1).create(LoginService.class).cidLogin(ApiUrls.getInstance().getApiUrl(37),
                "3",cid,cidToken,"p")
                .debounce(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .delay(700,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoSubscriber(this));
        subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every tracked request and leaves the container usable for new ones.
        subscriptions.clear();
    }
}
