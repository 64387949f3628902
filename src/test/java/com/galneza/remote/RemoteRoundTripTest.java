package com.galneza.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galneza.StandIn;
import com.galneza.config.AppConfig;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.bean.PayMoneyInfo;
import com.galneza.remote.bean.RandRegDao;
import com.galneza.remote.model.BaseData;
import com.galneza.remote.params.RequestParams;
import com.galneza.remote.request.ResponseCallback;
import com.selnolio.stubs.GalnezaApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RemoteRoundTripTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn(app);
        UrlConfig.getInstance().loadHosts(app);
        AppConfig.appId = Integer.parseInt(StandIn.APP_ID);
        AppConfig.appKey = StandIn.APP_KEY;
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    static class Result<T> extends ResponseCallback<T> {
        final AtomicReference<BaseData<T>> data = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        boolean done;

        Result(String sessionId) {
            super(StandIn.APP_KEY, sessionId);
        }

        @Override public void onSuccess(BaseData<T> d) { data.set(d); }
        @Override public void onError(Throwable t) { error.set(t); }
        @Override public void onComplete() { done = true; }
    }

    private <T> Result<T> await(Result<T> result) throws Exception {
        StandIn.await(() -> result.done);
        return result;
    }

    private static void assertNotLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(text));
        }
    }

    @Test
    public void quickRegisterThenLoginWithTheReturnedPasswordAndRefuseAWrongOne() throws Exception {
        Result<RandRegDao> reg = new Result<RandRegDao>(null) {};
        UserApi.getInstance().randRegister(StandIn.APP_ID, StandIn.APP_KEY,
                RequestParams.buildAgreementParams(app, AppConfig.appId, "49app")).enqueue(reg);
        await(reg);
        RandRegDao account = reg.data.get().getData();
        assertNotNull(account.getUsername());
        assertNotLogged(account.getPwd());

        Result<LoginDao> login = new Result<LoginDao>(null) {};
        LoginApi.getInstance().login(StandIn.APP_ID, StandIn.APP_KEY, RequestParams.buildLoginParams(app,
                AppConfig.appId, account.getUsername(), account.getPwd(), "49app")).enqueue(login);
        await(login);
        assertTrue(login.data.get().getResult());
        assertEquals(account.getUid(), login.data.get().getData().getUid());
        assertEquals(account.getUsername(), standIn.api.requests.get(1).get("userName"));

        Result<LoginDao> wrong = new Result<LoginDao>(null) {};
        LoginApi.getInstance().login(StandIn.APP_ID, StandIn.APP_KEY, RequestParams.buildLoginParams(app,
                AppConfig.appId, account.getUsername(), "not-it", "49app")).enqueue(wrong);
        await(wrong);
        assertFalse(wrong.data.get().getResult());
        assertEquals("密码错误", wrong.data.get().getMsg());
    }

    @Test
    public void tokenRequestsAreReadAndAnsweredWithTheLoggedInUsersKeyOnly() throws Exception {
        GalnezaApi.Account user = standIn.api.accounts.computeIfAbsent("u1", k -> new GalnezaApi.Account());
        user.uid = "10001";
        user.userName = "u1";
        user.token = "token-of-u1";
        HashMap<String, Object> params = RequestParams.buildWithdrawParams(user.uid, 6f, AppConfig.appId, "1");

        AppConfig.EncryptToken = user.token;
        Result<PayMoneyInfo> right = new Result<PayMoneyInfo>(user.token) {};
        PayApi.getInstance().getVirtualMoney(user.uid, StandIn.APP_ID, StandIn.APP_KEY, params).enqueue(right);
        await(right);
        assertEquals("6.0", right.data.get().getData().getPayMoney());

        AppConfig.EncryptToken = "stale-token";
        Result<PayMoneyInfo> stale = new Result<PayMoneyInfo>("stale-token") {};
        PayApi.getInstance().getVirtualMoney(user.uid, StandIn.APP_ID, StandIn.APP_KEY, params).enqueue(stale);
        await(stale);
        assertNull(stale.data.get());
        assertNotNull(stale.error.get());
    }

    @Test
    public void aLoginRequestIsNotLoggedBeforeItIsEncrypted() throws Exception {
        Result<LoginDao> login = new Result<LoginDao>(null) {};
        LoginApi.getInstance().login(StandIn.APP_ID, StandIn.APP_KEY, RequestParams.buildLoginParams(app,
                AppConfig.appId, "plain1", "pw1", "49app")).enqueue(login);
        await(login);
        assertNotLogged("userName=plain1");
    }

    @Test
    public void aTokenRequestIsNotLoggedBeforeItIsEncrypted() throws Exception {
        AppConfig.EncryptToken = "token-of-u1";
        Result<PayMoneyInfo> coin = new Result<PayMoneyInfo>(AppConfig.EncryptToken) {};
        PayApi.getInstance().getVirtualMoney("10001", StandIn.APP_ID, StandIn.APP_KEY,
                RequestParams.buildWithdrawParams("10001", 6f, AppConfig.appId, "1")).enqueue(coin);
        await(coin);
        assertNotLogged("uid=10001");
    }
}
