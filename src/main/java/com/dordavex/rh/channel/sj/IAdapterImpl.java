/*
 * Adapts a generic channel interface set onto the static Sjyx SDK so that calls from the host
 * framework reach the SDK, and SDK results come back as the framework's own listener calls. One
 * instance serves as the helper, SDK, user, pay and activity adapter, while the application
 * adapter is a separate lazily built object. State set by one call is read by later ones: init
 * stores the appid, appkey and agent that login and setGameRoleInfo use, and login stores the
 * listener that switchUser reuses. So init must complete its field assignments before login or
 * switchUser is called.
 */
package com.dordavex.rh.channel.sj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.ExitListener;
import com.dordavex.blend.common.InitListener;
import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.common.LoginMessageInfo;
import com.dordavex.blend.common.Sjyx;
import com.dordavex.blend.common.UserApiListenerInfo;
import com.dordavex.rh.adapter.IActivityAdapter;
import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.adapter.IApplicationAdapter;
import com.dordavex.rh.adapter.IHelperAdapter;
import com.dordavex.rh.adapter.IPayAdapter;
import com.dordavex.rh.adapter.ISdkAdapter;
import com.dordavex.rh.adapter.IUserAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHInitLisener;
import com.dordavex.rh.listener.RHLoginListener;
import com.dordavex.rh.listener.RHLogoutLisenter;
import com.dordavex.rh.listener.RHPayLisenter;
import com.galneza.pay.SjyxPaymentInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class IAdapterImpl implements IAdapter, IHelperAdapter, IPayAdapter,
        ISdkAdapter, IUserAdapter, IActivityAdapter {
    /**
     * Created on the first getIApplicationAdapter call and returned on every later call.
     */
    private IApplicationImpl iApplicationImpl;
    /**
     * Stays empty until init runs; login parses it with Integer.valueOf, which throws
     * NumberFormatException on an empty string.
     */
    String appid = "";
    String appkey = "";
    String agent = "";
    GameRoleInfo info;
    RHLogoutLisenter rhLogoutLisenter;
    /**
     * Saved by login so that switchUser can start a new login with the same callback; it is null
     * if login has never run.
     */
    private RHLoginListener rhLoginListener;

    @Override
    public String[] getRHID() {
        // This adapter reports exactly one channel id.
        return new String[]{"1"};
    }

    @Override
    public IHelperAdapter getIHelperAdapter() {
        return this;
    }

    @Override
    public ISdkAdapter getISdkAdapter() {
        return this;
    }

    @Override
    public IUserAdapter getIUserAdapter() {
        return this;
    }

    @Override
    public IPayAdapter getIPayAdapter() {
        return this;
    }

    @Override
    public IApplicationAdapter getIApplicationAdapter() {
        if (iApplicationImpl == null) {
            iApplicationImpl = new IApplicationImpl();
        }
        return iApplicationImpl;
    }

    @Override
    public IActivityAdapter getIActivityAdapter() {
        return this;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
                                 Intent data) {
        Sjyx.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onApplicationInit(Context context) {
        Sjyx.applicationInit(context);
    }

    @Override
    public void onCreate(Activity activity) {
        Sjyx.onCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Sjyx.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Sjyx.onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        Sjyx.onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Sjyx.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Sjyx.onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
        Sjyx.onstop(activity);
    }

    @Override
    public void switchUser(Activity activity, String reason) {
        Log.i("blend", "switchUser ");
        // Reuses the listener from the last login; if none was saved, the SDK login still runs but
        // no success is reported.
        login(activity, rhLoginListener);
    }

    @Override
    public HashMap<String, Object> getInitMap(HashMap<String, Object> maps) {

        return maps;

    }

    @Override
    public HashMap<String, Object> getLoginMap(HashMap<String, Object> maps) {
        return maps;

    }

    @Override
    public HashMap<String, Object> getPayMap(HashMap<String, Object> maps) {
        // A null map is replaced by a new one so the flag can always be added; an existing
        // "is49Login" entry is overwritten with "1".
        if (maps == null) {
            maps = new HashMap<>();
        }
        maps.put("is49Login", "1");
        return maps;
    }

    @Override
    public void pay(Activity activity, JSONObject order,
                    SjyxPaymentInfo paymentInfo, GameRoleInfo gameRoleInfo, final RHPayLisenter listener) {
        Log.e("blend", "原SDK pay");

        // Copies each order field from the incoming payment object into the SDK's own payment
        // type; the agent is set to an empty string rather than the stored agent field.
        com.dordavex.blend.common.SjyxPaymentInfo info = new com.dordavex.blend.common.SjyxPaymentInfo();
        info.setAgent("");
        info.setAmount(paymentInfo.getAmount());
        info.setAppId(paymentInfo.getAppId());
        info.setAppKey(paymentInfo.getAppKey());
        info.setBillNo(paymentInfo.getBillNo());
        info.setExtraInfo(paymentInfo.getExtraInfo());
        info.setGameMoney(paymentInfo.getGameMoney());
        info.setGameuid(paymentInfo.getGameuid());
        info.setLevel(paymentInfo.getLevel());
        info.setMultiple(paymentInfo.getMultiple());
        info.setProductname(paymentInfo.getProductname());
        info.setRoleid(paymentInfo.getRoleid());
        info.setRolename(paymentInfo.getRolename());
        info.setServerId(paymentInfo.getServerId());
        info.setUid(paymentInfo.getUid());
        info.setProductId(paymentInfo.getProductId());
        // The SDK payment call is posted to the UI thread, so pay returns before the payment
        // screen starts.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Sjyx.payment(activity, info,
                        new ApiListenerInfo() {

                            // Only success is overridden, so the caller hears nothing on failure
                            // or cancel; on success it always receives the fixed text "close",
                            // whatever data the SDK passed.
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                if (listener != null) {
                                    listener.success("close");
                                }
                            }
                        });
            }

        });

    }

    @Override
    public void login(Activity activity, final RHLoginListener loginListener) {
        Log.e("blend", "原SDK login");
        this.rhLoginListener = loginListener;
        LoginInfo info = new LoginInfo();
        // Needs init to have stored a numeric appid; otherwise this throws before the SDK is
        // called.
        info.setAppid(Integer.valueOf(appid));
        info.setAppkey(appkey);
        info.setAgent(agent);
        Sjyx.login(activity, info, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                try {
                    // The SDK result is cast to its login message type and copied field by field
                    // into the framework's user info with result set to true; if the cast or a
                    // getter throws, the error is only logged and the listener is not called.
                    LoginMessageInfo loginMessageInfo = (LoginMessageInfo) data;
                    RHUserInfo rhUserInfo = new RHUserInfo();
                    rhUserInfo.setMessage(loginMessageInfo.getMessage());
                    rhUserInfo.setResult(true);
                    rhUserInfo.setToken(loginMessageInfo.getToken());
                    rhUserInfo.setUid(loginMessageInfo.getUid());
                    rhUserInfo.setTimestamp(loginMessageInfo.getTimestamp());
                    rhUserInfo.setSign(loginMessageInfo.getSign());
                    rhUserInfo.setUserName(loginMessageInfo.getUserName());
                    rhUserInfo.setVerifySign(loginMessageInfo.getVerifySign());
                    if (loginListener != null) {
                        loginListener.onSuccess(rhUserInfo);
                    }
                } catch (Exception e) {
                    Log.i("blend", "sj channel login e " + e.getMessage());
                }
            }
        });

    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
        // Kept so getGameRoleInfo can return it later; roleInfo must be non-null, because its
        // getters are called on the next line. Unused SDK slots are sent as empty strings.
        info = roleInfo;
        Sjyx.setExtData(activity, agent, roleInfo.getRoleId(), roleInfo.getRoleName(), roleInfo.getRoleLevel(), "",
                roleInfo.getZoneName(), roleInfo.getZoneId(), "", "", "");

    }

    @Override
    public boolean loginResult(int code, String message, JSONObject data) {
        if (data != null) {
            Log.i("blend", "jsonObject " + data.toString());
        }
        // Logs any data and always returns false.
        return false;
    }

    @Override
    public void setLogoutLisenter(RHLogoutLisenter listener) {
        Log.i("blend", "sj channel setLogoutLisenter");
        // The callback below reads this field when a logout happens, so a later call replaces the
        // listener. Each call also registers a new user listener with the SDK.
        rhLogoutLisenter = listener;
        Sjyx.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object data) {
                super.onLogout(data);
                Log.i("blend", "sj channel onLogout");
                if (rhLogoutLisenter != null) {
                    rhLogoutLisenter.logoutSuccess();
                }
            }
        });
    }

    @Override
    public GameRoleInfo getGameRoleInfo() {
        return info;
    }

    @Override
    public void applicationDestroy(Context context) {
        Sjyx.applicationDestroy(context);
    }

    @Override
    public void init(Activity activity, String appid,
                     JSONObject jsonObject, HashMap<String, Object> map,
                     final RHInitLisener listener) {
        Log.e("blend", "原SDK init");
        // String.valueOf turns a missing key into the text "null", which makes the parseInt below
        // throw; map must be non-null and its appid must parse as an int.
        IAdapterImpl.this.appid = String.valueOf(map.get("appid"));
        appkey = String.valueOf(map.get("appkey"));
        agent = String.valueOf(map.get("agent"));

        Sjyx.initInterface(activity, Integer.parseInt(IAdapterImpl.this.appid), appkey, "", false, new InitListener() {

            @Override
            public void Success(String result) {
                if (listener != null) {
                    listener.Success(result);
                }
                Log.e("blend", "原SDK init成功");
            }

            @Override
            public void fail(String error) {
                Log.i("blend", "channel.sj init fail " + error);
                if (listener != null) {
                    listener.fail(error);
                }
                Log.e("blend", "原SDK init失败");
            }
        });
    }

    @Override
    public boolean exit(Activity activity, final RHExitListener listener) {
        // exit returns true at once, before the SDK reports anything; the caller is told only when
        // the SDK reports success, and an SDK failure is dropped.
        Sjyx.exit(activity, new ExitListener() {

            @Override
            public void ExitSuccess(String result) {
                if (listener != null) {
                    listener.success(result);
                }
            }

            @Override
            public void fail(String error) {

            }
        });
        return true;
    }

    @Override
    public boolean startWelcomanie(Activity activity) {
        Sjyx.startWelcomanie(activity);
        return true;
    }

}
