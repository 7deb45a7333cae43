/*
 * Keeps the Application passed to init in a static field, so other utilities can reach a context
 * without having it passed in. init must be called before any getter is useful, because until then
 * every getter returns null. init also forwards the same application to AppContext.init.
 */
package com.symemex.libcore.utils;

import android.app.Application;
import android.content.Context;

/**
 * 获取context的工具类，因为在其他工具类中需要使用到context，如果把context以参数的形式
 * 传递到其他工具类中的话，传递的层级比较深，会比较麻烦，所以定义一个全局的context工具类
 * <p>
 * 
 */
public class ContextUtils {
	private static Application mApplication;

	/**
	 * 初始化 context
	 * 
	 * @param application
	 */
	public static void init(Application application) {
		ContextUtils.mApplication = application;
		AppContext.init(application);
	}

	public static Context getApplicationContext() {
		if (mApplication != null) {
			return mApplication.getApplicationContext();
		} else {
			return null;
		}
	}

	public static Application getApplication() {
		if (mApplication != null) {
			return mApplication;
		}
		return null;
	}

	/**
	 * Returns exactly what getApplicationContext returns.
	 */
	public static Context getContext() {
		if (mApplication != null) {
			return mApplication.getApplicationContext();
		}
        return null;
	}

}
