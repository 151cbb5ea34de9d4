/*
 * Decides at launch whether to show the guide screen or go straight to WelcomeActivity. onCreate
 * compares the stored "isFirstRunCode" version with ElvatroSetting.VERSIONCODE. When nothing is
 * stored, or the app version is numerically higher, it clears the app databases and shows a
 * single-image guide banner; otherwise it forwards at once. The banner's jump callback writes the
 * current version and moves on only when the agreement box is ticked, so until then every launch
 * shows the guide again.
 */
package com.elvatro.supplier2version;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.elvatro.supplier2version.activity.WebActivity;
import com.elvatro.supplier2version.activity.WelcomeActivity;
import com.elvatro.supplier2version.activity.adapter.SimpleGuideBanner;
import com.elvatro.supplier2version.utils.DataCleanManager;
import com.elvatro.supplier2version.utils.MySharedPreferencesUtil;

import java.util.ArrayList;

public class GuideActivity extends Activity {
    /**
     * Holds the image resource ids for the banner; onCreate fills it before sgb() hands it to the
     * banner.
     */
    private ArrayList<Integer> guidelist = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_ui_v2);
        String success = MySharedPreferencesUtil.getSharedPrefrences(getApplicationContext(), "isFirstRunCode");
        // An empty value means a first run. Otherwise both strings are parsed as doubles, so a
        // stored "3.27" shows the guide for 3.28 and a stored "3.28" skips it. A stored value that
        // does not parse throws NumberFormatException here.
        if (TextUtils.isEmpty(success) || Double.valueOf(ElvatroSetting.VERSIONCODE).doubleValue() > Double.valueOf(success).doubleValue()) {
            // The databases are wiped before the guide shows, so both a fresh install and an
            // upgrade start with empty local databases.
            DataCleanManager.cleanDatabases(this);
            this.guidelist.add(Integer.valueOf(R.mipmap.guide_3));
            sgb();
            return;
        }
        // For an already-seen version, it forwards with a fade and finishes, so pressing back does
        // not return here.
        startActivity(new Intent(this, WelcomeActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    private void sgb() {
        // Both indicator colours are fully transparent ARGB, which hides the page dots; the casts
        // restore the SimpleGuideBanner type for each chained call.
        SimpleGuideBanner mCurrentShow = (SimpleGuideBanner) findViewById(R.id.sgb);
        ((SimpleGuideBanner) ((SimpleGuideBanner) mCurrentShow.setIndicatorSelectColor(Color.parseColor("#00000000"))).setIndicatorUnselectColor(Color.parseColor("#00000000"))).setSource(this.guidelist).startScroll();
        mCurrentShow.setOnJumpClickL(new SimpleGuideBanner.OnJumpClickL() {
            public void onJumpClick(CheckBox check) {
                // A result of 0 is PackageManager.PERMISSION_GRANTED. The cache is cleared only
                // when both storage permissions are already held; neither permission is requested
                // here.
                if (ContextCompat.checkSelfPermission(GuideActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(GuideActivity.this, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                    DataCleanManager.cleanInternalCache(GuideActivity.this.getBaseContext());
                }
                // Only a ticked agreement box records this version as seen.
                if (check.isChecked()) {
                    // Saving VERSIONCODE makes the next onCreate comparison equal, so the guide
                    // stays skipped until a higher version is installed.
                    MySharedPreferencesUtil.saveSharedPrefrences(GuideActivity.this.getApplicationContext(), "isFirstRunCode", ElvatroSetting.VERSIONCODE);
                    Intent intent = new Intent(GuideActivity.this, WelcomeActivity.class);
                    GuideActivity.this.startActivity(intent);
                    GuideActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    GuideActivity.this.finish();
                    return;
                }
                // Duration 1 is Toast.LENGTH_LONG, and the user stays on the guide.
                Toast.makeText(GuideActivity.this, "请勾选用户隐私协议", 1).show();
            }

            // Opens the privacy policy in WebActivity through the "Url" and "Title" extras without
            // finishing, so pressing back returns to the guide.
            public void onUserAgreement() {
                Intent intent = new Intent(GuideActivity.this.getBaseContext(), WebActivity.class);
                intent.putExtra("Url", "https://html.shop.example/locationjump/privacypolicy_rzb.html");
                intent.putExtra("Title", "用户隐私协议");
                GuideActivity.this.startActivity(intent);
            }
        });
    }
}
