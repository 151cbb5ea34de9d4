package com.elvatro.basicservices;

import android.app.Application;

import androidx.multidex.MultiDex;

import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application {
	private static MyApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before other setup so getInstance works for code called from here.
		instance = this;
		ToastUtils.init(this);
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		// MultiDex is installed after the SDK setup above, not first.
		MultiDex.install(this);
	}

	public static MyApplication getInstance() {
		return instance;
	}
}
