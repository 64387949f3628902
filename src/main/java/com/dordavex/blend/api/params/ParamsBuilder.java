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
}
