package com.galneza.module.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.galneza.common.PaymentInfo;
import com.galneza.component.PaymentActivity;
import com.galneza.config.AppConfig;
import com.galneza.module.Action;
import com.galneza.module.PayBaseFragment;
import com.galneza.module.pay.callback.PayFlowCallback;
import com.galneza.module.pay.callback.PayRecordView;
import com.galneza.module.payment.PaymentPresenter;
import com.galneza.module.ui.adapter.PayItemAdapter;
import com.galneza.remote.bean.CouponDao;
import com.galneza.remote.bean.CouponListData;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.bean.PayMoneyInfo;
import com.galneza.remote.bean.PayOrder;
import com.galneza.remote.bean.PlatformDao;
import com.galneza.user.UserManager;
import com.galneza.user.UserSession;
import com.galneza.utils.ApkDownloader;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.ConfirmDialog;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银台：订单金额、代金券、平台币余额、支付方式，按所选方式发起支付
 */
public class PaymentFragment extends PayBaseFragment implements PayRecordView {
    /** 小程序支付(经49盒子) */
    private static final String PAY_CLASS_MINI_PROGRAM = "wxapp";
    /** 平台币支付 */
    private static final String PAY_CLASS_PTB = "ptb";
    /** 移动、联通、电信充值卡 */
    private static final String[] CARRIER_CARDS = {"CMJFK00010001", "LTJFK00020000", "DXJFK00010001"};

    LoadingDialog loadingDialog;
    PayFlowCallback presenter;
    List<PayConfig> payConfigs = new ArrayList<PayConfig>();
    PayConfig selected;
    CheckBox agreeCheckBox;

    private TextView accountText;
    private TextView amountText;
    private TextView propText;
    private TextView couponText;
    private TextView absAmountText;
    private TextView balanceText;
    private Button balanceButton;
    private GridView channelGrid;
    private PayItemAdapter adapter;

    private List<CouponDao> coupons = new ArrayList<CouponDao>();
    private String couponRule;

    public PaymentFragment() {
        new PaymentPresenter(this);
    }

    void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder(getActivity())
                    .setCancelable(false)
                    .setMessage(msg)
                    .setStyle(ResourceUtils.getStyleRes(getActivity(), "Sj_MyDialog"))
                    .setCloseListener(new PayDialogDismissListener(this))
                    .build();
        } else {
            loadingDialog.setMessage(msg);
            loadingDialog.setProgressVisible(false);
        }
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 选中支付方式
     */
    void selectChannel(PayConfig config) {
        selected = config;
        adapter.notifyDataSetChanged();
        channelGrid.setItemChecked(payConfigs.indexOf(config), true);
    }

    /**
     * 选中代金券(null 为不使用)，刷新实付金额与平台币
     */
    void setSelectedCoupon(CouponDao coupon) {
        paymentInfo.setCoupon(coupon);
        setPaymentInfo(paymentInfo);
        float pay = paymentInfo.getAmount();
        if (coupon != null) {
            pay = Math.max(0, pay - coupon.getMoney());
            couponText.setText("已选 " + coupon.getGiftName() + " 优惠券");
        } else {
            couponText.setText(coupons.isEmpty() ? "暂无可用代金券" : "未使用代金券");
        }
        absAmountText.setText(pay + "元");
        presenter.onPayError(paymentInfo, "1");
    }

    /**
     * 按所选支付方式发起支付
     */
    void submitPay(PayConfig config, PaymentInfo info) {
        if (config == null) {
            showToast("请选择支付方式");
            return;
        }
        if (info.getCoupon() != null && info.getCoupon().getMoney() >= info.getAmount()) {
            // 代金券足以支付，直接用券支付
            showFragment(CouponPayFragment.newInstance(), true);
            return;
        }
        String payClass = config.getPayClass();
        if (hasChild(config, AppConfig.ALIPAY_QUICK_CAPS, AppConfig.ALIPAY_QUICK_WAP_LOWER)) {
            showFragment(OrderFragment.newInstance(config), true);
            return;
        } else if (hasChild(config, CARRIER_CARDS)) {
            showFragment(ChargeFragment.newInstance(config), true);
            return;
        } else if (PlatformCoinFragment.ARG_PAY_TYPE.equalsIgnoreCase(payClass)) {
            showFragment(PlatformCoinFragment.newInstance(config), true);
            return;
        }
        Action task;
        if (AppConfig.YEEPAY_ONEKEY.equals(payClass) || AppConfig.YEEPAY_ONEKEY_DEPOSIT.equals(payClass)) {
            task = new PayAlipayTask(this, config);
        } else if (PAY_CLASS_MINI_PROGRAM.equals(payClass)) {
            task = new PayJumpTask(new PayJumpParams(this, config));
        } else if (PAY_CLASS_PTB.equals(payClass)) {
            task = new PayOrderStartTask(this, config);
        } else if ("36".equals(config.getId())) {
            task = new PayVerifyTask(this, config);
        } else if ("30".equals(config.getId()) || "3".equals(config.getId())) {
            task = new PayQueryTask(this, config);
        } else {
            task = new PayCreateTask(this, config);
        }
        runWithConfirm(task);
    }

    /**
     * 渠道下是否有某种子渠道(支付宝客户端/网页、手机充值卡)
     */
    private static boolean hasChild(PayConfig config, String... clientFlags) {
        if (config.getData() != null) {
            for (PayConfig child : config.getData()) {
                for (String flag : clientFlags) {
                    if (flag.equals(child.getClientFlag())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 放弃支付，关闭收银台
     */
    void exitPay() {
        finish();
    }

    private void loadChannels() {
        presenter.startPayWithUrl(getActivity(), paymentInfo.getAgent(), "", paymentInfo);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getLayoutRes(getActivity(), "sjfrg_payment"), container, false);
        accountText = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "tv_account"));
        amountText = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "tv_amount"));
        propText = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "tv_prop"));
        couponText = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "btnTv_coupon"));
        absAmountText = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "tv_absamount"));
        balanceText = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "tv_ptb_balance"));
        balanceButton = (Button) view.findViewById(ResourceUtils.getIdRes(getActivity(), "btn_ptb_pay"));
        channelGrid = (GridView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "grid"));
        agreeCheckBox = (CheckBox) view.findViewById(ResourceUtils.getIdRes(getActivity(), "cb_agree"));
        couponText.setOnClickListener(this);
        balanceButton.setOnClickListener(new PayButtonClickListener(this));
        view.findViewById(ResourceUtils.getIdRes(getActivity(), "btn_pay")).setOnClickListener(new PayToggleClickListener(this));
        adapter = new PayItemAdapter(getActivity(), payConfigs);
        channelGrid.setAdapter(adapter);
        channelGrid.setOnItemClickListener(new PayGridItemClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UserSession user = UserManager.getInstance().getCurrentUser();
        accountText.setText(user.loggedIn ? user.username : "");
        amountText.setText(paymentInfo.getAmount() + "元");
        absAmountText.setText(paymentInfo.getAmount() + "元");
        propText.setText(paymentInfo.getProductname());
        showLoading("正在加载数据...");
        presenter.startPay(getActivity(), paymentInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ApkDownloader.REQUEST_CODE_PAY && selected != null) {
            // 从49盒子支付返回，查询订单结果
            new PayProductTask(this, selected).run();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtils.getIdRes(getActivity(), "btnTv_coupon")) {
            CouponDialogFragment.showWithTips(coupons.isEmpty(), paymentInfo, coupons, couponRule,
                    getFragmentManager(), new PayCouponSelectListener(this));
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void goBack() {
        new ConfirmDialog(getActivity(), new PayConfirmDialogListener(this), "订单尚未支付，确定放弃支付吗？").show();
    }

    @Override
    public String getTitle() {
        return "充值中心";
    }

    @Override
    public void setPresenter(PayFlowCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showResult(CouponListData data, String text) {
        coupons.clear();
        if (data != null && data.getCouponList() != null) {
            coupons.addAll(data.getCouponList());
            couponRule = data.getRule();
        }
        if (paymentInfo.getCoupon() == null) {
            couponText.setText(coupons.isEmpty() ? "暂无可用代金券" : "未使用代金券");
        }
        loadChannels();
    }

    @Override
    public void showInfo(PlatformDao data) {
        dismissLoading();
        showToast("订单" + data.getBillno() + "已支付" + data.getMoney() + "元");
        finish();
    }

    @Override
    public void showRecord(PayOrder data) {
        dismissLoading();
        new ApkDownloader(getActivity(), new DownloadProgressListener(this)).startPayWebView(data);
    }

    @Override
    public void showDetail(CouponDao data) {
        setSelectedCoupon(data);
    }

    @Override
    public void showUser(PayMoneyInfo data) {
        balanceText.setText("平台币余额：" + data.getMoney() + "，需要平台币：" + data.getNeedAmount()
                + "，还需支付：" + data.getNeedMoney() + "元");
        boolean enough = !TextUtils.isEmpty(data.getNeedMoney()) && Float.parseFloat(data.getNeedMoney()) <= 0;
        balanceButton.setVisibility(enough ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String message) {
        dismissLoading();
        showToast(message);
    }

    @Override
    public void showError(String message) {
        dismissLoading();
        showToast(message);
        finish();
    }

    @Override
    public void showWarning(String message) {
        dismissLoading();
        showToast(message);
        ((PaymentActivity) getActivity()).result(PayResultFragment.STATUS_FAILURE);
    }

    @Override
    public void showHint(String message) {
        showToast(message);
        loadChannels();
    }

    @Override
    public void showCodes(String payType, List<PayConfig> data) {
        dismissLoading();
        payConfigs.clear();
        payConfigs.addAll(data);
        selectChannel(payConfigs.get(0));
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        super.onDestroy();
        presenter.cancel();
    }
}
