/*
 * Static helpers that read facts about the host app from the PackageManager, and that inspect or
 * start other installed apps. Most methods get their context from ContextUtils, so
 * ContextUtils.init must run first. Until then those methods return an empty string or an empty
 * list and make no query. getTopPackageName(Context) asks the usage-stats service for the most
 * recently used package, and if that yields nothing it falls back to the private no-argument
 * overload, which scans running processes through reflection. launchApkByUri and
 * startApkByPackageAndClass both check isInstalled before they build an intent.
 */
package com.symemex.libcore.utils;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 程序工具类
 * 
 */
public class AppUtils {

	/**
	 * 获取包名:
	 * 
	 * @return
	 */
	public static String getPackageName() {
		// Returns "" rather than null when ContextUtils has no application yet, so callers can
		// concatenate the result without a null check.
		if (ContextUtils.getApplicationContext() != null) {
			return ContextUtils.getApplicationContext().getPackageName();
		} else {
			return "";
		}

	}
	/**
	 * 获取类名
	 * @return
	 */
	public static String getClassName(){
		if(ContextUtils.getApplicationContext() != null){
			// Reports the runtime class of the application context object, which is the
			// application class, not the class of any visible activity.
			return ContextUtils.getApplicationContext().getClass().getCanonicalName();
		}else{
                        return "";
                }
	}

	/**
	 * 获取APP 的版本名
	 * 
	 * @return
	 */
	public static String getAppVersionName() {
		// Any exception from the package lookup is swallowed and ends at the final return of "".
		try {
			if(ContextUtils.getApplicationContext() == null){
				return "";
			}
			PackageManager packageManager = ContextUtils.getApplicationContext().getPackageManager();
			if (packageManager != null) {
				return packageManager.getPackageInfo(ContextUtils.getApplicationContext().getPackageName(), 0).versionName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Returns the version code as a decimal string, or "" when the context is missing or the
	 * package lookup throws NameNotFoundException.
	 */
	public static String getVersionCode(){
		String version = "";
		if(ContextUtils.getApplicationContext() == null){
			return "";
		}
		Context ctx = ContextUtils.getApplicationContext();
		PackageManager pm = ctx.getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			// getLongVersionCode exists from API 28 and also carries the major version bits, while
			// older releases only offer the int versionCode field.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				version = String.valueOf(pi.getLongVersionCode());
			} else {
				version = String.valueOf(pi.versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
    
	/**
	 * 获取AndroidManifest.xml metaData属性
	 * 
	 * @param ctx
	 * @param metaKey
	 * @return
	 */
	public static String getAppMetaData(final Context ctx, final String metaKey) {
		// A null context or an empty key returns null before the PackageManager is touched, the
		// same value as a missing key.
		if (ctx == null || TextUtils.isEmpty(metaKey)) {
			return null;
		}
		String resultData = null;
		try {
           PackageManager packageManager = ctx.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo =
						packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					if (applicationInfo.metaData != null) {
						// Bundle.getString yields null both for an absent key and for a value that
						// is not a String, such as a purely numeric meta-data value that the
						// manifest stores as an integer.
						resultData = applicationInfo.metaData.getString(metaKey);
						LogUtils.d("resultData:" + resultData);
					}
				}

			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return resultData;
	}
	
	/**
	 * 获取AndroidManifest.xml metaData属性
	 *
	 * @param ctx
	 * @param metaKey
	 * @return
	 */
	public static String getChannelId(final Context ctx, final String metaKey) {
		// Performs the same lookup as getAppMetaData, but first writes every meta-data key to the
		// log so that a missing channel key can be diagnosed.
		if (ctx == null || TextUtils.isEmpty(metaKey)) {
			return null;
		}
		String resultData = null;
		try {
			PackageManager packageManager = ctx.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo =
						packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
				if (applicationInfo.metaData != null) {
					for (String s :applicationInfo.metaData.keySet()) {
						LogUtils.d("getChannelId --- key: " + s);
					}
				}
				if (applicationInfo != null) {
					if (applicationInfo.metaData != null) {
						resultData = applicationInfo.metaData.getString(metaKey);
					}
				}
				
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return resultData;
	}

	/**
	 * 获取当前顶层apk的包名，包名存在表示该apk是已安装的第三方apk
	 *
	 * @param context
	 * @return
	 */
	public static String getTopPackageName(Context context) {
		String currentApp = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
			long time = System.currentTimeMillis();
			// The window runs from 1,000,000 ms (about 16.7 minutes) before now up to now. The
			// service returns usable entries only when usage access has been granted to this app.
			List<UsageStats> appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 1000, time);
			if (appList != null && appList.size() > 0) {
				// Keyed by last-use time so that lastKey is the most recent package. Entries with
				// equal timestamps collapse, and the later one in list order wins.
				SortedMap<Long, UsageStats> mySortedMap = new TreeMap<Long, UsageStats>();
				for (UsageStats usageStats : appList) {
					mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
				}
				if (!mySortedMap.isEmpty()) {
					currentApp = mySortedMap.get(mySortedMap.lastKey()).getPackageName();
				}
			}
		} else {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Before Lollipop, the first entry of the running process list is taken as the top
			// app.
			currentApp = am.getRunningAppProcesses().get(0).processName;
		}
		// When usage stats give nothing, this falls back to the process-scan overload below. That
		// overload can return the marker "CurrentNULL" instead of a package name.
		if (StringUtils.isEmpty(currentApp)) {
			return getTopPackageName();
		}
		return currentApp;
	}
	
	/**
	 * 若指定的app已安装，根据uri打开
	 * @param context
	 * @param uri
	 * @param packageName 
	 * @return -1:该apk未安装，0:启动失败，1:启动成功
	 */
	public static int launchApkByUri(final Context context, final String uri, 
								     final String packageName){
		try{
			// A package that is not installed yields -1 before any intent is built.
			if(isInstalled(context, packageName) == 0){
				return -1;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(uri));
			// FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context.
			// FLAG_ACTIVITY_NO_USER_ACTION keeps the current activity from receiving
			// onUserLeaveHint.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			context.startActivity(intent);
		    return 1;
		}catch(Exception e){
			
		}
		// Any exception from parsing the URI or from startActivity, for example when no activity
		// handles the URI, is swallowed and reported as 0.
		return 0;
	}
	
	/**
	 * 判断指定apk是否安装
	 * 
	 * @param context
	 * @param packageName 	要判断应用的包名
	 * @return              1 true 0 false
	 */
	public static int isInstalled(Context context, String packageName) {
		// getPackageInfo throws NameNotFoundException for an unknown package, which maps to 0; any
		// successful lookup maps to 1.
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
		return 1;
	}

	/**
	 * 参数一:启动控制台程序的activity 参数2：所要启动的程序的包名 参数三：所要启动的程序的类名
	 *
	 * 类名为空，根据packageName 来查找 MainActivity
	 */
	public static void startApkByPackageAndClass(Context activity, String packageName, String className) {
		Intent intent;
		// A missing package only produces a log entry, and the caller gets no signal of it.
		if (isInstalled(activity, packageName) != 1) {
			LogUtils.d("包名不正确或该apk不存在");
			return;
		}
		// With a class name, that exact component is started as a launcher entry. Without one, the
		// PackageManager is asked for the package's launcher activities.
		if (!StringUtils.isEmpty(className)) {
			intent = new Intent("android.intent.action.MAIN");
			ComponentName componentName = new ComponentName(packageName, className);
			intent.setComponent(componentName);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			intent.addCategory("android.intent.category.LAUNCHER");
			activity.startActivity(intent);
		} else {
			try {
				PackageInfo pi = activity.getPackageManager().getPackageInfo(packageName, 0);
				Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
				resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				resolveIntent.setPackage(pi.packageName);
				List<ResolveInfo> apps = activity.getPackageManager().queryIntentActivities(resolveIntent, 0);

				if (apps.size() <= 0) {
					LogUtils.d("APK配置错误!未配置类名");
					return;
				}

				// Only the first resolved launcher activity is started when the package declares
				// several.
				ResolveInfo ri = apps.iterator().next();
				if (ri != null) {
					Intent intent1 = new Intent(Intent.ACTION_MAIN);
					intent1.addCategory(Intent.CATEGORY_LAUNCHER);
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent1.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					intent1.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
					activity.startActivity(intent1);
				}

			}catch (Exception e) {
				LogUtils.d("第三方APK启动异常=="+e.getMessage());
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 获取设备安装的应用列表 0表示查询安装用户应用，1表示查询内置系统应用
	 * @param type
	 * @return
	 */
	public static List<String> getPackageInfoList(int type) {
		// type 0 collects user-installed packages and type 1 collects system packages. Any other
		// type returns an empty list, although every app is still logged.
		List<String> pkgs = new ArrayList<String>();
		if(ContextUtils.getApplicationContext() == null){
			return pkgs;
		}
		final PackageManager packageManager = 
				ContextUtils.getApplicationContext().getPackageManager();
		List<ApplicationInfo> appInfos =
				packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
		for (ApplicationInfo applicationInfo : appInfos) {
		// A user app here has neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP. An app with the
		// updated flag but without the system flag lands in neither list.
		if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
			if ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
				// 查询用户安装的应用列表
				String name = applicationInfo.loadLabel(packageManager).toString();
				String packageName = applicationInfo.packageName;
				String className = applicationInfo.className;
				if(type == 0){
					pkgs.add(packageName);
				}
				LogUtils.d("pkgInfo -- label - "+name + "  packageName -- "+packageName +" -className -- "+ " " + className);
			}
		} else if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
			String name = applicationInfo.loadLabel(packageManager).toString();
			String packageName = applicationInfo.packageName;
			String className = applicationInfo.className;
			if(type == 1){
				pkgs.add(packageName);
			}
			LogUtils.d("pkgInfo -- label - "+name + "  packageName -- "+packageName+" -className -- "+ " " + className);
		}
	}
	return pkgs;
    }

	/**
	 * 获取当前topActivity
	 * @return
	 */
	public static String getTopActivity() {
		Context context = ContextUtils.getApplicationContext();
		if (context == null) {
			return "";
		}
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager == null){
			return "";
		}
		// Asks for only the most recent task. On newer releases getRunningTasks is limited to the
		// caller's own tasks.
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
		if (!ListUtils.isEmpty(runningTaskInfo) && runningTaskInfo.get(0).topActivity != null) {
			return runningTaskInfo.get(0).topActivity.getClassName();
		}

		// Returns null, not "", when there is no task or no top activity, unlike the
		// missing-context and missing-service cases.
		return null;
	}
	
	/**
	 * 获取当前页面的顶层包名
	 * @return
	 */
	private static String getTopPackageName() {
		if(ContextUtils.getApplicationContext() == null){
			return "";
	}
		String topPackage = "";
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			Field processStateField = null;

			try {
				// processState is not a public field of RunningAppProcessInfo, so it is read
				// reflectively. If this lookup fails the field stays null, every getInt in the
				// loop throws and is caught, and no process matches.
				processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
			} catch (Exception e) {
				e.printStackTrace();
			}

			Integer procState = null;
			ActivityManager mActivityManager = (ActivityManager) ContextUtils.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();

			ActivityManager.RunningAppProcessInfo currentProcess = null;
			for (ActivityManager.RunningAppProcessInfo proc : processes) {
				// Only foreground-importance processes are examined, and the first one whose state
				// matches ends the loop.
				if (proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					try {
						procState = processStateField.getInt(proc);
					} catch (Exception e) {
						e.printStackTrace();
						procState = null;
					}

					// 2 为顶层进程的 processState
					if (procState != null && procState == 2) {
						currentProcess = proc;
						break;
					}
				}
			}
			if (currentProcess != null){
				topPackage = currentProcess.processName;
			} else {
				// "CurrentNULL" is returned as a non-empty marker when no process matched, so
				// callers cannot detect the failure with an emptiness check.
				topPackage = "CurrentNULL";
			}
		} else{
			// Before Lollipop, the first running process is taken as the top package.
			topPackage = ((ActivityManager) ContextUtils.getApplicationContext().getSystemService(
					Context.ACTIVITY_SERVICE)).getRunningAppProcesses().get(0).processName;
		}
		LogUtils.d("top App is: " + topPackage);
		return topPackage;
	}
}
