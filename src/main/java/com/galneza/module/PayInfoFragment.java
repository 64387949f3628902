/*
 * Fragment base holding the PaymentInfo and the host BaseActivity. setPaymentInfo also stores the
 * info in the host activity's intent, and onActivityCreated reads it back from there, replacing
 * the field.
 */
package com.galneza.module;

import android.app.Activity;
import android.os.Bundle;

import com.galneza.common.PaymentInfo;

public class PayInfoFragment extends BaseFragment {

    public PaymentInfo paymentInfo;

    /**
     * 设置支付参数
     *
     * @param info 支付参数信息
     */

    public void setPaymentInfo(PaymentInfo info) {
        this.paymentInfo = info;
        // This needs an attached activity. The copy under sj_pay_info lets onActivityCreated
        // restore the info after the fragment is recreated.
        this.getActivity().getIntent().putExtra("sj_pay_info", info);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.paymentInfo = this.getActivity().getIntent().getParcelableExtra("sj_pay_info");
    }

    protected BaseActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }
}
