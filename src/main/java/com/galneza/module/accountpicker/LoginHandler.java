/*
 * Runs the login fragment's delayed steps on the handler's thread: the auto-login attempt and the
 * close after a successful login.
 */
package com.galneza.module.accountpicker;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galneza.controller.SjyxSDK;

class LoginHandler extends Handler {

    final LoginFragment fragment;

    LoginHandler(LoginFragment fragment)
    {
        this.fragment=fragment;
    }
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 102: // auto login
                // Import takes priority; a direct login starts only if nothing was imported and
                // both credentials are non-empty.
                if (!fragment.importSavedAccounts() && !TextUtils.isEmpty(fragment.userName) && !TextUtils.isEmpty(
                        fragment.password)) fragment.startLogin(fragment.userName, fragment.password);
                break;
            case 999: // login finished
                // Forwards the stored login result, if there is one, before closing the fragment.
                if (fragment.loginResult != null)
                    SjyxSDK.getInstance().postMessageWithData(49001,
                            fragment.loginResult);
                fragment.finish();
        }
    }
}
