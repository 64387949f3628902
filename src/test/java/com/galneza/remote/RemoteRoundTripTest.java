package com.galneza.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galneza.StandIn;
import com.galneza.config.AppConfig;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.bean.RandRegDao;
import com.galneza.remote.model.BaseData;
import com.galneza.remote.params.RequestParams;
import com.galneza.remote.request.ResponseCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void quickRegisterThenLoginWithTheReturnedPasswordAndRefuseAWrongOne() throws Exception {
        Result<RandRegDao> reg = new Result<RandRegDao>(null) {};
        UserApi.getInstance().randRegister(StandIn.APP_ID, StandIn.APP_KEY,
                RequestParams.buildAgreementParams(app, AppConfig.appId, "49app")).enqueue(reg);
        await(reg);
        RandRegDao account = reg.data.get().getData();
        assertNotNull(account.getUsername());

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
}
