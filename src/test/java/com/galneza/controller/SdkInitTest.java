package com.galneza.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.galneza.StandIn;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.Sjyx;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.ExitDialog;
import com.galneza.wight.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {
    private Activity activity;
    private StandIn standIn;
    private String result;

    private final InitListener listener = new InitListener() {
        @Override public void Success(String r) { result = "Success " + r; }
        @Override public void fail(String e) { result = "fail " + e; }
    };

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        standIn = new StandIn(activity);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private void init() {
        Sjyx.initInterface(activity, Integer.parseInt(StandIn.APP_ID), StandIn.APP_KEY, "", true, listener);
    }

    private View view(Dialog dialog, String id) {
        return dialog.findViewById(ResourceUtils.getIdRes(activity, id));
    }

    private static Dialog latest() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void forcedUpdateOffersOnlyTheDownloadAndHoldsInit() throws Exception {
        standIn.api.installApp = "2";
        init();
        StandIn.await(() -> latest() instanceof UpdateDialog);
        Dialog update = latest();
        assertEquals(View.GONE, view(update, "next_button_updata").getVisibility());

        view(update, "button_updata").performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://" + standIn.server.host() + "/download/app.apk", download.getDataString());
        assertTrue(update.isShowing());
        assertNull(result);
    }

    @Test
    public void optionalUpdateGoesOnToTheNoticeAndSucceeds() throws Exception {
        standIn.api.installApp = "1";
        standIn.api.initNotice = "开服公告";
        init();
        StandIn.await(() -> latest() instanceof UpdateDialog);
        view(latest(), "button_updata").performClick();
        StandIn.await(() -> latest() != null && !(latest() instanceof UpdateDialog));
        view(latest(), "btn_accept").performClick();
        assertEquals("Success success", result);
    }

    @Test
    public void initWithoutAnInstallTypeSucceeds() throws Exception {
        standIn.api.installApp = null;
        init();
        StandIn.await(() -> result != null);
        assertEquals("Success success", result);
    }

    @Test
    public void failedInitOffersARetryThatSucceeds() throws Exception {
        standIn.api.failNextInit = true;
        init();
        StandIn.await(() -> latest() instanceof AlertDialog);
        ((AlertDialog) latest()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> result != null);
        assertEquals("Success success", result);
        assertEquals(2, standIn.api.requests.size());
    }

    @Test
    public void confirmedExitReachesTheGame() throws Exception {
        final String[] exit = {null};
        Sjyx.exit(activity, new ExitListener() {
            @Override public void ExitSuccess(String r) { exit[0] = r; }
            @Override public void fail(String e) { exit[0] = "fail"; }
        });
        StandIn.await(() -> latest() instanceof ExitDialog);
        view(latest(), "dialog_exit").performClick();
        assertEquals("exit", exit[0]);
    }
}
