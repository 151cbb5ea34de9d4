/*
 * Drives the forgot-password screen end to end. open starts it from the login screen's link and
 * checks the launched intent; type fills the three fields; reset clicks the button found by its
 * text. The tests read the backend's users section twice: once for the SMS code stored for a
 * phone, and once for the account's password afterwards. Each outcome is therefore checked in
 * server state as well as on screen.
 */
package com.elvatro.supplier.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elvatro.supplier.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password: opened from the login screen, code sent, password reset on the backend. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    private static ForgetPasswordActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        // Under Robolectric the login screen only records the start; that intent is then used to
        // build the real activity.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
    }

    private static void type(ForgetPasswordActivity screen, String phone, String code, String password) {
        ((EditText) screen.findViewById(R.id.phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.sms_code)).setText(code);
        ((EditText) screen.findViewById(R.id.new_password)).setText(password);
    }

    private static void reset(ForgetPasswordActivity screen) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text it contains, ignoring case; get(0) throws if no view
        // carries the button text.
        screen.getWindow().getDecorView().findViewsWithText(found, "重置密码", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static JsonObject users() {
        return TestBackend.server().section("users");
    }

    @Test
    public void sendCodeThenResetChangesThePassword() {
        ForgetPasswordActivity screen = open();
        // Only the phone is needed to request a code, so the code and password fields stay blank.
        type(screen, "13800000002", "", "");
        screen.findViewById(R.id.send_code).performClick();
        // The send button turns disabled only after a successful request, so this is the point
        // where the backend holds the code read next.
        TestBackend.await(() -> !screen.findViewById(R.id.send_code).isEnabled());
        // The code the backend keeps for each phone lets the test skip real SMS.
        String code = users().getAsJsonObject("smsCodes").get("13800000002").getAsString();

        type(screen, "13800000002", code, "654321");
        reset(screen);
        TestBackend.await(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Account index 1 has this phone; its password was 123456 before, as the other test
        // asserts.
        assertEquals("654321", users().getAsJsonArray("accounts").get(1).getAsJsonObject().get("password").getAsString());
    }

    @Test
    public void unknownPhoneOrWrongCodeShowsTheServerMessage() {
        ForgetPasswordActivity screen = open();
        type(screen, "13900000000", "", "");
        screen.findViewById(R.id.send_code).performClick();
        TestBackend.await(() -> "手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // A refused send leaves the button enabled, so the user can retry.
        assertTrue(screen.findViewById(R.id.send_code).isEnabled());

        // A wrong code gets a server refusal: the screen stays open and the stored password is
        // unchanged.
        type(screen, "13800000002", "000000", "654321");
        reset(screen);
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("123456", users().getAsJsonArray("accounts").get(1).getAsJsonObject().get("password").getAsString());
    }
}
