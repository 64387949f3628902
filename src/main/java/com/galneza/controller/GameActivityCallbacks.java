package com.galneza.controller;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galneza.module.point.FloatManager;

/**
 * 游戏界面在前台时显示悬浮窗，离开时隐藏，关闭时移除
 */
class GameActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    private final Activity game;

    GameActivityCallbacks(Activity game) {
        this.game = game;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == game) {
            FloatManager.getInstance().showFloatOnActivity(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == game) {
            FloatManager.getInstance().hideFloatOnActivity(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == game) {
            FloatManager.getInstance().destroyFloat(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
