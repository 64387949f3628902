/*
 * Presenter for registration that checks input, signs requests and sends them through a
 * RegisterService created once in the constructor, reporting to a RegisterView through
 * package-local subscribers. sendCode asks for a verification code, and SendCodeSubscriber passes
 * the returned order id and order number to the view. registerPhone submits a phone number with a
 * code, and registerAccount registers a name and password instead. All subscriptions share one
 * CompositeSubscription: unsubscribe clears it, while removeSubscription drops only the latest
 * request.
 */
package com.dordavex.blend.module.login.presenter;

import android.content.Context;

import com.dordavex.blend.api.ApiUrls;
import com.dordavex.blend.api.http.HttpClient;
import com.galneza.remote.crypto.SignUtils;
import com.dordavex.blend.api.params.ParamsBuilder;
import com.dordavex.blend.api2.RegisterService;
import com.dordavex.blend.config.ApiConfig;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.loginview.RegisterPresenterContract;
import com.dordavex.blend.module.loginview.RegisterView;
import com.dordavex.blend.utils.Checks;
import com.dordavex.blend.utils.CommonUtils;
import com.dordavex.blend.utils.VersionUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RegisterPresenter implements RegisterPresenterContract {
    /**
     * Package-visible so the subscribers can call the view directly.
     */
    RegisterView view;
    RegisterService api;

    public RegisterPresenter(RegisterView view){
        this.view = view;
        this.view.setPresenter(this);
        subscriptions= new CompositeSubscription();
        api = HttpClient.getInstance().getRetrofit(1).create(RegisterService.class);
    }

    private CompositeSubscription subscriptions;
    /**
     * Overwritten by each request, so removeSubscription affects only the most recent one.
     */
    private Subscription subscription;

    @Override
    public void start() {
    }

    @Override
    public void sendCode(Context context, String phone) {
        // A null or invalid phone number shows an error message and sends nothing;
        // Checks.isValidPhone decides the format.
        if (phone == null || !Checks.isValidPhone(phone)) {
            view.showMessage("电话号码格式错误");
        }else{
            HashMap<String,Object> params = ParamsBuilder.buildPhoneSendCodeParams(context, AppConfig.appId,phone, AppConfig.ver_id);
            String timestamp = CommonUtils.getTimestamp();
            String sign = SignUtils.encryptParams(params, AppConfig.appKey, timestamp);
            // debounce runs before subscribeOn and there is no delay, so the result comes back on
            // the main thread once the debounce window passes.
            subscription =api.getCode(ApiUrls.getInstance().getApiUrl(5), String.valueOf(AppConfig.appId), "1", sign, "1", "0", "8.1", timestamp, "11", ApiConfig.PLATFORM)
                    .debounce(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SendCodeSubscriber(this));
            subscriptions.add(subscription);
        }
    }

    @Override
    public void registerAccount(Context context, final String account, String password) {
        // A ver_id that starts with "appbox_" goes through VersionUtils.stripAppboxPrefix before
        // signing; any other value is sent unchanged.
        String ver_id = AppConfig.ver_id;
        if(ver_id.startsWith("appbox_")){
            ver_id = VersionUtils.stripAppboxPrefix(ver_id);
        }
        HashMap<String,Object> params = ParamsBuilder.build(context, AppConfig.appId,account,password,ver_id);
        String time = CommonUtils.getTimestamp();
        // The timestamp given to the signer is the same string sent with the request.
        String sign = SignUtils.encryptParams(params, AppConfig.appKey, time);
        subscription = api.register(ApiUrls.getInstance().getApiUrl(3),
                String.valueOf(AppConfig.appId),
                "1", sign, "1", "0", "8.1",
                time, "11", ApiConfig.PLATFORM)
                .subscribeOn(Schedulers.io())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountRegisterSubscriber(this, account, password));
        subscriptions.add(subscription);
    }

    @Override
    public void registerPhone(Context context, String phone, String code) {
        // Same phone check as in sendCode; the code itself is not checked here.
        if (phone == null || !Checks.isValidPhone(phone)) {
            view.showMessage("电话号码格式错误");
        }else{
            String ver_id = AppConfig.ver_id;
            if(ver_id.startsWith("appbox_")){
                ver_id = VersionUtils.stripAppboxPrefix(ver_id);
            }
            // The code is signed with the other parameters and is also handed to
            // PhoneRegisterSubscriber.
            HashMap<String,Object> params = ParamsBuilder.buildPhoneRegisterParams(context, AppConfig.appId,phone,code,ver_id);
            String timestamp = CommonUtils.getTimestamp();
            String sign = SignUtils.encryptParams(params, AppConfig.appKey, timestamp);
            subscription = (api.phoneRegister(ApiUrls.getInstance().getApiUrl(4),
                    String.valueOf(AppConfig.appId),
                    "1", sign, "1", "0", "8.1",
                    timestamp, "11", ApiConfig.PLATFORM))
                    .debounce(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PhoneRegisterSubscriber(this, code));
            subscriptions.add(subscription);
        }
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    @Override
    public void removeSubscription() {
        // Unsubscribes the latest request and removes it from the container; earlier requests stay
        // tracked.
        subscriptions.remove(subscription);
    }
}
