/*
 * Sets up the process-wide application: MultiDex is installed when the base context attaches, then
 * onCreate stores this object as a static singleton and initializes toast helpers and Bugly crash
 * reporting.
 */
package com.elvatro.basicservices;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application {
	private static MyApplication instance;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex is installed first, before any SDK setup.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this assignment in onCreate has run.
		instance = this;
		ToastUtils.init(this);
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
	}

	public static MyApplication getInstance() {
		return instance;
	}
}
