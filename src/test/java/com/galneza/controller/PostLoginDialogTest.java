package com.galneza.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galneza.GameTestBase;
import com.galneza.StandIn;
import com.galneza.component.UserActicity;
import com.galneza.config.AppConfig;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.MessageDialog;
import com.galneza.wight.NoticeDialog;
import com.galneza.wight.RealNameDialog;
import com.selnolio.stubs.GalnezaApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PostLoginDialogTest extends GameTestBase {

    private GalnezaApi.Account loginSaved() throws Exception {
        GalnezaApi.Account account = account("p1", "s1");
        UserManager.getInstance().saveUser("p1", "s1");
        openLogin();
        StandIn.await(() -> result != null);
        return account;
    }

    private static Dialog showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View in(Dialog dialog, String id) {
        return dialog.findViewById(ResourceUtils.getIdRes(game, id));
    }

    @Test
    public void realNameIsAskedForAndOnlyAValidIdNumberIsAccepted() throws Exception {
        standIn.api.askRealName = true;
        GalnezaApi.Account account = loginSaved();
        StandIn.await(() -> showing() instanceof RealNameDialog);
        Dialog dialog = showing();
        assertEquals(View.VISIBLE, in(dialog, "et_rn_id").getVisibility());

        ((EditText) in(dialog, "et_rn_name")).setText("张三");
        ((EditText) in(dialog, "et_rn_id")).setText("110105194912310021");
        in(dialog, "btn_bind_identify").performClick();
        StandIn.await(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        ((EditText) in(dialog, "et_rn_id")).setText("11010519491231002X");
        in(dialog, "btn_bind_identify").performClick();
        StandIn.await(() -> !dialog.isShowing());
        assertEquals("11010519491231002X", account.idCard);
    }

    @Test
    public void aRequiredPhoneIsBoundWithTheCodeTheServerSent() throws Exception {
        standIn.api.askBindPhone = true;
        standIn.api.requirePhone = true;
        GalnezaApi.Account account = loginSaved();
        StandIn.await(() -> showing() instanceof RealNameDialog);
        Dialog dialog = showing();
        assertEquals(View.VISIBLE, in(dialog, "btn_rn_send").getVisibility());

        ((EditText) in(dialog, "et_rn_name")).setText("13700000003");
        in(dialog, "btn_rn_send").performClick();
        StandIn.await(() -> standIn.api.smsCodes.containsKey("13700000003"));
        ((EditText) in(dialog, "et_verification_code")).setText(standIn.api.smsCodes.get("13700000003"));
        in(dialog, "btn_bind_identify").performClick();
        StandIn.await(() -> !dialog.isShowing());
        assertEquals("13700000003", account.mobile);
    }

    @Test
    public void aLoginThatAsksForAPhoneSetsThePhoneFlagNotTheIdCardOne() throws Exception {
        AppConfig.forceBindPhone = false;
        AppConfig.forceBindIdcard = false;
        standIn.api.askBindPhone = true;
        loginSaved();
        StandIn.await(() -> showing() instanceof MessageDialog);
        SjyxSDK.getInstance().dialogQueue.dismissDialog();
        assertTrue(AppConfig.forceBindPhone);
        assertFalse(AppConfig.forceBindIdcard);
    }

    @Test
    public void theLoginNoticeIsShownOnceThenTheQueueMovesOn() throws Exception {
        standIn.api.loginNotice = "今晚维护";
        standIn.api.askBindPhone = true;
        loginSaved();
        StandIn.await(() -> showing() instanceof NoticeDialog);
        assertEquals("今晚维护", ((TextView) in(showing(), "tv_msg")).getText().toString());

        in(showing(), "btn_accept").performClick();
        StandIn.await(() -> showing() instanceof MessageDialog);
        in(showing(), "btn_accept").performClick();

        assertEquals(null, showing());
        Intent userCentre = shadowOf(game).getNextStartedActivity();
        assertEquals(UserActicity.class.getName(), userCentre.getComponent().getClassName());
        assertEquals("account", userCentre.getStringExtra("tab"));
    }
}
