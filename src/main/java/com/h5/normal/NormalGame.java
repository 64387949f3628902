package com.h5.normal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.h5.activity.MainActivity;
import com.h5.http.Sdk;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.user.LoginInfo;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class NormalGame {

	private Context mContext;
	private static NormalGame instance = null;
	private WebView mWebView;
	private int appid = 0;
	private String appkey = "";
	private String gameid = "";
	private String gameVersion = "";
	static String uid;
	private TextView mTextView;

	private NormalGame() {
	}

	public static NormalGame getInstance() {
		if (instance == null) {
			synchronized (NormalGame.class) {
				if (instance == null) {
					instance = new NormalGame();
				}
			}
		}
		return instance;
	}

	public int getAppid() {
		return appid;
	}

	public void initNormalgame(final Context context, final WebView webView, final TextView textView) {
		mContext = context;
		mWebView = webView;
		mTextView = textView;
		final Properties properties = new Properties();
		try (InputStream in = mContext.getAssets().open("h5_game.properties")) {
			properties.load(in);
			appid = Integer.parseInt(properties.getProperty("appId"));
			appkey = properties.getProperty("appKey");
			gameVersion = properties.getProperty("gameVer");
		} catch (IOException e) {
			e.printStackTrace();
		}
		/**
		 * 注销/切换账号后回调，重新显示页面并登录
		 */
		Sjyx.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object obj) {
				super.onLogout(obj);
				webView.post(new Runnable() {
					@Override
					public void run() {
						if(context instanceof MainActivity){
							((MainActivity)context).showView();
							loginNormalgame();
						}
					}
				});

			}
		});
		Sjyx.initInterface(mContext, appid, appkey, "", true,
				new InitListener() {
					@Override
					public void Success(String result) {
						mWebView.postDelayed(new Runnable() {
							@Override
							public void run() {
								loginNormalgame();
							}
						}, 1000);
					}

					@Override
					public void fail(String error) {
						Sjyx.initInterface(mContext, appid, appkey,
								"", true, new InitListener() {
									@Override
									public void Success(String result) {
										mWebView.postDelayed(new Runnable() {
											@Override
											public void run() {
												loginNormalgame();
											}
										}, 1000);
									}

									@Override
									public void fail(String error) {
										Toast.makeText(mContext, "初始化失败,请稍后再试.",
												Toast.LENGTH_SHORT).show();
									}
								});
					}
				});
	}

	/**
	 * 加载欢迎视频
	 */
	public void startWelcome(Activity context) {
		Sjyx.startWelcomanie(context);
	}

	private void loginNormalgame() {
		final LoginInfo loginInfo = new LoginInfo();
		loginInfo.setAppid(appid);
		loginInfo.setAppkey(appkey);
		loginInfo.setAgent("");// 渠道ID
		loginInfo.setServer_id("");// 用户当前区服id
		Sjyx.login((Activity) mContext, loginInfo, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object obj) {
				super.onSuccess(obj);
				if (obj == null) {
					sjLogin(loginInfo);// 登录未返回数据时再次登录
				} else {
					LoginMessageInfo loginMessageInfo = ((LoginMessageInfo) obj);
					String result = loginMessageInfo.getResult();
					String error = loginMessageInfo.getMessage();
					String username = loginMessageInfo.getUserName();
					uid = loginMessageInfo.getUid();
					String timestamp = loginMessageInfo.getTimestamp();
					String sign = loginMessageInfo.getSign();
					String token = loginMessageInfo.getToken();
					if ("success".equals(result)) {
						Sdk.getInstance()
								.login(mContext, mWebView, mTextView, token, uid,
								timestamp, appid + "", gameVersion);
					} else {
						sjLogin(loginInfo);
					}
				}
			}
		});
	}

	private void sjLogin(final LoginInfo loginInfo) {
		Sjyx.login((Activity) mContext, loginInfo, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object obj) {
				super.onSuccess(obj);
				if (obj == null) {
				} else {
					LoginMessageInfo loginMessageInfo = ((LoginMessageInfo) obj);
					String result = loginMessageInfo.getResult();
					String error = loginMessageInfo.getMessage();
					String username = loginMessageInfo.getUserName();
					uid = loginMessageInfo.getUid();
					String timestamp = loginMessageInfo.getTimestamp();
					String sign = loginMessageInfo.getSign();
					String token = loginMessageInfo.getToken();
					if ("success".equals(result)) {
						Sdk.getInstance()
								.login(mContext, mWebView, mTextView, token, uid,
								timestamp, appid + "", gameVersion);
					}
				}
			}
		});
	}

	/**
	 * 狮酷充值方法，订单号前加上当前时间戳，extInfo 为空时透传订单号
	 */
	public void DataForPay(String amount, String billNo, String extInfo,
			String productname, String serverId, String rolename, String level,
			String roleid, String gameuid, String gameMoney, String productId) {
		SjyxPaymentInfo paymentInfo = new SjyxPaymentInfo();
		paymentInfo.setAppId(appid);
		paymentInfo.setAppKey(appkey);
		paymentInfo.setAgent("");// 渠道ID
		paymentInfo.setServerId(serverId);// 用户当前区服id，游戏方传入的参数。
		paymentInfo.setRolename(rolename);
		paymentInfo.setLevel(level);
		paymentInfo.setRoleid(roleid);
		paymentInfo.setGameuid(gameuid);// 游戏方传入的参数。
		paymentInfo.setProductname(productname);
		paymentInfo.setGameMoney(gameMoney);
		paymentInfo.setAmount(amount);
		paymentInfo.setBillNo(System.currentTimeMillis() + "_" + billNo);
		paymentInfo.setExtraInfo(!TextUtils.isEmpty(extInfo) ? extInfo : billNo);
		paymentInfo.setUid("");
		paymentInfo.setMultiple(100);// 支付汇率：多少游戏币兑换一元RMB
		paymentInfo.setGameMoney(""); // 游戏币.
		paymentInfo.setProductId(productId);
		Sjyx.payment((Activity) mContext, paymentInfo, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object obj) {
				super.onSuccess(obj);
			}
		});
	}

	private void ucSdkCreateFloatButton() {
	}

	public void ucSdkShowFloatButton() {
	}

	public void ucSdkDestoryFloatButton() {
	}

	private void SJSdkLogout() {
		Sjyx.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object obj) {
				super.onLogout(obj);
				LoginInfo loginInfo = new LoginInfo();
				loginInfo.setAppid(appid);
				loginInfo.setAppkey(appkey);
				loginInfo.setAgent("");
				loginInfo.setServer_id("001");
				loginInfo.setOritation("landscape");
				Sjyx.login((Activity) mContext, loginInfo,
						new ApiListenerInfo() {
							@Override
							public void onSuccess(Object obj) {
								super.onSuccess(obj);
								if (obj == null) {
								} else {
									LoginMessageInfo loginMessageInfo = ((LoginMessageInfo) obj);
									String result = loginMessageInfo
											.getResult();
									String error = loginMessageInfo
											.getMessage();
									String username = loginMessageInfo
											.getUserName();
									String uid = loginMessageInfo.getUid();
									String timestamp = loginMessageInfo
											.getTimestamp();
									String sign = loginMessageInfo.getSign();
									String token = loginMessageInfo.getToken();
								}
							}
						});
			}
		});
	}
	
	/**
	 * 注销/切换账号
	 */
	public void logout() {
		Sjyx.logout((Activity) mContext, "切换账号");
	}
	
	/**
	 * 设置游戏内数据，在建角、登录游戏、升级等节点调用该方法上传。
	 * 
	 * @param sceneid
	 *            value：createRole（建角）、levelUp（升级）、enterServer（登录游戏）
	 *            ；key：sceneid
	 * @param roleid
	 *            游戏内角色id ;key:roleid;
	 * @param rolename
	 *            游戏内角色名称 ; key: rolename;
	 * @param rolelevel
	 *            游戏内角色等级 key:rolelevel;
	 * @param zoneid
	 *            区服id;key:zoneid;
	 * @param zonename
	 *            区服name;key:zonename;
	 * @param blance
	 *            游戏币余额; key:blance;
	 * @param vip
	 *            游戏内VIP等级， 键值：vip
	 * @param partyname
	 *            所属帮派，键值：partyname
	 * 
	 * @param role_create_time
	 *            角色创建时间
	 * @param role_update_time
	 *            角色更新时间
	 */
	public void setExtData(String sceneid, String roleid, String rolename,
			String rolelevel, String zoneid, String zonename, String blance,
			String vip, String partyname, long role_create_time,
			long role_update_time) {
		Sjyx.setExtData(mContext, "", sceneid, roleid, rolename, rolelevel,
				zoneid, zonename, blance, vip, partyname, role_create_time,
				role_update_time);
	}
	
	/**
	 * 游戏退出
	 */
	public void SJSdkExit() {
		Sjyx.exit((Activity) mContext, new ExitListener() {
			@Override
			public void fail(String error) {
			}

			@Override
			public void ExitSuccess(String result) {
				if (result != null) {
					((Activity) mContext).finish();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			}
		});
	}
}
