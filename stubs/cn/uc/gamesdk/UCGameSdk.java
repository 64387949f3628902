package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the UC game SDK (aligames), which is not served anywhere. A sign-in and billing stand-in:
 * init takes the game's ids, login answers with a session id made from them and the app's package, pay keeps
 * the request and answers that the user left the pay screen with the order unpaid, exit is confirmed.
 * Events reach the registered receivers' {@code @Subscribe(event = N)} methods by reflection, on the main thread.
 */
public class UCGameSdk {
    private static final int ON_INIT_SUCC = 1;
    private static final int ON_INIT_FAILED = 2;
    private static final int ON_LOGIN_SUCC = 4;
    private static final int ON_PAY_USER_EXIT = 8;
    private static final int ON_EXIT_SUCC = 15;
    private static final String[] ROLE_KEYS = {"roleId", "roleName", "roleLevel", "zoneId", "zoneName", "roleCTime"};

    private static UCGameSdk sdk;

    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<SDKEventReceiver>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ParamInfo gameParams;
    private SDKParams roleData;
    private SDKParams payParams;

    public static synchronized UCGameSdk defaultSdk() {
        if (sdk == null) {
            sdk = new UCGameSdk();
        }
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        if (!(params.get("gameParams") instanceof ParamInfo)) {
            send(ON_INIT_FAILED, "gameParams missing");
            return;
        }
        gameParams = (ParamInfo) params.get("gameParams");
        send(ON_INIT_SUCC);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkReady(activity);
        send(ON_LOGIN_SUCC, gameParams.getCpId() + "." + gameParams.getGameId() + "." + activity.getPackageName());
    }

    public void submitRoleData(Context context, SDKParams params) throws AliNotInitException, AliLackActivityException {
        checkReady(context);
        for (String key : ROLE_KEYS) {
            if (params.get(key) == null) {
                throw new IllegalArgumentException(key + " missing");
            }
        }
        roleData = params;
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkReady(activity);
        payParams = params;
        send(ON_PAY_USER_EXIT, new OrderInfo());
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkReady(activity);
        send(ON_EXIT_SUCC, "exit");
    }

    /** The role data last submitted. */
    public SDKParams getRoleData() {
        return roleData;
    }

    /** The pay request last received. */
    public SDKParams getPayParams() {
        return payParams;
    }

    private void checkReady(Context context) throws AliLackActivityException, AliNotInitException {
        if (context == null) {
            throw new AliLackActivityException();
        }
        if (gameParams == null) {
            throw new AliNotInitException();
        }
    }

    private void send(final int event, final Object... args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : receivers) {
                    for (Method method : receiver.getClass().getDeclaredMethods()) {
                        Subscribe subscribe = method.getAnnotation(Subscribe.class);
                        if (subscribe != null && subscribe.event() == event) {
                            method.setAccessible(true);
                            try {
                                method.invoke(receiver, args);
                            } catch (IllegalAccessException e) {
                                throw new IllegalStateException(e);
                            } catch (InvocationTargetException e) {
                                throw new IllegalStateException(e.getCause());
                            }
                        }
                    }
                }
            }
        });
    }
}
