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
    private IApplicationImpl iApplicationImpl;
    String appid = "";
    String appkey = "";
    String agent = "";
    GameRoleInfo info;
    RHLogoutLisenter rhLogoutLisenter;
    private RHLoginListener rhLoginListener;

    @Override
    public String[] getRHID() {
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
    public void onActivityResult(Activity arg0, int arg1, int arg2,
                                 Intent arg3) {
        Sjyx.onActivityResult(arg0, arg1, arg2, arg3);
    }

    @Override
    public void onApplicationInit(Context arg0) {
        Sjyx.applicationInit(arg0);
    }

    @Override
    public void onCreate(Activity arg0) {
        Sjyx.onCreate(arg0);
    }

    @Override
    public void onDestroy(Activity arg0) {
        Sjyx.onDestroy(arg0);
    }

    @Override
    public void onNewIntent(Intent arg0) {
        Sjyx.onNewIntent(arg0);
    }

    @Override
    public void onPause(Activity arg0) {
        Sjyx.onPause(arg0);
    }

    @Override
    public void onRestart(Activity arg0) {
        Sjyx.onRestart(arg0);
    }

    @Override
    public void onResume(Activity arg0) {
        Sjyx.onResume(arg0);
    }

    @Override
    public void onStart(Activity arg0) {
    }

    @Override
    public void onStop(Activity arg0) {
        Sjyx.onstop(arg0);
    }

    @Override
    public void switchUser(Activity arg0, String arg1) {
        Log.i("blend", "switchUser ");
        login(arg0, rhLoginListener);
    }

    @Override
    public HashMap<String, Object> getInitMap(HashMap<String, Object> arg0) {

        return arg0;

    }

    @Override
    public HashMap<String, Object> getLoginMap(HashMap<String, Object> arg0) {
        return arg0;

    }

    @Override
    public HashMap<String, Object> getPayMap(HashMap<String, Object> arg0) {
        if (arg0 == null) {
            arg0 = new HashMap<>();
        }
        arg0.put("is49Login", "1");
        return arg0;
    }

    @Override
    public void pay(Activity arg0, JSONObject arg1,
                    SjyxPaymentInfo arg2, GameRoleInfo gameRoleInfo, final RHPayLisenter arg3) {
        Log.e("blend", "原SDK pay");

        com.dordavex.blend.common.SjyxPaymentInfo info = new com.dordavex.blend.common.SjyxPaymentInfo();
        info.setAgent("");
        info.setAmount(arg2.getAmount());
        info.setAppId(arg2.getAppId());
        info.setAppKey(arg2.getAppKey());
        info.setBillNo(arg2.getBillNo());
        info.setExtraInfo(arg2.getExtraInfo());
        info.setGameMoney(arg2.getGameMoney());
        info.setGameuid(arg2.getGameuid());
        info.setLevel(arg2.getLevel());
        info.setMultiple(arg2.getMultiple());
        info.setProductname(arg2.getProductname());
        info.setRoleid(arg2.getRoleid());
        info.setRolename(arg2.getRolename());
        info.setServerId(arg2.getServerId());
        info.setUid(arg2.getUid());
        info.setProductId(arg2.getProductId());
        arg0.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Sjyx.payment(arg0, info,
                        new ApiListenerInfo() {

                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                if (arg3 != null) {
                                    arg3.success("close");
                                }
                            }
                        });
            }

        });

    }

    @Override
    public void login(Activity arg0, final RHLoginListener loginListener) {
        Log.e("blend", "原SDK login");
        this.rhLoginListener = loginListener;
        LoginInfo info = new LoginInfo();
        info.setAppid(Integer.valueOf(appid));
        info.setAppkey(appkey);
        info.setAgent(agent);
        Sjyx.login(arg0, info, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                try {
                    LoginMessageInfo rhloginuserinfo = (LoginMessageInfo) data;
                    RHUserInfo rhUserInfo = new RHUserInfo();
                    rhUserInfo.setMessage(rhloginuserinfo.getMessage());
                    rhUserInfo.setResult(true);
                    rhUserInfo.setToken(rhloginuserinfo.getToken());
                    rhUserInfo.setUid(rhloginuserinfo.getUid());
                    rhUserInfo.setTimestamp(rhloginuserinfo.getTimestamp());
                    rhUserInfo.setSign(rhloginuserinfo.getSign());
                    rhUserInfo.setUserName(rhloginuserinfo.getUserName());
                    rhUserInfo.setVerifySign(rhloginuserinfo.getVerifySign());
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
    public void setGameRoleInfo(Activity arg0, GameRoleInfo arg1) {
        info = arg1;
        Sjyx.setExtData(arg0, agent, arg1.getRoleId(), arg1.getRoleName(), arg1.getRoleLevel(), "",
                arg1.getZoneName(), arg1.getZoneId(), "", "", "");

    }

    @Override
    public boolean loginResult(int arg0, String arg1, JSONObject arg2) {
        if (arg2 != null) {
            Log.i("blend", "jsonObject " + arg2.toString());
        }
        return false;
    }

    @Override
    public void setLogoutLisenter(RHLogoutLisenter arg0) {
        Log.i("blend", "sj channel setLogoutLisenter");
        rhLogoutLisenter = arg0;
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
    public void applicationDestroy(Context arg0) {
        Sjyx.applicationDestroy(arg0);
    }

    @Override
    public void init(Activity activity, String appid,
                     JSONObject jsonObject, HashMap<String, Object> map,
                     final RHInitLisener listener) {
        Log.e("blend", "原SDK init");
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
    public boolean exit(Activity arg0, final RHExitListener arg1) {
        Sjyx.exit(arg0, new ExitListener() {

            @Override
            public void ExitSuccess(String result) {
                if (arg1 != null) {
                    arg1.success(result);
                }
            }

            @Override
            public void fail(String error) {

            }
        });
        return true;
    }

    @Override
    public boolean startWelcomanie(Activity arg0) {
        Sjyx.startWelcomanie(arg0);
        return true;
    }

}
