package com.dordavex.blend.module.payment.view;

import com.dordavex.blend.module.BaseView;

public interface PayWebView extends BaseView<PayPresenter> {
}
