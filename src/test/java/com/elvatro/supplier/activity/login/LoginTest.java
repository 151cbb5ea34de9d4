/*
 * Logs in through the real login screen: fill username and password, click login, then wait for
 * the next started activity to see where the app went. A 3.0 account stores a User under "User",
 * sets versionMark false and opens channel choice with the channel list as an extra; the push
 * client id then reaches the backend's devices list. A phone account stores the v2 user under
 * "UserV2" and sets versionMark true. Failures show the server's toast, a local toast for empty
 * fields, or a redirect for code 40101.
 */
package com.elvatro.supplier.activity.login;

import android.content.Intent;
import android.widget.EditText;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.spotMining.SpotMiningSelectActivity;
import com.elvatro.supplier.model.ChannelScreening;
import com.elvatro.supplier.model.User;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;
import com.elvatro.supplier.utils.MyTool;
import com.google.gson.JsonArray;
import com.igexin.sdk.PushManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login through the old login screen, its presenter, the app's Callback and OkGo, against the backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    private LoginActivity login(String name, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.username)).setText(name);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        // The click returns before the response arrives, so callers wait on its effects.
        activity.findViewById(R.id.login).performClick();
        return activity;
    }

    @Test
    public void login3_0SavesUserAndOpensChannelChoiceWithTheList() {
        // The push SDK is initialised first so a client id exists for the backend to record after
        // login.
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        LoginActivity activity = login("supplier3", "123456");
        final Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it polled. getNextStartedActivity removes the
        // intent from the queue, so it can be read only once.
        TestBackend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("token-v3-supplier3", ((User) MyTool.read(activity, "User")).getAccess_token());
        // The default passed is true, so reading false shows the login wrote the flag.
        assertFalse(MySharedPreferencesUtil.getSharedPrefrences(activity, "versionMark", true));
        assertEquals(SpotMiningSelectActivity.class.getName(), next[0].getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ChannelScreening> channels = (List<ChannelScreening>) next[0].getSerializableExtra("channelScreenings");
        assertEquals(3, channels.size());
        JsonArray devices = TestBackend.server().section("users").getAsJsonArray("devices");
        // Device registration is a separate request that can finish after navigation, hence a
        // second wait.
        TestBackend.await(() -> devices.size() == 1);
        assertEquals(PushManager.getInstance().getClientid(activity), devices.get(0).getAsString());
    }

    @Test
    public void login2_0SavesV2UserAndOpensNewInterface() {
        LoginActivity activity = login("13800000002", "123456");
        final Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(com.elvatro.supplier2version.activity.MainActivity.class.getName(),
                next[0].getComponent().getClassName());
        com.elvatro.supplier2version.model.User user = (com.elvatro.supplier2version.model.User)
                com.elvatro.supplier2version.utils.MyTool.read(activity, "UserV2");
        assertEquals("token-v2-13800000002", user.getToken());
        // The default here is false, so true shows the login stored it.
        assertTrue(MySharedPreferencesUtil.getSharedPrefrences(activity, "versionMark", false));
    }

    @Test
    public void failedLoginsShowTheServerMessageOrGoToUserError() {
        LoginActivity wrong = login("supplier3", "bad");
        TestBackend.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves no access token stored.
        assertNull(((User) MyTool.read(wrong, "User")).getAccess_token());

        // Clears the previous toast so the next assertion sees only the new one.
        ShadowToast.reset();
        LoginActivity empty = login("", "");
        // Empty fields are checked locally: the toast is already present without waiting, and no
        // screen is started.
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());

        // 40101: the view's userError (ClearAllInfo) sends the user back to the v2 login screen.
        LoginActivity kicked = login("13800040101", "123456");
        final Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(kicked).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
