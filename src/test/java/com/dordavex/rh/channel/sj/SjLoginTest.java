package com.dordavex.rh.channel.sj;

import static com.dordavex.rh.channel.sj.SjHost.await;
import static com.dordavex.rh.channel.sj.SjHost.click;
import static com.dordavex.rh.channel.sj.SjHost.find;
import static com.dordavex.rh.channel.sj.SjHost.screen;
import static com.dordavex.rh.channel.sj.SjHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavex.blend.component.LoginAcivity;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.user.LoginRecord;
import com.dordavex.blend.user.UserManager2;
import com.dordavex.blend.utils.PrefsHelper;
import com.dordavex.rh.entity.RHUserInfo;
import com.galneza.utils.HashUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The sj adapter's login opens blend's login screen; each job is run from it as a user would. */
@RunWith(RobolectricTestRunner.class)
public class SjLoginTest {

    private SjHost host;
    private final List<RHUserInfo> logins = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new SjHost();
        host.initOk();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private Activity openLogin() {
        return host.openLogin(logins::add);
    }

    private void awaitLogin() throws InterruptedException {
        await(() -> !logins.isEmpty());
    }

    @Test
    public void oneKeyLoginReachesTheListenerWithTheStandInsUid() throws Exception {
        Activity login = openLogin();
        click(screen(login), "btn_login");
        awaitLogin();
        RHUserInfo user = logins.get(0);
        assertEquals(host.api.uidOf(user.getUserName()), user.getUid());
        assertTrue(login.isFinishing());
        LoginRecord saved = UserManager2.getInstance().getCurrent();
        assertEquals(user.getUserName(), saved.account);
        assertEquals(user.getUid(), saved.uid);
    }

    @Test
    public void accountLoginRefusesAWrongPasswordAndTakesTheRightOne() throws Exception {
        host.api.addAccount("player1", "pass-1234", null, null);
        Activity login = openLogin();
        click(screen(login), "btn_userlogin");
        View form = screen(login);
        type(form, "et_userName", "player1");
        type(form, "et_pwd", "wrong");
        click(form, "btn_login");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(logins.isEmpty());

        type(form, "et_pwd", "pass-1234");
        click(form, "btn_login");
        awaitLogin();
        assertEquals(host.api.uidOf("player1"), logins.get(0).getUid());
        assertEquals("player1", logins.get(0).getUserName());
    }

    @Test
    public void registerByPhoneThenLogIn() throws Exception {
        Activity login = openLogin();
        click(screen(login), "btn_userlogin");
        click(screen(login), "tv_btn_register");
        View form = screen(login);
        type(form, "et_username_phone", "13800138000");
        click(form, "tv_btn_code");
        await(() -> host.api.smsTo("13800138000") != null);
        await(() -> !((TextView) find(form, "tv_btn_code")).isClickable());
        type(form, "et_pwd_code_phone", "000000");
        click(form, "btn_phone_reg");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(host.api.uidOf("13800138000"));
        type(form, "et_pwd_code_phone", host.api.smsTo("13800138000"));
        click(form, "btn_phone_reg");
        awaitLogin();
        assertEquals(host.api.uidOf("13800138000"), logins.get(0).getUid());
        assertEquals("13800138000", logins.get(0).getUserName());
    }

    @Test
    public void leavingTheScreenBeforeTheDelayedLoginCancelsIt() throws Exception {
        host.adapter.login(host.game, logins::add);
        ActivityController<LoginAcivity> login = Robolectric.buildActivity(LoginAcivity.class,
                shadowOf(host.game).getNextStartedActivity()).setup();
        click(screen(login.get()), "btn_login");
        login.pause().stop().destroy();
        // as long as the one-key login takes to reach the game when the screen stays
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(logins.isEmpty());
    }

    @Test
    public void resetBySecurityAnswerThenLogInWithTheNewPassword() throws Exception {
        host.api.addAccount("player2", "old-pass", "母亲的名字?", "李四");
        Activity login = openLogin();
        click(screen(login), "btn_userlogin");
        click(screen(login), "tv_btn_find_pwd");
        View form = screen(login);
        click(form, "rbtn_seurity_find");
        type(form, "et_userName_sec", "player2");
        click(form, "tv_sec");
        await(() -> shadowOf(login.getApplication()).getLatestListPopupWindow() != null);
        shadowOf(login.getApplication()).getLatestListPopupWindow().performItemClick(0);
        assertEquals("母亲的名字?", ((TextView) find(form, "tv_sec")).getText().toString());
        type(form, "et_sec_ans", "李四");
        type(form, "et_pwd_sec", "new-pass");
        click(form, "btn_pwd_sec");
        await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));

        View back = screen(login);
        type(back, "et_userName", "player2");
        type(back, "et_pwd", "new-pass");
        click(back, "btn_login");
        awaitLogin();
        assertEquals(host.api.uidOf("player2"), logins.get(0).getUid());
    }

    @Test
    public void theContactTabsQqWithNoQqAppKeepsTheScreen() throws Exception {
        AppConfig.qq = "800000000";
        Activity login = openLogin();
        click(screen(login), "btn_userlogin");
        click(screen(login), "tv_btn_find_pwd");
        View form = screen(login);
        click(form, "rbtn_custom");
        shadowOf(login.getApplication()).checkActivities(true);
        click(form, "llv_QQ");
        assertFalse(login.isFinishing());
    }

    @Test
    public void qqLoginHandedBackByTheGameBoxLogsIn() throws Exception {
        host.api.addAccount("qquser", "box-pass", null, null);
        PackageInfo box = new PackageInfo();
        box.packageName = "com.youni.gamebox";
        shadowOf(host.game.getPackageManager()).installPackage(box);
        Activity login = openLogin();
        click(screen(login), "loginqq");
        Intent toBox = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("loginqq", toBox.getAction());
        shadowOf(login).receiveResult(toBox, Activity.RESULT_OK,
                new Intent().putExtra("userName", "qquser").putExtra("password", "box-pass"));
        awaitLogin();
        assertEquals(host.api.uidOf("qquser"), logins.get(0).getUid());
    }

    @Test
    public void savedAccountQuickLogin() throws Exception {
        host.api.addAccount("player3", "pw3", null, null);
        UserManager2.getInstance().saveLogin("player3", "pw3", host.api.uidOf("player3"));
        Activity login = openLogin();
        click(screen(login), "useelogin");
        awaitLogin();
        assertEquals(host.api.uidOf("player3"), logins.get(0).getUid());
    }

    @Test
    public void savingAnAccountAgainLeavesOneRecordOfIt() {
        UserManager2 users = UserManager2.getInstance();
        users.init(host.game);
        users.saveLogin("a", "pa", "1");
        users.saveLogin("b", "pb", "2");
        users.saveLogin("b", "pb2", "1");
        assertEquals(1, users.getRecords().size());
        assertEquals("pb2", users.getRecords().get(0).password);
    }

    @Test
    public void accountsOfTheOldListAreMigratedOnce() {
        new PrefsHelper(host.game).saveUser("old1", "pw1", "7");
        new PrefsHelper(host.game).saveUser("old2", "pw2", "8");
        UserManager2.getInstance().init(host.game);
        assertEquals(2, UserManager2.getInstance().getRecords().size());
    }

    @Test
    public void aBackupOverFiveSavedAccountsKeepsTheNewOnes() throws Exception {
        UserManager2 users = UserManager2.getInstance();
        users.init(host.game);
        for (int i = 1; i <= 10; i++) {
            users.saveLogin("user" + i, "pw" + i, String.valueOf(i));
            if (i % 5 == 0) {
                users.backupRecords();
            }
        }
        File backup = new File(Environment.getExternalStorageDirectory(), "49app/49app");
        String saved = HashUtils.decrypt(new String(Files.readAllBytes(backup.toPath())));
        assertTrue(saved, saved.startsWith("user10:pw10:10#"));
    }

    @Test
    public void aSavedAccountIsDeletedFromThePicker() throws Exception {
        UserManager2.getInstance().saveLogin("first", "pw1", "1");
        UserManager2.getInstance().saveLogin("second", "pw2", "2");
        Activity login = openLogin();
        View picker = screen(login);
        assertEquals("second", ((EditText) find(picker, "usernamedt")).getText().toString());
        click(picker, "sjpulldown");
        ListView list = shadowOf(login.getApplication()).getLatestListPopupWindow().getListView();
        assertEquals(2, list.getAdapter().getCount());
        click(list.getAdapter().getView(0, null, list), "user_delete_iv");

        List<LoginRecord> left = UserManager2.getInstance().getRecords();
        assertEquals(1, left.size());
        assertEquals("first", left.get(0).account);
        assertEquals("first", ((EditText) find(picker, "usernamedt")).getText().toString());
        assertNull(find(picker, "btn_login"));
        assertFalse(login.isFinishing());
    }
}
