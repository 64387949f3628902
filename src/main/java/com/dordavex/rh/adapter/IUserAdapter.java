package com.dordavex.rh.adapter;

import android.app.Activity;

import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHLoginListener;
import com.dordavex.rh.listener.RHLogoutLisenter;

import org.json.JSONObject;

public interface IUserAdapter {
    void login(Activity activity, RHLoginListener listener);

    void switchUser(Activity activity, String reason);

    boolean loginResult(int code, String message, JSONObject data);

    void setLogoutLisenter(RHLogoutLisenter listener);

    void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo);

    GameRoleInfo getGameRoleInfo();
}
