package com.dordavex.rh.adapter;

import android.app.Activity;
import android.content.Context;

import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHInitLisener;

import org.json.JSONObject;

import java.util.HashMap;

public interface ISdkAdapter {
    void init(Activity activity, String appKey, JSONObject params, HashMap<String, Object> extra, RHInitLisener listener);

    boolean exit(Activity activity, RHExitListener listener);

    boolean startWelcomanie(Activity activity);

    void onApplicationInit(Context context);

    void applicationDestroy(Context context);
}
