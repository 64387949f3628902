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
import android.widget.GridView;
import android.widget.TextView;

import com.galneza.StandIn;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.Sjyx;
import com.galneza.component.PaymentActivity;
import com.galneza.config.AppConfig;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.remote.UrlConfig;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.ConfirmDialog;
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
        assertEquals(4, grid.getAdapter().getCount());
        String[] names = new String[4];
        for (int i = 0; i < 4; i++) {
            names[i] = checkout.payConfigs.get(i).getClassName();
        }
        assertEquals(Arrays.asList("支付宝", "微信", "微信(49盒子)", "平台币"), Arrays.asList(names));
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
    public void webPayLoadsTheUnpaidOrdersPayPage() throws Exception {
        openCheckout();
        click(checkout.getView(), "btn_pay");
        PayWebFragment2 web = (PayWebFragment2) content();
        WebView webView = (WebView) web.getView().findViewById(ResourceUtils.getIdRes(game, "wv_pay"));
        StandIn.await(() -> standIn.api.orders.containsKey("b1")
                && standIn.api.payPage("b1").equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals("adaawap", standIn.api.orders.get("b1").payClass);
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
    public void coinPayOfAnOrderTheBalanceDoesNotCoverIsRefusedAndLeftUnpaid() throws Exception {
        openCheckout();
        checkout.selectChannel(checkout.payConfigs.get(3));
        click(checkout.getView(), "btn_pay");
        StandIn.await(() -> "平台币余额不足，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(standIn.api.orders.get("b1").paid);
        assertEquals(checkout, content());
    }
}
