package com.galneza.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galneza.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口地址：域名列表(默认域名，其次本地保存的，再由初始化下发)，失败时轮换；
 * 域名不是 IP 时按应用与环境名(markname)拼出子域名
 */
public class UrlConfig {

    public static final String INIT = "/V9/Basic/Init";
    public static final String LOGIN = "/V9/Accounts/LogOn";
    public static final String REGISTER = "/V9/Accounts/Register";
    public static final String PHONE_REGISTER = "/V9/Accounts/PhoneRegister";
    public static final String GET_CODE = "/V9/Accounts/GetCode";
    public static final String FIND_PASSWORD = "/V9/Accounts/FindPassword";
    public static final String FIND_SECURITY_QUESTION = "/V9/Accounts/FindSecurityQuestionister";
    public static final String ANSWER_CHANGE_PASSWORD = "/V9/Accounts/AnswerChangePassword";
    public static final String COLLECT_USER_EXT = "/V7/Games/CollectUserExt";
    public static final String PAY_CONFIG = "/Common/Pay/GetAndroidConfig";
    public static final String VIRTUAL_MONEY = "/Common/Pay/getVirtualMoney";
    public static final String IDCARD_VALIDATION = "/V9/Accounts/idcard_validation";
    public static final String PAY_VOUCHER = "/Common/Pay/payVoucher";
    public static final String BOUND_PHONE = "/V9/Accounts/BoundPhone";
    public static final String GET_CODE_BOUND_PHONE = "/V9/Accounts/GetCodeBoundPhone";
    public static final String VOUCHER = "/V9/Voucher/SJVoucher";
    public static final String CID_LOGIN = "/V7/Accounts/cidLogin";
    public static final String ACCOUNT_VISITOR = "/V9/Accounts/AccountVisitor";
    public static final String FLOAT_POINT = "/V9/Accounts/FloatPoint";
    public static final String PAY_UNIFY = "/Common/Pay/payUnify";
    public static final String ANEW_PAY = "/Common/Pay/anewPay";

    private static final String PREFS = "sj_url_config";
    private static final String KEY_HOSTS = "hosts";

    private static UrlConfig instance = null;

    private List<String> hosts = new ArrayList<>();
    private int hostIndex = 0;
    private int appId;
    private String markName = "";

    private UrlConfig() {
        setHosts(new String[]{"sdk.primary.example", "sdk.backup.example"});
    }

    public static UrlConfig getInstance() {
        if (instance == null) {
            instance = new UrlConfig();
        }
        return instance;
    }

    public void buildUrl(int appId, String markName) {
        this.appId = appId;
        this.markName = markName;
    }

    public void loadHosts(Context context) {
        String saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_HOSTS, "");
        if (!TextUtils.isEmpty(saved)) {
            setHosts(saved.split(","));
        }
    }

    public void updateHosts(List<String> domains) {
        if (domains != null && domains.size() > 0) {
            setHosts(domains.toArray(new String[0]));
        }
    }

    public void saveHosts(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_HOSTS, TextUtils.join(",", hosts)).apply();
    }

    /** 每个域名尝试三次后换下一个 */
    public void nextHost() {
        if (hostIndex + 1 < hosts.size() * 3) {
            hostIndex += 1;
        } else {
            hostIndex = 0;
        }
    }

    public String getUrl(String path) {
        String host = hosts.get(hostIndex / 3);
        if (ViewUtils.isValidIp(host.split(":")[0])) {
            return "https://" + host + path;
        }
        return "https://" + appId + "." + markName + "." + host + path;
    }

    private void setHosts(String[] list) {
        hosts = new ArrayList<>();
        for (String host : list) {
            if (!TextUtils.isEmpty(host.trim())) {
                hosts.add(host.trim());
            }
        }
        hostIndex = 0;
    }
}
