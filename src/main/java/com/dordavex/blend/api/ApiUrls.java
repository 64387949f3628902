/*
 * Builds the HTTPS URL for each numbered API call from a host list and a failover position held by
 * one shared instance. The constructor picks the hosts from ApiConfig.PLATFORM, and setHosts can
 * replace them. getApiUrl joins the current host to the path for the call number, and nextHost
 * advances the position so later calls use another host. setEnvironment sets the prefix that is
 * added to hosts that CommonUtils.isValidHost rejects.
 */
package com.dordavex.blend.api;

import com.dordavex.blend.config.ApiConfig;
import com.dordavex.blend.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ApiUrls {

	// API URL STATIC PART AND VERSION
	public static final String HTTP_PREFIX = "https://";

	public static final String DOT_SEPARATOR = ".";

	public static final String PATH_V7 = "/V7"; 
	public static final String PATH_V8 = "/V8"; 
	public static final String PATH_V9 = "/V9";

	public static final String COMMON = "Common";

	public static final String LOGIN = "Login";
	public static final String REGISTER = "Register";
	public static final String USER = "User";
	public static final String PAY = "Pay";
	
	private static ApiUrls instance = null;

	private String primaryHost = "sdk.primary.example";
	private String backupHost = "sdk.backup.example";
	private List<String> hosts = null;

	/**
	 * Counts three slots per host and stays between 0 and hosts.size() * 3 - 1, because nextHost
	 * wraps it and setHosts resets it to 0.
	 */
	private int hostIndex = 0;
	private int envIndex = 0;
	private String envName = "ly";

	private ApiUrls() {
		hosts = new ArrayList<>();
		// Platform jw2 gets one host; any other value gets primaryHost then backupHost, so the
		// first slots use primaryHost.
		if(ApiConfig.PLATFORM.equals("jw2")){
			hosts.add("sdk.channel.example");
		}else {
			hosts.add(primaryHost);
			hosts.add(backupHost);
		}
	}

	/**
	 * Creates the instance on the first call and returns the same one afterwards, so every caller
	 * shares the hosts, the position and the environment.
	 */
	public static ApiUrls getInstance() {
		if (instance == null) {
			instance = new ApiUrls();
		}

		return instance;
	}
	
	private String buildUrl(String host, String path) {
		if (CommonUtils.isValidHost(host)) {
			return HTTP_PREFIX + host + path;
		} else {
			return HTTP_PREFIX + envIndex + DOT_SEPARATOR + envName + DOT_SEPARATOR + host + path;
		}
	}
	
	private String buildModuleUrl(String host, String module, String path) {
		if (CommonUtils.isValidHost(host)) {
			return HTTP_PREFIX + host + path;
		} else {
			return HTTP_PREFIX + envIndex + DOT_SEPARATOR + envName + DOT_SEPARATOR + module + DOT_SEPARATOR + host +path;
		}
	}

	/**
	 * Returns an empty string for numbers with no case, such as 30, 36 or anything above 38, so
	 * callers must check for it. With two hosts, hostIndex 0 to 2 selects hosts[0] and 3 to 5
	 * selects hosts[1].
	 */
	public String getApiUrl(final int apiType) {
		String apiUrl = "";
		// each host is used for three attempts before switching to the next one
		String host = hosts.get(hostIndex / 3);

		switch (apiType) {
		case 1:
			apiUrl = buildUrl(host, PATH_V9 + "/Basic/Init");
			break;
		case 2:
			apiUrl = buildUrl(host, PATH_V9 + "/Accounts/LogOn");
			break;
		case 3:
			apiUrl = buildUrl(host, PATH_V9 + "/Accounts/Register");
			break;
		case 4:
			apiUrl = buildUrl(host, PATH_V9 + "/Accounts/PhoneRegister");
			break;
		case 5:
			apiUrl = buildUrl(host, PATH_V9 + "/Accounts/GetCode");
			break;
		case 6:
			apiUrl = buildUrl(host, PATH_V9 + "/Accounts/FindPassword");
			break;
		case 7:
			apiUrl = buildUrl(host, PATH_V9 + "/Accounts/FindSecurityQuestionister");
			break;
		case 8:
			apiUrl = buildUrl(host, PATH_V9 + "/Accounts/AnswerChangePassword");
			break;
		case 9:
			apiUrl = buildUrl(host, PATH_V7 + "/Games/CollectUserExt");
			break;
		case 10:
			apiUrl = buildUrl(host, "/Common/Pay/GetConfig");
			break;
		case 11:
			apiUrl = buildUrl(host, "/Common/Pay/GetliaA_payKey");
			break;
		case 12:
			apiUrl = buildUrl(host, "/Common/Pay/NewliaA_payQuick");
			break;
		case 13:
			apiUrl = buildUrl(host, "/Common/Pay/liaA_payQuickWap");
			break;
		case 14:
			apiUrl = buildUrl(host, "/Common/Pay/Wea_chatWapPay");
			break;
		case 15:
			apiUrl = buildUrl(host, "/Common/Pay/getVirtualMoney");
			break;
		case 16:
			apiUrl = buildUrl(host, "/Common/Pay/YeepayOnekeyPay");
			break;
		case 17:
			apiUrl = buildUrl(host, "/Common/Pay/Platform");
			break;
		case 18:
			apiUrl = buildUrl(host, "/Common/Pay/YeePay");
			break;
		case 19:
			apiUrl = buildUrl(host, "/Common/Pay/Give49app");
			break;
		case 20:
			apiUrl = buildUrl(host, "/Common/Pay/Mo9Pay");
			break;
		case 21:
			apiUrl = buildUrl(host, "/Common/Pay/VnetonePay");
			break;
		case 22:
			apiUrl = buildUrl(host, "/V9/Accounts/idcard_validation");
			break;
		case 23:
			apiUrl = buildUrl(host, "/Common/Pay/payVoucher");
			break;
		case 24:
			apiUrl = buildUrl(host, PATH_V9 + "/Accounts/BoundPhone");
			break;
		case 25:
			apiUrl = buildUrl(host, PATH_V9 + "/Accounts/GetCodeBoundPhone");
			break;
		case 26:
			apiUrl = buildUrl(host, PATH_V9 + "/Voucher/SJVoucher");
			break;
		case 27:
			apiUrl = buildUrl(host, "/Api/ThirdLogin/login");
			break;
		case 28:
			apiUrl = buildUrl(host, "/Common/Pay/MolPay");
			break;
		case 29:
			apiUrl = buildUrl(host, "/Common/Pay/GooglePay");
			break;
		case 31:
			apiUrl=buildUrl(host,"/Common/Pay/otherpay");
			break;
		case 32:
			apiUrl=buildUrl(host,"/Common/Pay/otherpay1");
			break;
		case 33:
			apiUrl=buildUrl(host,"/Common/Pay/otherpay2");
			break;
		case 34:
			apiUrl=buildUrl(host,"/Common/Pay/otherpay3");
			break;
		case 35:
			apiUrl = buildUrl(host, "/Common/Pay/GetAndroidConfig");
			break;
		case 37:
			// The only case that goes through buildModuleUrl, with LOGIN as the module.
			apiUrl = buildModuleUrl(host, LOGIN, PATH_V7 + "/Accounts/cidLogin");
			break;
		case 38:
			apiUrl = buildUrl(host,"/V9/Accounts/AccountVisitor");
			break;
		default:
			break;
		}
		return apiUrl;
	}

	public void setEnvironment(int envIndex, String envName) {
		this.envIndex = envIndex;
		this.envName = envName;
	}
	
	public void setHosts(List<String> hosts) {
		if (hosts != null && hosts.size() > 0) {
			// Copies the list so later edits to the caller's list have no effect here, and resets
			// hostIndex so it cannot point past a shorter list; null or empty input keeps the
			// current hosts and position.
			this.hosts = new ArrayList<>(hosts);
			hostIndex = 0;
		}
	}
	
	public void nextHost() {
		// With two hosts the slots run 0 to 5, so a call at 5 wraps to 0 and back to the first
		// host.
		if (hostIndex + 1 < hosts.size() * 3) {
			hostIndex += 1;
		} else {
			hostIndex = 0;
		}
	}
}
