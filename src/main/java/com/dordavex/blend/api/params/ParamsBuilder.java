package com.dordavex.blend.api.params;

import android.content.Context;

import com.galneza.common.PaymentInfo;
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
    public static HashMap<String, Object> buildPhoneRegisterParams(Context context, int appId, String mobile,
                                                               String code, String ver) {
        HashMap<String, Object> params = buildPhoneSendCodeParams(context, appId, mobile, ver);
        params.put("code", code);
        return params;
    }

    /**
     * 查询账号的密保问题
     */
    public static HashMap<String, Object> buildSecurityQuestionParams(Context context, int appId, String userName) {
        HashMap<String, Object> params = base(context, appId);
        params.put("userName", userName);
        return params;
    }

    /**
     * 手机找回密码
     */
    public static HashMap<String, Object> buildFindPasswordParams(Context context, int appId, String userName,
                                                              String mobile) {
        HashMap<String, Object> params = buildSecurityQuestionParams(context, appId, userName);
        params.put("mobile", mobile);
        return params;
    }

    /**
     * 回答密保问题并设置新密码
     */
    public static HashMap<String, Object> buildAnswerChangePasswordParams(Context context, int appId, String userName,
                                                                  String question, String answer, String password) {
        HashMap<String, Object> params = buildSecurityQuestionParams(context, appId, userName);
        params.put("question", question);
        params.put("answer", answer);
        params.put("password", password);
        return params;
    }

    /**
     * 充值订单(payClass 为空时用于取支付方式)
     */
    public static HashMap<String, Object> build(PaymentInfo payInfo, String payClass) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", String.valueOf(payInfo.getAppId()));
        params.put("uid", payInfo.getUid());
        params.put("agent", payInfo.getAgent());
        params.put("billNo", payInfo.getBillNo());
        params.put("amount", String.valueOf(payInfo.getAmount()));
        params.put("serverId", payInfo.getServerId());
        params.put("roleId", payInfo.getRoleid());
        params.put("roleName", payInfo.getRolename());
        params.put("level", payInfo.getLevel());
        params.put("gameUid", payInfo.getGameuid());
        params.put("productName", payInfo.getProductname());
        params.put("productId", payInfo.getProductId());
        params.put("gameMoney", payInfo.getGameMoney());
        params.put("multiple", String.valueOf(payInfo.getMultiple()));
        params.put("extraInfo", payInfo.getExtraInfo());
        params.put("payClass", payClass);
        params.put("time", CommonUtils.getTimestamp());
        return params;
    }

    /**
     * 绑定手机：发送验证码
     */
    public static HashMap<String, Object> sendCodeParams(Context context, int appId, String uid, String mobile) {
        HashMap<String, Object> params = base(context, appId);
        params.put("uid", uid);
        params.put("mobile", mobile);
        return params;
    }

    /**
     * 绑定手机
     */
    public static HashMap<String, Object> bindPhoneParams(Context context, String uid, String code, String mobile,
                                                          int appId) {
        HashMap<String, Object> params = sendCodeParams(context, appId, uid, mobile);
        params.put("code", code);
        return params;
    }

    /**
     * 实名认证
     */
    public static HashMap<String, Object> realNameParams(Context context, String appId, String ver, String uid,
                                                         String trueName, String idCard) {
        HashMap<String, Object> params = base(context, Integer.parseInt(appId));
        params.put("ver", ver);
        params.put("uid", uid);
        params.put("truename", trueName);
        params.put("idcard", idCard);
        return params;
    }
}
