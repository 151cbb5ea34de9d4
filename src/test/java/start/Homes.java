/*
 * Seeds the saved login state the app reads at start, either an old-interface user with a channel
 * or a v2 user, from the test backend's "users" section. It also gives the start tests two
 * lookups: the next screen an activity launched, and the plain buttons under a view. The seeding
 * methods write to the application's shared preferences and the app's own user storage. They must
 * therefore run before the activity under test is built, or that activity starts with the previous
 * state.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.elvatro.supplier.utils.MySharedPreferencesUtil;
import com.elvatro.supplier.utils.MyTool;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.TestBackend;

/** Test helper: the saved state the login screen leaves behind, and the views the tests walk. */
final class Homes {
    private Homes() {
    }

    /**
     * Returns the live "start" section, so an edit a test makes here is what the backend serves to
     * the app, and records the server appends show up here.
     */
    static JsonObject start() {
        return TestBackend.server().section("start");
    }

    /**
     * Account 0 is the user loginOld saves and account 1 the one loginV2 saves; an index past the
     * array's end throws.
     */
    private static JsonObject account(int index) {
        return TestBackend.server().section("users").getAsJsonArray("accounts").get(index).getAsJsonObject();
    }

    /** As LoginPresenter.login3_0 and the channel choice leave it. */
    static void loginOld(int channel) {
        Context context = RuntimeEnvironment.getApplication();
        // The user JSON is parsed into the old-interface User model and stored under the "User"
        // key.
        MyTool.save(new Gson().fromJson(account(0).get("user"), com.elvatro.supplier.model.User.class), context, "User");
        // versionMark false selects the old interface; loginV2 writes true to the same key, so
        // whichever runs last decides.
        MySharedPreferencesUtil.saveSharedPreferences(context, "versionMark", false);
        MySharedPreferencesUtil.putInt(context, "select_channel", channel);
    }

    /** As LoginPresenter.login2_0 leaves it. */
    static void loginV2() {
        Context context = RuntimeEnvironment.getApplication();
        com.elvatro.supplier2version.utils.MyTool.save(new Gson().fromJson(account(1).get("user"),
                com.elvatro.supplier2version.model.User.class), context, "UserV2");
        MySharedPreferencesUtil.saveSharedPreferences(context, "versionMark", true);
    }

    /** The screen the activity started last, past the runtime permission requests. */
    static Intent next(Activity activity) {
        Intent intent;
        // Started intents with no component, such as the implicit ones permission requests send,
        // are drained and skipped; null comes back once the queue is empty.
        do {
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The plain buttons (no check boxes) under the view. */
    static List<Button> buttons(View view) {
        List<Button> found = new ArrayList<>();
        // CompoundButton subclasses Button, so check boxes and radio buttons are excluded
        // explicitly; a matching Button's children are not searched.
        if (view instanceof Button && !(view instanceof android.widget.CompoundButton)) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
