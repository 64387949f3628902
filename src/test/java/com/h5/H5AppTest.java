package com.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galneza.StandIn;
import com.galneza.component.LoginAcivity;
import com.galneza.config.AppConfig;
import com.galneza.remote.UrlConfig;
import com.h5.activity.MainActivity;
import com.h5.js.JsDordavexSdk;
import com.h5.js.SIJIUAPIJavascriptInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class H5AppTest {
    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn(RuntimeEnvironment.getApplication());
        AppConfig.autoLogin = true;
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The game page the app's X5 WebView loaded. */
    static Uri gamePage(MainActivity main) {
        String url = shadowOf(gameView(main)).getLastLoadedUrl();
        return url == null ? null : Uri.parse(url);
    }

    static WebView gameView(MainActivity main) {
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        return (WebView) ((com.tencent.smtt.sdk.WebView) root.getChildAt(0)).getView();
    }

    /** Starts the app and runs the SDK's login screen until it has reported to the game. */
    static MainActivity startAndLogin() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(gameView(main)).performSuccessfulPageLoadClientCallbacks();
        StandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginAcivity.class.getName(), intent.getComponent().getClassName());
        final LoginAcivity login = Robolectric.buildActivity(LoginAcivity.class, intent).setup().get();
        StandIn.await(() -> login.isFinishing() && gamePage(main) != null);
        return main;
    }

    @Test
    public void firstStartQuickRegistersAndLoadsTheGamePage() throws Exception {
        MainActivity main = startAndLogin();

        assertEquals(1, standIn.api.accounts.size());
        String uid = standIn.api.accounts.values().iterator().next().uid;
        Uri page = gamePage(main);
        assertEquals("/h5/game", page.getPath());
        assertEquals(uid, page.getQueryParameter("uid"));
        assertEquals(StandIn.APP_ID, page.getQueryParameter("appid"));
        assertEquals("1.0.0", page.getQueryParameter("gameVer"));
        assertTrue(page.getQueryParameter("token").length() > 0);
    }

    @Test
    public void roleDataFromThePageReachesTheServer() throws Exception {
        MainActivity main = startAndLogin();
        new JsDordavexSdk(main).setExtData("{\"sceneid\":\"enterServer\",\"roleid\":\"r9\",\"rolename\":\"勇者\","
                + "\"rolelevel\":\"12\",\"zoneid\":\"s3\",\"zonename\":\"三区\",\"blance\":\"88\",\"vip\":\"2\","
                + "\"partyname\":\"先锋\",\"role_create_time\":1700000000,\"role_update_time\":1700000500}");
        StandIn.await(() -> last().get("path").equals(UrlConfig.COLLECT_USER_EXT));

        Map<String, String> role = last();
        assertEquals("enterServer", role.get("sceneId"));
        assertEquals("r9", role.get("roleId"));
        assertEquals("勇者", role.get("roleName"));
        assertEquals("12", role.get("rolelevel"));
        assertEquals("s3", role.get("serverId"));
        assertEquals("88", role.get("balance"));
        assertEquals("1700000000", role.get("role_create_time"));
        assertEquals(standIn.api.accounts.values().iterator().next().uid, role.get("uid"));
    }

    @Test
    public void logoutFromThePageShowsTheLoginAgain() throws Exception {
        MainActivity main = startAndLogin();
        new JsDordavexSdk(main).logout();
        StandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);

        assertEquals(LoginAcivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, root.getChildAt(1).getVisibility());
    }

    @Test
    public void reloadFromThePageRunsOnTheMainThread() throws Exception {
        WebView web = gameView(Robolectric.buildActivity(MainActivity.class).setup().get());
        Thread bridgeThread = new Thread(((SIJIUAPIJavascriptInterface) shadowOf(web).getJavascriptInterface("SIJIUAPI"))::reload);
        bridgeThread.start();
        bridgeThread.join();

        assertEquals(0, shadowOf(web).getReloadInvocations());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    private Map<String, String> last() {
        return standIn.api.requests.get(standIn.api.requests.size() - 1);
    }
}
