package com.galneza.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.galneza.StandIn;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.remote.UrlConfig;
import com.galneza.user.LoginInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.crypto.AesUtils;
import com.galneza.wight.MessageDialog2;
import com.selnolio.stubs.GalnezaApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    private Activity game;
    private StandIn standIn;
    private LoginMessageInfo result;

    @Before
    public void setUp() throws Exception {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        standIn = new StandIn(game);
        UrlConfig.getInstance().loadHosts(game);
        AppConfig.appId = Integer.parseInt(StandIn.APP_ID);
        AppConfig.appKey = StandIn.APP_KEY;
        AppConfig.autoLogin = true;
        AppConfig.EncryptToken = "";
        UserManager.getInstance().initialize(game);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private GalnezaApi.Account account(String name, String password) {
        GalnezaApi.Account account = new GalnezaApi.Account();
        account.uid = String.valueOf(20000 + standIn.api.accounts.size());
        account.userName = name;
        account.password = password;
        standIn.api.accounts.put(name, account);
        return account;
    }

    private LoginAcivity openLogin() {
        LoginInfo info = new LoginInfo();
        info.setAppid(AppConfig.appId);
        info.setAppkey(AppConfig.appKey);
        info.setAgent("");
        Sjyx.login(game, info, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                result = (LoginMessageInfo) obj;
            }
        });
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(LoginAcivity.class, intent).setup().get();
    }

    private View view(Activity activity, String id) {
        return activity.findViewById(ResourceUtils.getIdRes(activity, id));
    }

    private void submitForm(LoginAcivity login, String name, String password) throws Exception {
        StandIn.await(() -> view(login, "useelogin") != null);
        ((EditText) view(login, "usernamedt")).setText(name);
        ((EditText) view(login, "etPwd")).setText(password);
        view(login, "useelogin").performClick();
    }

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
}
