package com.h5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galneza.StandIn;
import com.galneza.config.AppConfig;
import com.galneza.utils.ResourceUtils;
import com.h5.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the H5 game app under Robolectric against the SDK server stand-in and prints what the player sees.
 * Run: mvn -B -q test -Dtest=H5AppStart [-Daccount=name -Dpassword=secret]
 */
@RunWith(RobolectricTestRunner.class)
public class H5AppStart {
    private String lastSeen = "";

    @Test
    public void start() throws Exception {
        StandIn standIn = new StandIn(RuntimeEnvironment.getApplication());
        System.out.println("SDK server stand-in on " + standIn.server.host());
        String account = System.getProperty("account");
        if (account != null) {
            standIn.api.newAccount(account, System.getProperty("password", ""));
            AppConfig.autoLogin = false;
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity top = main;
        show(main);
        for (int step = 0; step < 600 && H5AppTest.gamePage(main) == null; step++) {
            StandIn.idle();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null) {
                top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            show(top);
            View login = top.findViewById(ResourceUtils.getIdRes(top, "useelogin"));
            if (account != null && login != null) {
                ((EditText) top.findViewById(ResourceUtils.getIdRes(top, "usernamedt"))).setText(account);
                ((EditText) top.findViewById(ResourceUtils.getIdRes(top, "etPwd"))).setText(System.getProperty("password", ""));
                System.out.println("  types " + account + " and taps 登录");
                login.performClick();
                account = null;
            }
            if (top != main && top.isFinishing()) {
                top = main;
            }
        }
        System.out.println("Game page: " + H5AppTest.gamePage(main));
        standIn.stop();
    }

    /** Prints the screen (the dialog on top, or the activity) and the latest toast when they change. */
    private void show(Activity top) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(screen, texts);
        String seen = (screen == top.getWindow().getDecorView() ? top.getClass().getSimpleName() : dialog.getClass().getSimpleName())
                + ":" + texts + (ShadowToast.getTextOfLatestToast() == null ? "" : "  toast: " + ShadowToast.getTextOfLatestToast());
        if (!seen.equals(lastSeen)) {
            System.out.println(seen);
            lastSeen = seen;
        }
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.append(" [").append(text).append(']');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
