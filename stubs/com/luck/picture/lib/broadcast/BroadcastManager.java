// Replacement for PictureSelector 2.x written for this app: in-process broadcasts (action -> receivers),
// delivered on the main thread.
package com.luck.picture.lib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BroadcastManager {
    private static BroadcastManager instance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<BroadcastReceiver>> receivers = new HashMap<>();

    private BroadcastManager(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, String... actions) {
        for (String action : actions) {
            List<BroadcastReceiver> list = receivers.get(action);
            if (list == null) {
                list = new ArrayList<>();
                receivers.put(action, list);
            }
            if (!list.contains(receiver)) {
                list.add(receiver);
            }
        }
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver, String... actions) {
        for (String action : actions) {
            List<BroadcastReceiver> list = receivers.get(action);
            if (list != null) {
                list.remove(receiver);
            }
        }
    }

    public synchronized void sendBroadcast(Intent intent) {
        List<BroadcastReceiver> list = receivers.get(intent.getAction());
        if (list == null) {
            return;
        }
        for (BroadcastReceiver receiver : new ArrayList<>(list)) {
            mainHandler.post(() -> receiver.onReceive(appContext, intent));
        }
    }
}
