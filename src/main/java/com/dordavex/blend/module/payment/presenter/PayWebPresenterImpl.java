package com.dordavex.blend.module.payment.presenter;

import com.dordavex.blend.module.payment.view.PayPresenter;
import com.dordavex.blend.module.payment.view.PayWebView;

/**
 * 支付网页的 presenter：页面地址随参数传入，没有要请求的数据
 */
public class PayWebPresenterImpl implements PayPresenter {
    PayWebView view;

    public PayWebPresenterImpl(PayWebView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void detach() {
    }
}
