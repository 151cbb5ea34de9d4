/*
 * Static helpers shared by the spot-mining tests. login() writes the backend's first seeded
 * account into app storage, and texts and find walk a view tree. clickRow taps a list row, while
 * awaitText and next poll through TestBackend.await. The tree walks return at a view that is not
 * VISIBLE without visiting its children, so hidden text is never returned, matched or clicked.
 * awaitText and next need an activity that has already been built with setup().
 */
package com.elvatro.supplier.activity.spotMining;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.elvatro.supplier.model.User;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;
import com.elvatro.supplier.utils.MyTool;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.TestBackend;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the spot-mining tests: the logged-in 3.0 user, the texts a screen shows, the next screen. */
final class SpotMiningTestSupport {
    /**
     * Holds static methods only and is never instantiated.
     */
    private SpotMiningTestSupport() {
    }

    /** Saves the seeded 3.0 user the way LoginPresenter does, on the purchase channel (0). */
    static Context login() {
        Context context = RuntimeEnvironment.getApplication();
        // Takes the "user" object of the first entry in the users section's accounts. An empty
        // accounts array throws here.
        JsonObject user = TestBackend.server().section("users").getAsJsonArray("accounts").get(0)
                .getAsJsonObject().getAsJsonObject("user");
        // Saved under the "User" key through MyTool, the way the javadoc says LoginPresenter saves
        // it.
        MyTool.save(new Gson().fromJson(user, User.class), context, "User");
        // versionMark false and select_channel 0 are written next to the user. The javadoc names
        // channel 0 the purchase channel.
        MySharedPreferencesUtil.saveSharedPreferences(context, "versionMark", false);
        MySharedPreferencesUtil.putInt(context, "select_channel", 0);
        return context;
    }

    /**
     * The backend's spotMining section.
     */
    static JsonObject section() {
        return TestBackend.server().section("spotMining");
    }

    /** Every text shown in the view tree, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Pre-order walk: a view's own text is added before the texts of its children, which keeps
     * layout order.
     */
    private static void collect(View view, List<String> out) {
        // Returning here skips the whole subtree, so every text inside a GONE or INVISIBLE
        // container is left out too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the list row (the child of a RecyclerView) that shows the text. */
    static void clickRow(Activity activity, String text) {
        // find returns null when the text is not shown, and the loop below would then throw a
        // NullPointerException. The text must be visible.
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs until the parent is a RecyclerView, so the view clicked is the row itself and not
        // the inner TextView. With no RecyclerView above it, the climb reaches the window root and
        // the cast fails.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown TextView with the text, or null. */
    static TextView find(View view, String text) {
        // Uses the same visibility rule as collect, so hidden subtrees are never searched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text exactly and returns the first hit in depth-first order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the activity shows the text. */
    static void awaitText(Activity activity, String text) {
        // Rebuilds the full text list on every poll, so text bound after a later layout pass still
        // counts.
        TestBackend.await(() -> texts(activity).contains(text));
    }

    /** The next screen the activity started (waits for it). */
    static Intent next(Activity activity) {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the next start, not this one.
        TestBackend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
