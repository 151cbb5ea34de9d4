/*
 * Splash screen that sets up crash handling and base data, and creates the image cache folder on a
 * background thread. After a 3-second countdown, or a tap on the skip button, it opens
 * MainActivity if the stored user has a token and LoginActivity otherwise. Both paths finish the
 * splash, and onDestroy cancels the timer so it cannot fire after the screen is gone.
 */
package com.elvatro.supplier2version.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.androidquery.util.AQUtility;
import com.elvatro.supplier2version.CrashHandler;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.activity.login.LoginActivity;
import com.elvatro.supplier2version.base.BaseMvpActivity;
import com.elvatro.supplier2version.utils.MyTool;

import java.io.File;

public class WelcomeActivity extends BaseMvpActivity {
    private Thread thread;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_welcome_v2;
    }

    @Override
    public void init() {
        //异常捕获 启动时初始化
        CrashHandler.getInstance().init(this);
        MyTool.setbasedata(this);
        // Creates the incoming folder if it is missing and points the AQuery cache at it. The
        // 1-second sleep only holds this thread; nothing waits on it.
        thread = new Thread() {
            @Override
            public void run() {
                File cacheDir = new File(Environment.getExternalStorageDirectory() + "/ElvaTroSupplier2.0/incoming");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // 设置AQuery的缓存目录
                AQUtility.setCacheDir(cacheDir);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();

        //倒数计时
        timer = new CountDownTimer(3000, 500) {
            @Override
            public void onTick(long l) {
                aq.id(R.id.tiaoguo_btn).text("跳过" + l / 1000);
            }

            @Override
            public void onFinish() {
                aq.id(R.id.tiaoguo_btn).gone();
                // A non-empty token means the user is already logged in; the skip button uses the
                // same routing.
                if (user != null && !TextUtils.isEmpty(user.getToken())) {
                    skipAct(MainActivity.class);
                } else {
                    skipAct(LoginActivity.class);
                }
                finish();
            }
        };
        timer.start();

        aq.id(R.id.tiaoguo_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first stops onFinish from opening a second screen after the skip.
                timer.cancel();

                if (user != null && !TextUtils.isEmpty(user.getToken())) {
                    skipAct(MainActivity.class);
                } else {
                    skipAct(LoginActivity.class);
                }
                finish();
            }
        });
    }
}
