package com.selnolio.stubs;

import com.galneza.utils.HashUtils;
import com.galneza.utils.crypto.AesUtils;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the blend SDK's account and billing server ({@code com.dordavex.blend.*}), which can't be had here.
 * It takes blend's form ({@code _appId _sign _datas _timeStamp ...}), decodes {@code _datas} the way the client
 * encodes it (AES keyed by appId + appKey with the sent {@code _timeStamp} as IV, over a sorted query signed with
 * md5(values + appKey)) and answers in blend's {@code Msg/Result/ErrorCode/Data} format from in-memory state:
 * accounts (visitor, account and phone registration, log on, security-question and phone resets, phone binding,
 * real-name check), SMS codes, role data, pay channels and orders. Calls made after log on are encoded with the
 * session's EncryptToken as IV. Billing is a stand-in: an order is created and its pay page says it is unpaid;
 * nothing here marks an order paid. Device (cid) logins are answered too: this server knows no bound device.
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
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> smsSent = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final Map<String, String> orders = new ConcurrentHashMap<>();
    private String host = "";
    private int nextUid = 10001;

    private static class Account {
        String userName;
        String password;
        String uid;
        String phone;
        String question;
        String answer;
        String encryptToken;
        boolean realNameRequired;
        String realName;
    }

    /** The one game this server knows: its id and key. */
    public BlendApi(int appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /** The game's update setting sent with init: type "0" none, "1" optional, "2" forced; null sends no type. */
    public void setUpdate(String type, String message, String url) {
        installApp = type;
        updateMessage = message;
        appUrl = url;
    }

    /** The notice sent with init; null sends none. */
    public void setNotice(String content) {
        notice = content;
    }

    /** Role data uploaded so far, one decoded request each. */
    public List<Map<String, String>> roles() {
        return roles;
    }

    /** An account made elsewhere (say on the web site), with its security question. */
    public void addAccount(String userName, String password, String question, String answer) {
        Account account = newAccount(userName, password);
        account.question = question;
        account.answer = answer;
    }

    /** host:port where this server's pay pages are served (the channels it lists point there). */
    public void setHost(String host) {
        this.host = host;
    }

    /** The account must pass the real-name check: its log on asks the SDK for it. */
    public void requireRealName(String userName) {
        accounts.get(userName).realNameRequired = true;
    }

    /** The name an account passed the real-name check with, null before. */
    public String realNameOf(String userName) {
        return accounts.get(userName).realName;
    }

    /** Orders by bill number, each with its state ("unpaid"). */
    public Map<String, String> orders() {
        return orders;
    }

    /** The uid of an account, null when there is none. */
    public String uidOf(String userName) {
        Account account = accounts.get(userName);
        return account == null ? null : account.uid;
    }

    /** The last text message sent to a phone: a register code or a new password. */
    public String smsTo(String phone) {
        return smsSent.get(phone);
    }

    @Override
    public boolean accepts(Map<String, String> form) {
        return form.containsKey("_appId") && form.containsKey("_datas") || form.containsKey("cid");
    }

    @Override
    public String answer(String path, Map<String, String> form) throws Exception {
        if ("/V7/Accounts/cidLogin".equals(path)) {
            return reply(false, "设备未绑定账号", null);
        }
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
            case "/V9/Accounts/AccountVisitor":
                return visitor();
            case "/V9/Accounts/LogOn":
                return logOn(p.get("userName"), p.get("password"));
            case "/V9/Accounts/Register":
                return register(p.get("userName"), p.get("password"), null);
            case "/V9/Accounts/GetCode":
                return sendCode(p.get("mobile"));
            case "/V9/Accounts/PhoneRegister":
                if (p.get("code") == null || !p.get("code").equals(smsSent.get(p.get("mobile")))) {
                    return reply(false, "验证码错误", null);
                }
                return register(p.get("mobile"), p.get("code"), p.get("mobile"));
            case "/V9/Accounts/FindPassword":
                return resetByPhone(accounts.get(p.get("userName")), p.get("mobile"));
            case "/V9/Accounts/FindSecurityQuestionister":
                return questions(accounts.get(p.get("userName")));
            case "/V9/Accounts/AnswerChangePassword":
                return resetByAnswer(accounts.get(p.get("userName")), p);
            case "/V9/Accounts/GetCodeBoundPhone":
                return sendCode(p.get("mobile"));
            case "/V9/Accounts/BoundPhone":
                return bindPhone(byUid(p.get("uid")), p.get("mobile"), p.get("code"));
            case "/V9/Accounts/idcard_validation":
                return checkRealName(byUid(p.get("uid")), p.get("truename"), p.get("idcard"));
            case "/Common/Pay/GetAndroidConfig":
                return channels();
            case "/Common/Pay/liaA_payQuickWap":
            case "/Common/Pay/Wea_chatWapPay":
                return payPage(p);
            default:
                return reply(false, "未知接口 " + path, null);
        }
    }

    private synchronized Account newAccount(String userName, String password) {
        Account account = new Account();
        account.userName = userName;
        account.password = password;
        account.uid = String.valueOf(nextUid++);
        accounts.put(userName, account);
        return account;
    }

    private String visitor() {
        Account account = newAccount("sj" + (100000 + random.nextInt(900000)), String.valueOf(100000 + random.nextInt(900000)));
        Map<String, Object> data = new HashMap<>();
        data.put("UserName", account.userName);
        data.put("Uid", account.uid);
        data.put("Passwd", account.password);
        data.put("Regcount", 1);
        return reply(true, "注册成功", data);
    }

    /** The password comes as typed, or AES-encrypted with the user name (logins handed back by the game box). */
    private String logOn(String userName, String password) throws Exception {
        Account account = accounts.get(String.valueOf(userName));
        if (account == null) {
            return reply(false, "账号不存在", null);
        }
        if (!account.password.equals(password) && !AesUtils.encrypt(account.password, userName).equals(password)) {
            return reply(false, "密码错误", null);
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String token = HashUtils.md5Hex(account.uid + timestamp + random.nextInt());
        Map<String, Object> data = new HashMap<>();
        data.put("uid", account.uid);
        data.put("userName", account.userName);
        data.put("password", password);
        data.put("token", token);
        data.put("timestamp", timestamp);
        data.put("sign", HashUtils.md5Hex(account.uid + token + timestamp + appKey));
        account.encryptToken = HashUtils.md5Hex(token + appKey);
        data.put("EncryptToken", account.encryptToken);
        data.put("is_validate", account.realNameRequired);
        return reply(true, "登录成功", data);
    }

    private String register(String userName, String password, String phone) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            return reply(false, "账号或密码为空", null);
        }
        if (accounts.containsKey(userName)) {
            return reply(false, "账号已存在", null);
        }
        newAccount(userName, password).phone = phone;
        return reply(true, "注册成功", Collections.singletonMap("userName", userName));
    }

    private String sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return reply(false, "手机号码格式错误", null);
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsSent.put(mobile, code);
        // the code goes by text message only; the client sends it back and the server checks it
        return reply(true, "验证码已发送", Collections.singletonMap("orderId", mobile));
    }

    private String resetByPhone(Account account, String mobile) {
        if (account == null || account.phone == null || !account.phone.equals(mobile)) {
            return reply(false, "账号未绑定该手机", null);
        }
        account.password = String.valueOf(100000 + random.nextInt(900000));
        smsSent.put(mobile, account.password);
        return reply(true, "新密码已发送到手机", Collections.singletonMap("userName", account.userName));
    }

    private String questions(Account account) {
        if (account == null || account.question == null) {
            return reply(false, "该账号未设置密保问题", null);
        }
        return reply(true, "", Collections.singletonMap("data", Collections.singletonList(account.question)));
    }

    private String resetByAnswer(Account account, Map<String, String> p) {
        if (account == null || account.question == null || !account.question.equals(p.get("question"))
                || !account.answer.equals(p.get("answer"))) {
            return reply(false, "密保答案错误", null);
        }
        if (p.get("password") == null || p.get("password").isEmpty()) {
            return reply(false, "请输入新密码", null);
        }
        account.password = p.get("password");
        return reply(true, "密码修改成功", Collections.singletonMap("userName", account.userName));
    }

    private Account byUid(String uid) {
        for (Account account : accounts.values()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        return null;
    }

    private String bindPhone(Account account, String mobile, String code) {
        if (account == null || code == null || !code.equals(smsSent.get(mobile))) {
            return reply(false, "验证码错误", null);
        }
        account.phone = mobile;
        return reply(true, "绑定成功", "");
    }

    /** A name and an 18-digit resident id whose check digit is right. */
    private String checkRealName(Account account, String name, String id) {
        if (account == null || name == null || name.isEmpty() || !GalnezaApi.validIdCard(id)) {
            return reply(false, "身份信息不正确", account == null ? null
                    : Collections.singletonMap("isforce", account.realNameRequired));
        }
        account.realName = name;
        account.realNameRequired = false;
        return reply(true, "实名认证成功", Collections.singletonMap("isforce", false));
    }

    private String channels() {
        List<Map<String, String>> list = new java.util.ArrayList<>();
        list.add(channel("alipay", "支付宝", "/Common/Pay/liaA_payQuickWap"));
        list.add(channel("wxpay", "微信支付", "/Common/Pay/Wea_chatWapPay"));
        return reply(true, "", list);
    }

    private Map<String, String> channel(String payClass, String name, String path) {
        Map<String, String> channel = new HashMap<>();
        channel.put("pay_class", payClass);
        channel.put("pay_name", name);
        channel.put("pay_url", "https://" + host + path);
        channel.put("icon_url_two", "https://" + host + "/Common/Pay/icon/" + payClass + ".png");
        return channel;
    }

    /** The order is created, left unpaid, and the page says so. */
    private String payPage(Map<String, String> p) {
        orders.put(p.get("billNo"), "unpaid");
        return "<html><body><h3>" + p.get("productName") + "</h3><p>订单 " + p.get("billNo") + "，金额 "
                + p.get("amount") + " 元（" + p.get("payClass") + "）</p><p>订单未支付</p></body></html>";
    }

    private Map<String, Object> init() {
        Map<String, Object> data = new HashMap<>();
        data.put("installApp", installApp);
        data.put("upappdata", updateMessage);
        data.put("appUrl", appUrl);
        Map<String, String> noticeData = new HashMap<>();
        noticeData.put("content", notice);
        data.put("notice", notice == null ? null : noticeData);
        return data;
    }

    /** The decoded, sign-checked parameters; null when they can't be read or the sign is wrong. */
    private Map<String, String> decode(Map<String, String> form) {
        Map<String, String> p;
        String iv = form.get("_timeStamp");
        if (iv == null) {
            Account account = byUid(form.get("_uid"));
            iv = account == null ? "" : account.encryptToken;
        }
        try {
            p = SdkServer.parseForm(AesUtils.decrypt(form.get("_datas"), form.get("_appId"), appKey, iv));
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
