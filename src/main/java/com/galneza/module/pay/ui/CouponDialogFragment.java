/*
 * Dialog that shows a grid of coupons for one payment. Create it with newInstance, which puts the
 * PaymentInfo in the arguments; onCreate reads it back. The static show helpers then set the
 * coupons, rule, tip flag and callback as plain fields before show. onCreateView inflates the
 * layout, wires the buttons and sizes the window. onActivityCreated hides the rule button when
 * there is no rule and fills the grid. Grid taps go to CouponItemClickListener, which validates
 * the coupon and reports it through callback. The receive button opens a local page with the
 * user's credentials.
 */
package com.galneza.module.pay.ui;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.common.PaymentInfo;
import com.galneza.module.ui.adapter.CouponAdapter;
import com.galneza.remote.bean.CouponDao;
import com.galneza.user.UserManager;
import com.galneza.user.UserSession;
import com.galneza.utils.crypto.AesUtils;
import com.galneza.utils.PVStatistics;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.StartupTask;
import com.galneza.utils.ViewUtils;
import com.galneza.wight.NoticeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>Description: 代金卷面板展示
 */
public class CouponDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * This Bundle key is used both to write and to read the PaymentInfo. Only that value survives
     * if the system recreates the fragment; the list, rule and callback are fields only.
     */
    private static final String ARG_PAY_INFO = "Coupon_PayInfo";
    /**
     * 点击优惠卷后回调
     */
    CouponSelectListener callback;

    /**
     * 支付信息，验证代金券自身
     */
    PaymentInfo paymentInfo;

    /**
     * 代金券列表
     */
    List<CouponDao> coupons = new ArrayList<CouponDao>();

    /**
     * 代金券列表控件
     */
    private GridView couponGrid;

    /**
     * 代金券规则文本
     */
    private String couponRule = null;

    /**
     * 有代金券时是否仍显示提示
     */
    private boolean showEmptyTips = false;
    private CouponAdapter couponAdapter;
    private ImageView detailButton;
    private ImageView closeButton;
    private TextView receiveButton;
    private TextView emptyTips;

    public CouponDialogFragment() {

    }

    /**
     * This is the only path that sets the arguments, so a fragment built any other way fails in
     * onCreate when getArguments() returns null.
     */
    public static CouponDialogFragment newInstance(PaymentInfo paymentInfo) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PAY_INFO, paymentInfo);
        CouponDialogFragment coupon = new CouponDialogFragment();
        coupon.setArguments(args);
        return coupon;
    }


    /**
     * 初始化代金券列表
     */
    private void setupGrid() {
        // The adapter receives the coupon list copied in by setCoupons, and grid taps are handed
        // to CouponItemClickListener.
        couponAdapter = new CouponAdapter(getActivity(), paymentInfo);
        couponGrid.setAdapter(couponAdapter);
        couponGrid.setOnItemClickListener(new CouponItemClickListener(this));
        couponAdapter.addCoupons(coupons);

        // With coupons, the grid is visible and the tip appears only when showEmptyTips is set.
        // With none, the grid is hidden and the tip is always shown.
        if (coupons != null && coupons.size() > 0) {
            couponAdapter.notifyDataSetChanged();
            couponGrid.setVisibility(View.VISIBLE);
            if (showEmptyTips) {
                emptyTips.setVisibility(View.VISIBLE);
            } else {
                emptyTips.setVisibility(View.GONE);
            }
        } else {
            couponGrid.setVisibility(View.GONE);
            emptyTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击获取代金券按钮后执行
     */
    public void receiveCoupon() {
        PVStatistics.getInstance().push("dialog_receive_vouchers");
        Toast.makeText(getActivity(), "获取代金券", Toast.LENGTH_SHORT).show();

        // Only a logged-in session gets the local page. The password is encrypted with the account
        // name as key and passed with uid and account to startGameBoxIntent.
        UserSession currentSession = UserManager.getInstance().getCurrentUser();
        if (currentSession.loggedIn) {
            StartupTask startupTask = new StartupTask(getActivity());
            String password = currentSession.password;
            String account = currentSession.username;
            String uid = currentSession.uid;
            try {
                password = AesUtils.encrypt(password, account);
            } catch (Exception e) {
                e.printStackTrace();
            }
            startupTask.startGameBoxIntent(getActivity(), "file:///android_asset/www/djq.html", 1, uid, account, password);
        } else {
            Toast.makeText(getActivity(), "请登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dismiss() {
        // Clearing the callback after dismissing means a late grid tap no longer reaches the
        // listener, because CouponItemClickListener checks for null.
        super.dismiss();
        callback = null;
    }

    //参数为充值界面充值信息,描述代金券的列表信息
    public static CouponDialogFragment showWithTips(boolean showEmptyTipMessage, PaymentInfo paymentInfo,
                                             List<CouponDao> couponInfo, String couponRuleMessage, FragmentManager fm, CouponSelectListener listener) {

        // Any fragment already tagged "dialog" in this manager is removed in the same transaction.
        // addToBackStack lets the back key undo the show.
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        CouponDialogFragment newFragment = newInstance(paymentInfo);
        // With an empty or null rule, couponRule stays null. onActivityCreated then hides the
        // detail button.
        if (TextUtils.isEmpty(couponRuleMessage)) {
            newFragment.setCoupons(couponInfo);
        } else {
            newFragment.setCoupons(couponInfo, couponRuleMessage);
        }
        // Unlike showCoupons, this variant sets the tip flag and returns the shown fragment to the
        // caller.
        newFragment.setShowEmptyTips(showEmptyTipMessage);
        newFragment.setCallback(listener);
        newFragment.show(ft, "dialog");

        return newFragment;
    }

    /**
     * 展示代金券
     *
     * @param fm
     */
    public static void showCoupons(PaymentInfo paymentInfo, List<CouponDao> coupons, String couponRule, FragmentManager fm, CouponSelectListener callback) {
        // Same transaction steps as showWithTips. showEmptyTips keeps its default of false, and
        // nothing is returned.
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        CouponDialogFragment newFragment = newInstance(paymentInfo);
        if (TextUtils.isEmpty(couponRule)) {
            newFragment.setCoupons(coupons);
        } else {
            newFragment.setCoupons(coupons, couponRule);
        }
        newFragment.setCallback(callback);
        newFragment.show(ft, "dialog");
    }

    /**
     * 设置选中代金券后的回调
     */
    public void setCallback(CouponSelectListener callback) {
        this.callback = callback;
    }

    /**
     * 设置Fragment显示时动态加载的代金券数据
     *
     * @param coupons
     */
    public void setCoupons(List<CouponDao> coupons) {
        // The list is cleared first, so each call replaces the previous coupons. A null or empty
        // argument leaves the list empty.
        this.coupons.clear();
        if (coupons != null && coupons.size() > 0) {
            this.coupons.addAll(coupons);
        }
    }

    /**
     * 设置Fragment显示时动态加载的代金券数据，以及代金券规则
     *
     * @param coupons
     */
    public void setCoupons(List<CouponDao> coupons, String rule) {
        // The rule is stored before the list, and setupGrid and the detail button read both.
        this.couponRule = rule;
        setCoupons(coupons);

    }

    /**
     * 设置是否显示当代金券列表为空时的提示语
     *
     * @param showTips
     */
    public void setShowEmptyTips(boolean showTips) {
        this.showEmptyTips = showTips;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so detailButton and the grid already exist when they are
        // used here.
        if (TextUtils.isEmpty(couponRule)) {
            detailButton.setVisibility(View.INVISIBLE);
        }
        setupGrid();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // View ids are resolved by resource name at run time, so they are compared with if chains
        // rather than a switch.
        if (id == ResourceUtils.getIdRes(getActivity(), "btn_detail")) {// 代金券说明
            new NoticeDialog(getActivity(), ViewUtils.decodeUnicode(couponRule), "代金券说明", new CouponRuleButtonListener(this)).show();
        } else if (id == ResourceUtils.getIdRes(getActivity(), "img_close")) {// 关闭对话框
            dismiss();
        } else if (id == ResourceUtils.getIdRes(getActivity(), "tv_btn_coupon")) {// 立即领取
            receiveCoupon();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is created, for the no-title style to take
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        paymentInfo = getArguments().getParcelable(ARG_PAY_INFO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        // The window's content view is passed as parent only for layout parameters. attachToRoot
        // is false, so the DialogFragment attaches the returned view itself.
        View contentView = inflater.inflate(ResourceUtils.getLayoutRes(getActivity(), "sjfrg_coupon"), (ViewGroup) window.findViewById(android.R.id.content), false);

        couponGrid = (GridView) contentView.findViewById(ResourceUtils.getIdRes(getActivity(), "gd_coupon"));
        couponGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        detailButton = (ImageView) contentView.findViewById(ResourceUtils.getIdRes(getActivity(), "btn_detail"));
        closeButton = (ImageView) contentView.findViewById(ResourceUtils.getIdRes(getActivity(), "img_close"));
        receiveButton = (TextView) contentView.findViewById(ResourceUtils.getIdRes(getActivity(), "tv_btn_coupon"));
        emptyTips = (TextView) contentView.findViewById(ResourceUtils.getIdRes(getActivity(), "tv_empty_tips"));
        detailButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        receiveButton.setOnClickListener(this);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        Configuration configuration = getActivity().getResources().getConfiguration();
        // Both branches of landscapeHeight yield the display height. The dialog is full display
        // width; its height equals the width in portrait and the display height otherwise. For
        // example, 1080×1920 portrait gives 1080×1080, and 1920×1080 landscape gives 1920×1080.
        int height = defaultDisplay.getHeight();
        int landscapeHeight = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? defaultDisplay.getHeight() : height;
        int dialogHeight = configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? defaultDisplay.getWidth() : landscapeHeight;


        window.setLayout(defaultDisplay.getWidth(), dialogHeight);
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
