package com.galneza.module.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.galneza.GameTestBase;
import com.galneza.StandIn;
import com.galneza.common.PaymentInfo;
import com.galneza.common.Sjyx;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.pay.ui.CouponDialogFragment;
import com.google.gson.Gson;
import com.selnolio.stubs.GalnezaApi;
import com.galneza.component.FloatViewService;
import com.galneza.component.PaymentActivity;
import com.galneza.component.UserActicity;
import com.galneza.module.user.fragment.UserWebfragmentV2;
import com.galneza.user.UserManager;
import com.galneza.utils.HashUtils;
import com.galneza.utils.ResourceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class UserCentreTest extends GameTestBase {

    private static File bundleDir(Context context) {
        return new File(context.getFilesDir(), "49app/" + HashUtils.md5Hex(context.getPackageName()));
    }

    /** Logs in, lets the float service bind and taps the float button. */
    private UserActicity openFromFloat() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        FloatViewService service = Robolectric.buildService(FloatViewService.class).create().get();
        shadowOf(game.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(game, FloatViewService.class), service.onBind(new Intent()));
        account("p1", "s1");
        UserManager.getInstance().saveUser("p1", "s1");
        openLogin();
        StandIn.await(() -> result != null && shadowOf(game).peekNextStartedService() != null);
        Intent started = shadowOf(game).getNextStartedService();
        assertEquals(FloatViewService.class.getName(), started.getComponent().getClassName());
        service.onBind(started);

        WindowManager windows = (WindowManager) game.getSystemService(Context.WINDOW_SERVICE);
        View floatButton = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view instanceof FloatViewV2) {
                floatButton = ((ViewGroup) view).getChildAt(0);
            }
        }
        floatButton.performClick();
        Intent userCentre = shadowOf(game).getNextStartedActivity();
        assertEquals("notice", userCentre.getStringExtra("tab"));
        StandIn.await(() -> new File(bundleDir(game), "index.html").exists());
        return Robolectric.buildActivity(UserActicity.class, userCentre).setup().get();
    }

    private UserWebfragmentV2.SjJavaScriptInterface page(UserActicity centre) {
        WebView web = (WebView) centre.findViewById(ResourceUtils.getIdRes(centre, "webview"));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/index.html"));
        return (UserWebfragmentV2.SjJavaScriptInterface) shadowOf(web).getJavascriptInterface("DordavexJSInterface");
    }

    @Test
    public void theFloatButtonOpensTheUserCentreWhoseSwitchLoginLogsOut() throws Exception {
        final String[] logout = {null};
        Sjyx.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object obj) {
                logout[0] = (String) obj;
            }
        });
        UserActicity centre = openFromFloat();
        AppConfig.voucherEnabled = true;
        page(centre).showCoupon(new Gson().toJson(new GalnezaApi.Coupon("c1", StandIn.APP_ID, 10, 50)));
        StandIn.idle();
        View coupons = ((CouponDialogFragment) centre.getFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();
        ArrayList<View> shown = new ArrayList<>();
        coupons.findViewsWithText(shown, "10元代金券", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());

        page(centre).switchLogin();
        StandIn.await(() -> logout[0] != null);
        assertEquals("切换账号", logout[0]);
        assertTrue(centre.isFinishing());
    }

    @Test
    public void reChargeFromThePageOpensThePaymentForThatBill() throws Exception {
        UserActicity centre = openFromFloat();

        page(centre).reCharge("1700000000_b42");
        Intent pay = shadowOf(centre).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        PaymentInfo info = pay.getParcelableExtra("sj_pay_info");
        assertEquals("1700000000_b42", info.getBillNo());
        assertEquals(2, info.getType());
    }

    @Test
    public void aBundleThatDoesNotMatchTheServersKeyIsNotUnpacked() throws Exception {
        FloatManager.getInstance().startFloat(game, new com.galneza.remote.bean.FloatConfig());
        String url = "https://" + standIn.server.host() + "/usercenter.zip";
        File saved = new File(Environment.getExternalStorageDirectory(), "49app/usercenter.zip");

        FloatManager.getInstance().downloadFloatHtmls(url, "not-the-key");
        StandIn.await(() -> saved.length() == standIn.api.userCentre.length);
        Thread.sleep(300);
        StandIn.idle();
        assertFalse(bundleDir(game).exists());

        FloatManager.getInstance().downloadFloatHtmls(url, standIn.api.userCentreKey);
        StandIn.await(() -> new File(bundleDir(game), "index.html").exists());
    }

    @Test
    public void thePageIsUnpackedAndLoadedInTheAppsOwnFolder() throws Exception {
        UserActicity centre = openFromFloat();
        WebView web = (WebView) centre.findViewById(ResourceUtils.getIdRes(centre, "webview"));
        assertEquals("file://" + new File(bundleDir(game), "index.html"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aNewKeyWhoseDownloadFailedIsDownloadedAgainNextTime() throws Exception {
        FloatManager.getInstance().startFloat(game, new com.galneza.remote.bean.FloatConfig());
        File index = new File(bundleDir(game), "index.html");
        index.getParentFile().mkdirs();
        Files.write(index.toPath(), "<html>旧版</html>".getBytes(StandardCharsets.UTF_8));
        UserManager.getInstance().setZkey("old-key");
        String host = "https://" + standIn.server.host();

        FloatManager.getInstance().downloadFloatHtmls(host + "/usercenter-v2.zip", standIn.api.userCentreKey);
        FloatManager.getInstance().downloadFloatHtmls(host + "/usercenter.zip", standIn.api.userCentreKey);
        StandIn.await(() -> standIn.api.userCentreKey.equals(UserManager.getInstance().getZkey()));
        assertTrue(new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8).contains("用户中心"));
    }

    @Test
    public void dialingOnADeviceWithNoDialerLeavesThePageOpen() throws Exception {
        UserActicity centre = openFromFloat();
        shadowOf(game.getApplication()).checkActivities(true);
        page(centre).call("4008000000");
        assertNull(shadowOf(centre).getNextStartedActivity());
        assertFalse(centre.isFinishing());
    }
}
