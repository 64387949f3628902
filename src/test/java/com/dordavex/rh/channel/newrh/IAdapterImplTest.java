package com.dordavex.rh.channel.newrh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHInitLisener;
import com.dordavex.rh.listener.RHLoginListener;
import com.dordavex.rh.listener.RHPayLisenter;
import com.galneza.pay.SjyxPaymentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IAdapterImplTest {

    private final List<Object> results = new ArrayList<Object>();
    private Activity activity;
    private IAdapterImpl adapter;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new IAdapterImpl();
        adapter.onCreate(activity);
        adapter.init(activity, "key", new JSONObject().put("gameId", "123").put("cpId", "45"),
                new HashMap<String, Object>(), new RHInitLisener() {
                    @Override
                    public void Success(String result) {
                        results.add(result);
                    }

                    @Override
                    public void fail(String error) {
                        results.add(error);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success", results.remove(0));
    }

    @After
    public void tearDown() {
        adapter.onDestroy(activity);
    }

    @Test
    public void initThenLoginGivesTheSessionId() {
        adapter.login(activity, new RHLoginListener() {
            @Override
            public void onSuccess(RHUserInfo userInfo) {
                results.add(userInfo);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        RHUserInfo user = (RHUserInfo) results.get(0);
        assertTrue(user.isResult());
        assertEquals("45.123.com.selnolio.aligames", user.getToken());
        assertEquals(user.getToken(), user.getUid());
    }

    @Test
    public void payClosesWithTheBillNumberInTheRequest() throws Exception {
        adapter.setGameRoleInfo(activity, role());
        SjyxPaymentInfo payment = new SjyxPaymentInfo();
        payment.setBillNo("B20240001");
        payment.setAmount("6.00");

        adapter.pay(activity, new JSONObject().put("ext", "sign1"), payment, role(), new RHPayLisenter() {
            @Override
            public void success(String result) {
                results.add(result);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("close", results.get(0));
        SDKParams request = UCGameSdk.defaultSdk().getPayParams();
        assertEquals("B20240001", request.get("cpOrderId"));
        assertEquals("B20240001", request.get("callbackInfo"));
        assertEquals("sign1", request.get("sign"));
    }

    @Test
    public void roleDataIsSubmitted() {
        adapter.setGameRoleInfo(activity, role());

        SDKParams submitted = UCGameSdk.defaultSdk().getRoleData();
        assertEquals("r1", submitted.get("roleId"));
        assertEquals(12L, submitted.get("roleLevel"));
        assertEquals("s1", submitted.get("zoneId"));
        assertEquals(1700000000L, submitted.get("roleCTime"));
    }

    @Test
    public void exitIsConfirmed() {
        assertTrue(adapter.exit(activity, new RHExitListener() {
            @Override
            public void success(String result) {
                results.add(result);
            }
        }));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("success", results.get(0));
    }

    private static GameRoleInfo role() {
        GameRoleInfo role = new GameRoleInfo();
        role.setRoleId("r1");
        role.setRoleName("名字");
        role.setRoleLevel("12");
        role.setZoneId("s1");
        role.setZoneName("一区");
        role.setVip("3|1700000000");
        return role;
    }
}
