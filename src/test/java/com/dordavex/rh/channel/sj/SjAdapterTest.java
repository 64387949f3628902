package com.dordavex.rh.channel.sj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dordavex.blend.wight.ExitDialog;
import com.galneza.wight.UpdateDialog;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHExitListener;
import com.galneza.utils.ResourceUtils;
import com.selnolio.stubs.BlendApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** The sj channel adapter driven as the rh host drives it, against the blend stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SjAdapterTest {

    private SjHost host;
    private BlendApi api;
    private Activity activity;
    private IAdapterImpl adapter;

    @Before
    public void setUp() throws Exception {
        host = new SjHost();
        api = host.api;
        activity = host.game;
        adapter = host.adapter;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private String[] init(String appKey) {
        return host.init(appKey);
    }

    private void click(Dialog dialog, String id) {
        SjHost.click(dialog.getWindow().getDecorView(), id);
    }

    @Test
    public void initReachesSuccess() throws Exception {
        String[] result = init(SjHost.APP_KEY);
        SjHost.await(() -> result[0] != null);
        assertEquals("Success success", result[0]);
    }

    @Test
    public void initSignedWithAnotherKeyIsRefused() throws Exception {
        String[] result = init("wrong-key");
        SjHost.await(() -> result[0] != null);
        assertEquals("fail fail", result[0]);
    }

    @Test
    public void noticeIsShownAndInitSucceedsWhenItIsClosed() throws Exception {
        api.setNotice("停服维护公告");
        String[] result = init(SjHost.APP_KEY);
        SjHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(ResourceUtils.getIdRes(activity, "close")) != null);
        assertNull(result[0]);
        click(ShadowDialog.getLatestDialog(), "close");
        assertEquals("Success success", result[0]);
    }

    @Test
    public void initWithNoNoticeSucceeds() throws Exception {
        api.setNotice(null);
        String[] result = init(SjHost.APP_KEY);
        SjHost.await(() -> result[0] != null);
        assertEquals("Success success", result[0]);
    }

    @Test
    public void initWithNoUpdateTypeSucceeds() throws Exception {
        api.setUpdate(null, "", "");
        String[] result = init(SjHost.APP_KEY);
        SjHost.await(() -> result[0] != null);
        assertEquals("Success success", result[0]);
    }

    @Test
    public void forcedUpdateShowsTheUpdateDialogAndHoldsInit() throws Exception {
        String apk = "https://" + host.server.host() + "/game.apk";
        api.setUpdate("2", "发现新版本", apk);
        String[] result = init(SjHost.APP_KEY);
        SjHost.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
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
        String[] result = init(SjHost.APP_KEY);
        SjHost.await(() -> result[0] != null);
        GameRoleInfo role = new GameRoleInfo();
        role.setRoleId("r42");
        role.setRoleName("剑客");
        role.setRoleLevel("12");
        role.setZoneId("s3");
        role.setZoneName("三区");
        adapter.setGameRoleInfo(activity, role);
        SjHost.await(() -> !api.roles().isEmpty());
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
