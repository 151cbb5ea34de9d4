/*
 * Decides on launch whether to show the privacy consent and guide pages or go straight to the
 * welcome screen. onCreate compares the version saved under "isFirstRunCode" with the build's
 * version name, and forwards when the saved one is equal or newer. Otherwise the consent dialog
 * appears; agreeing in it or in its follow-up dialog saves "checkedPolity", fills the banner with
 * the guide images and starts the Getui push SDK. The version is saved only when the banner's jump
 * is tapped with the agreement box checked, so later launches skip the guide.
 */
package com.elvatro.supplier;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.igexin.sdk.PushManager;
import com.elvatro.supplier.activity.WebActivity;
import com.elvatro.supplier.activity.WelcomeActivity;
import com.elvatro.supplier.activity.adapter.SimpleGuideBanner;
import com.elvatro.supplier.utils.ActivityStackManager;
import com.elvatro.supplier.utils.DataCleanManager;
import com.elvatro.supplier.utils.DialogUtil;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;

import java.util.ArrayList;

public class GuideActivity extends Activity {
	/**
	 * Drawable ids shown by the banner; onCreate fills this right after showing the dialog, before
	 * any dialog click can reach goInit and read it.
	 */
	private ArrayList<Integer> guidelist=new ArrayList<Integer>();

	SimpleGuideBanner sgb;
	Dialog firstRunDialog;
	Dialog firstRunDisAgreeDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_ui);
		initDialog();
		String firstRunVersion = MySharedPreferencesUtil.getSharedPrefrences(
				getApplicationContext(), "isFirstRunCode");
		if (!TextUtils.isEmpty(firstRunVersion)) {
			// Both values are parsed as numbers, e.g. a saved "3.28" against VERSION_NAME 3.28
			// gives 3.28 <= 3.28, so the guide is skipped.
			if (Double.valueOf(BuildConfig.VERSION_NAME) <= Double
					.valueOf(firstRunVersion)) {
				startActivity(new Intent(this, WelcomeActivity.class));
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out); //淡入淡出
				finish();
				// Returning here skips the dialog and guide setup below while the activity
				// finishes.
				return;
			}
		}
		firstRunDialog.show();
		// Reached only on a first run or when the build's version is newer than the saved one.
		DataCleanManager.cleanDatabases(this);
		guidelist.add(R.mipmap.guide_1);
		guidelist.add(R.mipmap.guide_2);
		guidelist.add(R.mipmap.guide_3);
	}
	private void initDialog() {
		firstRunDialog = new DialogUtil(this).firstRunDialog(new DialogUtil.DialogFirstRunOnClickListener() {
			@Override
			public void OnAgreeListener(Dialog dialog) {
				MySharedPreferencesUtil.saveSharedPrefrences(getApplicationContext(),"checkedPolity",true);
				goInit();
				dialog.dismiss();
			}

			@Override
			public void OnUserAgreementListener(Dialog dialog) {
				Intent webIntent = new Intent(getBaseContext(), WebActivity.class);
				webIntent.putExtra("Url", "https://html.privacy-host.example/locationjump/privacypolicy_rzb.html");
				webIntent.putExtra("Title", "用户隐私协议");
				startActivity(webIntent);
			}
			@Override
			public void OnDisAgreeListener(Dialog dialog) {
				// Declining does not exit directly; a second dialog lets the user agree after all
				// or quit.
				firstRunDisAgreeDialog.show();
				dialog.dismiss();
			}
		});

		firstRunDisAgreeDialog = new DialogUtil(this).firstRunDisAgreeDialog(new DialogUtil.DialogFirstRunOnClickListener() {
					@Override
					public void OnAgreeListener(Dialog dialog) {
						MySharedPreferencesUtil.saveSharedPrefrences(getApplicationContext(),"checkedPolity",true);
						goInit();
						dialog.dismiss();
					}

					@Override
					public void OnUserAgreementListener(Dialog dialog) {

					}

					@Override
					public void OnDisAgreeListener(Dialog dialog) {
						// A second refusal closes the tracked activities and kills the process,
						// ending the app.
						ActivityStackManager.getInstance().exitActivity();
						Process.killProcess(Process.myPid());
						finish();
					}
				});
	}

	private void goInit() {
		sgb();
		// Push starts here only after consent; on later launches MyAppApplication starts it when
		// "checkedPolity" is stored.
		PushManager.getInstance().initialize(GuideActivity.this);
	}

	private void sgb() {
		sgb = (SimpleGuideBanner) findViewById(R.id.sgb);
		sgb.setIndicatorSelectColor(Color.parseColor("#00000000"));
		sgb.setIndicatorUnselectColor(Color.parseColor("#00000000"));
		sgb.setSource(guidelist).startScroll();
		sgb.setOnJumpClickL(new SimpleGuideBanner.OnJumpClickL(){
			@Override
			public void onJumpClick(CheckBox noticeBox) {
				// The cache is cleared only if both storage permissions are already granted; none
				// are requested here.
				if (ContextCompat.checkSelfPermission(GuideActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED&& ContextCompat.checkSelfPermission(GuideActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
					// 权限已被授予
					// 清除残留
					DataCleanManager.cleanInternalCache(getBaseContext());
				}

				if (noticeBox.isChecked()) {
					MySharedPreferencesUtil.saveSharedPrefrences(getApplicationContext(), "isFirstRunCode", BuildConfig.VERSION_NAME);
					startActivity(new Intent(GuideActivity.this, WelcomeActivity.class));
					overridePendingTransition(android.R.anim.fade_in,
							android.R.anim.fade_out); // 淡入淡出
					finish();
				} else {
					// With the box unchecked the consent dialog reopens instead of leaving the
					// guide.
					firstRunDialog.show();
				}
			}

			@Override
			public void onUserAgreement() {
				Intent webIntent = new Intent(getBaseContext(), WebActivity.class);
				webIntent.putExtra("Url", "https://html.privacy-host.example/locationjump/privacypolicy_rzb.html");
				webIntent.putExtra("Title", "用户隐私协议");
				startActivity(webIntent);
			}
		});
		// The box starts checked, so by default tapping jump saves the version and proceeds.
		sgb.getAgreeBox().setChecked(true);
	}
}
