/*
 * Order confirmation screen. After the activity is created, it fills the account, price, coupon
 * and phone fields from the inherited paymentInfo and the current user session, then builds one
 * radio row per PayConfig entry of the order passed in its arguments. Tapping a row sends it, by
 * client flag and through runWithConfirm, either to a presenter order request shown with a loading
 * dialog or straight to a PayWebFragment2 page. The presenter answers through the PayStatusView
 * methods: showWarning opens a valid URL as a web page and hands any other value to the presenter
 * to start payment, while showMessage and showError toast and finish. The presenter is attached
 * during construction and cancelled in onDestroy.
 */
package com.galneza.module.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.module.PayBaseFragment;
import com.galneza.module.payment.AlipayPresenter;
import com.galneza.module.pay.callback.PayStatusView;
import com.galneza.module.pay.callback.PaymentLauncher;
import com.galneza.remote.bean.PayConfig;
import com.galneza.user.UserManager;
import com.galneza.user.UserSession;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.ViewUtils;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;
import com.galneza.wight.NoticeDialog;

import java.util.List;

/**
 * this fragment is used by request and show order info
 *
 * @see PayWebFragment2
 */
public class OrderFragment extends PayBaseFragment implements PayStatusView {
    /**
     * Bundle key under which newInstance stores the PayConfig order and loadOrderData reads it
     * back, so both sides must use this same key.
     */
    public static final String ORDER_KEY = "a_l_i_p_a_y";

    private TextView accountText;
    private TextView amountText;
    private TextView productText;
    private TextView phoneText;
    private TextView absAmountText;
    private TextView couponText;
    private Button payButton;

    private RadioGroup payMethodGroup;

    /**
     * Assigned through setPresenter; OrderLoadCallback in this package calls it, showWarning
     * starts payment with it and onDestroy cancels it.
     */
    PaymentLauncher presenter;
    /**
     * Built lazily by showProgress and reused afterwards; ProgressDismissListener dismisses it
     * directly, while dismissProgress checks it for null first.
     */
    LoadingDialog progressDialog;
    /**
     * Read from the arguments in loadOrderData, so it is null until onActivityCreated has run;
     * showWarning passes it on to PayWebFragment2.
     */
    private PayConfig order;

    public OrderFragment() {
        // the presenter registers itself through setPresenter
        new AlipayPresenter(this);
    }

    /**
     * Puts the order into the arguments Bundle so it survives recreation. Create the fragment
     * through this method, because loadOrderData reads getArguments without a null check.
     */
    public static OrderFragment newInstance(PayConfig order) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putParcelable(ORDER_KEY, order);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Defers the order request to runWithConfirm; when the action runs, OrderLoadCallback shows
     * the loading dialog and asks the presenter for a payment with this item.
     */
    void requestOrderPayment(PayConfig item) {
        runWithConfirm(new OrderLoadCallback(this, item));
    }

    /**
     * Shows the full amount with a 元 suffix and the payable amount as a bare number; for example,
     * amount 10.0 and absAmount 8.0 display as "10.0元" and "8.0".
     */
    private void fillOrderInfo(String account, float amount, String title, float absAmount) {
        accountText.setText(account);
        amountText.setText(amount + "元");
        productText.setText(title);
        absAmountText.setText("" + absAmount);
    }

    /**
     * Same confirmation step as requestOrderPayment, but the confirmed action opens a
     * PayWebFragment2 for the item through showFragment.
     */
    void openPayPage(PayConfig item) {
        runWithConfirm(new PayPageCallback(this, item));
    }

    /**
     * Picks the first entry whose client flag equals AppConfig.ALIPAY_QUICK_CAPS, shows the
     * loading dialog and requests its payment; the loop stops at that match and does nothing when
     * no entry matches.
     */
    private void selectDefaultOrder(List<PayConfig> data) {
        for (int i = 0; i < data.size(); i++) {
            if (AppConfig.ALIPAY_QUICK_CAPS.equals(data.get(i).getClientFlag())) {
                showProgress("正在加载数据...");
                requestOrderPayment(data.get(i));
                break;
            }
        }
    }

    /**
     * The message is applied only when the dialog is first built; later calls show the existing
     * dialog again with its first text.
     */
    final void showProgress(String msg) {
        if (null == progressDialog) {
            progressDialog = new LoadingDialogBuilder(getActivity())
                    .setCancelable(false)
                    .setMessage(msg)
                    .setStyle(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style"))
                    .setCloseListener(new ProgressDismissListener(this))
                    .build();

            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    /**
     * Runs from onActivityCreated, after createContentView has bound every view field used here.
     */
    private void loadOrderData() {
        // If there is no session, or the session is not logged in, the account stays empty and a
        // re-login toast appears, but the rest of the screen still fills.
        String account = "";
        UserSession session = UserManager.getInstance().getCurrentUser();
        if (null != session && session.loggedIn) {
            account = session.username;
        } else {
            showToast("请重新登录");
        }

        // The payable amount is the price minus the coupon's money when a coupon is set; for
        // example, a price of 30.0 with a 5.0 coupon gives 25.0.
        float realAmount = paymentInfo.getAmount();
        if (paymentInfo.getCoupon() != null) {
            realAmount = paymentInfo.getAmount() - paymentInfo.getCoupon().getMoney();
        }

        fillOrderInfo(account, paymentInfo.getAmount(), paymentInfo.getProductname(), realAmount);

        accountText.setText(account);
        amountText.setText(paymentInfo.getAmount() + "元");
        productText.setText(paymentInfo.getProductname());
        // The phone row keeps its layout text unless AppConfig.userPhone is non-empty.
        if (!TextUtils.isEmpty(AppConfig.userPhone)) {
            phoneText.setText(AppConfig.userPhone);
        }
        if (paymentInfo.getCoupon() != null) {
            couponText.setText("已选 " + paymentInfo.getCoupon().getGiftName() + " 优惠券");
        }

        // When the order is missing, a load-failure toast appears and the payment method group
        // stays empty.
        order = getArguments().getParcelable(ORDER_KEY);
        if (null != order) {
            showPaymentItems(order.getData());
        } else {
            showToast("加载数据失败...");
        }
    }

    /**
     * Dismisses only when the dialog has been built and is showing, so onDestroy and showWarning
     * can call it in any state.
     */
    private void dismissProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resource ids are looked up by name at run time through ResourceUtils, so the layout and
        // id names used here must match the packaged resources exactly.
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_order_adaa", "layout"), container, false);
        accountText = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_account", "id"));
        amountText = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_amount", "id"));
        productText = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_prop", "id"));
        phoneText = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_telephone", "id"));
        couponText = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "btnTv_coupon", "id"));
        absAmountText = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_absamount", "id"));
        payButton = (Button) view.findViewById(ResourceUtils.getResourceId(getActivity(), "btn_payment", "id"));
        payMethodGroup = (RadioGroup) view.findViewById(ResourceUtils.getResourceId(getActivity(), "groud", "id"));

        // Both clicks go to onClick in this fragment, which tells them apart by resource id.
        payButton.setOnClickListener(this);
        couponText.setOnClickListener(this);
        return view;
    }

    @Override
    public void setPresenter(PaymentLauncher presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows the text as a toast and then calls finish.
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
        finish();
    }

    /**
     * Appends one inflated row per entry to payMethodGroup without removing earlier children. Each
     * row's RelativeLayout is tagged with the item id and gets its own PaymentItemClickListener
     * bound to that item.
     */
    public void showPaymentItems(List<PayConfig> items) {
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        for (PayConfig item : items) {
            View child = LayoutInflater.from(getActivity()).inflate(ResourceUtils.getResourceId(getActivity(), "sjpayadaaitem", "layout"), null, false);
            RelativeLayout relativeLayout = (RelativeLayout) child.findViewById(ResourceUtils.getResourceId(getActivity(), "sjpay_adaa_item", "id"));
            relativeLayout.setTag(item.getId());
            TextView textView = (TextView) child.findViewById(ResourceUtils.getResourceId(getActivity(), "sjpay_adaa_text", "id"));
            textView.setText(item.getClassName());
            relativeLayout.setOnClickListener(new PaymentItemClickListener(this, item));
            payMethodGroup.addView(child, params);
        }
    }

    @Override
    public String getTitle() {
        return "确认订单";
    }

    @Override
    public void showError(String message) {
        showToast(message);
        finish();
    }

    /**
     * Hides the loading dialog first. A string that ViewUtils accepts as a URL opens
     * PayWebFragment2 in mode 1 with the order; any other string goes to presenter.startPayment.
     */
    @Override
    public void showWarning(String message) {
        dismissProgress();
        if (ViewUtils.isValidUrl(message)) {
            PayWebFragment2 fragment = PayWebFragment2.newInstance(order, 1, message);
            showFragment(fragment, true);
        } else {
            presenter.startPayment(getActivity(), message);
        }
    }

    @Override
    protected void goBack() {
        // Leaving needs confirmation through a close dialog only when the payment's app id equals
        // AppConfig.sdkId; otherwise back behaves as in the base fragment.
        if (AppConfig.sdkId == paymentInfo.getAppId()) {
            showCloseDialog("交易未完成,确认退出？");
        } else {
            super.goBack();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits until this point so that getActivity and the views from createContentView
        // are both available.
        loadOrderData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The pay button does not start a payment; it only asks the user to pick a method, because
        // payment starts from the method rows.
        if (id == ResourceUtils.getResourceId(getActivity(), "btn_payment", "id")) {
            showToast("请选择支付方式");
        } else if (id == ResourceUtils.getIdRes(getActivity(), "btnTv_coupon")) {
            if (paymentInfo.getCoupon() != null) {
                showToast("已选择优惠券：" + paymentInfo.getCoupon().getGiftName());
                NoticeDialog dialog = new NoticeDialog(getActivity(),
                        ViewUtils.decodeUnicode(paymentInfo.getCoupon().getDescription()), new CouponDialogDismissListener(this));
                dialog.show();
            }
        } else {
            // Any other id goes to the base fragment's handler.
            super.onClick(v);
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the base teardown, and the presenter is cancelled last.
        dismissProgress();
        super.onDestroy();
        presenter.cancel();
    }
}
