/*
 * Splash screen that reads saved settings, installs the crash handler, prepares a cache folder on
 * external storage, and after a three-second countdown or a tap on skip opens either the login
 * screen or a main screen. versionMark chooses between two user systems: the UserV2 object with
 * its token, or the older check on access token and saved channel index. The timer's onFinish and
 * the skip button run the same choice and then finish, and the skip button cancels the timer first
 * so navigation happens once.
 */
package com.elvatro.supplier.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.elvatro.supplier.CrashHandler;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.login.LoginActivity;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;
import com.elvatro.supplier.utils.MyTool;
import com.elvatro.supplier2version.model.User;

import java.io.File;

public class WelcomeActivity extends BaseMvpActivity {
    /**
     * Background worker for the cache folder; nothing in this class waits for it.
     */
    private Thread thread;
    private CountDownTimer timer;
    /**
     * Last chosen channel index read from shared preferences under select_channel; in the older
     * system a value of -1 sends the user to login.
     */
    private int lastIndex;
    /**
     * True routes to the newer user system; read once in init.
     */
    private boolean versionMark = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        //获取上次的分公司存储
        lastIndex = MySharedPreferencesUtil.getInt(mContext, "select_channel");
        versionMark = MySharedPreferencesUtil.getSharedPreferences(getApplicationContext(), "versionMark");
        // Runs before the timer starts, so both calls happen before the screen can move on.
        CrashHandler.getInstance().init(this);
        MyTool.getDeviceId(this);
        //开启线程,检测缓存文件夹是否存在,如果不存在则创建
        thread = new Thread() {
            @Override
            public void run() {
                // The folder is created, with missing parent folders, by mkdirs off the UI thread
                // so disk work does not stall the splash.
                File sdCard = new File(Environment.getExternalStorageDirectory() + "/ElvaTroSupplier2.0/incoming");
                if (!sdCard.exists()) {
                    sdCard.mkdirs();
                }
                // AQuery's file cache is pointed at this folder.
                AQUtility.setCacheDir(sdCard);
                try {
                    // The one-second sleep only delays the end of this background thread; it does
                    // not hold back the countdown.
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
        //通过CountDownTimer控制3秒跳转
        timer = new CountDownTimer(3000, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
                aq.id(R.id.tiaoguo_btn).text("跳过" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // The skip button is hidden before leaving.
                aq.id(R.id.tiaoguo_btn).gone();
                // In the newer system only a saved UserV2 with a non-empty token opens its
                // MainActivity; a null user or empty token goes to login.
                if (versionMark) {
                    /**新的界面*/
                    com.elvatro.supplier2version.model.User user = (com.elvatro.supplier2version.model.User) com.elvatro.supplier2version.utils.MyTool.read(mContext, "UserV2");
                    if (user == null || TextUtils.isEmpty(user.getToken())) {
                        //跳转到登录界面
                        skipAct(LoginActivity.class);
                    } else {
                        //跳转到分渠道的主界面
                        skipAct(com.elvatro.supplier2version.activity.MainActivity.class);
                    }
                } else {
                    /**旧系统的界面*/
                    if (user == null || TextUtils.isEmpty(user.getAccess_token()) || lastIndex == -1) {
                        //跳转到登录界面
                        skipAct(LoginActivity.class);
                    } else {
                        //跳转到分渠道的主界面
                        skipAct(MainActivity.class);
                    }
                }
                // finish takes the splash off the back stack, so back does not return to it.
                finish();
            }

        };
        timer.start();
        aq.id(R.id.tiaoguo_btn).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling first stops onFinish from navigating a second time after the skip.
                timer.cancel();
                if (versionMark) {
                    /**新的界面*/
                    com.elvatro.supplier2version.model.User user = (com.elvatro.supplier2version.model.User) com.elvatro.supplier2version.utils.MyTool.read(mContext, "UserV2");
                    if (user == null || TextUtils.isEmpty(user.getToken())) {
                        //跳转到登录界面
                        skipAct(LoginActivity.class);
                    } else {
                        //跳转到分渠道的主界面
                        skipAct(com.elvatro.supplier2version.activity.MainActivity.class);
                    }
                } else {
                    /**旧系统的界面*/
                    if (user == null || TextUtils.isEmpty(user.getAccess_token()) || lastIndex == -1) {
                        //跳转到登录界面
                        skipAct(LoginActivity.class);
                    } else {
                        //跳转到分渠道的主界面
                        skipAct(MainActivity.class);
                    }
                }
                finish();
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so onFinish cannot open a screen after this activity is gone;
        // timer is null if init never ran.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_welcome;
    }
}
