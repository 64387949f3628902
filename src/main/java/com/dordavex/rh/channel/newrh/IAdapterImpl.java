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

    private RHLoginListener rhLoginListener;
    private RHInitLisener rhInitLisener;
    private RHExitListener rhExitListener;
    private RHPayLisenter rhPayLisenter;
    GameRoleInfo info = null;
    RHLogoutLisenter rhLogoutLisenter = null;
    String URL_CALLBACK = "https://api.sdk-host.example/Api/Fusion/gmmc_jy_pay";
    private SjyxPaymentInfo paymentInfo ;
    Intent pullupInfo;
    SDKEventReceiver receiver = new SDKEventReceiver() {
        @Subscribe(event = 1)
        private void onInitSucc() {
            Log.e("blend", "Uc 初始化成功");
            rhInitLisener.Success("success");
        }

        @Subscribe(event = 2)
        private void onInitFailed(String reason) {
            Log.e("blend", "Uc 初始化失败：" + reason);
            rhInitLisener.fail("fail");

        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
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
            rhLoginListener.onSuccess(userInfo);
            Log.e("blend", "失败");
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            rhLogoutLisenter.logoutSuccess();
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
        }

        @Subscribe(event = 15)
        private void onExit(String arg1) {
            Log.i("kk", "退出");
            rhExitListener.success("success");

        }

        @Subscribe(event = 16)
        private void onExitCanceled(String loginname) {
        }

        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo arg0) {
            rhPayLisenter.success("close");
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            rhPayLisenter.success("close");
        }
    };
    private String uc_id = "";

    @Override
    public void login(Activity paramActivity, RHLoginListener paramRHLoginListener) {
        Log.i("blend", "login");
        this.rhLoginListener = paramRHLoginListener;
        try {
            UCGameSdk.defaultSdk().login(paramActivity, null);
        } catch (AliLackActivityException | AliNotInitException e) {
            e.printStackTrace();
            RHUserInfo userInfo = new RHUserInfo();
            userInfo.setMessage("登录失败");
            userInfo.setResult(false);
            paramRHLoginListener.onSuccess(userInfo);
        }

    }

    @Override
    public boolean loginResult(int paramInt, String paramString, JSONObject paramJSONObject) {
       
        switch (paramInt) {
            case 1:
                if(paramJSONObject!=null){
                    try {
                        uc_id = paramJSONObject.optJSONObject("Data").getString("Ext");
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
    public void setLogoutLisenter(RHLogoutLisenter paramRHLogoutLisenter) {
        Log.i("blend", "setLogoutLisenter");
        rhLogoutLisenter = paramRHLogoutLisenter;
    }
    @Override
    public void setGameRoleInfo(Activity paramActivity, GameRoleInfo paramGameRoleInfo) {
        Log.i("blend", "setGameRoleInfo");
        this.info = paramGameRoleInfo;
        SDKParams localSDKParams = new SDKParams();
        localSDKParams.put("roleId", paramGameRoleInfo.getRoleId());
        localSDKParams.put("roleName", paramGameRoleInfo.getRoleName());
        localSDKParams.put("roleLevel", Long.valueOf(paramGameRoleInfo.getRoleLevel()));
        localSDKParams.put("zoneId", paramGameRoleInfo.getZoneId());
        localSDKParams.put("zoneName", paramGameRoleInfo.getZoneName());
        
        int i = paramGameRoleInfo.getVip().lastIndexOf("|");
        String time = paramGameRoleInfo.getVip().substring(i + 1, paramGameRoleInfo.getVip().length());
        localSDKParams.put("roleCTime", Long.valueOf(time));
        Log.e("kk", "time= " + Long.valueOf(time));
        try {
            UCGameSdk.defaultSdk().submitRoleData(paramActivity, localSDKParams);
            Log.e("kk", "RoleId " + paramGameRoleInfo.getRoleId());
            Log.e("kk", "RoleName " + paramGameRoleInfo.getRoleName());
            Log.e("kk", "RoleLevel " + Long.valueOf(paramGameRoleInfo.getRoleLevel()));
            Log.e("kk", "ZoneId " + paramGameRoleInfo.getZoneId());
            Log.e("kk", "ZoneName " + paramGameRoleInfo.getZoneName());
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
        rhInitLisener = listener;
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
        ParamInfo localParamInfo = new ParamInfo();
        localParamInfo.setCpId(UCSdkConfig.cpId);
        localParamInfo.setGameId(UCSdkConfig.gameId);
        localParamInfo.setServerId(0);
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            localParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        } else {
            localParamInfo.setOrientation(UCOrientation.PORTRAIT);
        }
        SDKParams localSDKParams = new SDKParams();
        localSDKParams.put("gameParams", localParamInfo);
        // 调试模式
        localSDKParams.put("debugMode", UCSdkConfig.debugMode);
        localSDKParams.put("pullup_info", pullupInfo);
        // 调用初始化方法
        try {
            UCGameSdk.defaultSdk().initSdk(activity, localSDKParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean exit(Activity activity, RHExitListener listener) {
        Log.i("blend", "exit");
        this.rhExitListener = listener;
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
    public boolean startWelcomanie(Activity paramActivity) {
        Log.i("blend", "startWelcomanie");
        return false;
    }
    @Override
    public void pay(Activity activity, JSONObject obj, SjyxPaymentInfo paymentInfo, GameRoleInfo info, RHPayLisenter rhPayLisenter) {
        paymentInfo.setLevel(this.info.getRoleLevel());
        this.paymentInfo = paymentInfo;
        Log.e("blend", "pay:" + obj.toString());
        this.rhPayLisenter = rhPayLisenter;
        String sign = "";
        try {
            sign = obj.getString("ext");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        Map<String, String> infoMap = new HashMap<String, String>();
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
        String amount = String.valueOf(maps.get("amount"));
        maps.putAll(UCUtil.getPayMap(info.getRoleLevel(), amount, info.getZoneId(), uc_id, URL_CALLBACK, info.getRoleId(), info.getRoleName()));
        return maps;
    }
    @Override
    public void onNewIntent(Intent paramIntent) {
        Log.i("blend", "onNewIntent");
    }
    @Override
    public void onActivityResult(Activity paramActivity,
                                 int paramInt1,
                                 int paramInt2,
                                 Intent paramIntent) {
        Log.i("blend", "onActivityResult");
    }
    @Override
    public void onCreate(Activity paramActivity) {
        Log.i("blend", "onCreate");
        UCGameSdk.defaultSdk().registerSDKEventReceiver(this.receiver);
        pullupInfo = paramActivity.getIntent();
    }
    @Override
    public void onStart(Activity paramActivity) {
        Log.i("blend", "onStart");
    }
    @Override
    public void onResume(Activity paramActivity) {
        Log.i("blend", "onResume");
    }
    @Override
    public void onPause(Activity paramActivity) {
        Log.i("blend", "onPause");
    }
    @Override
    public void onStop(Activity paramActivity) {
        Log.i("blend", "onStop");
    }
    @Override
    public void onDestroy(Activity paramActivity) {
        Log.i("blend", "onDestroy");
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(this.receiver);
    }
    @Override
    public void onRestart(Activity paramActivity) {
        Log.i("blend", "onRestart");
    }
    @Override
    public IActivityAdapter getIActivityAdapter() {
        return this;
    }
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
    public void switchUser(Activity arg0, String arg1) {
    }

}
