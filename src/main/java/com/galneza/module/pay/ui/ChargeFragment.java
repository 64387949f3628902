/*
 * Card-recharge screen. newInstance stores a PayConfig order in the fragment arguments;
 * onActivityCreated first passes that order to the presenter and then wires the product list. The
 * presenter answers through showProducts, which copies the products into the list the adapter also
 * holds. It then rebuilds one radio button per amount in the selected product's comma-separated
 * amount string. An error closes the screen. Leaving asks for confirmation when the payment's app
 * id matches AppConfig.diversionAppId. The presenter is cancelled in onDestroy.
 */
package com.galneza.module.pay.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.module.PayBaseFragment;
import com.galneza.module.ui.adapter.ItemTypeAdapter;
import com.galneza.module.pay.callback.ChargeListView;
import com.galneza.module.pay.callback.ChargeOrderCallback;
import com.galneza.module.payment.CarrierPayPresenter;
import com.galneza.remote.bean.PayConfig;
import com.galneza.user.UserManager;
import com.galneza.user.UserSession;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class ChargeFragment extends PayBaseFragment implements ChargeListView {
    public static final String TAG = "ChargeFragment";
    protected UserSession user;
    /**
     * Assigned only through setPresenter; loadUser and onDestroy dereference it, so it must be set
     * before onActivityCreated runs.
     */
    ChargeOrderCallback presenter;
    private RelativeLayout rootLayout;
    private RadioGroup radioGroup;

    private TextView phoneText;
    private Button chargeButton;
    private HorizontalListView channelList;
    private RadioButton channelButton;
    EditText accountInput;
    EditText passwordInput;
    ItemTypeAdapter adapter;
    /**
     * Index into products of the entry whose amounts become buttons; it starts at 0, the first
     * product.
     */
    int selectedIndex = 0;
    int selectedAmount = 0;
    /**
     * The adapter in initList is given this same list instance, so showProducts refills it in
     * place instead of replacing it.
     */
    List<PayConfig> products = new ArrayList<>();

    public ChargeFragment() {
        // Builds the presenter with this fragment as its view but keeps no reference to it, so the
        // presenter field is filled only when setPresenter is called.
        new CarrierPayPresenter(this);
    }

    public static ChargeFragment newInstance(PayConfig order) {
        ChargeFragment fragment = new ChargeFragment();
        Bundle bundle = new Bundle();
        // The order is stored under TAG, the same key that loadUser reads it back with.
        bundle.putParcelable(TAG, order);
        fragment.setArguments(bundle);
        return fragment;
    }

    void addChannelButtons(String[] payMoney) {
        // A null or empty array leaves the existing buttons untouched; otherwise every old button
        // is removed first, so repeated calls do not pile up.
        if (payMoney != null && payMoney.length > 0) {
            radioGroup.removeAllViews();
            final RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            for (final String amount : payMoney) {
                // One button is inflated per amount, so "10,50,100" split gives three buttons in
                // that order; channelButton ends up pointing at the last one.
                channelButton = (RadioButton) LayoutInflater.from(getActivity())
                        .inflate(ResourceUtils.getResourceId(getActivity(), "sjradio_btn", "layout"), null, false);
                channelButton.setText(amount + "");
                // Each listener is given this fragment and its own amount string.
                channelButton.setOnClickListener(new AmountClickListener(this, amount));
                radioGroup.addView(channelButton, param);
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_ptbcharge", "layout"), container, false);
        // Views are looked up by resource name at runtime, so the inflated layout must define each
        // of these ids.
        rootLayout = (RelativeLayout) content.findViewById(ResourceUtils.getResourceId(getActivity(), "rl_container", "id"));
        radioGroup = (RadioGroup) content.findViewById(ResourceUtils.getResourceId(getActivity(), "groud", "id"));
        phoneText = (TextView) content.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_phone", "id"));
        chargeButton = (Button) content.findViewById(ResourceUtils.getResourceId(getActivity(), "btn_charge", "id"));
        accountInput = (EditText) content.findViewById(ResourceUtils.getResourceId(getActivity(), "et_num", "id"));
        passwordInput = (EditText) content.findViewById(ResourceUtils.getResourceId(getActivity(), "et_pwd", "id"));

        // The horizontal product list is built in code and added full size to the root layout,
        // rather than declared in the layout file.
        channelList = new HorizontalListView(getActivity());
        rootLayout.addView(channelList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        chargeButton.setOnClickListener(new ChargeSubmitListener(this));
        return content;
    }

    @Override
    public void setPresenter(ChargeOrderCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showProducts(List<PayConfig> payList) {
        if (payList != null && payList.size() > 0) {
            products.clear();
            products.addAll(payList);
            // Only the product at selectedIndex supplies the amounts: getSelectMoney of "10,50"
            // gives buttons 10 and 50. A null or empty payList changes nothing.
            addChannelButtons(payList.get(selectedIndex).getSelectMoney().split(","));
        }
    }

    @Override
    public String getTitle() {
        return "充值卡充值";
    }

    @Override
    public void showError(String errorMessage) {
        showToast(errorMessage);
        // The screen closes after every error toast.
        finish();
    }

    @Override
    protected void goBack() {
        // paymentInfo comes from PayBaseFragment; for the diversion app id the user must confirm
        // leaving an unfinished trade.
        if (AppConfig.diversionAppId == paymentInfo.getAppId()) {
            showCloseDialog("交易未完成,确认退出？");
        } else {
            super.goBack();
        }
    }

    void loadUser() {
        user = UserManager.getInstance().getCurrentUser();
        // Requires the arguments set by newInstance; a fragment built without them has no
        // arguments to read.
        PayConfig order = getArguments().getParcelable(TAG);
        // Hands the stored order to the presenter; this runs before initList attaches the adapter.
        presenter.onOrderCreated(order);
    }

    void initList() {
        // The adapter wraps products directly, so its contents follow every showProducts refill.
        adapter = new ItemTypeAdapter(getActivity(), products, "sjcard_item1");
        channelList.setAdapter(adapter);
        channelList.setOnItemClickListener(new ProductItemClickListener(this));
        adapter.notifyDataSetChanged();
        // The phone number is shown only when AppConfig.userPhone is non-empty; otherwise the
        // layout's text stays.
        if (!TextUtils.isEmpty(AppConfig.userPhone)) {
            phoneText.setText(AppConfig.userPhone);
        }

        // Adds a button labelled with the platform-coin explanation text, backed by a
        // PtbGuideDialogCallback for this fragment.
        showRecordButton(new PtbGuideDialogCallback(this), "平台币说明");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadUser runs before initList, so the presenter receives the order before the list and
        // adapter exist.
        loadUser();
        initList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls cancel on the presenter when the fragment is destroyed; presenter must be non-null
        // here.
        presenter.cancel();
    }
}
