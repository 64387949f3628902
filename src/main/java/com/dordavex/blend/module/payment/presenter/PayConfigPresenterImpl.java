package com.dordavex.blend.module.payment.presenter;

import android.content.Context;

import com.dordavex.blend.api.ApiUrls;
import com.dordavex.blend.api.http.HttpClient;
import com.dordavex.blend.api.params.ParamsBuilder;
import com.dordavex.blend.api2.UserService;
import com.galneza.common.PaymentInfo;
import com.dordavex.blend.config.ApiConfig;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.payment.view.PayConfigPresenter;
import com.dordavex.blend.module.payment.view.PayConfigView;
import com.dordavex.blend.utils.CommonUtils;
import com.dordavex.blend.utils.RHUtils;
import com.galneza.remote.crypto.SignUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PayConfigPresenterImpl implements PayConfigPresenter {
    PayConfigView view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public PayConfigPresenterImpl(PayConfigView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadChannels(Context context, PaymentInfo payInfo) {
        String datas = SignUtils.encryptParams(ParamsBuilder.build(payInfo, ""), payInfo.getAppKey(),
                AppConfig.EncryptToken);
        Subscription subscription = HttpClient.getInstance().getRetrofit(1).create(UserService.class)
                .getPayConfig(ApiUrls.getInstance().getApiUrl(35), String.valueOf(payInfo.getAppId()), "1", datas,
                        "1", "0", "8.1", payInfo.getUid(), ApiConfig.PLATFORM,
                        String.valueOf(RHUtils.getMetaData(context, "rhappid", 0)),
                        RHUtils.getMetaData(context, "rhsdk", ""), "1", CommonUtils.getAsVersion(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayConfigSubscriber(this));
        subscriptions.add(subscription);
    }

    @Override
    public void detach() {
        subscriptions.clear();
    }
}
