package com.galneza;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.selnolio.stubs.GalnezaApi;
import com.selnolio.stubs.GamePage;
import com.selnolio.stubs.SdkServer;

import java.time.Duration;
import java.util.concurrent.Callable;

/** App id and key are those of assets/h5_game.properties. Starts the SDK server stand-in on an ephemeral port and points the SDK's stored hosts at it. */
public final class StandIn {
    public static final String APP_ID = "1001";
    public static final String APP_KEY = "h5_demo_app_key";

    public final GalnezaApi api = new GalnezaApi(APP_ID, APP_KEY);
    public final SdkServer server;

    public StandIn(Context context) throws Exception {
        server = new SdkServer(0, api, new GamePage()).start();
        api.domain = server.host();
        current = this;
        context.getSharedPreferences("sj_url_config", Context.MODE_PRIVATE).edit()
                .putString("hosts", server.host()).commit();
    }

    public void stop() {
        server.stop();
    }

    static String lastRequests() { return current == null ? "" : current.api.requests.toString(); }
    static StandIn current;

    /** Lets the server answer and the main looper run 50 ms. */
    public static void idle() throws InterruptedException {
        Thread.sleep(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds (up to 50 s of its time). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            idle();
        }
        if (!condition.call()) {
            throw new AssertionError("timed out " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + lastRequests());
        }
    }
}
