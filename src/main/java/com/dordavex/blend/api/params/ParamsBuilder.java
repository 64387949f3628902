package com.dordavex.blend.api.params;

import android.content.Context;

import com.dordavex.blend.system.SystemInfo;
import com.dordavex.blend.utils.CommonUtils;

import java.util.HashMap;

/**
 * 请求参数(签名加密后作为 _datas 发送)
 */
public class ParamsBuilder {

    private static HashMap<String, Object> base(Context context, int appId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", String.valueOf(appId));
        params.put("agent", CommonUtils.getChannel(context));
        params.put("time", CommonUtils.getTimestamp());
        return params;
    }

    /**
     * 初始化
     */
    public static HashMap<String, Object> build(Context context, int appId, String ver, int loginState) {
        HashMap<String, Object> params = base(context, appId);
        params.put("ver", ver);
        params.put("isLogin", String.valueOf(loginState));
        params.put("systemInfo", SystemInfo.getDeviceInfo());
        return params;
    }

    /**
     * 角色信息上报
     */
    public static HashMap<String, Object> buildExtDataParams(Context context, int appId, String uid, String agent,
                                                             String roleId, String roleName, String roleLevel,
                                                             String isCreateRole, String serverName, String serverId,
                                                             String belongServer, String roleType, String balance) {
        HashMap<String, Object> params = base(context, appId);
        params.put("uid", uid);
        params.put("agent", agent);
        params.put("roleId", roleId);
        params.put("roleName", roleName);
        params.put("roleLevel", roleLevel);
        params.put("isCreateRole", isCreateRole);
        params.put("serverName", serverName);
        params.put("serverId", serverId);
        params.put("belongServer", belongServer);
        params.put("roleType", roleType);
        params.put("balance", balance);
        return params;
    }

    /**
     * 账号密码登录，也用于账号注册
     */
    public static HashMap<String, Object> build(Context context, int appId, String userName, String password,
                                                String ver) {
        HashMap<String, Object> params = base(context, appId);
        params.put("userName", userName);
        params.put("password", password);
        params.put("ver", ver);
        return params;
    }

    /**
     * 一键(游客)登录
     */
    public static HashMap<String, Object> buildLoginParams(Context context, int appId, String ver) {
        HashMap<String, Object> params = base(context, appId);
        params.put("ver", ver);
        return params;
    }

    /**
     * 获取手机验证码
     */
    public static HashMap<String, Object> buildPhoneSendCodeParams(Context context, int appId, String mobile,
                                                                   String ver) {
        HashMap<String, Object> params = base(context, appId);
        params.put("mobile", mobile);
        params.put("ver", ver);
        return params;
    }

    /**
     * 手机号注册，验证码即密码
     */
    public static HashMap<String, Object> buildPhoneBindParams(Context context, int appId, String mobile,
                                                               String code, String ver) {
        HashMap<String, Object> params = buildPhoneSendCodeParams(context, appId, mobile, ver);
        params.put("code", code);
        return params;
    }

    /**
     * 查询账号的密保问题
     */
    public static HashMap<String, Object> buildSendCodeParams(Context context, int appId, String userName) {
        HashMap<String, Object> params = base(context, appId);
        params.put("userName", userName);
        return params;
    }

    /**
     * 手机找回密码
     */
    public static HashMap<String, Object> buildRegisterParams(Context context, int appId, String userName,
                                                              String mobile) {
        HashMap<String, Object> params = buildSendCodeParams(context, appId, userName);
        params.put("mobile", mobile);
        return params;
    }

    /**
     * 回答密保问题并设置新密码
     */
    public static HashMap<String, Object> buildRegisterFullParams(Context context, int appId, String userName,
                                                                  String question, String answer, String password) {
        HashMap<String, Object> params = buildSendCodeParams(context, appId, userName);
        params.put("question", question);
        params.put("answer", answer);
        params.put("password", password);
        return params;
    }
}
