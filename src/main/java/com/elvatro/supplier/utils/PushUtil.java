/*
 * openPush parses the body as JSON and maps the page name through screenOf to an activity class.
 * It copies the remaining fields into the intent as extras and starts the activity in a new task.
 * Malformed JSON starts the welcome screen with no extras.
 */
package com.elvatro.supplier.utils;

import android.content.Context;
import android.content.Intent;

import com.elvatro.supplier.activity.MainActivity;
import com.elvatro.supplier.activity.WelcomeActivity;
import com.elvatro.supplier.activity.supplylist.SupplyDetailAActivity;
import com.elvatro.supplier.activity.supplylist.SupplyDetailBActivity;
import com.elvatro.supplier.activity.user.MessageListActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Opens the screen a push message names. The body is a JSON object: "page" is the screen's class
 * name, every other field is passed to it as a String extra, e.g.
 * {"page":"SupplyDetailAActivity","id":"12","order_number":"GH001","order_status":"1"}.
 * A body that names no known screen starts the app from its splash screen.
 */
public class PushUtil {

    public static void openPush(Context context, String body) {
        Intent intent = new Intent();
        try {
            JSONObject json = new JSONObject(body);
            // optString gives "" for a missing page, which screenOf maps to WelcomeActivity. A
            // valid body without a page therefore still starts the app, with its extras attached.
            intent.setClass(context, screenOf(json.optString("page")));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!key.equals("page")) {
                    // Non-string values are stored as their JSON text, so the number 12 becomes
                    // the extra "12". Receivers must read these extras with getStringExtra.
                    intent.putExtra(key, json.optString(key));
                }
            }
        } catch (JSONException e) {
            // Parsing fails before any extra is added, so the fallback intent carries none.
            intent.setClass(context, WelcomeActivity.class);
        }
        // The context is the application, so the screen needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Class<?> screenOf(String page) {
        // The match is exact and case-sensitive, so "mainactivity" falls to the default.
        switch (page) {
            case "MainActivity":
                return MainActivity.class;
            case "MessageListActivity":
                return MessageListActivity.class;
            case "SupplyDetailAActivity":
                return SupplyDetailAActivity.class;
            case "SupplyDetailBActivity":
                return SupplyDetailBActivity.class;
            default:
                return WelcomeActivity.class;
        }
    }
}
