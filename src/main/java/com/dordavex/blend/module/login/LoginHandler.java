/*
 * Runs the automatic CID login posted by LoginFragment: it reads the cached record from a file
 * named by the app id and the rhappid meta-data, parses it with Gson, and starts a non-cancellable
 * CID login. The login starts only when the record parses and CidLoginStore returns an empty value
 * for that cid.
 */
package com.dordavex.blend.module.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dordavex.blend.user.CidLoginFileManager;
import com.dordavex.blend.user.CidLoginStore;
import com.dordavex.blend.user.CidLoginUser;
import com.dordavex.blend.utils.RHUtils;

class LoginHandler extends Handler {
    final LoginFragment fragment;

    LoginHandler(LoginFragment fragment) {
        this.fragment = fragment;
    }

    static final int MSG_WHAT_AUTO_LOGIN = 102;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_WHAT_AUTO_LOGIN:
                // The message can fire after the fragment has detached, so nothing happens without
                // an activity.
                if (fragment.getActivity() != null) {
                    CidLoginFileManager fileManager = new CidLoginFileManager(String.valueOf(fragment.loginInfo.getAppid()) + "_"
                            + String.valueOf(RHUtils.getMetaData(fragment.getActivity(), "rhappid", 0)));
                    String save = fileManager.read();
                    if(!TextUtils.isEmpty(save)) {
                        CidLoginUser cidLoginUser = new Gson().fromJson(save, CidLoginUser.class);
                        //注册信息非空校验
                        if (cidLoginUser != null && fragment.getActivity() != null && TextUtils.isEmpty(new CidLoginStore(fragment.getActivity()).getCid(cidLoginUser.cid))) {
                            fragment.showLoading(false);
                            fragment.presenter.loginWithCid(fragment.getActivity(), fragment.loginInfo, cidLoginUser.cid, cidLoginUser.cidToken);
                        }
                    }
                }
                break;
        }
    }
}
