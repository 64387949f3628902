package com.dordavex.rh.channel.sj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dordavex.blend.api.ApiUrls;
import com.dordavex.blend.wight.ExitDialog;
import com.dordavex.blend.wight.UpdateDialog;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHInitLisener;
import com.galneza.utils.ResourceUtils;
import com.selnolio.stubs.BlendApi;
import com.selnolio.stubs.SdkServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The sj channel adapter driven as the rh host drives it, against the blend stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SjAdapterTest {

    static final int APP_ID = 1001;
    static final String APP_KEY = "blend-key";

    private SdkServer server;
    private BlendApi api;
    private Activity activity;
    private IAdapterImpl adapter;

    @Before
    public void setUp() throws Exception {
        api = new BlendApi(APP_ID, APP_KEY);
        server = new SdkServer(0, api).start();
        ApiUrls.getInstance().setHosts(Collections.singletonList(server.host()));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new IAdapterImpl();
        adapter.onCreate(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Bounded wait for real HTTP replies, running the main looper meanwhile. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String[] init(String appKey) {
        final String[] result = new String[1];
        HashMap<String, Object> map = new HashMap<>();
        map.put("appid", APP_ID);
        map.put("appkey", appKey);
        map.put("agent", "");
        adapter.init(activity, appKey, new JSONObject(), map, new RHInitLisener() {
            @Override
            public void Success(String r) {
                result[0] = "Success " + r;
            }

            @Override
            public void fail(String error) {
                result[0] = "fail " + error;
            }
        });
        return result;
    }

    private void click(Dialog dialog, String id) {
        dialog.findViewById(ResourceUtils.getIdRes(activity, id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initReachesSuccess() throws Exception {
        String[] result = init(APP_KEY);
        await(() -> result[0] != null);
        assertEquals("Success success", result[0]);
    }

    @Test
    public void initSignedWithAnotherKeyIsRefused() throws Exception {
        String[] result = init("wrong-key");
        await(() -> result[0] != null);
        assertEquals("fail fail", result[0]);
    }

    @Test
    public void noticeIsShownAndInitSucceedsWhenItIsClosed() throws Exception {
        api.setNotice("停服维护公告");
        String[] result = init(APP_KEY);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(ResourceUtils.getIdRes(activity, "close")) != null);
        assertNull(result[0]);
        click(ShadowDialog.getLatestDialog(), "close");
        assertEquals("Success success", result[0]);
    }

    @Test
    public void forcedUpdateShowsTheUpdateDialogAndHoldsInit() throws Exception {
        String apk = "http://" + server.host() + "/game.apk";
        api.setUpdate("2", "发现新版本", apk);
        String[] result = init(APP_KEY);
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(ResourceUtils.getIdRes(activity, "next_button_updata")).getVisibility());

        click(dialog, "button_updata");
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(apk, download.getDataString());
        assertTrue(dialog.isShowing());
        assertNull(result[0]);
    }

    @Test
    public void exitConfirmedReachesTheExitListener() {
        final String[] result = new String[1];
        assertTrue(adapter.exit(activity, new RHExitListener() {
            @Override
            public void success(String r) {
                result[0] = r;
            }
        }));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        click(dialog, "dialog_exit");
        assertEquals("exit", result[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitCancelledKeepsTheGame() {
        final String[] result = new String[1];
        adapter.exit(activity, new RHExitListener() {
            @Override
            public void success(String r) {
                result[0] = r;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, "dialog_cancel");
        assertFalse(dialog.isShowing());
        assertNull(result[0]);
    }

    @Test
    public void roleDataReachesTheStandIn() throws Exception {
        String[] result = init(APP_KEY);
        await(() -> result[0] != null);
        GameRoleInfo role = new GameRoleInfo();
        role.setRoleId("r42");
        role.setRoleName("剑客");
        role.setRoleLevel("12");
        role.setZoneId("s3");
        role.setZoneName("三区");
        adapter.setGameRoleInfo(activity, role);
        await(() -> !api.roles().isEmpty());
        Map<String, String> uploaded = api.roles().get(0);
        assertEquals("r42", uploaded.get("roleId"));
        assertEquals("剑客", uploaded.get("roleName"));
        assertEquals("12", uploaded.get("roleLevel"));
        assertEquals("s3", uploaded.get("serverId"));
        assertEquals("三区", uploaded.get("serverName"));
        assertEquals(role, adapter.getGameRoleInfo());
    }

    @Test
    public void payMapAddsThe49LoginField() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("amount", "6");
        assertEquals("1", adapter.getPayMap(map).get("is49Login"));
        assertEquals("6", map.get("amount"));
        assertEquals("1", adapter.getPayMap(null).get("is49Login"));
    }
}
