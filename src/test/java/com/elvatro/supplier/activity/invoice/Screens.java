/*
 * Test helpers for the invoice and bill screens. login stores the first backend account's user
 * under "User" and clears versionMark, so old-UI screens start logged in without going through the
 * login screen. all, byId and click walk the whole view tree depth-first, which lets a test reach
 * views by type, by a repeated id or by their shown text. root and dialog supply the two usual
 * starting points for those searches: the window's decor view and the latest dialog.
 */
package com.elvatro.supplier.activity.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatro.supplier.model.User;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;
import com.elvatro.supplier.utils.MyTool;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.TestBackend;

/** Test helpers of the invoice and bill tests: the old-UI login state and finding views by type or text. */
final class Screens {
    private Screens() {
    }

    /** Saves the 3.0 supplier as LoginPresenter does after a successful login. */
    static void login() {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the "user" object of accounts entry 0, so the order of the backend's accounts
        // decides which supplier is logged in.
        User user = new Gson().fromJson(TestBackend.server().section("users").getAsJsonArray("accounts")
                .get(0).getAsJsonObject().get("user"), User.class);
        MyTool.save(user, context, "User");
        // versionMark false keeps the app on the 3.0 interface; LoginTest asserts the same value
        // after a real 3.0 login.
        MySharedPreferencesUtil.saveSharedPreferences(context, "versionMark", false);
    }

    /**
     * Returns every view under root, root included, that is an instance of type, in pre-order: a
     * parent comes before its children and earlier siblings before later ones. The list is empty
     * if nothing matches.
     */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        // Views that are not ViewGroups are leaves, so recursion ends there; the depth equals the
        // tree depth.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** All views with the given id under root (list rows repeat ids). */
    static List<View> byId(View root, int id) {
        List<View> found = new ArrayList<>();
        // View.class matches every view, so this scans the whole tree and keeps tree order.
        for (View v : all(root, View.class)) {
            if (v.getId() == id) {
                found.add(v);
            }
        }
        return found;
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not in the layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the first view showing the text, or its nearest clickable parent (tabs, buttons). */
    static void click(View root, String text) {
        // The match is exact on the full text and the first hit in tree order wins, so among
        // repeated rows the topmost one is clicked.
        for (TextView v : all(root, TextView.class)) {
            if (text.equals(v.getText().toString())) {
                View target = v;
                // Climbs until a view with a listener is found, or until the top view, whose
                // parent is not a View; that top view is clicked even without a listener.
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                return;
            }
        }
        // Reached only when no TextView shows exactly this text.
        throw new AssertionError("no view shows " + text);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static Dialog dialog() {
        // Null if no dialog has been shown yet.
        return ShadowDialog.getLatestDialog();
    }
}
