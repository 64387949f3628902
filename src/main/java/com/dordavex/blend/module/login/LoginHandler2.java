/*
 * Carries out the delayed auto-login that LoginFragment2 queues. It first reads a saved CID login
 * from a file named after the app id and the rhappid meta-data. A non-empty file is parsed with
 * Gson, and when CidLoginStore holds no value for that cid, a non-cancellable CID login starts. If
 * the file is empty, it falls back to an account login, but only when both current credentials are
 * non-empty.
 */
package com.dordavex.blend.module.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.user.CidLoginFileManager;
import com.dordavex.blend.user.CidLoginStore;
import com.dordavex.blend.user.CidLoginUser;
import com.dordavex.blend.utils.RHUtils;

class LoginHandler2 extends Handler {
    final LoginFragment2 fragment;

    LoginHandler2(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AppConfig.FLAG_AUTO_LOGIN:
                // The message may arrive after the fragment has detached, so nothing runs without
                // an activity.
                if (fragment.getActivity() != null) {
                    CidLoginFileManager fileManager = new CidLoginFileManager(String.valueOf(fragment.loginInfo.getAppid())
                            + "_" + String.valueOf(RHUtils.getMetaData(fragment.getActivity(), "rhappid", 0)));
                    String json = fileManager.read();
                    if (!TextUtils.isEmpty(json)) {
                        CidLoginUser cidInfo = new Gson().fromJson(json, CidLoginUser.class);
                        if (cidInfo != null) {
                            if (fragment.getActivity() != null) {
                                CidLoginStore store = new CidLoginStore(fragment.getActivity());
                                String pwd = store.getCid(cidInfo.cid);
                                if (TextUtils.isEmpty(pwd)) {
                                    fragment.showLoading(false);
                                    fragment.presenter.loginWithCid(fragment.getActivity(), fragment.loginInfo, cidInfo.cid, cidInfo.cidToken);
                                }
                            }
                        }
                    } else {
                        if (!"".equals(fragment.currentUsername) && !"".equals(fragment.currentPassword))
                            fragment.loginWithAccount(fragment.currentUsername, fragment.currentPassword);
                    }
                }
                break;
            default:
                break;
        }
    }
}
