package com.galneza.module.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galneza.StandIn;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.PaymentInfo;
import com.galneza.common.Sjyx;
import com.galneza.component.PaymentActivity;
import com.galneza.config.AppConfig;
import com.galneza.controller.SjyxSDK;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.UrlConfig;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.RealNameDialog;
import com.galneza.wight.ConfirmDialog;
import com.google.gson.Gson;
import com.selnolio.stubs.GalnezaApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

/** The payment centre as the game opens it: Sjyx.payment with a logged-in player, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCentreTest {
    static final String UID = "10001";

    Activity game;
    StandIn standIn;
    Object gameResult;
    ActivityController<PaymentActivity> pay;
    PaymentFragment checkout;

    @Before
    public void setUp() throws Exception {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        standIn = new StandIn(game);
        UrlConfig.getInstance().loadHosts(game);
        GalnezaApi.Account player = new GalnezaApi.Account();
        player.uid = UID;
        player.userName = "player";
        player.password = "secret";
        player.token = "token-of-player";
        standIn.api.accounts.put(player.userName, player);
        UserManager.getInstance().initialize(game);
        UserManager.getInstance().saveUser(player.userName, player.password, player.uid);
        AppConfig.EncryptToken = player.token;
        AppConfig.sdkConfig.loginConfig.productLogin = false;
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The game asks to pay 6 yuan for order b1; the checkout opens and loads vouchers, coins and channels. */
    void openCheckout() throws Exception {
        SjyxPaymentInfo order = new SjyxPaymentInfo();
        order.setAppId(Integer.parseInt(StandIn.APP_ID));
        order.setAppKey(StandIn.APP_KEY);
        order.setAmount("6");
        order.setBillNo("b1");
        order.setUid("");
        order.setGameuid("role-1");
        order.setProductname("60钻石");
        order.setServerId("s1");
        Sjyx.payment(game, order, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                gameResult = obj;
            }
        });
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        pay = Robolectric.buildActivity(PaymentActivity.class, intent).setup();
        checkout = (PaymentFragment) content();
        StandIn.await(() -> checkout.payConfigs.size() > 0 && !checkout.loadingDialog.isShowing());
    }

    Fragment content() {
        return pay.get().getFragmentManager().findFragmentById(ResourceUtils.getIdRes(game, "contentFrame"));
    }

    String text(View root, String id) {
        return ((TextView) root.findViewById(ResourceUtils.getIdRes(game, id))).getText().toString();
    }

    void click(View root, String id) {
        root.findViewById(ResourceUtils.getIdRes(game, id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkoutShowsTheStandInsChannelsAndTheAmount() throws Exception {
        openCheckout();
        View view = checkout.getView();
        assertEquals("6.0元", text(view, "tv_amount"));
        assertEquals("player", text(view, "tv_account"));
        GridView grid = (GridView) view.findViewById(ResourceUtils.getIdRes(game, "grid"));
        assertEquals(6, grid.getAdapter().getCount());
        String[] names = new String[6];
        for (int i = 0; i < 6; i++) {
            names[i] = checkout.payConfigs.get(i).getClassName();
        }
        assertEquals(Arrays.asList("支付宝", "微信", "微信(49盒子)", "平台币", "手机充值卡", "平台币充值"), Arrays.asList(names));
        StandIn.await(() -> !text(view, "tv_ptb_balance").isEmpty());
        assertEquals("平台币余额：0，需要平台币：6.0，还需支付：6.0元", text(view, "tv_ptb_balance"));
        assertEquals(UID, standIn.api.requests.get(0).get("uid"));
    }

    @Test
    public void theBestCouponIsPickedAndPickingAnotherLowersTheAmountToPay() throws Exception {
        standIn.api.coupons.put(UID, Arrays.asList(new GalnezaApi.Coupon("c2", StandIn.APP_ID, 2, 0),
                new GalnezaApi.Coupon("c5", StandIn.APP_ID, 5, 0), new GalnezaApi.Coupon("c9", "999", 3, 0)));
        openCheckout();
        View view = checkout.getView();
        assertEquals("已选 5元代金券 优惠券", text(view, "btnTv_coupon"));
        assertEquals("1.0元", text(view, "tv_absamount"));

        click(view, "btnTv_coupon");
        CouponDialogFragment dialog = (CouponDialogFragment) pay.get().getFragmentManager().findFragmentByTag("dialog");
        GridView coupons = (GridView) dialog.getView().findViewById(ResourceUtils.getIdRes(game, "gd_coupon"));
        coupons.performItemClick(null, 2, 2);
        assertEquals("当前游戏不可用", ShadowToast.getTextOfLatestToast());
        coupons.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4.0元", text(view, "tv_absamount"));
        assertEquals("c2", checkout.paymentInfo.getCoupon().getId());
    }

    @Test
    public void bankPayWithAVoucherThatRanOutWhileTheCheckoutWasOpenAsksTheFullAmount() throws Exception {
        standIn.api.coupons.put(UID, Arrays.asList(new GalnezaApi.Coupon("c5", StandIn.APP_ID, 5, 0)));
        openCheckout();
        assertEquals("c5", checkout.paymentInfo.getCoupon().getId());
        checkout.paymentInfo.getCoupon().setUseEndTime(String.valueOf(System.currentTimeMillis() / 1000 - 1));
        PayConfig bank = new Gson().fromJson("{\"Id\":\"36\",\"ClassName\":\"网银\",\"PayType\":\"bank\","
                + "\"PayClass\":\"bank\",\"nData\":\"bank\"}", PayConfig.class);
        checkout.payConfigs.add(bank);
        checkout.selectChannel(bank);
        click(checkout.getView(), "btn_pay");
        StandIn.await(() -> standIn.api.orders.containsKey("b1"));
        assertEquals("6.0", standIn.api.requests.get(standIn.api.requests.size() - 1).get("deamount"));
    }

    @Test
    public void webPayLoadsTheUnpaidOrdersPayPage() throws Exception {
        openCheckout();
        checkout.selectChannel(checkout.payConfigs.get(1));
        click(checkout.getView(), "btn_pay");
        PayWebFragment2 web = (PayWebFragment2) content();
        WebView webView = (WebView) web.getView().findViewById(ResourceUtils.getIdRes(game, "wv_pay"));
        StandIn.await(() -> standIn.api.orders.containsKey("b1")
                && standIn.api.payPage("b1").equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals("wxwap", standIn.api.orders.get("b1").payClass);
        assertFalse(standIn.api.orders.get("b1").paid);
        try (InputStream in = new URL(standIn.api.payPage("b1")).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("订单b1，金额6.0元，未支付"));
        }
    }

    @Test
    public void closingAsksForConfirmationAndTheGameReceivesClose() throws Exception {
        openCheckout();
        click(checkout.getView(), "paybase_close");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        click(confirm.getWindow().getDecorView(), "btn_cancel");
        assertFalse(pay.get().isFinishing());
        assertNull(gameResult);

        click(checkout.getView(), "paybase_close");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btn_accept");
        assertTrue(pay.get().isFinishing());
        pay.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("close", gameResult);
    }

    @Test
    public void coinPayTheBalanceDoesNotCoverEndsOnTheFailureResultPage() throws Exception {
        openCheckout();
        checkout.selectChannel(checkout.payConfigs.get(3));
        click(checkout.getView(), "btn_pay");
        StandIn.await(() -> content() instanceof PayResultFragment);
        assertEquals("平台币余额不足，订单未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(standIn.api.orders.get("b1").paid);
        View result = content().getView();
        assertEquals("支付失败", text(result, "paybase_title"));
        click(result, "btn_back_game");
        assertTrue(pay.get().isFinishing());
    }

    @Test
    public void alipayAppPayEndsWithTheNotPaidResultShown() throws Exception {
        openCheckout();
        checkout.selectChannel(checkout.payConfigs.get(0));
        click(checkout.getView(), "btn_pay");
        OrderFragment order = (OrderFragment) content();
        click(order.getView(), "sjpay_adaa_item");
        StandIn.await(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("adaaquick", standIn.api.orders.get("b1").payClass);
        assertFalse(standIn.api.orders.get("b1").paid);
        assertTrue(pay.get().isFinishing());
    }

    /** Picks the card channel, a card and an amount, types the card and submits it. */
    void topUp(int channel) throws Exception {
        openCheckout();
        checkout.selectChannel(checkout.payConfigs.get(channel));
        click(checkout.getView(), "btn_pay");
        View card = content().getView();
        RadioGroup amounts = (RadioGroup) card.findViewById(ResourceUtils.getIdRes(game, "groud"));
        amounts.getChildAt(1).performClick();
        ((EditText) card.findViewById(ResourceUtils.getIdRes(game, "et_num"))).setText("card-0001");
        ((EditText) card.findViewById(ResourceUtils.getIdRes(game, "et_pwd"))).setText("pin-9");
        click(card, "btn_charge");
        StandIn.await(() -> "充值卡30元未到账，订单b1未支付".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> request = standIn.api.requests.get(standIn.api.requests.size() - 1);
        assertEquals("card-0001", request.get("cardNum"));
        assertEquals("pin-9", request.get("cardPwd"));
        assertEquals("30", request.get("cardAmount"));
        assertFalse(standIn.api.orders.get("b1").paid);
    }

    @Test
    public void platformCoinCardTopUpSendsTheCardAndAmount() throws Exception {
        topUp(5);
        assertTrue(content() instanceof PlatformCoinFragment);
    }

    @Test
    public void carrierCardTopUpSendsTheCardAndAmount() throws Exception {
        topUp(4);
        assertTrue(content() instanceof ChargeFragment);
    }

    @Test
    public void aCouponThatCoversTheOrderPaysItWithTheCouponOnly() throws Exception {
        standIn.api.coupons.put(UID, Arrays.asList(new GalnezaApi.Coupon("c10", StandIn.APP_ID, 10, 0)));
        openCheckout();
        click(checkout.getView(), "btn_pay");
        CouponPayFragment couponPay = (CouponPayFragment) content();
        assertEquals("已选 10元代金券 优惠券", text(couponPay.getView(), "btnTv_coupon"));
        click(couponPay.getView(), "btn_pay");
        StandIn.await(() -> "订单b1未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("c10", standIn.api.orders.get("b1").voucherId);
        assertFalse(standIn.api.orders.get("b1").paid);
        assertTrue(pay.get().isFinishing());
    }

    /** The user centre re-pays an earlier order by its bill number (PaymentInfo type 2). */
    PayWebFragment repay(String billNo, String payClass) {
        GalnezaApi.Order earlier = new GalnezaApi.Order();
        earlier.billNo = billNo;
        earlier.uid = UID;
        earlier.amount = "6.0";
        earlier.payClass = payClass;
        standIn.api.orders.put(billNo, earlier);
        PaymentInfo info = new PaymentInfo();
        info.setBillNo(billNo);
        info.setAppId(Integer.parseInt(StandIn.APP_ID));
        info.setAppKey(StandIn.APP_KEY);
        info.setUid(UID);
        info.setType(2);
        SjyxSDK.getInstance().payment(game, info);
        pay = Robolectric.buildActivity(PaymentActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        return (PayWebFragment) content();
    }

    @Test
    public void rePayLoadsTheOrdersPayLinkInTheWebView() throws Exception {
        PayWebFragment web = repay("b9", "wxwap");
        StandIn.await(() -> standIn.api.payPage("b9").equals(shadowOf(web.webView).getLastLoadedUrl()));
        assertEquals("b9", standIn.api.requests.get(0).get("orderId"));
    }

    @Test
    public void rePayOfAnAlipayAppOrderGoesToTheAppAndShowsItUnpaid() throws Exception {
        repay("b8", "adaaquick");
        StandIn.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败:6001"));
        assertFalse(standIn.api.orders.get("b8").paid);
    }

    @Test
    public void whenTheLoginAskedForRealNameItIsVerifiedBeforePaying() throws Exception {
        AppConfig.sdkConfig.loginConfig.productLogin = true;
        AppConfig.appId = Integer.parseInt(StandIn.APP_ID);
        AppConfig.appKey = StandIn.APP_KEY;
        openCheckout();
        checkout.selectChannel(checkout.payConfigs.get(1));
        click(checkout.getView(), "btn_pay");
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate instanceof RealNameDialog && gate.isShowing());
        assertFalse(content() instanceof PayWebFragment2);

        View form = gate.getWindow().getDecorView();
        ((EditText) form.findViewById(ResourceUtils.getIdRes(game, "et_rn_name"))).setText("张三");
        ((EditText) form.findViewById(ResourceUtils.getIdRes(game, "et_rn_id"))).setText("11010519491231002X");
        click(form, "btn_bind_identify");
        StandIn.await(() -> content() instanceof PayWebFragment2);
        assertFalse(gate.isShowing());
    }
}
