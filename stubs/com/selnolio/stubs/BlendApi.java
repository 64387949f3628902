package com.selnolio.stubs;

import com.galneza.utils.HashUtils;
import com.galneza.utils.crypto.AesUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the blend SDK's account and billing server ({@code com.dordavex.blend.*}), which can't be had here.
 * It takes blend's form ({@code _appId _sign _datas _timeStamp ...}), decodes {@code _datas} the way the client
 * encodes it (AES keyed by appId + appKey with the sent {@code _timeStamp} as IV, over a sorted query signed with
 * md5(values + appKey)) and answers in blend's {@code Msg/Result/ErrorCode/Data} format from in-memory state.
 */
public class BlendApi implements SdkServer.Api {

    private final int appId;
    private final String appKey;
    private final Gson gson = new Gson();

    private String installApp = "0";
    private String updateMessage = "";
    private String appUrl = "";
    private String notice = "";
    private final List<Map<String, String>> roles = new CopyOnWriteArrayList<>();

    /** The one game this server knows: its id and key. */
    public BlendApi(int appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /** The game's update setting sent with init: type "0" none, "1" optional, "2" forced. */
    public void setUpdate(String type, String message, String url) {
        installApp = type;
        updateMessage = message;
        appUrl = url;
    }

    /** The notice sent with init. */
    public void setNotice(String content) {
        notice = content;
    }

    /** Role data uploaded so far, one decoded request each. */
    public List<Map<String, String>> roles() {
        return roles;
    }

    @Override
    public boolean accepts(Map<String, String> form) {
        return form.containsKey("_appId") && form.containsKey("_datas");
    }

    @Override
    public String answer(String path, Map<String, String> form) throws Exception {
        if (!String.valueOf(appId).equals(form.get("_appId"))) {
            return reply(false, "游戏不存在", null);
        }
        Map<String, String> p = decode(form);
        if (p == null) {
            return reply(false, "签名错误", null);
        }
        switch (path) {
            case "/V9/Basic/Init":
                return reply(true, "初始化成功", init());
            case "/V7/Games/CollectUserExt":
                roles.add(p);
                return reply(true, "上报成功", "");
            default:
                return reply(false, "未知接口 " + path, null);
        }
    }

    private Map<String, Object> init() {
        Map<String, Object> data = new HashMap<>();
        data.put("installApp", installApp);
        data.put("upappdata", updateMessage);
        data.put("appUrl", appUrl);
        Map<String, String> noticeData = new HashMap<>();
        noticeData.put("content", notice);
        data.put("notice", noticeData);
        return data;
    }

    /** The decoded, sign-checked parameters; null when they can't be read or the sign is wrong. */
    private Map<String, String> decode(Map<String, String> form) {
        Map<String, String> p;
        try {
            p = SdkServer.parseForm(AesUtils.decrypt(form.get("_datas"), form.get("_appId"), appKey,
                    form.get("_timeStamp")));
        } catch (Exception e) {
            return null;
        }
        String sign = p.remove("sign");
        StringBuilder values = new StringBuilder();
        for (String value : new TreeMap<>(p).values()) {
            values.append(value);
        }
        return HashUtils.md5Hex(values + appKey).equals(sign) ? p : null;
    }

    private String reply(boolean result, String msg, Object data) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("Msg", msg);
        reply.put("Result", result);
        reply.put("ErrorCode", result ? 200 : 400);
        reply.put("Data", data);
        return gson.toJson(reply);
    }
}
