package com.galneza.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.galneza.GameTestBase;
import com.galneza.StandIn;
import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.crypto.AesUtils;
import com.galneza.wight.MessageDialog2;
import com.selnolio.stubs.GalnezaApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class LoginScreenTest extends GameTestBase {
    @Test
    public void aSavedAccountLogsInAutomatically() throws Exception {
        GalnezaApi.Account saved = account("player1", "secret1");
        UserManager.getInstance().saveUser("player1", "secret1");

        LoginAcivity login = openLogin();
        StandIn.await(() -> result != null && login.isFinishing());

        assertEquals("success", result.getResult());
        assertEquals(saved.uid, result.getUid());
        assertEquals(saved.token, AppConfig.EncryptToken);
        assertEquals(1, standIn.api.accounts.size());
    }

    @Test
    public void theFormRefusesAWrongPasswordWithTheServersMessage() throws Exception {
        account("player2", "right");
        AppConfig.autoLogin = false;
        LoginAcivity login = openLogin();

        submitForm(login, "player2", "wrong");
        StandIn.await(() -> "登录失败：密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        submitForm(login, "player2", "right");
        StandIn.await(() -> result != null);
        assertEquals("player2", result.getUserName());
        // the quick-registered account of this first start, and player2, each stored once
        assertEquals(2, UserManager.getInstance().getUsers().size());
    }

    @Test
    public void aSavedAccountIsDeletedFromTheDropdown() throws Exception {
        UserManager.getInstance().saveUser("older", "p1");
        UserManager.getInstance().saveUser("newer", "p2");
        AppConfig.autoLogin = false;
        LoginAcivity login = openLogin();
        StandIn.await(() -> view(login, "sjpulldown") != null);
        assertEquals("newer", ((EditText) view(login, "usernamedt")).getText().toString());

        view(login, "sjpulldown").performClick();
        ListPopupWindow popup = (ListPopupWindow) shadowOf(login.getApplication()).getLatestListPopupWindow();
        View row = popup.getListView().getAdapter().getView(0, null, popup.getListView());
        row.findViewById(ResourceUtils.getIdRes(login, "user_delete_iv")).performClick();
        assertEquals(1, popup.getListView().getAdapter().getCount());

        assertEquals(1, UserManager.getInstance().getUsers().size());
        UserManager.getInstance().initialize(login);
        assertEquals("older", UserManager.getInstance().getUsers().get(0).username);
    }

    @Test
    public void aLegacyCidAccountIsImportedAndLoggedIn() throws Exception {
        GalnezaApi.Account legacy = account("cidplayer", "cidpass");
        File file = new File(Environment.getExternalStorageDirectory(), "49app/cidlogin_" + StandIn.APP_ID + ".json");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(("{\"cidplayer\":{\"cid\":\"" + legacy.uid + "\",\"cidToken\":\"t\",\"time\":1700000000000}}").getBytes("UTF-8"));
        out.close();

        LoginAcivity login = openLogin();
        StandIn.await(() -> result != null && login.isFinishing());

        assertEquals(legacy.uid, result.getUid());
        assertFalse(file.exists());
        assertEquals("cidplayer", UserManager.getInstance().getUsers().get(0).username);
    }

    @Test
    public void theGameBoxLoginResultLogsIn() throws Exception {
        account("boxplayer", "boxpass");
        AppConfig.autoLogin = false;
        LoginAcivity login = openLogin();
        StandIn.await(() -> view(login, "imgBtn_QQ") != null);

        view(login, "imgBtn_QQ").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog2);

        Intent data = new Intent().putExtra("userName", "boxplayer").putExtra("password", "boxpass");
        login.onActivityResult(100, Activity.RESULT_OK, data);
        StandIn.await(() -> result != null);
        assertEquals("boxplayer", result.getUserName());
        assertEquals(AesUtils.encrypt("boxpass", "boxplayer"), standIn.api.requests.get(standIn.api.requests.size() - 1).get("password"));
    }

    @Test
    public void aPhoneRegistrationWithTheSentCodeLogsTheNewUserIn() throws Exception {
        AppConfig.autoLogin = false;
        LoginAcivity login = openLogin();
        StandIn.await(() -> view(login, "tvBtnRegister") != null);
        view(login, "tvBtnRegister").performClick();
        StandIn.await(() -> view(login, "btn_phone_reg") != null);

        type(login, "et_username_phone", "13800000001");
        view(login, "tv_btn_code").performClick();
        StandIn.await(() -> standIn.api.smsCodes.containsKey("13800000001"));
        StandIn.await(() -> !view(login, "tv_btn_code").isClickable());
        type(login, "et_pwd_code_phone", "000000");
        type(login, "et_pwd_sj", "newpass");
        view(login, "btn_phone_reg").performClick();
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, "et_pwd_code_phone", standIn.api.smsCodes.get("13800000001"));
        view(login, "btn_phone_reg").performClick();

        StandIn.await(() -> result != null);
        assertEquals("13800000001", result.getUserName());
        assertEquals("newpass", standIn.api.accounts.get("13800000001").password);
    }

    @Test
    public void anAccountRegistrationWithATakenNameIsRefused() throws Exception {
        account("taken", "x");
        AppConfig.autoLogin = false;
        LoginAcivity login = openLogin();
        StandIn.await(() -> view(login, "tvBtnRegister") != null);
        view(login, "tvBtnRegister").performClick();
        StandIn.await(() -> view(login, "rbtn_sj_reg") != null);
        view(login, "rbtn_sj_reg").performClick();
        assertEquals(View.VISIBLE, ((View) view(login, "btn_sj_reg").getParent()).getVisibility());

        type(login, "et_username_sj", "taken");
        ((EditText) ((View) view(login, "btn_sj_reg").getParent()).findViewById(ResourceUtils.getIdRes(login, "et_pwd_sj"))).setText("pw");
        view(login, "btn_sj_reg").performClick();
        StandIn.await(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("x", standIn.api.accounts.get("taken").password);
    }

    @Test
    public void aPasswordResetByPhoneIsThePasswordThatLogsIn() throws Exception {
        account("forgetful", "old").mobile = "13900000002";
        AppConfig.autoLogin = false;
        LoginAcivity login = openLogin();
        StandIn.await(() -> view(login, "tvBtnFindPwd") != null);
        view(login, "tvBtnFindPwd").performClick();
        StandIn.await(() -> view(login, "btn_get_pwd") != null);

        type(login, "et_username_phone", "forgetful");
        type(login, "et_phone", "13900000002");
        view(login, "tv_btn_code").performClick();
        StandIn.await(() -> standIn.api.smsCodes.containsKey("13900000002"));
        type(login, "et_pwd_code_phone", standIn.api.smsCodes.get("13900000002"));
        type(login, "et_pwd_sj", "fresh");
        view(login, "btn_get_pwd").performClick();

        StandIn.await(() -> result != null);
        assertEquals("forgetful", result.getUserName());
        assertEquals("fresh", standIn.api.accounts.get("forgetful").password);
    }

    @Test
    public void aPasswordResetBySecurityAnswerRefusesAWrongAnswer() throws Exception {
        GalnezaApi.Account user = account("asker", "old");
        user.question = "我的小学叫什么？";
        user.answer = "实验小学";
        AppConfig.autoLogin = false;
        LoginAcivity login = openLogin();
        StandIn.await(() -> view(login, "tvBtnFindPwd") != null);
        view(login, "tvBtnFindPwd").performClick();
        StandIn.await(() -> view(login, "rbtn_seurity_find") != null);
        view(login, "rbtn_seurity_find").performClick();

        type(login, "et_userName_sec", "asker");
        view(login, "tv_sec").performClick();
        StandIn.await(() -> shadowOf(login.getApplication()).getLatestListPopupWindow() != null);
        ListPopupWindow questions = (ListPopupWindow) shadowOf(login.getApplication()).getLatestListPopupWindow();
        assertEquals(1, questions.getListView().getAdapter().getCount());
        questions.performItemClick(0);
        assertEquals(user.question, ((android.widget.TextView) view(login, "tv_sec")).getText().toString());

        type(login, "et_sec_ans", "不知道");
        type(login, "et_pwd_sec", "fresh2");
        view(login, "btn_pwd_sec").performClick();
        StandIn.await(() -> "密保答案错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("old", user.password);

        type(login, "et_sec_ans", "实验小学");
        view(login, "btn_pwd_sec").performClick();
        StandIn.await(() -> result != null);
        assertEquals("fresh2", user.password);
    }

    @Test
    public void theContactTabDialsTheInitsPhoneAndOpensAQqChat() throws Exception {
        AppConfig.userQq = "";
        Sjyx.initInterface(game, AppConfig.appId, AppConfig.appKey, "", true, null);
        StandIn.await(() -> !AppConfig.userQq.isEmpty());
        AppConfig.autoLogin = false;
        LoginAcivity login = openLogin();
        StandIn.await(() -> view(login, "tvBtnFindPwd") != null);
        view(login, "tvBtnFindPwd").performClick();
        StandIn.await(() -> view(login, "rbtn_custom") != null);
        view(login, "rbtn_custom").performClick();

        view(login, "btn_call_phone").performClick();
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        view(login, "llv_QQ").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idle();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000000", shadowOf(login).getNextStartedActivity().getDataString());
    }
}
