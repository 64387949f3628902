/*
 * Abstract full-screen, title-less Activity base. onCreate configures the window, sets the
 * subclass's layout and then initializes UserManager. A canback flag decides whether the back key
 * gets default handling. The helpers add or replace a fragment and commit while allowing state
 * loss.
 */
package com.galneza.module;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.galneza.user.UserManager;
import com.galneza.utils.Logger;
import com.galneza.utils.Preconditions;

public abstract class BaseActivity extends Activity {

    private boolean canback = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        /** 设置全屏 **/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getContentViewId is called inside super.onCreate, so it must not depend on state a
        // subclass sets after calling super.
        setContentView(getContentViewId());
        initData();
    }

    private void initData() {
        UserManager.getInstance().initialize(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with canback true reaches super. Every other key, and back with
        // canback false, returns false without super, so Activity's default back handling is
        // skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canback) {
                return super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    /**
     * 设置Activity 主布局资源 Id
     */
    public abstract int getContentViewId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.logDebug("onPause");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.logDebug("onSaveInstanceState");
    }

    /**
     * 设置是否可以用户点击返回键.
     */
    public void setCanback(boolean canback) {
        this.canback = canback;
    }

    public boolean isCanback() {
        return canback;
    }

    /**
     * 把Fragment添加到某个Activity中
     *
     * @param containerId 要把Fragment添加到的ViewGroup
     */
    public void addFragmentToActivity(FragmentManager fragmentManager,
                                      Fragment fragment, int containerId) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        // After Preconditions.checkNotNull, an explicit null test still guards the transaction, so
        // a null manager or fragment commits nothing here.
        if (fragmentManager!=null&&fragment!=null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(containerId, fragment);
            // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change may
            // be lost if the activity is later restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 在Activity给某个Layout填充新的Fragment
     *
     * @param containerId 要填充的layout id
     */
    public void replaceFragmentToActivity(FragmentManager fragmentManager,
                                          Fragment fragment, int containerId) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        if (fragmentManager!=null&&fragment!=null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes the fragments already in the container before adding this one.
            transaction.replace(containerId, fragment);
            transaction.commitAllowingStateLoss();
        }
    }
}
