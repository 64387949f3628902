package com.dordavex.rh.channel.sj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dordavex.blend.api.ApiUrls;
import com.dordavex.blend.component.LoginAcivity;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.user.UserManager2;
import com.dordavex.rh.listener.RHInitLisener;
import com.dordavex.rh.listener.RHLoginListener;
import com.galneza.utils.ResourceUtils;
import com.selnolio.stubs.BlendApi;
import com.selnolio.stubs.SdkServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** Test helper playing the rh host: the stand-in server, a game activity and the sj adapter. */
class SjHost {
    static final int APP_ID = 1001;
    static final String APP_KEY = "blend-key";

    final BlendApi api = new BlendApi(APP_ID, APP_KEY);
    final SdkServer server;
    final Activity game;
    final IAdapterImpl adapter = new IAdapterImpl();

    SjHost() throws Exception {
        forgetSavedAccounts();
        server = new SdkServer(0, api).start();
        api.setHost(server.host());
        ApiUrls.getInstance().setHosts(Collections.singletonList(server.host()));
        game = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.onCreate(game);
    }

    /** The SDK's singletons outlive a test: start each one as a fresh install, with no saved account. */
    static void forgetSavedAccounts() throws Exception {
        Field saved = UserManager2.class.getDeclaredField("instance");
        saved.setAccessible(true);
        saved.set(null, null);
        AppConfig.isFirst = true;
    }

    void stop() {
        server.stop();
    }

    /** Bounded wait for real HTTP replies, running the main looper (and its clock) meanwhile. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    String[] init(String appKey) {
        final String[] result = new String[1];
        HashMap<String, Object> map = new HashMap<>();
        map.put("appid", APP_ID);
        map.put("appkey", appKey);
        map.put("agent", "");
        adapter.init(game, appKey, new JSONObject(), map, new RHInitLisener() {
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

    void initOk() throws InterruptedException {
        String[] result = init(APP_KEY);
        await(() -> result[0] != null);
    }

    /** The adapter's login, and the login screen it starts. */
    Activity openLogin(RHLoginListener listener) {
        adapter.login(game, listener);
        return Robolectric.buildActivity(LoginAcivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    static View screen(Activity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getWindow().getDecorView();
    }

    static void type(View root, String id, String text) {
        ((EditText) find(root, id)).setText(text);
    }

    static View find(View root, String id) {
        return root.findViewById(ResourceUtils.getIdRes(root.getContext(), id));
    }

    static void click(View root, String id) {
        find(root, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
