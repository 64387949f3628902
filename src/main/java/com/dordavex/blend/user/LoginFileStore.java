/*
 * Keeps up to five login records as one string in a file under external storage. Each record is
 * written as account:password:uid, records are joined by '#', and the whole string goes through
 * HashUtils.encrypt before writing and HashUtils.decrypt after reading. addRecord puts one record
 * at the head and saveRecords puts a batch there. Both first drop old entries that are malformed
 * or share an account, then cut the list to the cap. read returns null when the file is absent,
 * and hasContent deletes a file that reads back empty.
 */
package com.dordavex.blend.user;

import android.os.Environment;

import com.galneza.utils.HashUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class LoginFileStore {
	private String fileName = "49app";
	private String dirPath = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/49app/";
	private static final int MAX_RECORDS = 5;

	/**
	 * 初始化目录
	 */
	public LoginFileStore() {
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	private void writeFile(String pathName, String content) throws IOException {
		try (FileOutputStream fos = new FileOutputStream(pathName)) {
			fos.write(content.getBytes());
		}
	}

	/**
	 * 添加一条用户记录
	 * 
	 * @param record
	 */
	void addRecord(LoginRecord record) {
		if (record != null) {
			// The new record starts the string, so the newest login comes first.
			StringBuilder sb = new StringBuilder(record.toString());
			String oldRecords = read();
			if (oldRecords != null && !"".equals(oldRecords)) {
				String[] oldRecord = oldRecords.split("#");
				List<String> rmList = new ArrayList<String>();
				rmList.addAll(Arrays.asList(oldRecord));
				for (int i = 0; i < rmList.size(); i++) {
					// Pieces that do not split into exactly three colon fields are dropped, and so
					// are pieces for the same account, so each account appears once. i-- keeps the
					// index on the element that shifted into the removed slot.
					if (rmList.get(i).split(":").length != 3) {
						rmList.remove(i--);
					} else if (rmList.get(i).startsWith(record.getAccount() + ":"))
						rmList.remove(i--);
				}
				// Four old entries plus the new one at the head keep the file at MAX_RECORDS; for
				// example seven surviving entries are cut to four, five in total.
				if (rmList.size() > MAX_RECORDS - 1)
					rmList = rmList.subList(0, MAX_RECORDS - 1);
				oldRecord = rmList.toArray(new String[rmList.size()]);
				for (String s : oldRecord) {
					sb.append("#").append(s);
				}
			}

			String content = HashUtils.encrypt(sb.toString());
			String pathName = dirPath + fileName;
			try {
				this.writeFile(pathName, content);
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		}
	}

	public void validateInput(String account, String password, String uid) {
		if (!"".equals(account) && !"".equals(password) && "".equals(uid)) {
		}
	}

	/**
	 * 添加多条用户记录
	 * 
	 * @param records
	 */
	void saveRecords(List<LoginRecord> records) {
		if (records != null && records.size() > 0) {
			StringBuilder sb = new StringBuilder();
			String oldRecords = read();
			if (oldRecords != null && !"".equals(oldRecords)) {
				String[] oldRecord = oldRecords.split("#");
				List<String> rmList = new ArrayList<String>();
				rmList.addAll(Arrays.asList(oldRecord));
				for (LoginRecord mRecord : records) {
					for (int i = 0; i < rmList.size(); i++) {
						if (rmList.get(i).split(":").length != 3) {
							rmList.remove(i--);
						} else if (rmList.get(i).startsWith(mRecord.getAccount() + ":"))
							rmList.remove(i--);
					}
				}
				// Inserting at a rising index keeps the batch in its given order ahead of the old
				// entries; for example batch [a,b] over old [c,d,e,f] gives a,b,c,d,e,f, cut to
				// a,b,c,d,e.
				int at = 0;
				for (LoginRecord mRecord : records) {
					rmList.add(at++, mRecord.toString());
				}
				if (rmList.size() > MAX_RECORDS) {
					rmList = rmList.subList(0, MAX_RECORDS);
				}
				for (String s : rmList) {
					// Unlike addRecord, each entry is followed by '#', so the string ends with a
					// separator; String.split drops the trailing empty piece when it is read back.
					sb.append(s).append("#");
				}
			} else {
				for (LoginRecord mRecord : records) {
					sb.append(mRecord.toString()).append("#");
				}
			}
			String content = HashUtils.encrypt(sb.toString());
			String pathName = dirPath + fileName;
			try {
				this.writeFile(pathName, content);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * A missing file or empty decrypted text gives false, and an existing file that reads back
	 * empty is deleted so it no longer exists for later checks.
	 */
	public boolean hasContent() {
		String content = null;
		File f = new File(dirPath + fileName);
		if (f.exists()) {
			content = read();
		}

		if (content == null || "".equals(content)) {
			if (f.exists())
				f.delete();
			return false;
		}
		return true;

	}

	/**
	 * 读取文件
	 */
	public String read() {
		// null means no file. An existing file gives the decrypted text, or on an IOException the
		// raw temp text, which stays empty unless the failure came after the whole file was read.
		String content = null;
		String temp = "";
		File f = new File(dirPath + fileName);
		if (f.exists()) {
			content = "";
			BufferedReader reader = null;
			try {

				reader = new BufferedReader(new InputStreamReader(
						new FileInputStream(f)));
				StringBuffer sb = new StringBuffer();
				String line = "";
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				temp = sb.toString();
				content = HashUtils.decrypt(temp);

			} catch (IOException e) {
				content = temp;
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
		return content;

	}
}
