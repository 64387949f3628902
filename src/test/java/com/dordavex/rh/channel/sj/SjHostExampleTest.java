package com.dordavex.rh.channel.sj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.dordavex.blend.api.ApiUrls;
import com.dordavex.blend.component.BlendPluginActivity;
import com.dordavex.blend.component.LoginAcivity;
import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHInitLisener;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.utils.ResourceUtils;
import com.selnolio.stubs.BlendApi;
import com.selnolio.stubs.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The README example: the rh host's part, played against the blend stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SjHostExampleTest {

    @Test
    public void hostDrivesTheSjAdapter() throws Exception {
        SjHost.forgetSavedAccounts();
        BlendApi api = new BlendApi(1001, "blend-key");
        SdkServer server = new SdkServer(0, api).start();
        api.setHost(server.host());
        try {
            // where blend connects is a setting: point it at the stand-in
            ApiUrls.getInstance().setHosts(Collections.singletonList(server.host()));
            Activity game = Robolectric.buildActivity(Activity.class).setup().get();
            IAdapter adapter = new IAdapterImpl();
            adapter.getIActivityAdapter().onCreate(game);
            final List<String> seen = new ArrayList<>();

            HashMap<String, Object> params = new HashMap<>();
            params.put("appid", 1001);
            params.put("appkey", "blend-key");
            params.put("agent", "");
            adapter.getISdkAdapter().init(game, "blend-key", new JSONObject(), params, new RHInitLisener() {
                @Override
                public void Success(String result) {
                    seen.add("init " + result);
                }

                @Override
                public void fail(String error) {
                    seen.add("init failed " + error);
                }
            });
            SjHost.await(() -> !seen.isEmpty());

            // login: the adapter opens blend's login screen, where the player takes the one-key login
            adapter.getIUserAdapter().login(game, user -> seen.add("login " + user.getUserName()));
            Activity loginScreen = Robolectric.buildActivity(LoginAcivity.class,
                    shadowOf(game).getNextStartedActivity()).setup().get();
            SjHost.click(loginScreen.getWindow().getDecorView(), "btn_login");
            SjHost.await(() -> seen.size() == 2);

            // pay: blend's pay screen lists the channels; the player closes it
            SjyxPaymentInfo order = new SjyxPaymentInfo();
            order.setAppId(1001);
            order.setAppKey("blend-key");
            order.setAmount("6");
            order.setBillNo("bill-1");
            order.setUid("");
            adapter.getIPayAdapter().pay(game, new JSONObject(), order, new GameRoleInfo(), result -> seen.add("pay " + result));
            ActivityController<BlendPluginActivity> payScreen = Robolectric.buildActivity(BlendPluginActivity.class,
                    shadowOf(game).getNextStartedActivityForResult().intent).setup();
            SjHost.await(() -> payScreen.get().findViewById(ResourceUtils.getIdRes(game, "paybase_close")) != null);
            SjHost.click(payScreen.get().getWindow().getDecorView(), "paybase_close");
            payScreen.pause().stop().destroy();
            SjHost.await(() -> seen.size() == 3);

            GameRoleInfo role = new GameRoleInfo();
            role.setRoleId("r1");
            role.setRoleName("hero");
            role.setZoneId("s1");
            adapter.getIUserAdapter().setGameRoleInfo(game, role);
            SjHost.await(() -> !api.roles().isEmpty());
            seen.add("role data " + api.roles().get(0).get("roleName"));

            adapter.getISdkAdapter().exit(game, result -> seen.add("exit " + result));
            Dialog exitDialog = ShadowDialog.getLatestDialog();
            exitDialog.findViewById(ResourceUtils.getIdRes(game, "dialog_exit")).performClick();

            System.out.println("host saw: " + seen);
            assertEquals(5, seen.size());
            assertEquals("init success", seen.get(0));
            assertTrue(seen.get(1).startsWith("login sj"));
            assertEquals(Arrays.asList("pay close", "role data hero", "exit exit"), seen.subList(2, 5));
        } finally {
            server.stop();
        }
    }
}
