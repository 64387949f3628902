/*
 * Static helpers for an Android app: unit conversion, view tweaks, date parsing and formatting,
 * JSON list parsing, and file work. Several methods share a 49app folder on external storage.
 * readAgentFile reads from it, saveBodyToFile writes downloads into it, and canWriteStorage and
 * clearHeziDir empty its hezi subfolder through deleteRecursively. Settings come from the
 * dordavex.properties asset. downloadApk either hands a file already in the public Downloads
 * folder to installApk or queues the download with DownloadManager.
 */
package com.galneza.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galneza.remote.common.ErrorReporter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.ResponseBody;

public class ViewUtils {
    /**
     * Rounds half up by adding 0.5 before the int cast; e.g. 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        int scale = (int) (dp * density + 0.5f);
        return scale;
    }

    /** 隐藏软键盘 */
    public static void hideKeyboard(View view) {
        // getSystemService can return null, so the manager is checked; the view's window token
        // selects whose soft input is hidden.
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }



    /**
     * Integer division drops the milliseconds, giving whole seconds since the epoch; e.g. 12345 ms
     * gives 12.
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }


    /**
     * The 49app default survives only when opening or loading the asset throws; if the asset loads
     * but lacks an agent key, getProperty yields null.
     */
    public static String getAgentName(Context context) {
        String agentName = "49app";
        Properties pps = new Properties();
        try (InputStream in = context.getAssets().open("dordavex.properties")) {
            pps.load(in);
            agentName = pps.getProperty("agent");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return agentName;
    }

    /**
     * Reads 49app/hzagent.txt under the external storage root when it is mounted, or under the app
     * cache directory otherwise. The default is returned when the file is absent, empty, or
     * reading throws.
     */
    public static String readAgentFile(Context context, String defaultAgentName) {
    	String sdcardDir ="";
    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			sdcardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		}else {
			sdcardDir = context.getCacheDir().getAbsolutePath();
		}
        FileInputStream in = null;
		File agentFile = new File(sdcardDir+File.separator+"49app"+File.separator+"hzagent.txt");
		if(agentFile.exists()){
			byte[] bs = new byte[Long.valueOf(agentFile.length()).intValue()];
			try {
				in = new FileInputStream(agentFile);
				in.read(bs);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return defaultAgentName;
			} catch (IOException e) {
				e.printStackTrace();
				return defaultAgentName;
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// Decoded with the platform default charset; an empty file gives an empty string,
			// which falls through to the default.
			String string = new String(bs);
			if(!TextUtils.isEmpty(string)){
                return string;
			}
		}
		return defaultAgentName;
    }

    /**
     * Returns the absolute path of the written file, or null if body is null or any step throws.
     */
    public static String saveBodyToFile(String fileName, ResponseBody body){
        String path = null;
        if(body!= null){
            InputStream inputStream = body.byteStream();
            File file = new File(Environment.getExternalStorageDirectory(),"49app");
            if(!file.exists()){
                file.mkdir();
            }
            try {
                File apkFile = new File(file,fileName);
                // Any existing file or directory of that name is removed first, so a directory in
                // the way cannot make FileOutputStream fail.
                deleteRecursively(apkFile);
                // Try-with-resources closes both the body stream and the output file even when
                // copying throws; the outer catch then leaves path null.
                try (InputStream in = inputStream;
                     FileOutputStream fileOutputStream = new FileOutputStream(apkFile)) {
                    byte[] buff = new byte[1024];
                    int len = 0;
                    while((len = in.read(buff))>0){
                        fileOutputStream.write(buff, 0, len);
                    }
                }
                path = apkFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return path;
    }


    /**
     * Parses in two steps: the JSON array becomes JsonObjects through JsonObjectListToken, then
     * each is mapped to clazz. Null or empty data returns null, [] returns an empty list, and
     * [{"id":1},{"id":2}] yields two instances.
     */
    public static <T> ArrayList<T> parseJsonList(String data, Class<T> clazz) {
        ArrayList<T> results = null;
        if(!TextUtils.isEmpty(data)) {
            final ArrayList<JsonObject> list = new Gson().fromJson(data, new JsonObjectListToken().getType());
             results = new ArrayList<>();
            for (JsonObject obj : list) {
                results.add(new Gson().fromJson(obj, clazz));
            }
        }
        return results;
    }





    /**
     * Overlays a layout, looked up by name as a layout resource, on the activity's decor view,
     * which is cast to ViewGroup. Clicks on the overlay go to a DismissOnClickListener.
     */
    public static void showFadingLayout(
            final Activity activity,
            String name,
            int delayMillis) {
        final View rootView = activity.getWindow().getDecorView();
        final ViewGroup root = (ViewGroup) rootView;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        int layoutId = ResourceUtils.getResourceId(activity, name, "layout");
        // With a null parent, the XML root's layout parameters are not applied; addView then
        // assigns the root's default parameters.
        ViewGroup childView = (ViewGroup) layoutInflater.inflate(layoutId, null);
        root.addView(childView);
        childView.setOnClickListener(new DismissOnClickListener());

        // Alpha runs from 1 to 1, so the overlay stays fully opaque. The animation only measures
        // delayMillis, after which its listener, given the child and root, runs.
        final AlphaAnimation animation = new AlphaAnimation(1.000F, 1.000F);
        animation.setDuration(delayMillis);
        animation.setAnimationListener(new RemoveViewOnAnimationEnd(childView, root));

        childView.startAnimation(animation);
    }

    /**
     * position indexes getCompoundDrawables: 0 left, 1 top, 2 right, 3 bottom. The drawable there
     * must be non-null, and a position outside 0..3 throws on the array access before the switch.
     * The chosen drawable is set back alone, so the other three sides are cleared.
     */
    public static void setCompoundDrawable(TextView textView, int position, int left, int top, int right, int bottom) {
        Drawable drawable = textView.getCompoundDrawables()[position];

        drawable.setBounds(left, top, right, bottom);

        switch (position) {
            case 0:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case 1:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case 2:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case 3:
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
        }

    }

    /**
     * Same lookup as getAgentName using the version key; 1.0 is kept only when the asset cannot be
     * opened or read.
     */
    public static String getVersionName(Context context) {
        String version = "1.0";
        Properties pps = new Properties();
        try (InputStream in = context.getAssets().open("dordavex.properties")) {
            pps.load(in);
            version = pps.getProperty("version");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Overwrites dstPath, whose parent directory must already exist. Any IOException, including a
     * missing asset, is printed and reported through ErrorReporter, and false is returned.
     */
    public static boolean copyAssetToFile(Context context, String fileName, String dstPath) {
        File file = new File(dstPath);
        try (InputStream in = context.getAssets().open(fileName);
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            byte[] buf = new byte[1024];
            int i = 0;
            while ((i = in.read(buf)) > 0) {
                fileOutputStream.write(buf, 0, i);
            }
        } catch (IOException e) {
            e.printStackTrace();
            ErrorReporter.report(context, "出错啦" + e);
            return false;
        }
        return true;
    }

    /**
     * Deletes children depth first, since a directory is removed only once empty, and returns
     * whether f itself was deleted. A leftover child makes the directory delete fail and return
     * false; a missing f also gives false.
     */
    public static boolean deleteRecursively(File f) {
        boolean deleted = false;

        if (f.exists()) {
            if (f.isFile()) {
                deleted = f.delete();
            } else {
                File[] subs = f.listFiles();
                for (File sub : subs) {
                    deleteRecursively(sub);
                }

                if (f.delete()) {
                    deleted = true;
                } else {
                    deleted = false;
                }
            }
        }

        return deleted;
    }

    public static boolean isValidIp(String ipstr) {
        String regEx = "(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)\\.(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)\\.(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)\\.(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(ipstr);
        return matcher.matches();
    }


    /**
     * Parses both values with yyyy-M-d HH:mm:ss, whose one-letter month and day also accept two
     * digits. The absolute difference is taken in hours, so argument order does not matter and
     * exactly 24 counts. E.g. 10:00:00 one day and 09:00:00 the next give 23 hours, true.
     * Unparseable input returns false.
     */
    public static boolean isWithin24Hours(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
        try {
            Date dateStart = format.parse(start);
            Date dateEnd = format.parse(end);
            double dif = (double) Math.abs(dateStart.getTime() - dateEnd.getTime()) * 1.0 / (1000 * 60 * 60);
            if (dif <= 24) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rounds half up; e.g. 28 px at density 2.75 gives 10.18 + 0.5, so 10.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    }

    /**
     * Returns the first greedy run of five or more digits not starting with 0, or null. E.g.
     * id:0012345x gives 12345 because the scan skips the leading zeros, while 1234 alone gives
     * null.
     */
    public static String extractNumber(String str) {
        Pattern pattern = Pattern.compile("[1-9][0-9]{4,}");
        Matcher matcher = pattern.matcher(str);
        if (matcher.find())
            return matcher.group();
        return null;
    }

    /**
     * An entry whose resolved path leaves targetDir, such as ../x, throws IOException and stops
     * extraction, leaving earlier entries written.
     */
    public static void unzip(String zipFile, String targetDir) throws IOException {
        try (ZipFile zf = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> enu = zf.entries();

            while (enu.hasMoreElements()) {
                ZipEntry entry = enu.nextElement();
                String name = entry.getName();
                String dir = targetDir + "/" + name;
                // Both canonical paths get a trailing separator, so a prefix test cannot take a
                // sibling such as out2 as inside out.
                if (!(new File(dir).getCanonicalPath() + File.separator).startsWith(new File(targetDir).getCanonicalPath() + File.separator))
                    throw new IOException("解压路径不在目标目录内 - " + name);

                if (entry.isDirectory()) {
                    System.out.println("正在创建解压目录 - " + name);
                    File fileDir = new File(dir);
                    if (!fileDir.exists())
                        fileDir.mkdirs();
                    continue;
                }

                System.out.println("正在创建解压文件 - " + name);
                // The parent is cut at the last slash of the joined path, so a file still gets its
                // folders when its directory entry is absent or comes later.
                String strDir = dir.substring(0, dir.lastIndexOf("/"));
                File tempDir = new File(strDir);
                if (!tempDir.exists())
                    tempDir.mkdirs();

                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(targetDir + "/" + name));
                     BufferedInputStream bis = new BufferedInputStream(zf.getInputStream(entry))) {
                    byte[] buf = new byte[1024];
                    int len = 0;

                    while ((len = bis.read(buf)) != -1)
                        bos.write(buf, 0, len);
                }
            }
        }
    }


    /**
     * Checks for an exact match among the installed package names; a null list gives false.
     */
    public static boolean isPackageInstalled(Context context, String targetPackage) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                packageNames.add(packageName);
            }
        }
        return packageNames.contains(targetPackage);
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System
                .currentTimeMillis()));
    }

    /**
     * Any failure, such as no activity able to handle the URI, is printed and ignored.
     */
    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts only http, https, ftp or file schemes. The final character must come from the
     * narrower last class, which excludes the dot, question mark, colon, comma, semicolon and
     * exclamation mark. A URL ending in a slash passes; one ending in a dot fails and is logged.
     * Null or empty input returns false silently.
     */
    public static boolean isValidUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Pattern pattern = Pattern
                    .compile("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
            Matcher matcher = pattern.matcher(url);
            if (!matcher.matches()) {
                Logger.logDebug("您输入的URL地址不正确" + url);
                return false;
            } else {
                return true;
            }

        }
        return false;
    }

    /** 已安装的版本可用(与游戏盒子版本要求一致) */
    public static boolean isAppVerified(Context context, String targetPackage) {
        try {
            // The installed versionCode must be strictly above 18; a package that is not installed
            // returns false.
            return context.getPackageManager().getPackageInfo(targetPackage, 0).versionCode > 18;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static File getStorageDirectory() {
        // Falls back to the system data directory when external storage is not mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory().getAbsoluteFile();
    }

    public static String decodeUnicode(String text) {
        if (text == null)
            text = "";
        else if (text.startsWith("\\u")) {
            StringBuffer buffer = new StringBuffer();
            String[] parts = text.split("\\\\u");
            int i = 1;
            while (i < parts.length) {
                buffer.append((char) Integer.parseInt(parts[i], 16));
                i += 1;
            }
            text = buffer.toString();
        }
        return text;
    }

    /**
     * getLaunchIntentForPackage returns null for a package without a launch activity; the
     * resulting exception, like any other failure, is caught and gives false. The flags start a
     * new task kept out of recents.
     */
    public static boolean launchApp(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            android.content.Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            launchIntent.setAction(android.content.Intent.ACTION_VIEW);
            launchIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(launchIntent);

            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns 0 for a null context or empty url, and also when the APK already exists and goes
     * straight to installApk; otherwise it returns the DownloadManager id. The name is the text
     * after the last slash, e.g. a/b/game.apk gives game.apk. The download is saved under that
     * same name, so a later call finds the finished file.
     */
    public static long downloadApk(Context context, String url) {
        long downloadId = 0;
        if (context == null || TextUtils.isEmpty(url)) {
            return downloadId;
        }

        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String apkFileName = url.substring(url.lastIndexOf("/") + 1);
        String apk_name = dir + File.separator + apkFileName;
        Logger.logInfo("download apk:" + url);
        Logger.logInfo("apk_name:" + apk_name);
        File apk = new File(apk_name);
        if (apk.exists()) {
            installApk(context, apk_name);
        } else {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadId = dm.enqueue(request);
            Logger.logInfo("下载id：" + downloadId);
            Toast.makeText(context, "正在下载应用...", Toast.LENGTH_SHORT).show();
        }

        return downloadId;
    }


    /**
     * time holds epoch seconds, and appending 000 turns it into milliseconds, e.g. 5 becomes 5000.
     * Non-numeric text throws NumberFormatException; output uses the default time zone.
     */
    public static String formatDateTime(String time) {
        if (time == null || "".equals(time)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String times = sdf.format(new java.sql.Date(Long.parseLong(time + "000")));
        return times;
    }

    /**
     * Empties and recreates 49app/hezi, then creates a file named by the current milliseconds; it
     * returns true only if that file was newly created. Anything already in hezi is discarded.
     */
    public static boolean canWriteStorage() {
        File file = new File(Environment.getExternalStorageDirectory(), "49app");
        File dest = new File(file, "hezi");
        deleteRecursively(dest);
        dest.mkdirs();
        File mFile = new File(dest, System.currentTimeMillis() + "");
        boolean canCreateFile = false;
        try {
            canCreateFile = mFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canCreateFile;
    }




    /**
     * Opens path as a file URI with the APK MIME type; NEW_TASK lets non-activity contexts start
     * it, and failures are printed and ignored.
     */
    public static void installApk(Context context, String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void onDownloadComplete() {
        Logger.logInfo("下载完成");
    }

    /**
     * Same conversion from epoch seconds as formatDateTime, printed as yyyy.MM.dd.
     */
    public static String formatDate(String time) {
        if (time == null || "".equals(time)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String times = sdf.format(new java.sql.Date(Long.parseLong(time + "000")));
        return times;
    }


    /**
     * Returns false when 49app/hezi was already absent.
     */
    public static boolean clearHeziDir() {
        File file = new File(Environment.getExternalStorageDirectory(), "49app");
        File dest = new File(file, "hezi");
        Logger.logDebug("del------>"+dest.exists());
        return deleteRecursively(dest);
    }

    private static SimpleDateFormat getDateFormat() {

        // The ThreadLocal is created per call, so it is always empty here and each call returns a
        // new yyyy-MM-dd formatter with the Chinese locale.
        final ThreadLocal<SimpleDateFormat> DATE_FORMAT_DAY = new ThreadLocal<SimpleDateFormat>();
        if (null == DATE_FORMAT_DAY.get()) {
            DATE_FORMAT_DAY.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DATE_FORMAT_DAY.get();
    }

    /**
     * Compares year and day of year in the default time zone. Parsing reads only the leading date,
     * so trailing text such as a time is ignored; a parse failure returns false.
     */
    public static boolean isSameDayAsToday(String strDate) {
        boolean isSameDayAsToday;
        try {
            Calendar today = Calendar.getInstance();
            today.setTime(new Date(System.currentTimeMillis()));

            Calendar target = Calendar.getInstance();
            target.setTime(getDateFormat().parse(strDate));

            int diffYear = target.get(Calendar.YEAR) - today.get(Calendar.YEAR);
            int diffDay = target.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
            if (diffYear == 0 && diffDay == 0) {
                isSameDayAsToday = true;
            } else {
                isSameDayAsToday = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            isSameDayAsToday = false;
        }

        return isSameDayAsToday;
    }

}
