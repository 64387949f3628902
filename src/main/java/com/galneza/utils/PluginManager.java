/*
 * A process-wide singleton, reached through getInstance, that holds session flags and JSON state
 * for the SDK entry points. validatePayInfo shows a short Toast for each missing payment field
 * without stopping the caller. trackActivity remembers the first Activity through a weak reference
 * and warns when a different one is passed later. flushJson forwards the collected parameter JSON
 * to handleJson.
 */
package com.galneza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.user.LoginInfo;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.json.JSONObject;

public class PluginManager {
    private static final boolean DEBUG = false;
    public static final String SDK_TAG = "49test";
    /**
     * Created eagerly at class load, so getInstance never returns null and all callers share one
     * set of fields.
     */
    static PluginManager instance = new PluginManager();
    private static final String ACTIVITY_KEY = "activity";
    /**
     * Entries are keyed only by ACTIVITY_KEY, so at most one activity is held, and the weak
     * reference lets it be garbage collected.
     */
    private HashMap<String, WeakReference> activityRefs = new HashMap<>();
    private boolean attached;
    private boolean configured;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private boolean debugMode;
    private boolean destroyed;
    private JSONObject extraJson = new JSONObject();
    private boolean initialized;
    private boolean loggedIn;
    private boolean paid;
    private JSONObject paramJson = new JSONObject();
    private boolean resumed;
    private int requestCount;
    private boolean started;
    private String userId = "";
    private boolean userListenerSet;
    private boolean exiting;
    private boolean payInProgress;

    public static PluginManager getInstance() {
        return instance;
    }

    /**
     * Every check runs, so one bad order can queue several toasts. Nothing is returned and payInfo
     * is left unchanged.
     */
    private void validatePayInfo(Activity activity, SjyxPaymentInfo payInfo) {
        String extraInfo = payInfo.getExtraInfo();
        String gameMoney = payInfo.getGameMoney();
        String productname = payInfo.getProductname();
        payInfo.getProductId();
        String billNo = payInfo.getBillNo();
        if (TextUtils.isEmpty(payInfo.getServerId())) {
            Toast.makeText(activity, "没有设置服务器id", Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(billNo)) {
            Toast.makeText(activity, "订单号异常", Toast.LENGTH_SHORT).show();
        }
        if (TextUtils.isEmpty(extraInfo)) {
            Toast.makeText(activity, "请设置透传信息", Toast.LENGTH_SHORT).show();
        }
        // One toast covers both fields and echoes both values, so the empty one shows up in the
        // message.
        if (TextUtils.isEmpty(gameMoney) || TextUtils.isEmpty(productname)) {
            Toast.makeText(activity, "商品gameMoney:" + gameMoney + "|productName:" + productname + "参数错误，请修改", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleEvent(String event, String paramString) {
    }

    private void handleJson(JSONObject obj) {
    }

    private void clearState() {
    }

    /**
     * Stores the activity only when no reference exists yet. Later a different instance, or a
     * collected one whose get() is null, triggers a toast naming the stored activity; the first
     * one is never replaced.
     */
    private void trackActivity(Activity activity) {
        WeakReference<Activity> weakRef = this.activityRefs.get(ACTIVITY_KEY);
        if (weakRef == null) {
            this.activityRefs.put(ACTIVITY_KEY, new WeakReference<>(activity));
        }
        WeakReference<Activity> trackedRef = this.activityRefs.get(ACTIVITY_KEY);
        if (trackedRef.get() != activity) {
            Toast.makeText(activity, "Activity组件:" + trackedRef.get() + " 已改变..", Toast.LENGTH_SHORT).show();
        }
    }

    public void onCreate(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void exit(Activity activity, ExitListener listener) {
    }

    public void pay(Activity activity, SjyxPaymentInfo payInfo, ApiListenerInfo apiListenerInfo) {
    }

    public void login(Activity activity, LoginInfo loginInfo, ApiListenerInfo apiListenerInfo) {
    }

    public void init(Context context) {
    }

    public void initSdk(Context context, int productTag, String productName, String version, Boolean isDebug, InitListener loginListener) {
    }

    public void submitUserInfo(Context context, String step, String userBalance, String serverId, String serverName, String totalPay, String vipLevel, String vipLevelName, String oid, String roleName, String roleCreateTime) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void setUserListener(UserApiListenerInfo userListenerInfo) {
    }

    /**
     * Passes the paramJson object itself, not a copy.
     */
    public void flushJson() {
        handleJson(this.paramJson);
    }

    public void onStart(Activity activity) {
    }

    public void onAttach(Context context) {
    }

    public void onResume(Activity activity) {
    }

    public void onConfigure(Context context) {
    }

    public void onPause(Activity activity) {
    }

    public void onDetach(Context context) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
