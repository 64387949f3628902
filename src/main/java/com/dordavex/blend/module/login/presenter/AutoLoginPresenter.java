/*
 * Drives the auto-login screen. autoLogin reads the current LoginRecord from UserManager2 and
 * hands its account and password to the view. submitAccount signs those credentials and sends the
 * logOn request, and AutoLoginSubscriber reports the result back to the same view on the main
 * thread. Every request's Subscription goes into one CompositeSubscription, so detach can cancel
 * all of them, while removeSubscription drops only the latest one.
 */
package com.dordavex.blend.module.login.presenter;

import android.content.Context;

import com.dordavex.blend.api.ApiUrls;
import com.dordavex.blend.api.bean.LoginDao;
import com.dordavex.blend.api.http.HttpClient;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.remote.crypto.SignUtils;
import com.dordavex.blend.api.params.ParamsBuilder;
import com.dordavex.blend.api2.LoginService;
import com.dordavex.blend.config.ApiConfig;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.loginview.AutoLoginPresenterContract;
import com.dordavex.blend.module.loginview.BindView;
import com.dordavex.blend.user.LoginRecord;
import com.dordavex.blend.user.UserManager2;
import com.dordavex.blend.utils.CommonUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 自动登录模式
 */
public class AutoLoginPresenter implements AutoLoginPresenterContract {

    /**
     * Package-visible so AutoLoginSubscriber can report results to it.
     */
    BindView view;

    /**
     * Holds only the most recent request; earlier ones stay in subscriptions but can no longer be
     * reached through this field.
     */
    Subscription subscription;

    private Subscriber<ApiResponse<LoginDao>> subscriber;
    private LoginRecord cachedUser;
    private CompositeSubscription subscriptions;

    public AutoLoginPresenter(BindView bindView) {
        this.view = bindView;
        this.subscriptions = new CompositeSubscription();
        // The view receives its presenter as soon as it is constructed.
        this.view.setPresenter(this);
    }

    @Override
    public void autoLogin() {
        this.cachedUser = UserManager2.getInstance().getCurrent();
        // With no current record the view receives no call.
        if (this.cachedUser != null) {
            this.view.showBindResult(this.cachedUser.account, this.cachedUser.password);
        }
    }

    @Override
    public void submitAccount(Context context, String account, String password) {
        String timestamp;
        // Uses the app-wide AppConfig id and version, whereas LoginPresenterImpl takes them from
        // LoginInfo.
        HashMap<String, Object> params = ParamsBuilder.build(context, AppConfig.appId, account, password, AppConfig.ver_id);

        timestamp = CommonUtils.getTimestamp();
        // The same timestamp both signs the parameters and is sent as a field, so the two must
        // come from one value. The result is held back 1500 ms by delay before it reaches the main
        // thread.
        this.subscription = HttpClient.getInstance().getRetrofit(1).create(LoginService.class).logOn(ApiUrls.getInstance().getApiUrl(2), String.valueOf(AppConfig.appId),
                "1", SignUtils.encryptParams(params, AppConfig.appKey, timestamp), "1", "0", "8.1", timestamp, "11", ApiConfig.PLATFORM).debounce(1000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).delay(1500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new AutoLoginSubscriber(this));
        this.subscriptions.add(this.subscription);

    }

    @Override
    public void detach() {
        // clear unsubscribes and drops every held request but leaves the composite usable, so
        // later submits still work.
        this.subscriptions.clear();
    }

    @Override
    public void removeSubscription() {
        // CompositeSubscription.remove also unsubscribes the request if it is still running.
        this.subscriptions.remove(this.subscription);

    }

}
