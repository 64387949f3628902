/*
 * Reads the channel id from the agent key of an assets properties file, returning a fixed channel
 * when the asset cannot be opened or loaded.
 */
package com.h5.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 渠道工具类
 *
 */
public class SjyxUtils {


	/**
	 * 读取assets  dordavex.properties中的渠道号
	 * @param context
	 * @return 渠道号
	 */
	public static String getAgent(Context context){
		String agent="";
		try (InputStream in = context.getAssets().open("dordavex.properties")) {
			Properties properties=new Properties();
			properties.load(in);
			// If the file loads but has no agent key, this yields null, not the fallback.
			agent=properties.getProperty("agent");
			Log.i("kk" , "agent is "+ agent);
		} catch (IOException e) {
			//代码如果读取异常采用此渠道
			//以下是指定渠道
			agent = "49app";

			e.printStackTrace();
		}
		return agent;
	}
}
