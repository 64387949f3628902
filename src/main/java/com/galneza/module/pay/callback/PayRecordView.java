package com.galneza.module.pay.callback;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.CouponDao;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.bean.PayInfo;
import com.galneza.remote.bean.PayMoneyInfo;
import com.galneza.remote.bean.PayRecord;
import com.galneza.remote.bean.PayResultInfo;

import java.util.List;

public interface PayRecordView extends BaseView<PayFlowCallback> {
    void showResult(PayResultInfo data, String text);
    void showInfo(PayInfo data);
    void showRecord(PayRecord data);
    void showDetail(CouponDao data);
    void showUser(PayMoneyInfo data);
    void showMessage(String message);
    void showError(String message);
    void showWarning(String message);
    void showHint(String message);
    void showCodes(String payType, List<PayConfig> data);
}
