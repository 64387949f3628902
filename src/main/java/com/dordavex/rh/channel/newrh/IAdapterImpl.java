/*
 * Bridges the game framework's adapter interfaces to the UC game SDK, with one object acting as
 * the SDK, activity, helper, user and pay adapter. The activity's onCreate registers an event
 * receiver with the SDK and keeps the launch intent, and init later passes the ids from params,
 * the screen orientation and that intent to initSdk. Login, exit and pay store the caller's
 * listener in a field and then call the SDK. Their results come back later through the receiver,
 * which forwards them to those stored listeners. The role saved by setGameRoleInfo and the account
 * id captured in loginResult are shared state that pay and getPayMap read.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IAdapterImpl implements IAdapter, ISdkAdapter, IActivityAdapter, IHelperAdapter,

IUserAdapter, IPayAdapter {

    /**
     * Set by login, init, exit and pay respectively and read by the receiver's handlers, so each
     * request must be made before its result event arrives.
     */
    private RHLoginListener rhLoginListener;
    private RHInitLisener rhInitLisener;
    private RHExitListener rhExitListener;
    private RHPayLisenter rhPayLisenter;
    /**
     * Role saved by setGameRoleInfo; pay and getPayMap read it, so a role must be set before
     * paying.
     */
    GameRoleInfo info = null;
    /**
     * Set by setLogoutLisenter and called by the receiver's logout-success handler.
     */
    RHLogoutLisenter rhLogoutLisenter = null;
    /**
     * Sent as notifyUrl by both pay and getPayMap.
     */
    String URL_CALLBACK = "https://api.sdk-host.example/Api/Fusion/gmmc_jy_pay";
    private SjyxPaymentInfo paymentInfo ;
    /**
     * Launch intent saved in onCreate and passed to initSdk as pullup_info; it is still null if
     * init runs before onCreate.
     */
    Intent pullupInfo;
    SDKEventReceiver receiver = new SDKEventReceiver() {
        @Subscribe(event = 1)
        private void onInitSucc() {
            Log.e("blend", "Uc 初始化成功");
            // Reports to the listener that init stored.
            rhInitLisener.Success("success");
        }

        @Subscribe(event = 2)
        private void onInitFailed(String reason) {
            Log.e("blend", "Uc 初始化失败：" + reason);
            rhInitLisener.fail("fail");

        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            // The handler receives only the session id, so that one value fills token, uid and
            // user name alike.
            RHUserInfo userInfo = new RHUserInfo();
            userInfo.setMessage("登录成功");
            userInfo.setResult(true);
            userInfo.setToken(sid);
            userInfo.setUid(sid);
            userInfo.setUserName(sid);
            rhLoginListener.onSuccess(userInfo);
            Log.e("blend", "登录成功");
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String desc) {
            RHUserInfo userInfo = new RHUserInfo();
            userInfo.setMessage("登录失败");
            userInfo.setResult(false);
            // Failure is also reported through onSuccess and is told apart only by result false;
            // desc is not passed on.
            rhLoginListener.onSuccess(userInfo);
            Log.e("blend", "失败");
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            rhLogoutLisenter.logoutSuccess();
        }

        // Logout failure is ignored, and so is the exit-cancel event below; no listener is told of
        // either.
        @Subscribe(event = 14)
        private void onLogoutFailed() {
        }

        @Subscribe(event = 15)
        private void onExit(String desc) {
            Log.i("kk", "退出");
            // The exit listener is only called here, so the caller learns the outcome from this
            // event, not from exit's return value.
            rhExitListener.success("success");

        }

        @Subscribe(event = 16)
        private void onExitCanceled(String desc) {
        }

        // Both the order-created event and the user-left-payment event send "close" to the pay
        // listener, so the caller gets the same value either way.
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            rhPayLisenter.success("close");
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            rhPayLisenter.success("close");
        }
    };
    /**
     * Account id taken from the login result data and sent as accountId by pay and getPayMap; it
     * stays empty until loginResult receives code 1 with data.
     */
    private String uc_id = "";

    @Override
    public void login(Activity activity, RHLoginListener loginListener) {
        Log.i("blend", "login");
        this.rhLoginListener = loginListener;
        // If the SDK cannot start login, the caller is told at once with the same failed-login
        // info that the failure event sends.
        try {
            UCGameSdk.defaultSdk().login(activity, null);
        } catch (AliLackActivityException | AliNotInitException e) {
            e.printStackTrace();
            RHUserInfo userInfo = new RHUserInfo();
            userInfo.setMessage("登录失败");
            userInfo.setResult(false);
            loginListener.onSuccess(userInfo);
        }

    }

    @Override
    public boolean loginResult(int code, String message, JSONObject data) {
       
        // Code 1 with data stores Data.Ext as uc_id and then falls through to case 0, which only
        // breaks; every path returns false.
        switch (code) {
            case 1:
                if(data!=null){
                    try {
                        uc_id = data.optJSONObject("Data").getString("Ext");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            case 0:
                break;
        }
        return false;
    }
    @Override
    public void setLogoutLisenter(RHLogoutLisenter listener) {
        Log.i("blend", "setLogoutLisenter");
        rhLogoutLisenter = listener;
    }
    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
        Log.i("blend", "setGameRoleInfo");
        this.info = roleInfo;
        // Fields are copied from the role; roleLevel must parse as a long.
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("roleId", roleInfo.getRoleId());
        sdkParams.put("roleName", roleInfo.getRoleName());
        sdkParams.put("roleLevel", Long.valueOf(roleInfo.getRoleLevel()));
        sdkParams.put("zoneId", roleInfo.getZoneId());
        sdkParams.put("zoneName", roleInfo.getZoneName());
        
        // roleCTime is the text after the last '|' in the vip field: "3|12345" gives i = 1 and
        // time "12345", and with no '|' i is -1 and the whole string is used. The tail must be
        // numeric, since Long.valueOf runs before the try.
        int i = roleInfo.getVip().lastIndexOf("|");
        String time = roleInfo.getVip().substring(i + 1, roleInfo.getVip().length());
        sdkParams.put("roleCTime", Long.valueOf(time));
        Log.e("kk", "time= " + Long.valueOf(time));
        try {
            // Each catch below only logs, so the caller is not told when a submit fails.
            UCGameSdk.defaultSdk().submitRoleData(activity, sdkParams);
            Log.e("kk", "RoleId " + roleInfo.getRoleId());
            Log.e("kk", "RoleName " + roleInfo.getRoleName());
            Log.e("kk", "RoleLevel " + Long.valueOf(roleInfo.getRoleLevel()));
            Log.e("kk", "ZoneId " + roleInfo.getZoneId());
            Log.e("kk", "ZoneName " + roleInfo.getZoneName());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            
            e.printStackTrace();
        }
    }
    @Override
    public GameRoleInfo getGameRoleInfo() {
        return info;
    }
    @Override
    public void init(Activity activity, String appKey, JSONObject params,
            HashMap<String, Object> extra, RHInitLisener listener) {
        // The listener is stored first so the init event handlers can reach it.
        rhInitLisener = listener;
        // gameId and cpId are written to the shared static config. optString yields an empty
        // string for a missing key, and parseInt rejects that with NumberFormatException. Without
        // params the config keeps its earlier values.
        if (params != null) {
            UCSdkConfig.gameId = Integer.parseInt(params.optString("gameId"));
            UCSdkConfig.cpId = Integer.parseInt(params.optString("cpId"));       
            Log.e("blend", "UCSdkConfig.gameId= " + UCSdkConfig.gameId);
            Log.e("blend", "UCSdkConfig.cpId= " + UCSdkConfig.cpId);
        }
        try {
            activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.i("blend", "jw init:" + params);
        // serverId and debugMode are read from UCSdkConfig as they are, since this method does not
        // set them.
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.setCpId(UCSdkConfig.cpId);
        paramInfo.setGameId(UCSdkConfig.gameId);
        paramInfo.setServerId(UCSdkConfig.serverId);
        // Orientation follows the activity's current configuration; anything that is not landscape
        // becomes portrait.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            paramInfo.setOrientation(UCOrientation.LANDSCAPE);
        } else {
            paramInfo.setOrientation(UCOrientation.PORTRAIT);
        }
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", paramInfo);
        // 调试模式
        sdkParams.put("debugMode", UCSdkConfig.debugMode);
        sdkParams.put("pullup_info", pullupInfo);
        // 调用初始化方法
        try {
            // Completion arrives later through the receiver's init handlers. A caught
            // AliLackActivityException is only logged, and the listener gets no call in that case.
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean exit(Activity activity, RHExitListener listener) {
        Log.i("blend", "exit");
        this.rhExitListener = listener;
        // Returns true whatever happens; the exit result comes later through the exit handler, and
        // SDK exceptions are only logged.
        try {
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
        return true;
    }
    @Override
    public void onApplicationInit(Context context) {
        Log.i("blend", "onApplicationInit");
    }
    @Override
    public void applicationDestroy(Context context) {
        Log.i("blend", "applicationDestroy");
    }
    @Override
    public boolean startWelcomanie(Activity activity) {
        Log.i("blend", "startWelcomanie");
        // Always false, so no welcome screen is shown here.
        return false;
    }
    @Override
    public void pay(Activity activity, JSONObject obj, SjyxPaymentInfo paymentInfo, GameRoleInfo info, RHPayLisenter rhPayLisenter) {
        // Level and role fields come from the role saved by setGameRoleInfo rather than from the
        // info parameter, so setGameRoleInfo must have run first.
        paymentInfo.setLevel(this.info.getRoleLevel());
        this.paymentInfo = paymentInfo;
        Log.e("blend", "pay:" + obj.toString());
        this.rhPayLisenter = rhPayLisenter;
        String sign = "";
        // sign is obj's ext field; if that field is missing, the JSON exception is logged and an
        // empty sign is sent.
        try {
            sign = obj.getString("ext");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> infoMap = new HashMap<String, String>();
        // billNo is used as both callbackInfo and cpOrderId.
        infoMap.put("callbackInfo", paymentInfo.getBillNo());
        infoMap.put("serverId", this.info.getZoneId());
        infoMap.put("roleId", this.info.getRoleId());
        infoMap.put("roleName", this.info.getRoleName());
        infoMap.put("grade", this.info.getRoleLevel());
        infoMap.put("notifyUrl", URL_CALLBACK);
        infoMap.put("amount", paymentInfo.getAmount());
        infoMap.put("cpOrderId", paymentInfo.getBillNo());
        infoMap.put("accountId", uc_id);
        infoMap.put("signType", "MD5");
        Log.e("kk", "uc_id = " + uc_id);
        Log.e("kk", "URL_CALLBACK = " + URL_CALLBACK);
        SDKParams params = new SDKParams();
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.putAll(infoMap);
        params.putAll(map1);
        params.put("sign", sign);
        // Any exception from the SDK pay call is reported as "close", the same value the receiver
        // sends after order creation or user exit.
        try {
            UCGameSdk.defaultSdk().pay(activity, params);
        } catch (Exception e) {
            e.printStackTrace();
            rhPayLisenter.success("close");
        }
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
        // String.valueOf turns a missing amount into "null". The map then gains one key, ucpay,
        // holding the JSON that UCUtil builds from the stored role and uc_id.
        String amount = String.valueOf(maps.get("amount"));
        maps.putAll(UCUtil.getPayMap(info.getRoleLevel(), amount, info.getZoneId(), uc_id, URL_CALLBACK, info.getRoleId(), info.getRoleName()));
        return maps;
    }
    @Override
    public void onNewIntent(Intent intent) {
        Log.i("blend", "onNewIntent");
    }
    @Override
    public void onActivityResult(Activity activity,
                                 int requestCode,
                                 int resultCode,
                                 Intent data) {
        Log.i("blend", "onActivityResult");
    }
    @Override
    public void onCreate(Activity activity) {
        Log.i("blend", "onCreate");
        // Registering here is what lets the receiver's handlers run, and onDestroy undoes it; the
        // activity's intent is kept for init.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(this.receiver);
        pullupInfo = activity.getIntent();
    }
    @Override
    public void onStart(Activity activity) {
        Log.i("blend", "onStart");
    }
    @Override
    public void onResume(Activity activity) {
        Log.i("blend", "onResume");
    }
    @Override
    public void onPause(Activity activity) {
        Log.i("blend", "onPause");
    }
    @Override
    public void onStop(Activity activity) {
        Log.i("blend", "onStop");
    }
    @Override
    public void onDestroy(Activity activity) {
        Log.i("blend", "onDestroy");
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(this.receiver);
    }
    @Override
    public void onRestart(Activity activity) {
        Log.i("blend", "onRestart");
    }
    @Override
    public IActivityAdapter getIActivityAdapter() {
        return this;
    }
    /**
     * Unlike the other sub-adapter getters, this one returns null instead of this object.
     */
    @Override
    public IApplicationAdapter getIApplicationAdapter() {
        return null;
    }
    @Override
    public IHelperAdapter getIHelperAdapter() {
        return this;
    }
    @Override
    public IPayAdapter getIPayAdapter() {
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
    public String[] getRHID() {
        return new String[] { "953", "4", "530", "554", "574" };
    }
    @Override
    public void switchUser(Activity activity, String reason) {
    }

}
