package com.galneza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.component.LoginAcivity;
import com.galneza.config.AppConfig;
import com.galneza.remote.UrlConfig;
import com.galneza.user.LoginInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtils;
import com.selnolio.stubs.GalnezaApi;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A game activity with the SDK set up as init leaves it, against the stand-in; opens the SDK's login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FragmentBackShadow.class)
public abstract class GameTestBase {
    protected Activity game;
    protected StandIn standIn;
    protected LoginMessageInfo result;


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

    protected GalnezaApi.Account account(String name, String password) {
        GalnezaApi.Account account = new GalnezaApi.Account();
        account.uid = String.valueOf(20000 + standIn.api.accounts.size());
        account.userName = name;
        account.password = password;
        standIn.api.accounts.put(name, account);
        return account;
    }

    protected LoginAcivity openLogin() {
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

    protected View view(Activity activity, String id) {
        return activity.findViewById(ResourceUtils.getIdRes(activity, id));
    }

    protected void submitForm(LoginAcivity login, String name, String password) throws Exception {
        StandIn.await(() -> view(login, "useelogin") != null);
        ((EditText) view(login, "usernamedt")).setText(name);
        ((EditText) view(login, "etPwd")).setText(password);
        view(login, "useelogin").performClick();
    }

    protected void type(Activity activity, String id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }
}
