/*
 * Stores the push client id that the Getui SDK hands back in a static app-wide setting. It also
 * turns each push payload into a Message and passes it to MyAppApplication.sendMessage.
 */
package com.elvatro.supplier.activity.getuipush;

import android.content.Context;
import android.os.Message;

import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.MyAppApplication;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Getui's intent service: keeps the push client id and hands each message body to the app's push handler.
 */
public class DemoIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // A static field is used, so the id is shared across the whole process; a later callback
        // overwrites the earlier id.
        ElvatroSetting.getTuiClientid = clientid;
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Message.obtain(null, 0, payload) gives a message with no target handler, what 0 and the
        // payload text as obj; the bytes are decoded with the platform's default charset.
        MyAppApplication.sendMessage(Message.obtain(null, 0, new String(msg.getPayload())));
    }
}
