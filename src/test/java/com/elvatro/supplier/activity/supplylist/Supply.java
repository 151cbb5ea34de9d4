/*
 * Static helpers for the supplylist tests. login() saves the first seeded account's user, texts
 * and views walk a view tree depth first, pick drives the latest list bottom sheet, and record
 * looks up a seed record. Unlike SpotMiningTestSupport, these walks ignore visibility, so hidden
 * views and their texts are returned too. record returns the JsonObject held in the backend's
 * array, so later reads see values the backend writes into it.
 */
package com.elvatro.supplier.activity.supplylist;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvatro.supplier.R;

import com.elvatro.supplier.model.User;
import com.elvatro.supplier.utils.MyTool;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import backend.TestBackend;

/** Helpers of the supply tests: the 3.0 login as LoginPresenter saves it, screen texts, seed records. */
final class Supply {
    /**
     * Holds static methods only and is never instantiated.
     */
    private Supply() {
    }

    /** Saves the user that snap/login answers for supplier3, as LoginPresenter does. */
    static void login() {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject account = TestBackend.server().section("users").getAsJsonArray("accounts").get(0).getAsJsonObject();
        // Only the user is saved under "User". No versionMark or channel is written here.
        MyTool.save(new Gson().fromJson(account.get("user"), User.class), context, "User");
    }

    /** The texts of all TextViews under the view, depth first. */
    static List<String> texts(View view) {
        // Returns every TextView's text, GONE and INVISIBLE ones included, with a view's own text
        // before its children's.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** All views with the id under the view, depth first. */
    static List<View> views(View view, int id) {
        List<View> out = new ArrayList<>();
        // The root counts too when its id matches. Matches come back in depth-first order, so
        // index 0 is the first row's view.
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }

    /** Picks the item at position in the latest DialogUtil bottom sheet and confirms. */
    static void pick(int position) {
        // Must be called once the sheet is showing, because it acts on whatever dialog was shown
        // last.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.dialog_util_list)).setItemChecked(position, true);
        // Confirming reads the item checked just above.
        dialog.findViewById(R.id.dialog_util_confirm).performClick();
    }

    /** A record of the supply section's list by one field's value. */
    static JsonObject record(String list, String key, String value) {
        // Walks the backend's own array. A record without the key throws on
        // get(key).getAsString(), and no match returns null.
        for (JsonElement e : TestBackend.server().section("supply").getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
