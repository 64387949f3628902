/*
 * Top-up panel for platform coins. newInstance stores a PayConfig in the arguments.
 * onActivityCreated passes it to the presenter's onOrderCreated, then builds the product list,
 * account, phone and notice button. showProducts copies the product list and builds one radio
 * button per amount of the selected product. The package listeners share this fragment's
 * package-private fields: products and selectedIndex for the product, selectedAmount for the
 * chosen amount, and the two edit fields. ChargeButtonClickListener reads these to start payment.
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
import com.galneza.module.pay.callback.PlatformCoinView;
import com.galneza.module.pay.callback.PayOrderCallback;
import com.galneza.module.payment.OtherPayPresenter;
import com.galneza.remote.bean.PayConfig;
import com.galneza.user.UserManager;
import com.galneza.user.UserSession;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>Description: 平台币充值面板
 */
public class PlatformCoinFragment extends PayBaseFragment implements PlatformCoinView {


    public static final String ARG_PAY_TYPE ="YEEPAY" ;


    TextView amountText; //金额

    EditText pwdEdit;   //密码

    EditText numEdit; //号码

    private HorizontalListView productList;


    TextView productText;

    private TextView phoneText;  //电话号码

    private Button chargeButton;  //提交按钮


    private RelativeLayout rootLayout;


    private RadioButton selectedButton;
    private RadioGroup amountGroup;//面额选项


    /**
     * This is the same list object given to the adapter in setupViews. showProducts refills it in
     * place instead of replacing it.
     */
    List<PayConfig> products = new ArrayList<PayConfig>();
    /**
     * 选中的商品位置
     */
    int selectedIndex = 0;

    private TextView accountText;  //用户名信息

    ItemTypeAdapter productAdapter;


    /**
     * Filled in loadArguments from UserManager. It may be null or logged out, which setupViews
     * handles.
     */
    UserSession user;//带入用户信息

    /**
     * 充值面额
     */
    int selectedAmount;

    /**
     * Set only through setPresenter. It must be set before onActivityCreated, because
     * loadArguments calls it.
     */
    PayOrderCallback presenter;

    public PlatformCoinFragment() {
        // The presenter is built with this fragment as its view.
        new OtherPayPresenter(this);
    }

    public static PlatformCoinFragment newInstance(PayConfig config) {
        PlatformCoinFragment fragment = new PlatformCoinFragment();
        Bundle args = new Bundle();
        // The config is stored under the ARG_PAY_TYPE key and read back by loadArguments.
        args.putParcelable(ARG_PAY_TYPE, config);
        fragment.setArguments(args);

        return fragment;
    }


    void showAmounts(String[] amounts) {
        // A null or empty array keeps the current buttons. Otherwise all buttons are replaced:
        // "10,50,100" gives three buttons labelled 10元, 50元 and 100元, each with its own
        // AmountButtonClickListener.
        if (amounts != null && amounts.length > 0) {
            amountGroup.removeAllViews();
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            for (String amount : amounts) {
                // Each button is inflated without a parent and added with the shared layout
                // params. selectedButton ends up pointing at the last one.
                this.selectedButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(ResourceUtils.getResourceId(getActivity(), "sjradio_btn", "layout"), null, false);
                this.selectedButton.setText(amount + "元");
                this.selectedButton.setOnClickListener(new AmountButtonClickListener(this, amount));
                amountGroup.addView(this.selectedButton, layoutParams);
            }
        }
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_ptbcharge", "layout"), container, false);
        rootLayout = (RelativeLayout) v.findViewById(ResourceUtils.getResourceId(getActivity(), "rl_container", "id"));
        amountGroup = (RadioGroup) v.findViewById(ResourceUtils.getResourceId(getActivity(), "groud", "id"));
        accountText = (TextView) v.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_account", "id"));
        amountText = (TextView) v.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_amount", "id"));
        productText = (TextView) v.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_protuct", "id"));
        phoneText = (TextView) v.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_phone", "id"));
        pwdEdit = (EditText) v.findViewById(ResourceUtils.getResourceId(getActivity(), "et_pwd", "id"));
        numEdit = (EditText) v.findViewById(ResourceUtils.getResourceId(getActivity(), "et_num", "id"));
        chargeButton = (Button) v.findViewById(ResourceUtils.getResourceId(getActivity(), "btn_charge", "id"));

        chargeButton.setOnClickListener(new ChargeButtonClickListener(this));
        // The product strip is created in code and added to rl_container to fill it, not inflated
        // from the layout.
        productList = new HorizontalListView(getActivity());
        rootLayout.addView(productList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return v;
    }

    void loadArguments() {
        user = UserManager.getInstance().getCurrentUser();
        Bundle arguments = getArguments();

        // Reads the PayConfig stored by newInstance. getArguments() is null if the fragment was
        // built another way.
        PayConfig paymentcon = arguments.getParcelable(ARG_PAY_TYPE);

        presenter.onOrderCreated(paymentcon);
    }

    @Override
    public void setPresenter(PayOrderCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showProducts(List<PayConfig> products) {
        // A null or empty list changes nothing. selectedIndex is not reset, so it must still be a
        // valid index into the new list; it starts at 0.
        if (products != null && products.size() > 0) {
            this.products.clear();
            this.products.addAll(products);
            // selectMoney is a comma-separated list of amounts, and splitting it drives
            // showAmounts.
            String selectMoney = products.get(selectedIndex).getSelectMoney();
            showAmounts(selectMoney.split(","));
        }

    }


    @Override
    public String getTitle() {
        return "平台币充值";
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        // Unlike showMessage, an error also closes the panel.
        finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
       super.onActivityCreated(savedInstanceState);
        // The arguments go to the presenter before setupViews creates the adapter over products.
        loadArguments();
        setupViews();


    }

    void setupViews() {
        productAdapter = new ItemTypeAdapter(getActivity(), products);
        productList.setAdapter(productAdapter);
        productList.setOnItemClickListener(new ProductItemSelectListener(this));
        productAdapter.notifyDataSetChanged();

        String account = "";
        // A missing or logged-out user leaves the account text empty and shows a toast asking for
        // a new login.
        if (user != null && user.loggedIn) {
            account = user.username;
        } else {
            showToast("请重新登录");
        }

        accountText.setText(account);

        if (!TextUtils.isEmpty(AppConfig.userPhone)) {
            phoneText.setText(AppConfig.userPhone);
        }

        // Adds the record button; tapping it opens the notice dialog from PtbNoticeDialogCallback
        // with the given title.
        showRecordButton(new PtbNoticeDialogCallback(this), "平台币说明");
    }



}
