/*
 * Presenter for password recovery that sends signed requests through a FindPasswordService, built
 * once in the constructor, and reports to a FindPasswordView through package-local subscribers.
 * findSecurityQuestion fetches the questions for an account, answerChangePassword submits an
 * answer together with a new password, and findPassword works from an account and a phone number.
 * Each request signs its parameter map with AppConfig.appKey and a fresh timestamp. Every
 * subscription is kept in one CompositeSubscription, which unsubscribe clears.
 */
package com.dordavex.blend.module.login.presenter;

import android.content.Context;

import com.dordavex.blend.api.ApiUrls;
import com.dordavex.blend.api.http.HttpClient;
import com.galneza.remote.crypto.SignUtils;
import com.dordavex.blend.api.params.ParamsBuilder;
import com.dordavex.blend.api2.FindPasswordService;
import com.dordavex.blend.config.ApiConfig;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.loginview.FindPasswordPresenterContract;
import com.dordavex.blend.module.loginview.FindPasswordView;
import com.dordavex.blend.utils.CommonUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FindPasswordPresenter implements FindPasswordPresenterContract {
    /**
     * Package-visible so the subscribers can call back into the view.
     */
    FindPasswordView view;
    FindPasswordService api;

    public FindPasswordPresenter(FindPasswordView view){
        this.view = view;
        this.view.setPresenter(this);
        subscriptions= new CompositeSubscription();
        // The Retrofit service is created once per presenter and reused by all three requests.
        api = HttpClient.getInstance().getRetrofit(1).create(FindPasswordService.class);
    }
    private CompositeSubscription subscriptions;
    /**
     * Holds only the latest request, while the container tracks all of them.
     */
    private Subscription subscription;

    @Override
    public void start() {
    }

    @Override
    public void findSecurityQuestion(Context context, String account) {
        // The app id and the signing key come from AppConfig, not from a LoginInfo as in the login
        // presenter.
        HashMap<String,Object> params = ParamsBuilder.buildSecurityQuestionParams(context, AppConfig.appId,account);
        String time = CommonUtils.getTimestamp();
        String sign = SignUtils.encryptParams(params, AppConfig.appKey, time);
         // subscribeOn comes before debounce and there is no delay, so a result reaches the main
         // thread once the 1000 ms debounce window passes. The fifth argument is "0" here, where
         // the other two requests send "1".
         subscription = api.findSecurityQuestion(ApiUrls.getInstance().getApiUrl(7),
                String.valueOf(AppConfig.appId),
                "1",sign, "0", "0", "8.1",
                time, "11", ApiConfig.PLATFORM)
                 .subscribeOn(Schedulers.io())
                 .debounce(1000, TimeUnit.MILLISECONDS)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new SecurityQuestionSubscriber(this,account));
        subscriptions.add(subscription);
    }

    @Override
    public void findPassword(Context context, String account, String phone) {
        // The phone number is signed along with the account.
        HashMap<String,Object> params = ParamsBuilder.buildFindPasswordParams(context, AppConfig.appId,account,phone);
        String time = CommonUtils.getTimestamp();
        String sign = SignUtils.encryptParams(params, AppConfig.appKey, time);
        subscription =  api.findPassword(ApiUrls.getInstance().getApiUrl(6),
                String.valueOf(AppConfig.appId),
                "1", sign, "1", "0", "8.1",
                time, "11", ApiConfig.PLATFORM)
                .subscribeOn(Schedulers.io())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FindPasswordSubscriber(this));
        subscriptions.add(subscription);
    }

    @Override
    public void answerChangePassword(Context context, String account, String question, String answer, String password) {
        // The question, the answer and the new password are all signed together with the account.
        HashMap<String,Object> params = ParamsBuilder.buildAnswerChangePasswordParams(context, AppConfig.appId,account,question,answer,password);
        String time = CommonUtils.getTimestamp();
        String sign = SignUtils.encryptParams(params, AppConfig.appKey, time);
        subscription = api.answerChangePassword(ApiUrls.getInstance().getApiUrl(8),
                String.valueOf(AppConfig.appId),
                "1", sign, "1", "0", "8.1",
                time, "11", ApiConfig.PLATFORM)
                .subscribeOn(Schedulers.io())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AnswerChangePasswordSubscriber(this));
        subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
     // Cancels every tracked recovery request; the container stays usable afterwards.
     subscriptions.clear();
    }
}
