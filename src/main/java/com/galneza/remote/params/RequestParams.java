/*
 * Builds the key/value maps sent with remote requests for login, registration, token refresh,
 * device reporting, role reporting, order creation, card and store purchases, and account
 * recovery. Every builder is static, makes a fresh HashMap on each call and returns it, so there
 * is no shared state and no required call order, and the caller owns the result. Several builders
 * start from buildDeviceInfo, buildSystemInfoParams or buildRegisterParams and then add or
 * override keys. Those overrides rely on HashMap.put replacing an earlier value stored under the
 * same key. Many maps carry appId, device, requestId (the current epoch milliseconds as text) and
 * a fixed "version" entry.
 */
package com.galneza.remote.params;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.galneza.common.PaymentInfo;
import com.galneza.utils.AppCacheStore;
import com.galneza.utils.DeviceInfoUtil;
import com.galneza.utils.ViewUtils;

import java.util.HashMap;

/**
 * Values go in with mixed types. Some builders stringify with "" + x, which turns a null argument
 * into the text "null". Others put the raw object, an Integer 0 or a boxed Float. A consumer of
 * these maps must not assume every value is a String, and must not assume a given key has the same
 * type in every builder.
 */
public class RequestParams {

    /**
     * Sent under the "device" key by every builder that sets that key, except buildCidTokenParams,
     * which uses its own literal.
     */
    private static final String DEVICE_TYPE = "2";

    /**
     * Minimal common header: appId through String.valueOf, the device constant, a requestId and
     * the fixed version string. For appId 42 the map holds appId "42".
     */
    public static HashMap<String, Object> buildBaseParams(int appId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", String.valueOf(appId));
        params.put("device", DEVICE_TYPE);
        // requestId is the wall-clock time in milliseconds at the moment of the call, written as
        // decimal text.
        params.put("requestId", String.valueOf(System.currentTimeMillis()));
        params.put("version", "8.3");
        return params;
    }

    /**
     * Copies the order fields of paymentInfo under their request keys: getAgent() goes under "ver"
     * and getRolename() under "gamename". Getter results are put without string conversion, so a
     * null from a getter stays null in the map. paymentInfo must be non-null, because every line
     * dereferences it.
     */
    public static HashMap<String, Object> buildPaymentParams(int appId, PaymentInfo paymentInfo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", String.valueOf(appId));
        params.put("ver", paymentInfo.getAgent());
        params.put("billno", paymentInfo.getBillNo());
        params.put("uid", paymentInfo.getUid());
        params.put("amount", paymentInfo.getAmount());
        params.put("serverId", paymentInfo.getServerId());
        params.put("subject", paymentInfo.getSubject());
        params.put("orderType", paymentInfo.getOrderType());
        params.put("extraInfo", paymentInfo.getExtraInfo());
        params.put("isTest", paymentInfo.getIsTest());
        params.put("requestId", String.valueOf(System.currentTimeMillis()));
        params.put("device", DEVICE_TYPE);
        params.put("gamename", paymentInfo.getRolename());
        params.put("rolelevel", paymentInfo.getLevel());
        params.put("gameuid", paymentInfo.getGameuid());
        params.put("roleid", paymentInfo.getRoleid());
        params.put("productname", paymentInfo.getProductname());
        params.put("version", "8.3");
        return params;
    }

    /**
     * Same keys as buildPaymentParams plus the discount fields: deamount is stored as a boxed
     * Float, and voucherId comes from the coupon attached to paymentInfo.
     */
    public static HashMap<String, Object> buildPaymentParamsWithDiscount(int appId, PaymentInfo paymentInfo, float deamount) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", String.valueOf(appId));
        params.put("ver", paymentInfo.getAgent());
        params.put("billno", paymentInfo.getBillNo());
        params.put("uid", paymentInfo.getUid());
        params.put("amount", paymentInfo.getAmount());
        params.put("serverId", paymentInfo.getServerId());
        params.put("subject", paymentInfo.getSubject());
        params.put("orderType", paymentInfo.getOrderType());
        params.put("extraInfo", paymentInfo.getExtraInfo());
        params.put("isTest", paymentInfo.getIsTest());
        params.put("requestId", String.valueOf(System.currentTimeMillis()));
        params.put("device", DEVICE_TYPE);
        params.put("deamount", deamount);
        // With no coupon on paymentInfo, voucherId falls back to the Integer 0. Otherwise it takes
        // whatever type getId() returns.
        params.put("voucherId", paymentInfo.getCoupon() != null ? paymentInfo.getCoupon().getId() : 0);
        params.put("gamename", paymentInfo.getRolename());
        params.put("rolelevel", paymentInfo.getLevel());
        params.put("gameuid", paymentInfo.getGameuid());
        params.put("roleid", paymentInfo.getRoleid());
        params.put("productname", paymentInfo.getProductname());
        params.put("version", "8.3");
        return params;
    }

    /**
     * Also forwards the caller's nData string and adds Platform, transpay and isMix. Unlike the
     * other PaymentInfo-based order builders, it sets no requestId.
     */
    public static HashMap<String, Object> buildPaymentParamsWithNData(int appId, PaymentInfo paymentInfo,
            float deamount, String nData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", paymentInfo.getUid());
        params.put("appId", String.valueOf(appId));
        params.put("Platform", "jbg");
        params.put("ver", paymentInfo.getAgent());
        params.put("version", "8.3");
        params.put("amount", paymentInfo.getAmount());
        params.put("subject", paymentInfo.getSubject());
        params.put("serverId", paymentInfo.getServerId());
        params.put("device", DEVICE_TYPE);
        params.put("billno", paymentInfo.getBillNo());
        params.put("voucherId", paymentInfo.getCoupon() != null ? paymentInfo.getCoupon().getId() : 0);
        params.put("deamount", deamount);
        // transpay and isMix are Integer 0 here, while buildMixPaymentParams sends isMix as the
        // String "1" and buildRechargeParams as the String "0". When editing, keep the type each
        // builder already sends.
        params.put("transpay", 0);
        params.put("isMix", 0);
        params.put("gameuid", paymentInfo.getGameuid());
        params.put("productname", paymentInfo.getProductname());
        params.put("roleid", paymentInfo.getRoleid());
        params.put("rolelevel", paymentInfo.getLevel());
        params.put("gamename", paymentInfo.getRolename());
        params.put("orderType", paymentInfo.getOrderType());
        params.put("extraInfo", paymentInfo.getExtraInfo());
        params.put("isTest", paymentInfo.getIsTest());
        params.put("nData", nData);
        params.put("version", "8.3");
        return params;
    }

    /**
     * Lookup of one order by orderId for a user; uid and orderId are put unconverted, so null
     * stays null.
     */
    public static HashMap<String, Object> buildOrderQueryParams(int appId, String orderId, String uid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "8.3");
        params.put("appId", String.valueOf(appId));
        params.put("device", DEVICE_TYPE);
        params.put("requestId", String.valueOf(System.currentTimeMillis()));
        params.put("uid", uid);
        params.put("orderId", orderId);
        return params;
    }

    /**
     * Same keys as buildPaymentParamsWithDiscount, but the uid and orderType arguments replace the
     * values stored in paymentInfo. The remaining order and role fields still come from
     * paymentInfo.
     */
    public static HashMap<String, Object> buildPaymentParamsWithUid(int appId, String uid, String orderType,
            PaymentInfo paymentInfo, float deamount) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", String.valueOf(appId));
        params.put("ver", paymentInfo.getAgent());
        params.put("billno", paymentInfo.getBillNo());
        params.put("uid", uid);
        params.put("amount", paymentInfo.getAmount());
        params.put("serverId", paymentInfo.getServerId());
        params.put("subject", paymentInfo.getSubject());
        params.put("orderType", orderType);
        params.put("extraInfo", paymentInfo.getExtraInfo());
        params.put("isTest", paymentInfo.getIsTest());
        params.put("requestId", String.valueOf(System.currentTimeMillis()));
        params.put("device", DEVICE_TYPE);
        params.put("deamount", deamount);
        params.put("voucherId", paymentInfo.getCoupon() != null ? paymentInfo.getCoupon().getId() : 0);
        params.put("gamename", paymentInfo.getRolename());
        params.put("rolelevel", paymentInfo.getLevel());
        params.put("gameuid", paymentInfo.getGameuid());
        params.put("roleid", paymentInfo.getRoleid());
        params.put("productname", paymentInfo.getProductname());
        params.put("version", "8.3");
        return params;
    }

    /**
     * uid, orderType and cardType pass through "" +, so a null cardType is sent as "null". Unlike
     * buildPaymentParams, the extra info goes under the lower-case key "extrainfo". Key spellings
     * differ between builders and must be kept exactly as they are.
     */
    public static HashMap<String, Object> buildPaymentParamsWithCardType(int appId, String uid, String orderType,
            String cardType, PaymentInfo paymentInfo, float deamount) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ver", paymentInfo.getAgent());
        params.put("appId", String.valueOf(appId));
        params.put("billno", paymentInfo.getBillNo());
        params.put("uid", "" + uid);
        params.put("subject", paymentInfo.getSubject());
        params.put("extrainfo", paymentInfo.getExtraInfo());
        params.put("orderType", "" + orderType);
        params.put("amount", paymentInfo.getAmount());
        params.put("serverId", paymentInfo.getServerId());
        params.put("isTest", paymentInfo.getIsTest());
        params.put("device", DEVICE_TYPE);
        params.put("requestId", String.valueOf(System.currentTimeMillis()));
        params.put("deamount", deamount);
        params.put("voucherId", paymentInfo.getCoupon() != null ? paymentInfo.getCoupon().getId() : 0);
        params.put("gamename", paymentInfo.getRolename());
        params.put("rolelevel", paymentInfo.getLevel());
        params.put("gameuid", paymentInfo.getGameuid());
        params.put("roleid", paymentInfo.getRoleid());
        params.put("productname", paymentInfo.getProductname());
        params.put("version", "8.3");
        params.put("cardType", "" + cardType);
        return params;
    }

    /**
     * Builds the order map from separate strings instead of a PaymentInfo. The first ten fields
     * pass through "" +, so a null becomes "null". The five role fields, gamename through
     * productname, are put as given and may be null.
     */
    public static HashMap<String, Object> buildFullOrderParams(int appId, String ver, String billno, String uid,
            String subject, String extrainfo, String amount, String serverId, String orderType, String isTest,
            String gamename, String rolelevel, String gameuid, String roleid, String productname) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ver", "" + ver);
        params.put("appId", "" + appId);
        params.put("billno", "" + billno);
        params.put("uid", "" + uid);
        params.put("subject", "" + subject);
        params.put("extrainfo", "" + extrainfo);
        params.put("orderType", "" + orderType);
        params.put("amount", "" + amount);
        params.put("serverId", "" + serverId);
        params.put("isTest", "" + isTest);
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("gamename", gamename);
        params.put("rolelevel", rolelevel);
        params.put("gameuid", gameuid);
        params.put("roleid", roleid);
        params.put("productname", productname);
        params.put("version", "8.3");
        return params;
    }

    /**
     * Collects device identifiers from a new DeviceInfoUtil built for this context. It is the base
     * map for the agreement, auto-registration, login, token, refresh, device-report, mobile and
     * registration builders, which then add their own keys or replace these.
     */
    private static HashMap<String, Object> buildDeviceInfo(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        DeviceInfoUtil deviceUtil = new DeviceInfoUtil(context);
        params.put("udid", "" + deviceUtil.getUdid());
        params.put("imeiId", "" + deviceUtil.getImei());
        params.put("systemId", "" + deviceUtil.getSystemId());
        // TextUtils.isEmpty treats null and "" alike. A missing serial is therefore sent as an
        // empty string, not as the text "null" that the "" + form would produce.
        if (TextUtils.isEmpty(deviceUtil.getSerialId())) {
            params.put("serialId", "");
        } else {
            params.put("serialId", "" + deviceUtil.getSerialId());
        }
        params.put("mobile", "" + deviceUtil.getMobile());
        params.put("systemInfo", "" + deviceUtil.getSystemInfo());
        // mac, netinfo and screen are put without the "" + prefix, so a null from DeviceInfoUtil
        // stays null here.
        params.put("mac", deviceUtil.getMac());
        params.put("netinfo", deviceUtil.getNetInfo());
        params.put("screen", deviceUtil.getScreen());
        return params;
    }

    /**
     * Device map plus gVersion (the app version name from ViewUtils) and the flags deviceinfo,
     * agreement and privacy, each fixed at "1".
     */
    public static HashMap<String, Object> buildAgreementParams(Context context, int appId, String ver) {
        String gVersion = ViewUtils.getVersionName(context);
        HashMap<String, Object> params = buildDeviceInfo(context);
        params.put("appId", "" + appId);
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("ver", "" + ver);
        params.put("version", "8.3");
        params.put("deviceinfo", "1");
        params.put("gVersion", gVersion);
        params.put("agreement", "1");
        params.put("privacy", "1");
        return params;
    }

    /**
     * Device map for automatic registration; isAutoReg is sent as its decimal string, so 1 becomes
     * "1".
     */
    public static HashMap<String, Object> buildAutoRegParams(Context context, int appId, String ver, int isAutoReg) {
        HashMap<String, Object> params = buildDeviceInfo(context);
        String gVersion = ViewUtils.getVersionName(context);
        params.put("appId", "" + appId);
        params.put("ver", "" + ver);
        params.put("isAutoReg", "" + isAutoReg);
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", "8.3");
        params.put("newSdk", "1");
        params.put("gVersion", gVersion);
        return params;
    }

    /**
     * Short device report: only udid and systemInfo come from DeviceInfoUtil, and mobile is put as
     * passed. buildNewSdkParams extends this map.
     */
    public static HashMap<String, Object> buildSystemInfoParams(Context context, int appId, String mobile,
            String ver) {
        HashMap<String, Object> params = new HashMap<>();
        DeviceInfoUtil deviceUtil = new DeviceInfoUtil(context);
        params.put("udid", "" + deviceUtil.getUdid());
        params.put("systemInfo", "" + deviceUtil.getSystemInfo());
        params.put("appId", "" + appId);
        params.put("ver", "" + ver);
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", "8.3");
        params.put("mobile", mobile);
        return params;
    }

    /**
     * Login by user name and password on top of the device map. It also reports the cached voucher
     * read time and two display flags.
     */
    public static HashMap<String, Object> buildLoginParams(Context context, int appId, String userName,
            String password, String gameRegVer) {
        // The null check short-circuits before getResources(). A null context or any orientation
        // other than portrait gives isPortrait false, which is sent as 0 further down.
        boolean isPortrait = context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        HashMap<String, Object> params = buildDeviceInfo(context);
        String gVersion = ViewUtils.getVersionName(context);
        params.put("appId", "" + appId);
        params.put("ver", gameRegVer);
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", "8.3");
        params.put("gVersion", gVersion);
        params.put("userName", userName);
        params.put("password", password);
        // Reads voucherReadTime from the "account_file_name" store through a new AppCacheStore on
        // each call.
        String voucherReadTime = new AppCacheStore(context).getString("account_file_name",
                "voucherReadTime");
        // TextUtils.isEmpty covers both null and "". An absent time is sent as the Integer 0, and
        // a present one as the cached String unchanged.
        params.put("voucherReadTime",
                TextUtils.isEmpty(voucherReadTime) ? 0 : voucherReadTime);
        params.put("newSdk", "1");
        // The "[sj_p]" prefix is part of the key name itself. isPortrait true gives the Integer 1,
        // and false gives 0.
        params.put("[sj_p]sdkShowType", isPortrait ? 1 : 0);
        // The two literals differ, so equals returns false and sdkColorType is always the Integer
        // 1.
        params.put("[sj_p]sdkColorType", "jbg".equals("dordavex") ? 0 : 1);
        return params;
    }

    /**
     * Token login: device map plus userName, uid and loginToken as passed, with gVersion from the
     * app version name; ver passes through "" +.
     */
    public static HashMap<String, Object> buildTokenLoginParams(Context context, int appId, String userName,
            String uid, String loginToken, String gameRegVer) {
        HashMap<String, Object> params = buildDeviceInfo(context);
        String gVersion = ViewUtils.getVersionName(context);
        params.put("appId", "" + appId);
        params.put("ver", "" + gameRegVer);
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", "8.3");
        params.put("gVersion", gVersion);
        params.put("userName", userName);
        params.put("uid", uid);
        params.put("loginToken", loginToken);
        return params;
    }

    /**
     * Starts from the device map and then overwrites it. The removal of serialId and the later
     * puts rely on HashMap replacing values, so the order of these lines decides what is sent.
     */
    public static HashMap<String, Object> buildRefreshTokenParams(Context context, int appId, String ver,
            String refreshToken, String applyid, String openid, String udid, String nickname, int logintype) {
        HashMap<String, Object> params = buildDeviceInfo(context);
        // serialId is the only device key dropped here. The other keys from buildDeviceInfo stay
        // unless a put below replaces them.
        params.remove("serialId");
        params.put("appId", "" + appId);
        params.put("ver", ver);
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", "8.3");
        // The caller's udid replaces the DeviceInfoUtil value that buildDeviceInfo put.
        params.put("udid", udid);
        params.put("device", DEVICE_TYPE);
        // imeiId, and mac further down, lose their device values and are sent as the literal "1",
        // like idfa, idfv and the other keys set to "1" here.
        params.put("imeiId", "1");
        params.put("refreshToken", refreshToken);
        params.put("applyid", applyid);
        params.put("openid", openid);
        // logintype is sent as its decimal string, so 2 becomes "2".
        params.put("logintype", String.valueOf(logintype));
        params.put("idfa", "1");
        params.put("mac", "1");
        params.put("deviceinfo", "1");
        params.put("iscrack", "1");
        params.put("rolelevel", "1");
        // This second put replaces the "8.3" set above, so this map is sent with version "1".
        params.put("version", "1");
        params.put("useragent", "1");
        params.put("idfv", "1");
        params.put("nickname", nickname);
        return params;
    }

    /**
     * Role report: every argument passes through "" +, so a null field is sent as "null". Only
     * udid is read from the device, and no requestId is added.
     */
    public static HashMap<String, Object> buildRoleInfoParams(Context context, int appId, String uid, String ver,
            String sceneId, String roleId, String roleName, String rolelevel, String serverId, String servername,
            String balance, String vip, String partyname) {
        HashMap<String, Object> params = new HashMap<>();
        DeviceInfoUtil deviceUtil = new DeviceInfoUtil(context);
        params.put("uid", "" + uid);
        params.put("ver", "" + ver);
        params.put("udid", "" + deviceUtil.getUdid());
        params.put("appId", "" + appId);
        params.put("sceneId", "" + sceneId);
        params.put("roleId", "" + roleId);
        params.put("roleName", "" + roleName);
        params.put("rolelevel", "" + rolelevel);
        params.put("serverId", "" + serverId);
        params.put("servername", "" + servername);
        params.put("balance", "" + balance);
        params.put("vip", "" + vip);
        params.put("partyname", "" + partyname);
        params.put("device", DEVICE_TYPE);
        params.put("version", "8.3");
        return params;
    }

    /**
     * Voucher query: it follows the same voucherReadTime rule as buildLoginParams, sending the
     * Integer 0 when the cache holds nothing and the cached String otherwise.
     */
    public static HashMap<String, Object> buildVoucherParams(Context context, String uid, int appId, String gameRegVer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        String voucherReadTime = new AppCacheStore(context).getString("account_file_name",
                "voucherReadTime");
        params.put("voucherReadTime",
                TextUtils.isEmpty(voucherReadTime) ? 0 : voucherReadTime);
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("appId", "" + appId);
        params.put("ver", gameRegVer);
        return params;
    }

    /**
     * SMS code check; appId is put as a boxed Integer here, not as text as in buildBaseParams.
     */
    public static HashMap<String, Object> buildSmsCodeParams(Context context, String uid, String code, String mobile,
            int appId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("code", code);
        params.put("mobile", mobile);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("appId", appId);
        params.put("device", DEVICE_TYPE);
        return params;
    }

    /**
     * Real-name submission: appid is put as the caller's String unchanged. "version" carries the
     * app version name from ViewUtils instead of the fixed string used by buildBaseParams.
     */
    public static HashMap<String, Object> buildRealNameParams(Context context, String appid, String ver, String uid,
            String realname, String identifyNum) {
        HashMap<String, Object> params = new HashMap<>();
        DeviceInfoUtil deviceUtil = new DeviceInfoUtil(context);
        params.put("uid", uid);
        params.put("truename", realname);
        params.put("idcard", identifyNum);
        params.put("udid", "" + deviceUtil.getUdid());
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("device", DEVICE_TYPE);
        params.put("ver", ver);
        params.put("version", ViewUtils.getVersionName(context));
        params.put("appId", appid);
        return params;
    }

    /**
     * Order map read entirely from paymentInfo, including appId through getAppId(). deamount is
     * the String "0", and no "version" key is set.
     */
    public static HashMap<String, Object> buildOrderInfoParams(PaymentInfo paymentInfo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("isTest", paymentInfo.getIsTest());
        params.put("extraInfo", paymentInfo.getExtraInfo());
        params.put("orderType", paymentInfo.getOrderType());
        params.put("subject", paymentInfo.getSubject());
        params.put("amount", paymentInfo.getAmount());
        params.put("serverId", paymentInfo.getServerId());
        params.put("uid", paymentInfo.getUid());
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("billno", paymentInfo.getBillNo());
        params.put("appId", paymentInfo.getAppId());
        params.put("ver", paymentInfo.getAgent());
        params.put("gamename", paymentInfo.getRolename());
        params.put("rolelevel", paymentInfo.getLevel());
        params.put("roleid", paymentInfo.getRoleid());
        params.put("productname", paymentInfo.getProductname());
        params.put("gameuid", paymentInfo.getGameuid());
        params.put("device", DEVICE_TYPE);
        params.put("deamount", "0");
        params.put("voucherId", paymentInfo.getCoupon() != null ? paymentInfo.getCoupon().getId() : 0);
        return params;
    }

    /**
     * Withdrawal request; amount is stored as a boxed Float, so 12.5f stays a number rather than
     * text.
     */
    public static HashMap<String, Object> buildWithdrawParams(String uid, float amount, int appId, String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", "" + appId);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("device", DEVICE_TYPE);
        params.put("uid", uid);
        params.put("amount", amount);
        params.put("type", type);
        return params;
    }

    /**
     * Client-id and token registration. device is its own literal here instead of DEVICE_TYPE, and
     * no appId or requestId is included.
     */
    public static HashMap<String, Object> buildCidTokenParams(String clientId, String token) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cid", clientId);
        params.put("token", token);
        params.put("device", "3");
        params.put("type", "p");
        return params;
    }

    /**
     * The same amount goes in twice: as the String "" + amount under "amount" and as an Integer
     * under "cardAmount", so 50 gives "50" and 50. appid, uid, pmId and pcId pass through "" +, so
     * a null becomes "null".
     */
    public static HashMap<String, Object> buildCardPaymentParams(String uid, String appid, int amount, String cardNum,
            String cardPwd, String payType, String orderType, String pmId, String pcId, PaymentInfo paymentInfo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", "" + appid);
        params.put("ver", paymentInfo.getAgent());
        params.put("billno", paymentInfo.getBillNo());
        params.put("uid", "" + uid);
        params.put("payType", payType);
        params.put("subject", paymentInfo.getSubject());
        params.put("extrainfo", paymentInfo.getExtraInfo());
        params.put("orderType", orderType);
        params.put("amount", "" + amount);
        params.put("serverId", paymentInfo.getServerId());
        params.put("cardAmount", amount);
        params.put("cardNum", cardNum);
        params.put("cardPwd", cardPwd);
        params.put("isTest", paymentInfo.getIsTest());
        params.put("pmId", "" + pmId);
        params.put("pcId", "" + pcId);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("device", DEVICE_TYPE);
        params.put("gamename", paymentInfo.getRolename());
        params.put("rolelevel", paymentInfo.getLevel());
        params.put("gameuid", paymentInfo.getGameuid());
        params.put("roleid", paymentInfo.getRoleid());
        params.put("productname", paymentInfo.getProductname());
        params.put("version", "8.3");
        return params;
    }

    /**
     * Store purchase report. Parameter names and keys cross over: storeCode is sent under
     * "orderId", the orderId parameter goes under "googleOrderId", and cpOrderId keeps its own
     * key. purchaseTime is stored as a boxed Long.
     */
    public static HashMap<String, Object> buildGooglePurchaseParams(String appId, String uid, String serverId,
            String cpOrderId, String storeCode, String amount, String orderId, String productId, long purchaseTime,
            String googleToken, String signature, String extraInfo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", "" + appId);
        params.put("uid", uid);
        params.put("serverId", serverId);
        params.put("cpOrderId", cpOrderId);
        params.put("orderId", storeCode);
        params.put("amount", amount);
        params.put("googleOrderId", orderId);
        params.put("productId", productId);
        params.put("purchaseTime", purchaseTime);
        params.put("googleToken", googleToken);
        params.put("signature", signature);
        params.put("extraInfo", extraInfo);
        params.put("version", "8.3");
        return params;
    }

    /**
     * Reduced order map with the discount fields. It has no subject, orderType or isTest, and it
     * uses the lower-case "extrainfo" key.
     */
    public static HashMap<String, Object> buildExtraPaymentParams(int appId, PaymentInfo paymentInfo, float deamount) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", String.valueOf(appId));
        params.put("ver", paymentInfo.getAgent());
        params.put("billno", paymentInfo.getBillNo());
        params.put("amount", paymentInfo.getAmount());
        params.put("serverId", paymentInfo.getServerId());
        params.put("uid", paymentInfo.getUid());
        params.put("extrainfo", paymentInfo.getExtraInfo());
        params.put("requestId", String.valueOf(System.currentTimeMillis()));
        params.put("version", "8.3");
        params.put("device", DEVICE_TYPE);
        params.put("gamename", paymentInfo.getRolename());
        params.put("rolelevel", paymentInfo.getLevel());
        params.put("gameuid", paymentInfo.getGameuid());
        params.put("roleid", paymentInfo.getRoleid());
        params.put("productname", paymentInfo.getProductname());
        params.put("deamount", deamount);
        params.put("voucherId", paymentInfo.getCoupon() != null ? paymentInfo.getCoupon().getId() : 0);
        return params;
    }

    /**
     * Same fields as buildPaymentParamsWithUid, including the "extraInfo" key and the caller-given
     * uid and orderType. Here uid and orderType are stringified, and isMix is the String "1".
     */
    public static HashMap<String, Object> buildMixPaymentParams(int appId, String uid, String orderType,
            PaymentInfo paymentInfo, float deamount) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ver", paymentInfo.getAgent());
        params.put("appId", "" + appId);
        params.put("billno", paymentInfo.getBillNo());
        params.put("uid", "" + uid);
        params.put("subject", paymentInfo.getSubject());
        params.put("extraInfo", paymentInfo.getExtraInfo());
        params.put("orderType", "" + orderType);
        params.put("amount", paymentInfo.getAmount());
        params.put("serverId", paymentInfo.getServerId());
        params.put("isTest", paymentInfo.getIsTest());
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("deamount", deamount);
        params.put("voucherId", paymentInfo.getCoupon() != null ? paymentInfo.getCoupon().getId() : 0);
        params.put("gamename", paymentInfo.getRolename());
        params.put("rolelevel", paymentInfo.getLevel());
        params.put("gameuid", paymentInfo.getGameuid());
        params.put("roleid", paymentInfo.getRoleid());
        params.put("productname", paymentInfo.getProductname());
        params.put("isMix", "1");
        params.put("version", "8.3");
        return params;
    }

    /**
     * Same fields as buildFullOrderParams but with the camel-case "extraInfo" key. The ten leading
     * strings become "null" when null, and the five role fields stay as passed.
     */
    public static HashMap<String, Object> buildOrderDetailParams(int appId, String ver, String billno, String uid,
            String amount, String serverId, String subject, String orderType, String extraInfo, String isTest,
            String gamename, String rolelevel, String gameuid, String roleid, String productname) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", "" + appId);
        params.put("billno", "" + billno);
        params.put("ver", "" + ver);
        params.put("uid", "" + uid);
        params.put("amount", "" + amount);
        params.put("serverId", "" + serverId);
        params.put("subject", "" + subject);
        params.put("orderType", "" + orderType);
        params.put("extraInfo", "" + extraInfo);
        params.put("device", DEVICE_TYPE);
        params.put("isTest", "" + isTest);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("gamename", gamename);
        params.put("rolelevel", rolelevel);
        params.put("gameuid", gameuid);
        params.put("roleid", roleid);
        params.put("productname", productname);
        params.put("version", "8.3");
        return params;
    }

    /**
     * Rename map with only appId, device, requestId, version and the new userName.
     */
    public static HashMap<String, Object> buildUserNameParams(Context context, int appId, String newName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", "" + appId);
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", "8.3");
        params.put("userName", newName);
        return params;
    }

    /**
     * Output of buildSystemInfoParams plus the prefixed key "[sj_p]newSdk". buildLoginParams and
     * buildAutoRegParams send a plain "newSdk" instead, so each spelling must stay where it is.
     */
    public static HashMap<String, Object> buildNewSdkParams(Context context, int appId, String mobile, String ver) {
        HashMap<String, Object> params = buildSystemInfoParams(context, appId, mobile, ver);
        params.put("[sj_p]newSdk", "1");
        return params;
    }

    /**
     * Password login on the device map, without the gVersion, voucher time and display flags that
     * buildLoginParams adds; ver is stringified, so null becomes "null".
     */
    public static HashMap<String, Object> buildLoginByPasswordParams(Context context, int appId, String userName,
            String password, String gameRegVer) {
        HashMap<String, Object> params = buildDeviceInfo(context);
        params.put("appId", "" + appId);
        params.put("ver", "" + gameRegVer);
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", "8.3");
        params.put("userName", userName);
        params.put("password", password);
        return params;
    }

    /**
     * Matches buildTokenLoginParams, except that the token is sent under the capitalised key
     * "LogToken".
     */
    public static HashMap<String, Object> buildLogTokenParams(Context context, int appId, String userName, String uid,
            String LogToken, String gameRegVer) {
        HashMap<String, Object> params = buildDeviceInfo(context);
        String gVersion = ViewUtils.getVersionName(context);
        params.put("appId", "" + appId);
        params.put("ver", "" + gameRegVer);
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", "8.3");
        params.put("gVersion", gVersion);
        params.put("userName", userName);
        params.put("uid", uid);
        params.put("LogToken", LogToken);
        return params;
    }

    /**
     * Order map built from paymentInfo. The first nine fields pass through "" +, so a null becomes
     * "null", while isTest and the five role fields are put as returned.
     */
    public static HashMap<String, Object> buildPaymentInfoParams(PaymentInfo paymentInfo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ver", "" + paymentInfo.getAgent());
        params.put("appId", "" + paymentInfo.getAppId());
        params.put("billno", "" + paymentInfo.getBillNo());
        params.put("uid", "" + paymentInfo.getUid());
        params.put("subject", "" + paymentInfo.getSubject());
        params.put("extrainfo", "" + paymentInfo.getExtraInfo());
        params.put("orderType", "" + paymentInfo.getOrderType());
        params.put("amount", "" + paymentInfo.getAmount());
        params.put("serverId", "" + paymentInfo.getServerId());
        params.put("isTest", paymentInfo.getIsTest());
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("gamename", paymentInfo.getRolename());
        params.put("rolelevel", paymentInfo.getLevel());
        params.put("gameuid", paymentInfo.getGameuid());
        params.put("roleid", paymentInfo.getRoleid());
        params.put("productname", paymentInfo.getProductname());

        params.put("version", "8.3");
        return params;
    }

    /**
     * Same keys and conversions as buildOrderDetailParams, put in a different order; a HashMap
     * does not keep insertion order, so the order of the puts does not change the result.
     */
    public static HashMap<String, Object> buildOrderStatusParams(int appId, String ver, String billno, String uid,
            String amount, String serverId, String subject, String orderType, String extraInfo, String isTest,
            String gamename, String rolelevel, String gameuid, String roleid, String productname) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", "" + appId);
        params.put("billno", "" + billno);
        params.put("uid", "" + uid);
        params.put("ver", "" + ver);
        params.put("amount", "" + amount);
        params.put("serverId", "" + serverId);
        params.put("subject", "" + subject);
        params.put("orderType", "" + orderType);
        params.put("extraInfo", "" + extraInfo);
        params.put("isTest", "" + isTest);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("device", DEVICE_TYPE);
        params.put("version", "8.3");
        params.put("gamename", gamename);
        params.put("rolelevel", rolelevel);
        params.put("gameuid", gameuid);
        params.put("roleid", roleid);
        params.put("productname", productname);
        return params;
    }

    /**
     * Device map plus idfa, deviceinfo, iscrack, useragent and idfv, each fixed at "1", and an
     * empty extinfo. Unlike buildRefreshTokenParams, it keeps serialId, udid, imeiId and mac from
     * the device.
     */
    public static HashMap<String, Object> buildDeviceExtParams(Context context, int appId, String ver) {
        HashMap<String, Object> params = buildDeviceInfo(context);
        params.put("appId", "" + appId);
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("ver", ver);
        params.put("idfa", "1");
        params.put("deviceinfo", "1");
        params.put("iscrack", "1");
        params.put("useragent", "1");
        params.put("idfv", "1");
        params.put("extinfo", "");
        params.put("version", "8.3");
        return params;
    }

    /**
     * Device map plus userName and mobile as passed; no ver key is set.
     */
    public static HashMap<String, Object> buildMobileParams(Context context, int appId, String username,
            String mobile) {
        HashMap<String, Object> params = buildDeviceInfo(context);
        params.put("appId", "" + appId);
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", "8.3");
        params.put("userName", username);
        params.put("mobile", mobile);
        return params;
    }

    /**
     * Mobile registration with an SMS code on the device map. The password set here is a fixed
     * literal, which buildRegisterWithPasswordParams overwrites.
     */
    public static HashMap<String, Object> buildRegisterParams(Context context, int appId, String mobile, String code,
            String gameRegVer) {
        HashMap<String, Object> params = buildDeviceInfo(context);
        params.put("appId", "" + appId);
        params.put("ver", "" + gameRegVer);
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", "8.3");

        params.put("mobile", mobile);
        params.put("password", "123456");

        params.put("code", code);
        return params;
    }

    /**
     * Reuses buildRegisterParams and then puts password after it, so the caller's value replaces
     * the fixed one. Swapping these two steps would send the fixed value instead.
     */
    public static HashMap<String, Object> buildRegisterWithPasswordParams(Context context, int appId, String mobile,
            String code, String gameRegVer, String password) {
        HashMap<String, Object> params = buildRegisterParams(context, appId, mobile, code, gameRegVer);
        params.put("[sj_p]newSdk", "1");
        params.put("password", password);
        return params;
    }

    /**
     * Account lookup by user name and mobile. ver is the agent name from ViewUtils, the key is the
     * lower-case "username", and no device key is set.
     */
    public static HashMap<String, Object> buildUsernameMobileParams(Context context, int appId, String username,
            String mobile) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", "" + appId);
        params.put("ver", ViewUtils.getAgentName(context));
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", "8.3");
        params.put("username", username);
        params.put("mobile", mobile);
        return params;
    }

    /**
     * Password reset by SMS code: the same base as buildUsernameMobileParams, with code and
     * new_password added.
     */
    public static HashMap<String, Object> buildResetPasswordParams(Context context, int appId, String username,
            String mobile, String code, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", "" + appId);
        params.put("ver", ViewUtils.getAgentName(context));
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", "8.3");
        params.put("username", username);
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("new_password", password);
        return params;
    }

    /**
     * udid from DeviceInfoUtil plus the caller's uid and ver. version is the app version name, as
     * in buildRealNameParams.
     */
    public static HashMap<String, Object> buildUdidUidParams(Context context, int appid, String uid, String ver) {
        HashMap<String, Object> params = new HashMap<>();
        DeviceInfoUtil deviceUtil = new DeviceInfoUtil(context);
        params.put("udid", "" + deviceUtil.getUdid());
        params.put("appId", "" + appid);
        params.put("uid", uid);
        params.put("device", DEVICE_TYPE);
        params.put("ver", ver);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", ViewUtils.getVersionName(context));
        return params;
    }

    /**
     * Password reset by security question: sec, answer and newPassword use camel-case keys, unlike
     * new_password in buildResetPasswordParams.
     */
    public static HashMap<String, Object> buildSecurityAnswerParams(Context context, int appId, String username,
            String sec, String answer, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", "" + appId);
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("version", "8.3");
        params.put("userName", username);
        params.put("sec", sec);
        params.put("answer", answer);
        params.put("newPassword", password);
        return params;
    }

    /**
     * Mobile binding for a uid; no version key is added.
     */
    public static HashMap<String, Object> buildBindMobileParams(Context context, int appId, String uid, String mobile) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", "" + appId);
        params.put("uid", uid);
        params.put("mobile", mobile);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("device", DEVICE_TYPE);
        return params;
    }

    /**
     * Recharge map: chargeMoney, pt and mixedVer are put as passed, and isMix is the String "0".
     */
    public static HashMap<String, Object> buildRechargeParams(Context context, int appId, String chargeMoney, String pt,
            String mixedVer, String uid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", "" + appId);
        params.put("device", DEVICE_TYPE);
        params.put("requestId", "" + System.currentTimeMillis());
        params.put("chargeMoney", chargeMoney);
        params.put("pt", pt);
        params.put("mixedVer", mixedVer);
        params.put("isMix", "0");
        params.put("version", "8.3");
        params.put("uid", uid);
        return params;
    }
}
