/*
 * View contract for a PayFlowCallback presenter that covers a whole payment screen. It shows
 * coupon list results with text, platform info, an order record, one coupon's detail, user money
 * info, and PayConfig codes under a payType string. It also shows four levels of text: message,
 * error, warning and hint.
 */
package com.galneza.module.pay.callback;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.CouponDao;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.bean.PlatformDao;
import com.galneza.remote.bean.PayMoneyInfo;
import com.galneza.remote.bean.PayOrder;
import com.galneza.remote.bean.CouponListData;

import java.util.List;

public interface PayRecordView extends BaseView<PayFlowCallback> {
    void showResult(CouponListData data, String text);
    void showInfo(PlatformDao data);
    void showRecord(PayOrder data);
    void showDetail(CouponDao data);
    void showUser(PayMoneyInfo data);
    void showMessage(String message);
    void showError(String message);
    void showWarning(String message);
    void showHint(String message);
    void showCodes(String payType, List<PayConfig> data);
}
