package com.selnolio.stubs;

import com.galneza.remote.cipher.AesCipher;
import com.galneza.remote.cipher.CipherProvider;
import com.galneza.remote.cipher.SessionConfig;
import com.galneza.remote.cipher.SignatureGenerator;
import com.galneza.remote.cipher.nonce.NonceGenerator;
import com.galneza.remote.UrlConfig;
import com.galneza.utils.HashUtils;
import com.galneza.utils.crypto.AesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the galneza SDK's account and billing server (the maker's server can't be had here).
 * Speaks galneza's wire format: form fields {@code a d p t v g n e i y}, the query in {@code d} decrypted with the
 * SDK's own cipher classes, replies as {@code ServerInfo} ({@code r d m t c}). Keeps accounts, SMS codes, bound
 * phones and orders in memory and computes each reply from the request. Orders are never paid here.
 */
public class GalnezaApi implements SdkServer.Api {

    /** One account. */
    public static class Account {
        public String uid;
        public String userName;
        public String password;
        public String token = "";
        public String mobile = "";
        public String question = "";
        public String answer = "";
        public String trueName = "";
        public String idCard = "";
    }

    /** One order made through the pay endpoints; {@code paid} stays false unless a test sets it. */
    public static class Order {
        public String billNo;
        public String uid;
        public String amount;
        public String payClass;
        public String voucherId;
        public boolean paid;
    }

    /** One voucher of a user, in the reply's field names. */
    public static class Coupon {
        public String id;
        public String gift_name;
        public String description = "";
        public String game_id;
        public String use_start_time;
        public String use_end_time;
        public int money;
        public int smoney;
        public String type = "1";
        public int status = 1;

        public Coupon(String id, String gameId, int money, int smoney) {
            this.id = id;
            this.gift_name = money + "元代金券";
            this.game_id = gameId;
            long now = System.currentTimeMillis() / 1000;
            this.use_start_time = String.valueOf(now - 86400);
            this.use_end_time = String.valueOf(now + 86400);
            this.money = money;
            this.smoney = smoney;
        }
    }

    private final String appId;
    private final String appKey;
    private final Gson gson = new Gson();
    private final Random random = new Random();

    /** The server's own host:port, handed out as the init reply's domain list. */
    public String domain = "";
    /** Init reply settings: "0" none, "1" optional update, "2" forced update; the notice shown at init. */
    public String installApp = "0";
    public String initNotice = "";
    /** Answers the next init with the server's "try again" error (code 10001). */
    public boolean failNextInit;
    /** Login reply switches for the post-login dialogs. */
    public boolean askRealName;
    public boolean askBindPhone;
    /** Phone binding is required (shown as the binding dialog rather than a reminder). */
    public boolean requirePhone;
    public String loginNotice = "";

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** Pay side: each user's vouchers and platform-coin balance, by uid. */
    public final Map<String, List<Coupon>> coupons = new ConcurrentHashMap<>();
    public final Map<String, Integer> coins = new ConcurrentHashMap<>();
    public String couponRule = "代金券仅限本游戏使用，每笔订单限用一张。";
    /** Every request decoded, in order: path and its parameters. */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    /** The user-centre HTML bundle (a zip with index.html) and its key, as the float info hands them out. */
    public final byte[] userCentre = userCentreBundle();
    public String userCentreKey = bundleKey(userCentre);

    public GalnezaApi(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    private static byte[] userCentreBundle() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(("<html><body><h1>用户中心</h1><div id=\"tab\"></div><script>"
                    + "function appJumpToTab(tab){document.getElementById('tab').innerText=tab;}"
                    + "</script><button onclick=\"DordavexJSInterface.switchLogin()\">切换账号</button>"
                    + "</body></html>").getBytes("UTF-8"));
            zip.closeEntry();
            zip.close();
            return bytes.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The key the SDK checks a downloaded bundle against: md5 of (the file's md5 + salt). */
    static String bundleKey(byte[] zip) {
        try {
            return HashUtils.md5Hex(HashUtils.bytesToHex(MessageDigest.getInstance("MD5").digest(zip))
                    + "FILE_CHECK_SALT_PLACEHOLDER");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The pages the init reply links to, and the user-centre bundle. */
    @Override
    public Map<String, byte[]> files() {
        Map<String, byte[]> files = new HashMap<>();
        files.put("/agreement.html", html("用户协议", "用户协议").getBytes(StandardCharsets.UTF_8));
        files.put("/privacy.html", html("隐私政策", "隐私政策").getBytes(StandardCharsets.UTF_8));
        files.put("/service.html", html("客服中心", "客服中心").getBytes(StandardCharsets.UTF_8));
        files.put("/usercenter.zip", userCentre);
        return files;
    }

    @Override
    public boolean accepts(Map<String, String> form) {
        return form.containsKey("a") && form.containsKey("d") && form.containsKey("t") || form.containsKey("billno");
    }

    @Override
    public String answer(String path, Map<String, String> form) throws Exception {
        if (!form.containsKey("a")) {
            return payPageHtml(form.get("billno"));
        }
        if (!appId.equals(form.get("a"))) {
            return error("应用不存在", 404);
        }
        SessionConfig session = SessionConfig.getInstance();
        String[] t = CipherProvider.getInstance().getCipher(3).decrypt(form.get("t"), session.getRequestKey()).split("_", -1);
        boolean tokenForm = t.length == 4;
        String salt = t[0];
        String nonce = tokenForm ? t[2] : t[1];
        String userToken = tokenForm ? tokenOf(t[1]) : "";
        AesCipher data = CipherProvider.getInstance().getCipher(4);
        SignatureGenerator generator = new SignatureGenerator(nonce, Long.parseLong(salt), appKey, session.getToken(), userToken);
        data.setIv(nonce + salt + session.getToken() + appKey + userToken);
        String query = data.decrypt(form.get("d"), tokenForm ? generator.createTokenKey() : generator.createKey());
        Map<String, String> params = SdkServer.parseForm(query);
        params.put("path", path);
        requests.add(params);

        Object reply = route(path, params);
        if (reply instanceof String && ((String) reply).startsWith("!")) {
            String[] err = ((String) reply).substring(1).split("\\|", 2);
            return error(err[1], Integer.parseInt(err[0]));
        }
        return ok(reply, tokenOf(params.get("uid")));
    }

    private Object route(String path, Map<String, String> p) {
        switch (path) {
            case UrlConfig.INIT:
                return init();
            case UrlConfig.LOGIN:
                return login(p.get("userName"), p.get("password"));
            case UrlConfig.ACCOUNT_VISITOR:
                return randomRegister();
            case UrlConfig.REGISTER:
                return register(p.get("userName"), p.get("password"), "");
            case UrlConfig.CID_LOGIN:
                return cidLogin(p.get("cid"));
            case UrlConfig.GET_CODE:
                return sendCode(p.get("mobile"));
            case UrlConfig.PHONE_REGISTER:
                return codeMatches(p.get("mobile"), p.get("code"))
                        ? register(p.get("mobile"), p.get("password"), p.get("mobile")) : "!400|验证码错误";
            case UrlConfig.FIND_SECURITY_QUESTION:
                return securityQuestion(p.get("userName"));
            case UrlConfig.FIND_PASSWORD:
                return findPassword(p.get("username"), p.get("mobile"), p.get("code"), p.get("new_password"));
            case UrlConfig.ANSWER_CHANGE_PASSWORD:
                return answerChangePassword(p.get("userName"), p.get("answer"), p.get("newPassword"));
            case UrlConfig.IDCARD_VALIDATION:
                return realName(byUid(p.get("uid")), p.get("truename"), p.get("idcard"));
            case UrlConfig.GET_CODE_BOUND_PHONE:
                return byUid(p.get("uid")) == null ? "!400|用户不存在" : sentMessage(sendCode(p.get("mobile")));
            case UrlConfig.BOUND_PHONE:
                return bindPhone(byUid(p.get("uid")), p.get("mobile"), p.get("code"));
            case UrlConfig.COLLECT_USER_EXT:
                return "success";
            case UrlConfig.FLOAT_POINT:
                return floatPoint();
            case UrlConfig.VOUCHER:
                return vouchers(p.get("uid"));
            case UrlConfig.PAY_CONFIG:
                return payConfig();
            case UrlConfig.VIRTUAL_MONEY:
                return virtualMoney(p.get("uid"), p.get("amount"));
            case UrlConfig.PAY_VOUCHER:
                return payVoucher(p);
            case UrlConfig.PAY_UNIFY:
                return createOrder(p);
            case UrlConfig.ANEW_PAY:
                return anewPay(p.get("orderId"));
            default:
                return "!404|接口不存在";
        }
    }

    private Object init() {
        if (failNextInit) {
            failNextInit = false;
            return "!10001|服务器繁忙，请重试";
        }
        JsonObject o = new JsonObject();
        o.addProperty("QQ", "客服QQ：800000000");
        o.addProperty("phone", "4000000000");
        o.addProperty("userName", "");
        o.addProperty("password", "");
        o.addProperty("installApp", installApp);
        o.addProperty("appUrl", "https://" + domain + "/download/app.apk");
        JsonObject notice = new JsonObject();
        notice.addProperty("content", initNotice);
        o.add("notice", notice);
        o.addProperty("upappdata", "0".equals(installApp) ? "" : "新版本已发布，修复了已知问题。");
        JsonArray domains = new JsonArray();
        domains.add(domain);
        o.add("domain", domains);
        o.addProperty("agreement", "https://" + domain + "/agreement.html");
        o.addProperty("privacy", "https://" + domain + "/privacy.html");
        o.addProperty("useVoucher", true);
        o.addProperty("thirdShowState", 3);
        o.addProperty("service_url", "https://" + domain + "/service.html");
        return o;
    }

    private Object login(String userName, String password) {
        Account account = userName == null ? null : accounts.get(userName);
        if (account == null) {
            return "!400|账号不存在";
        }
        if (!account.password.equals(password) && !encrypted(account, password)) {
            return "!400|密码错误";
        }
        account.token = HashUtils.md5Hex(account.uid + NonceGenerator.generate());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject o = new JsonObject();
        o.addProperty("timestamp", timestamp);
        o.addProperty("uid", account.uid);
        o.addProperty("userName", account.userName);
        o.addProperty("sign", HashUtils.md5Hex(account.uid + timestamp + appKey));
        o.addProperty("token", HashUtils.md5Hex(account.token + timestamp));
        o.addProperty("userType", 0);
        o.addProperty("password", account.password);
        o.addProperty("EncryptToken", account.token);
        JsonObject notice = new JsonObject();
        notice.addProperty("url", loginNotice);
        notice.addProperty("urlTitle", loginNotice.isEmpty() ? "" : "公告");
        o.add("notice", notice);
        o.add("floatPoint", floatPoint());
        o.addProperty("is_validate", askRealName && account.idCard.isEmpty());
        o.addProperty("bund_mobile", askBindPhone && account.mobile.isEmpty());
        o.addProperty("isforce", false);
        JsonObject required = new JsonObject();
        required.addProperty("required", requirePhone);
        JsonObject validate = new JsonObject();
        validate.add("primaryValidator", required);
        o.add("newValidateConfig", validate);
        o.addProperty("CidToken", "");
        return o;
    }

    /** The game box hands over the password AES-encrypted with the user name. */
    private static boolean encrypted(Account account, String password) {
        try {
            return AesUtils.encrypt(account.password, account.userName).equals(password);
        } catch (Exception e) {
            return false;
        }
    }

    private Object randomRegister() {
        String userName;
        do {
            userName = "sj" + (100000 + random.nextInt(900000));
        } while (accounts.containsKey(userName));
        Account account = newAccount(userName, String.valueOf(100000 + random.nextInt(900000)));
        JsonObject o = new JsonObject();
        o.addProperty("uid", account.uid);
        o.addProperty("username", account.userName);
        o.addProperty("pwd", account.password);
        o.addProperty("cid", Long.parseLong(account.uid));
        return o;
    }

    private Object register(String userName, String password, String mobile) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            return "!400|账号或密码不能为空";
        }
        if (accounts.containsKey(userName)) {
            return "!400|账号已存在";
        }
        newAccount(userName, password).mobile = mobile;
        JsonObject o = new JsonObject();
        o.addProperty("userName", userName);
        return o;
    }

    private Object cidLogin(String cid) {
        Account account = byUid(cid);
        if (account == null) {
            return "!400|设备账号不存在";
        }
        JsonObject o = new JsonObject();
        o.addProperty("Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("Uid", account.uid);
        o.addProperty("username", account.userName);
        o.addProperty("pwd", account.password);
        o.addProperty("EncryptToken", account.token);
        o.addProperty("is_bund_mobile", !account.mobile.isEmpty());
        return o;
    }

    private Object sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return "!400|手机号码格式不正确";
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", "验证码已发送");
        return o;
    }

    /** The bound-phone code is delivered by SMS only; the reply says so. */
    private static Object sentMessage(Object sent) {
        return sent instanceof JsonObject ? ((JsonObject) sent).get("message").getAsString() : sent;
    }

    private boolean codeMatches(String mobile, String code) {
        return code != null && smsCodes.remove(mobile, code);
    }

    private Object securityQuestion(String userName) {
        Account account = userName == null ? null : accounts.get(userName);
        if (account == null || account.question.isEmpty()) {
            return "!400|该账号未设置密保";
        }
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(account.question);
        o.add("data", list);
        return o;
    }

    private Object findPassword(String userName, String mobile, String code, String newPassword) {
        Account account = userName == null ? null : accounts.get(userName);
        if (account == null || account.mobile.isEmpty() || !account.mobile.equals(mobile)) {
            return "!400|账号与手机号不匹配";
        }
        if (code == null) {
            Object sent = sendCode(mobile);
            return sent instanceof JsonObject ? ((JsonObject) sent).get("code").getAsString() : sent;
        }
        if (!codeMatches(mobile, code)) {
            return "!400|验证码错误";
        }
        account.password = newPassword;
        return "密码修改成功";
    }

    private Object answerChangePassword(String userName, String answer, String newPassword) {
        Account account = userName == null ? null : accounts.get(userName);
        if (account == null || account.answer.isEmpty() || !account.answer.equals(answer)) {
            return "!400|密保答案错误";
        }
        account.password = newPassword;
        JsonObject o = new JsonObject();
        o.addProperty("userName", userName);
        return o;
    }

    private Object realName(Account account, String trueName, String idCard) {
        if (account == null) {
            return "!400|用户不存在";
        }
        if (trueName == null || !trueName.matches("[\\u4e00-\\u9fa5·]{2,15}")) {
            return "!400|请输入正确的姓名";
        }
        if (!validIdCard(idCard)) {
            return "!400|身份证号码不正确";
        }
        account.trueName = trueName;
        account.idCard = idCard;
        JsonObject o = new JsonObject();
        o.addProperty("isforce", false);
        return o;
    }

    /** 18-digit resident id: weighted checksum of the first 17 digits gives the last character. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private Object bindPhone(Account account, String mobile, String code) {
        if (account == null) {
            return "!400|用户不存在";
        }
        if (!codeMatches(mobile, code)) {
            return "!400|验证码错误";
        }
        account.mobile = mobile;
        return "绑定成功";
    }

    private JsonObject floatPoint() {
        JsonObject o = new JsonObject();
        o.addProperty("menuMum", 2);
        o.addProperty("isShow", true);
        o.addProperty("redpoint_show", true);
        o.addProperty("msg_show", true);
        o.addProperty("account_url", "https://" + domain + "/usercenter.zip");
        o.addProperty("zkey", userCentreKey);
        o.add("menu", new JsonArray());
        return o;
    }

    private Object vouchers(String uid) {
        JsonObject o = new JsonObject();
        o.add("list", gson.toJsonTree(coupons.containsKey(uid) ? coupons.get(uid) : new ArrayList<Coupon>()));
        o.addProperty("rule", couponRule);
        return o;
    }

    /** Pay channels; nData is the channel's pay class, sent back with the order. Groups list their sub-channels. */
    private Object payConfig() {
        JsonArray list = new JsonArray();
        list.add(group(channel("28", "支付宝", "adaa", "adaa"),
                channel("22", "支付宝客户端", "adaaquick", "ADAAQUICK"), channel("21", "支付宝网页", "adaawap", "adaaquickwap")));
        list.add(channel("3", "微信", "wxwap", "wxwap"));
        list.add(channel("40", "微信(49盒子)", "wxapp", "wxapp"));
        list.add(channel("50", "平台币", "ptb", "ptb"));
        list.add(group(channel("60", "手机充值卡", "card", "card"), card("61", "移动充值卡", "CMJFK00010001"),
                card("62", "联通充值卡", "LTJFK00020000"), card("63", "电信充值卡", "DXJFK00010001")));
        list.add(group(channel("70", "平台币充值", "yeepay", "yeepay"), card("71", "骏网一卡通", "JUNNET")));
        return list;
    }

    private JsonObject group(JsonObject parent, JsonObject... children) {
        JsonArray data = new JsonArray();
        for (JsonObject child : children) {
            child.addProperty("ParentId", parent.get("Id").getAsString());
            data.add(child);
        }
        parent.add("data", data);
        return parent;
    }

    private JsonObject card(String id, String name, String clientFlag) {
        JsonObject o = channel(id, name, "card", clientFlag);
        o.addProperty("SelectMoney", "10,30,50,100");
        return o;
    }

    private JsonObject channel(String id, String name, String payClass, String clientFlag) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("ParentId", "0");
        o.addProperty("ClassName", name);
        o.addProperty("PayType", payClass);
        o.addProperty("PayClass", payClass);
        o.addProperty("ClientFlag", clientFlag);
        o.addProperty("IsFixMoney", "0");
        o.addProperty("isClose", "0");
        o.addProperty("Unit", "元");
        o.addProperty("Rate", 1);
        o.addProperty("nData", payClass);
        return o;
    }

    /** Platform coins at one coin a yuan: the balance, and what the order still needs in cash. */
    private Object virtualMoney(String uid, String amount) {
        int balance = balanceOf(uid);
        JsonObject o = new JsonObject();
        o.addProperty("money", String.valueOf(balance));
        o.addProperty("payMoney", amount);
        o.addProperty("needMoney", String.valueOf(Math.max(0f, Float.parseFloat(amount) - balance)));
        o.addProperty("needAmount", amount);
        o.addProperty("remark", balance < Float.parseFloat(amount) ? "平台币余额不足" : "");
        return o;
    }

    private int balanceOf(String uid) {
        return uid != null && coins.containsKey(uid) ? coins.get(uid) : 0;
    }

    /** Voucher and coin settlement: the order is recorded, and left unpaid. */
    private Object payVoucher(Map<String, String> p) {
        Order order = record(p, "voucher");
        return "!400|订单" + order.billNo + "未支付";
    }

    private Object createOrder(Map<String, String> p) {
        if (p.containsKey("cardNum")) {
            Order order = record(p, p.get("payType"));
            return "!400|充值卡" + order.amount + "元未到账，订单" + order.billNo + "未支付";
        }
        String payClass = p.get("nData");
        boolean known = p.get("billno") != null && orders.containsKey(p.get("billno"));
        Order order = record(p, payClass);
        if ("adaaquick".equals(payClass)) {
            return alipayOrder(order);
        }
        if ("ptb".equals(payClass)) {
            return balanceOf(order.uid) < Float.parseFloat(order.amount)
                    ? "!400|平台币余额不足，订单未支付" : "!400|订单" + order.billNo + "未支付";
        }
        if ("wxapp".equals(payClass)) {
            if (known) {
                return "!400|订单" + order.billNo + "未支付";
            }
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            JsonObject o = new JsonObject();
            o.addProperty("partnerid", "1900000109");
            o.addProperty("prepayid", "wx" + HashUtils.md5Hex(order.billNo).substring(0, 16));
            o.addProperty("noncestr", NonceGenerator.generate());
            o.addProperty("timestamp", timestamp);
            o.addProperty("sign", HashUtils.md5Hex(order.billNo + timestamp + appKey));
            o.addProperty("appid", appId);
            o.addProperty("packageName", "com.youni.gamebox");
            o.addProperty("downloadUrl", "https://" + domain + "/download/49gamebox.apk");
            return o;
        }
        JsonObject o = new JsonObject();
        o.addProperty("Url", payPage(order.billNo));
        o.addProperty("BillNo", order.billNo);
        return o;
    }

    private Order record(Map<String, String> p, String payClass) {
        Order order = orders.containsKey(String.valueOf(p.get("billno"))) ? orders.get(p.get("billno")) : new Order();
        order.billNo = p.get("billno");
        order.uid = p.get("uid");
        order.amount = p.get("amount");
        order.payClass = payClass;
        order.voucherId = p.get("voucherId");
        orders.put(order.billNo, order);
        return order;
    }

    /** The signed order string the Alipay app-pay call takes, URL-encoded as the client decodes it. */
    private String alipayOrder(Order order) {
        try {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", order.billNo);
            biz.addProperty("total_amount", order.amount);
            String content = "app_id=" + appId + "&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8")
                    + "&method=alipay.trade.app.pay";
            return URLEncoder.encode(content + "&sign=" + HashUtils.md5Hex(content + appKey), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object anewPay(String billNo) {
        Order order = billNo == null ? null : orders.get(billNo);
        if (order == null) {
            return "!400|订单不存在";
        }
        JsonObject o = new JsonObject();
        boolean app = "adaaquick".equals(order.payClass);
        o.addProperty("type", app ? "adaaquick" : "web");
        o.addProperty("PayUrl", app ? URLDecoder.decode(alipayOrder(order)) : payPage(billNo));
        return o;
    }

    /** The pay page of an order, served by {@link SdkServer}; it says the order is unpaid. */
    public String payPage(String billNo) {
        return "https://" + domain + "/pay?billno=" + billNo;
    }

    private String payPageHtml(String billNo) {
        Order order = billNo == null ? null : orders.get(billNo);
        String state = order == null ? "订单不存在" : "订单" + billNo + "，金额" + order.amount + "元，" + (order.paid ? "已支付" : "未支付");
        return html("支付", state);
    }

    private static String html(String title, String text) {
        return "<!DOCTYPE HTML><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + text + "</h1></body></html>";
    }

    public Account newAccount(String userName, String password) {
        Account account = new Account();
        account.uid = String.valueOf(10000 + accounts.size() + 1);
        account.userName = userName;
        account.password = password;
        accounts.put(userName, account);
        return account;
    }

    private Account byUid(String uid) {
        for (Account account : accounts.values()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        return null;
    }

    private String tokenOf(String uid) {
        Account account = uid == null ? null : byUid(uid);
        return account == null ? "" : account.token;
    }

    private String ok(Object reply, String userToken) throws Exception {
        SessionConfig session = SessionConfig.getInstance();
        String salt = String.valueOf(System.currentTimeMillis());
        String nonce = NonceGenerator.generate();
        SignatureGenerator generator = new SignatureGenerator(nonce, Long.parseLong(salt), appKey, session.getToken(), userToken);
        AesCipher data = CipherProvider.getInstance().getCipher(4);
        data.setIv(nonce + salt + session.getToken() + appKey + userToken);
        String json = reply instanceof JsonElement ? reply.toString() : gson.toJson(reply);
        JsonObject info = new JsonObject();
        info.addProperty("r", true);
        info.addProperty("d", data.encrypt(json, userToken.isEmpty() ? generator.createKey() : generator.createTokenKey()));
        info.addProperty("m", "success");
        info.addProperty("t", CipherProvider.getInstance().getCipher(3).encrypt(salt + "_" + nonce, session.getResponseKey()));
        info.addProperty("c", 200);
        return info.toString();
    }

    private static String error(String message, int code) {
        JsonObject info = new JsonObject();
        info.addProperty("r", false);
        info.addProperty("m", message);
        info.addProperty("c", code);
        return info.toString();
    }
}
