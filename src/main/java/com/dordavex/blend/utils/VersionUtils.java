package com.dordavex.blend.utils;

public class VersionUtils {

	/**
	 * 去掉盒子版本号的 "appbox_" 前缀
	 */
	public static String stripAppboxPrefix(String version) {
		return version.startsWith("appbox_") ? version.substring("appbox_".length()) : version;
	}
}
