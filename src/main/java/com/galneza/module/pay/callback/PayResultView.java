package com.galneza.module.pay.callback;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.bean.PayResultInfo;

import java.util.List;

public interface PayResultView extends BaseView<PayLauncher> {
    void showResult(PayResultInfo result, String msg);

    void showMessage(String message);

    void showStatus(String orderNo, int orderStatus);

    void showCodes(String msg, List<PayConfig> result);

    void showError(String message);
}
