// Stand-in for the Getui push service: initialize gives this device a client id and hands it to the intent service the
// app declares in its manifest; no push connection is made, and transmit (called by tests only) stands for the push
// server sending this device a message.
package com.igexin.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientid;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        if (clientid == null) {
            clientid = UUID.randomUUID().toString().replace("-", "");
        }
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> intentService(app).onReceiveClientId(app, clientid));
    }

    public String getClientid(Context context) {
        return clientid;
    }

    /** The push server sends this device a message; it arrives only once push has been initialized. */
    public void transmit(Context context, String payload) {
        if (clientid != null) {
            Context app = context.getApplicationContext();
            intentService(app).onReceiveMessageData(app, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        }
    }

    private static GTIntentService intentService(Context app) {
        try {
            for (ServiceInfo service : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
                Class<?> type = Class.forName(service.name);
                if (GTIntentService.class.isAssignableFrom(type)) {
                    return (GTIntentService) type.newInstance();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no GTIntentService declared in the manifest");
    }
}
