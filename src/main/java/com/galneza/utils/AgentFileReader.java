/*
 * Reads a whole text file at a fixed path under external storage into one string. It returns the
 * caller's default when the file is missing or reading throws.
 */
package com.galneza.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

// 渠道代理信息文件读取
public class AgentFileReader {

    // 代理信息文件路径
    public static String AGENT_FILE_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/49app/hzagent.txt";

    // 读取代理信息文件内容，文件不存在时返回默认值
    public static String readAgentFile(String defaultValue) {
        File file = new File(AGENT_FILE_PATH);
        if (!file.exists()) {
            return defaultValue;
        }
        try (FileInputStream fis = new FileInputStream(file);
             InputStreamReader isr = new InputStreamReader(fis);
             BufferedReader br = new BufferedReader(isr)) {
            StringBuffer buffer = new StringBuffer();
            String line;
            // readLine drops line terminators and lines are appended with no separator, so a file
            // holding "ab", newline, "cd" yields "abcd". The reader uses the platform default
            // charset.
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }
            String result = buffer.toString();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
}
