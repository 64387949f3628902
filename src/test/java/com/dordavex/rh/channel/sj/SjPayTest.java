package com.dordavex.rh.channel.sj;

import static com.dordavex.rh.channel.sj.SjHost.await;
import static com.dordavex.rh.channel.sj.SjHost.click;
import static com.dordavex.rh.channel.sj.SjHost.find;
import static com.dordavex.rh.channel.sj.SjHost.screen;
import static com.dordavex.rh.channel.sj.SjHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.dordavex.blend.component.BlendPluginActivity;
import com.dordavex.blend.module.JsBridge;
import com.dordavex.blend.module.user.fragment.UserWebfragment;
import com.dordavex.blend.wight.IdentifyDialog;
import com.dordavex.blend.wight.PayConfirmDialog;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.utils.ResourceUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Pay, the post-login real-name dialog and the user centre's JS bridge, driven through the sj adapter. */
@RunWith(RobolectricTestRunner.class)
public class SjPayTest {

    private SjHost host;
    private final List<RHUserInfo> logins = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new SjHost();
        host.initOk();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Logs in with the account and password on blend's login screen. */
    private void logIn(String user, String password) throws Exception {
        Activity login = host.openLogin(logins::add);
        click(screen(login), "btn_userlogin");
        View form = screen(login);
        type(form, "et_userName", user);
        type(form, "et_pwd", password);
        click(form, "btn_login");
        await(() -> !logins.isEmpty());
    }

    @Test
    public void payOpensTheChannelsAndAChannelsPagePostsAnUnpaidOrderThenClosingGivesClose() throws Exception {
        host.api.addAccount("payer", "pw-pay", null, null);
        logIn("payer", "pw-pay");
        SjyxPaymentInfo order = new SjyxPaymentInfo();
        order.setAppId(SjHost.APP_ID);
        order.setAppKey(SjHost.APP_KEY);
        order.setAmount("6");
        order.setBillNo("bill-1");
        order.setUid("");
        order.setProductname("60 元宝");
        order.setServerId("s1");
        final String[] paid = new String[1];
        host.adapter.pay(host.game, new JSONObject(), order, new GameRoleInfo(), r -> paid[0] = r);

        ActivityController<BlendPluginActivity> pay = Robolectric.buildActivity(BlendPluginActivity.class,
                shadowOf(host.game).getNextStartedActivityForResult().intent).setup();
        View grid = screen(pay.get());
        await(() -> ((GridView) find(grid, "grid")).getAdapter().getCount() == 2);
        GridView channels = (GridView) find(grid, "grid");
        assertEquals("支付宝", ((TextView) find(channels.getAdapter().getView(0, null, channels), "tv_type")).getText());
        assertEquals("6.0元", ((TextView) find(grid, "tv_amount")).getText().toString());

        channels.performItemClick(null, 1, 1);
        click(grid, "paybase_record");
        Bundle page = pay.get().getFragmentManager()
                .findFragmentById(ResourceUtils.getIdRes(pay.get(), "contentFrame")).getArguments();
        assertTrue(page.getString("pay_url").endsWith("/Common/Pay/Wea_chatWapPay"));
        String html = post(page.getString("pay_url"), page.getString("pay_post_data"));
        assertTrue(html, html.contains("订单未支付") && html.contains("bill-1"));
        assertEquals("unpaid", host.api.orders().get("bill-1"));

        click(screen(pay.get()), "paybase_close");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof PayConfirmDialog);
        click(confirm.getWindow().getDecorView(), "btn_accept");
        assertTrue(pay.get().isFinishing());
        assertNull(paid[0]);
        pay.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals("close", paid[0]);
    }

    /** What the pay page's WebView posts, posted the same way. */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void aLoginAskingForRealNameShowsTheDialogWhichTakesAValidId() throws Exception {
        host.api.addAccount("minor", "pw-rn", null, null);
        host.api.requireRealName("minor");
        logIn("minor", "pw-rn");
        await(() -> ShadowDialog.getLatestDialog() instanceof IdentifyDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        type(form, "et_rn_name", "张三");
        type(form, "et_rn_id", "110105194912310021");
        click(form, "btn_bind_identify");
        await(() -> "身份信息不正确".equals(((TextView) find(form, "tv_rn_toast")).getText().toString())
                || ShadowDialog.getLatestDialog() != dialog);
        assertTrue(dialog.isShowing());
        assertNull(host.api.realNameOf("minor"));

        ShadowDialog.getLatestDialog().dismiss();
        type(form, "et_rn_id", "11010519491231002X");
        click(form, "btn_bind_identify");
        await(() -> !dialog.isShowing());
        assertEquals("张三", host.api.realNameOf("minor"));
    }

    /** The user centre's page in an activity of its own. */
    private WebView openUserCentre(Activity centre) {
        FrameLayout frame = new FrameLayout(centre);
        frame.setId(ResourceUtils.getIdRes(centre, "contentFrame"));
        centre.setContentView(frame);
        centre.getFragmentManager().beginTransaction()
                .add(frame.getId(), UserWebfragment.newInstance(1, "https://" + host.server.host() + "/user", true))
                .commitNow();
        return (WebView) find(frame, "webview");
    }

    @Test
    public void theUserCentreBridgesSwitchAccountLogsOut() throws Exception {
        final boolean[] loggedOut = new boolean[1];
        host.adapter.setLogoutLisenter(() -> loggedOut[0] = true);
        WebView page = openUserCentre(Robolectric.buildActivity(Activity.class).setup().get());
        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("DordavexJSInterface");

        bridge.switchAccount();
        assertFalse(loggedOut[0]);
        await(() -> loggedOut[0]);
    }

    /** A host activity that notes the thread its back press runs on. */
    public static class CentreActivity extends Activity {
        volatile Thread backPressedOn;

        @Override
        public void onBackPressed() {
            backPressedOn = Thread.currentThread();
            super.onBackPressed();
        }
    }

    @Test
    public void switchAccountCalledOnThePagesThreadGoesBackOnTheMainThread() throws Exception {
        CentreActivity centre = Robolectric.buildActivity(CentreActivity.class).setup().get();
        JsBridge bridge = (JsBridge) shadowOf(openUserCentre(centre)).getJavascriptInterface("DordavexJSInterface");
        Thread javaBridge = new Thread(bridge::switchAccount);
        javaBridge.start();
        javaBridge.join();
        await(() -> centre.backPressedOn != null);
        assertEquals(Looper.getMainLooper().getThread(), centre.backPressedOn);
    }

    @Test
    public void theUserCentreOpensAnotherSitesLinkOutsideItsPage() {
        Activity centre = Robolectric.buildActivity(Activity.class).setup().get();
        WebView page = openUserCentre(centre);
        WebViewClient client = shadowOf(page).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(page, "https://" + host.server.host() + "/user/orders"));
        assertTrue(client.shouldOverrideUrlLoading(page, "http://www.example.com/news"));
        assertEquals("http://www.example.com/news", shadowOf(centre).getNextStartedActivity().getDataString());
    }
}
