package com.elvatro.supplier;

import android.os.Handler;
import android.os.Message;

import com.igexin.sdk.PushManager;
import com.elvatro.basicservices.MyApplication;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;
import com.elvatro.supplier.utils.PushUtil;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * Starts Getui push at launch once the user has agreed to the privacy policy, and routes push
 * payloads through one shared handler. onCreate creates the static handler once, starts the SDK
 * only if "checkedPolity" was saved as true, and makes AutoSize ignore the system font scale.
 * sendMessage posts to that handler, and a message with what 0 carries a String passed on to
 * PushUtil.openPush.
 */
public class MyAppApplication extends MyApplication {
    private static MyAppApplication instance;

    public static MyAppApplication getInstance() {
        return instance;
    }

    private static PushHandler pushHandler;
    private Boolean checkedPolity=true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (pushHandler == null) {
            pushHandler = new PushHandler();
        }
        if(MySharedPreferencesUtil.getSharedPrefrences(getApplicationContext(),"checkedPolity",false)){
            initSdk();
        }
        AutoSizeConfig.getInstance().setExcludeFontScale(true);

    }
    private void initSdk() {
        checkedPolity= MySharedPreferencesUtil.getSharedPrefrences(getApplicationContext(),"checkedPolity",false);
        if(checkedPolity){
            //个推初始化
            PushManager.getInstance().initialize(this);
        }


    }

    public static void sendMessage(Message msg) {
        // Calling this before onCreate throws a NullPointerException, since pushHandler is null
        // until then.
        pushHandler.sendMessage(msg);
    }

    public static class PushHandler extends Handler {
        public PushHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String notbody = (String) msg.obj;
                    PushUtil.openPush(MyAppApplication.getInstance(), notbody);
                    break;
                default:
                    break;
            }
        }
    }
}
