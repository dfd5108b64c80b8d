/*
 * Installs MultiDex through reflection as soon as the base context is attached, before other
 * application startup code runs.
 */
package com.lanvelor.fnsdk.tool.uc_adv;

import android.app.Application;
import android.content.Context;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.RefUtil;

public class FNAdvUCApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		// The base context must be attached first, because install receives this Application as
		// its Context.
		super.attachBaseContext(base);
		installMultiDex();
	}

	/**
	 * 通过反射调用MultiDex.install，MultiDex库不存在时仅记录日志。
	 */
	private void installMultiDex() {
		try {
			Class<?> multiDex = Class.forName("android.support.multidex.MultiDex");
			RefUtil.invokeStatic(multiDex, "install", new Class<?>[]{Context.class}, new Object[]{this});
			LogUtil.log("==MultiDex install==");
		} catch (Throwable e) {
			LogUtil.i("MultiDex install fail");
		}
	}
}
