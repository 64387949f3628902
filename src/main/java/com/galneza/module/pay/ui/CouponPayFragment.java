/*
 * Screen for paying directly with an already selected coupon. It shows the account, amount,
 * product, phone and chosen coupon from the inherited paymentInfo. The pay button runs
 * runWithConfirm with a PayingCallback, and the coupon label shows that coupon's description.
 * Results come back through showMessage and showError, which both close the loading dialog, show a
 * toast and finish. On destroy, the coupon is removed from the payment info so it does not carry
 * over.
 */
package com.galneza.module.pay.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.module.PayBaseFragment;
import com.galneza.module.pay.callback.PayErrorView;
import com.galneza.module.pay.callback.PayResultCallback;
import com.galneza.module.payment.WebPayPresenter;
import com.galneza.user.UserManager;
import com.galneza.user.UserSession;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.ViewUtils;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;
import com.galneza.wight.NoticeDialog;

/**
 * <br>Description: 用卷进行直接支付
 */
public class CouponPayFragment extends PayBaseFragment implements PayErrorView {

    public static final String ARG_PAY_TYPE = "COUPON_PAY";
    LoadingDialog loadingDialog;
    /**
     * 显示用户账号信息
     */
    private TextView accountText;

    /**
     * 显示充值金额
     */
    private TextView amountText;

    /**
     * 显示商品名称
     */
    private TextView propText;

    /**
     * 显示已选优惠券
     */
    private TextView couponText;

    /**
     * 显示电话号码
     */
    private TextView phoneText;

    /*
     * 支付按钮
     */
    private Button payButton;

    /**
     * 支付结果回调
     */
    PayResultCallback presenter;


    public CouponPayFragment() {
        // A WebPayPresenter is built with this view. The presenter field itself is filled only
        // through setPresenter.
        new WebPayPresenter(this);
    }

    final void showLoading(String msg) {
        // The dialog is built once and then reused. msg is applied only on that first build, so
        // later calls show the original message. The dialog cannot be cancelled and closes through
        // CloseClickListener.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder(getActivity())
                    .setCancelable(false)
                    .setMessage(msg)
                    .setStyle(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style"))
                    .setCloseListener(new CloseClickListener(this))
                    .build();
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
    }

    public static CouponPayFragment newInstance() {
        CouponPayFragment fragment = new CouponPayFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    private void dismissLoading() {
        // Safe to call when no dialog was ever built or it is already hidden.
        if (loadingDialog != null  && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View v = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_coupon_pay", "layout"),
                container, false);
        accountText = (TextView) v.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_account", "id"));
        amountText = (TextView) v.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_amount", "id"));
        phoneText = (TextView) v.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_telephone", "id"));
        propText = (TextView) v.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_prop", "id"));
        couponText = (TextView) v.findViewById(ResourceUtils.getResourceId(getActivity(), "btnTv_coupon", "id"));

        payButton = (Button) v.findViewById(ResourceUtils.getIdRes(getActivity(), "btn_pay"));
        // Both clickable views use this fragment as listener, so their clicks are handled in
        // onClick below.
        payButton.setOnClickListener(this);
        couponText.setOnClickListener(this);

        return v;
    }

    @Override
    public void setPresenter(PayResultCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        // Dismisses before the toast and finish, so no loading dialog stays open past this screen.
        dismissLoading();
        showToast(message);
        finish();
    }

    @Override
    public String getTitle() {
        return "充值中心";
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        showToast(msg);
        finish();
    }

    void fillInfo() {
        String account = "";
        UserSession user = UserManager.getInstance().getCurrentUser();
        // When no user is logged in, the account text is set to an empty string and a toast asks
        // for a new login; the other fields are still filled.
        if (user != null && user.loggedIn) {
            account = user.username;
        } else {
            showToast("请重新登录");
        }

        // The phone text is replaced only when AppConfig.userPhone is non-empty; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(AppConfig.userPhone)) {
            phoneText.setText(AppConfig.userPhone);
        }

        accountText.setText(account);
        amountText.setText(paymentInfo.getAmount() + "元");

        propText.setText(paymentInfo.getProductname());
    }

    void showSelectedCoupon() {
        if (paymentInfo.getCoupon() != null) {
            couponText.setText("已选 " + paymentInfo.getCoupon().getGiftName() + " 优惠券");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both calls need the views from createContentView and the inherited paymentInfo, which is
        // why they run here.
        showSelectedCoupon();
        fillInfo();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtils.getIdRes(getActivity(), "btn_pay")) {// 支付
            runWithConfirm(new PayingCallback(this));
        } else if (id == ResourceUtils.getIdRes(getActivity(), "btnTv_coupon")) {// 选择代金券

            // Nothing happens when no coupon is set. Otherwise a toast names the coupon and a
            // NoticeDialog shows its decoded description.
            if (paymentInfo.getCoupon() != null) {
                showToast("已选择优惠券："
                        + paymentInfo.getCoupon().getGiftName());
                new NoticeDialog(getActivity(), ViewUtils.decodeUnicode(paymentInfo.getCoupon().getDescription()),
                        new NoticeDismissListener(this)).show();
            }

        } else {
            // Ids not handled here go to the base fragment's handler.
            super.onClick(v);
        }
    }

    @Override
    public void onDestroy() {
        // The coupon is cleared and the info passed back through setPaymentInfo before
        // super.onDestroy.
        paymentInfo.setCoupon(null);
        setPaymentInfo(paymentInfo);
        super.onDestroy();
    }


}
