/*
 * View contract for the payment-channel screen: the presenter reports a load failure through
 * showError, or the loaded channel list through showChannels.
 */
package com.dordavex.blend.module.payment.view;

import com.dordavex.blend.api.bean.PayChannelDao;
import com.dordavex.blend.module.BaseView;

import java.util.List;

public interface PayConfigView extends BaseView<PayConfigPresenter> {
    void showError(String message);

    /**
     * 显示支付方式
     */
    void showChannels(String message, List<PayChannelDao> channels);
}
