package com.dordavex.blend.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取 AndroidManifest 中融合(rh)平台的 meta-data
 */
public class RHUtils {

	private static Bundle metaData(Context context) {
		try {
			Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			return bundle == null ? new Bundle() : bundle;
		} catch (PackageManager.NameNotFoundException e) {
			return new Bundle();
		}
	}

	public static int getMetaData(Context context, String name, int defValue) {
		return metaData(context).getInt(name, defValue);
	}

	public static String getMetaData(Context context, String name, String defValue) {
		return metaData(context).getString(name, defValue);
	}
}
