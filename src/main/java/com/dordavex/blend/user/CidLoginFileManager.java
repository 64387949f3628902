/*
 * Keeps one CidLoginUser per app id as a single file in the directory from
 * ApiConfig.getCidFilePath(). save turns the user into Gson JSON, passes it through
 * HashUtils.encrypt and overwrites the file. read joins the file's lines, passes them through
 * HashUtils.decrypt and returns the JSON string, leaving parsing to the caller. clear overwrites
 * the file with an empty string. Each method uses the file name the constructor builds from the
 * app id.
 */
package com.dordavex.blend.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dordavex.blend.config.ApiConfig;
import com.galneza.utils.Logger;
import com.galneza.utils.HashUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CidLoginFileManager {
	private String fileName = "ysdk";
	private String dirPath = ApiConfig.getCidFilePath();

	/**
	 * 初始化目录
	 */
	public CidLoginFileManager(String appId) {
		if (TextUtils.isEmpty(dirPath)) {
			Logger.logInfoWithTag("blend", "CidLoginFileManage path isEmpty");
		}
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The path is dirPath plus this name with no separator added, so dirPath must end in a
		// separator for the file to land inside the directory.
		fileName = fileName + appId;
	}

	private void writeFile(String pathName, String content) throws IOException {
		try (FileOutputStream fos = new FileOutputStream(pathName)) {
			fos.write(content.getBytes());
		}
	}

	public void clear() {
		String pathName = dirPath + fileName;
		try {
			this.writeFile(pathName, "");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	public void save(CidLoginUser user) {
		if (user != null) {
			Gson gson = new Gson();
			String json = gson.toJson(user);
			String content = HashUtils.encrypt(json);
			String pathName = dirPath + fileName;
			try {
				this.writeFile(pathName, content);
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		}
	}

	/**
	 * Returns null when no file exists. On an IOException it falls back to temp, which stays empty
	 * unless the failure came after the whole file was read.
	 */
	public String read() {
		String json = null;
		String temp = "";
		File f = new File(dirPath + fileName);
		if (f.exists()) {
			json = "";
			BufferedReader reader = null;
			try {

				reader = new BufferedReader(new InputStreamReader(
						new FileInputStream(f)));
				StringBuffer sb = new StringBuffer();
				String line = "";
				// Line breaks are dropped while joining, so the stored text is handled as one
				// line.
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				temp = sb.toString();
				json = HashUtils.decrypt(temp);

			} catch (IOException e) {
				json = temp;
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return json;

	}
}
