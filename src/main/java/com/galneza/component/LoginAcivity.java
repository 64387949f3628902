/*
 * Screen that shows the account-picking fragment and completes a third-party login. A result with
 * request code 100 carries a user name and password. login encrypts the password with AesUtils
 * keyed on the user name, stores it in pwd, shows a loading dialog and sends the request.
 * LoginResultSubscriber later reads pwd, hides the dialog and finishes this activity. Back presses
 * on an empty back stack are always consumed, and only a rapid run of them closes the screen.
 */
package com.galneza.component;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.galneza.config.AppConfig;
import com.galneza.module.BaseActivity;
import com.galneza.module.accountpicker.LoginFragment;
import com.galneza.remote.LoginApi;
import com.galneza.remote.params.RequestParams;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.crypto.AesUtils;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

import java.util.HashMap;

public class LoginAcivity extends BaseActivity {

    private LoadingDialog dialog;
    /**
     * Holds the encrypted password of the latest attempt. LoginResultSubscriber reads it when
     * saving the user, so it must be set before the request is sent.
     */
    String pwd = "";
    /**
     * clickTimes counts consecutive rapid back presses, and lastClickBackTime stays 0 until the
     * first back press is recorded.
     */
    private int clickTimes;
    private long lastClickBackTime;

    /**
     * Does nothing when no dialog was built or it is already hidden. It is called from both the
     * dialog's close button and the response callback.
     */
    final void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void login(String userName, String password) {
        // An empty name or password stops here with a failure toast, before any dialog or request.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "第三方登录失败...", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        try {
            // If encryption throws, the stack trace is printed and the request goes out with
            // whatever pwd held before ("" on the first attempt).
            pwd = AesUtils.encrypt(password, userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap map = RequestParams.buildLoginParams(this,
                AppConfig.appId, userName, pwd, AppConfig.userSign);
        LoginApi.getInstance().login("" + AppConfig.appId, AppConfig.appKey, map)
                .enqueue(new LoginResultSubscriber(this, AppConfig.appKey,null, userName));
    }


    private void showLoading() {
        // The dialog is built once and reused, and later calls only re-show it. Because it is not
        // cancelable, back cannot dismiss it; only the close listener can hide it.
        if (dialog == null) {
            dialog = new LoadingDialogBuilder(this)
                    .setShowProgress(true)
                    .setMessage("登录中...")
                    .setStyle(ResourceUtils.getResourceId(this, "Sj_MyDialog", "style"))
                    .setCloseListener(new LoginDialogClickListener(this)).build();
            dialog.setCancelable(false);
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public int getContentViewId() {
        return ResourceUtils.getResourceId(this, "sjactivity_login_base", "layout");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent has nothing to read, so the request code is not even checked.
        if (null == data)
            return;
        switch (requestCode) {
            case 100:

                // Clears the flag that DownloadReceiver raises after a finished download is handed
                // to the installer.
                AppConfig.pendingThirdPartyLogin = false;
                String userName = data.getStringExtra("userName")  ;
                String uid=   data.getStringExtra("uid")  ;
                String logtoken =  data.getStringExtra("logtoken")  ;
                String pwd =          data.getStringExtra("password")  ;

                login(userName, pwd);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh start adds LoginFragment; after recreation the fragment manager restores
        // the existing one, which avoids a duplicate.
        if (savedInstanceState == null) {
            LoginFragment loginFragment = new LoginFragment();
            addFragmentToActivity(getFragmentManager(), loginFragment,
                    ResourceUtils.getResourceId(this, "contentFrame", "id"));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Quick repeated back presses show escalating hints before closing
        if (keyCode == KeyEvent.KEYCODE_BACK
                && getFragmentManager().getBackStackEntryCount() == 0) {
            long clickTime = System.currentTimeMillis();
            if (lastClickBackTime == 0) {
                lastClickBackTime = clickTime;
            } else {
                // Trace: the first press only records its time. Each later press within 1000 ms of
                // the previous one runs the switch and then increments clickTimes. Starting from
                // 0, the second press is silent, presses three to six show the four hints, and the
                // seventh finishes the activity. A gap of 1000 ms or more resets clickTimes to 0
                // without a hint.
                if (clickTime < lastClickBackTime + 1000) {
                    switch (clickTimes) {
                        case 1:
                            Toast.makeText(this, "已经最后一页啦..",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(this, "真的是最后一页了..",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            Toast.makeText(this, "真的不登录一下么..",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 4:
                            Toast.makeText(this, "再点击一次退出...",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 5:
                            finish();
                            break;

                        default:
                            break;
                    }
                    clickTimes++;
                } else {
                    clickTimes = 0;
                }
                // The time is updated on every press, so the 1000 ms window is measured between
                // consecutive presses, not from the first one.
                lastClickBackTime = clickTime;
            }
            // Back is consumed here whether or not the activity finishes, so the default back
            // handling never runs on an empty back stack.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
