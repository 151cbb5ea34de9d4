/*
 * Covers the launcher path: GuideActivity's privacy consent dialog and guide banner, then
 * WelcomeActivity's countdown and its routing by saved state. Agreeing writes checkedPolity, and
 * leaving through the banner writes isFirstRunCode with the installed version. A later launch
 * compares that code to decide between forwarding straight to the splash and asking again. The
 * splash picks login, the old main screen or the v2 home from the saved user, versionMark and
 * select_channel that Homes seeds, and its timer runs on the paused main looper, so the tests
 * advance time with idleFor.
 */
package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvatro.supplier.CrashHandler;
import com.elvatro.supplier.GuideActivity;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.MainActivity;
import com.elvatro.supplier.activity.WebActivity;
import com.elvatro.supplier.activity.WelcomeActivity;
import com.elvatro.supplier.activity.login.LoginActivity;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First run (consent, guide banner) and splash routing, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * Takes the next started activity off the queue and returns its class name, or null if none
     * started; because it consumes, each call sees a later start.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstRunConsentThenBannerJumpOpensWelcome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        // The dialog's link opens the privacy policy in WebActivity and leaves the dialog showing.
        consent.findViewById(R.id.dialog_util_link).performClick();
        Intent web = shadowOf(guide).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户隐私协议", web.getStringExtra("Title"));
        assertEquals("https://html.privacy-host.example/locationjump/privacypolicy_rzb.html", web.getStringExtra("Url"));

        // The right button agrees: it dismisses the dialog and stores checkedPolity as true.
        consent.findViewById(R.id.dialog_util_right).performClick();
        assertFalse(consent.isShowing());
        assertTrue(MySharedPreferencesUtil.getSharedPrefrences(guide, "checkedPolity", false));

        jump(guide);
        assertEquals(WelcomeActivity.class.getName(), next(guide));
        // The stored first-run code equals the installed version, which lets the next launch skip
        // the guide.
        assertEquals("3.28", MySharedPreferencesUtil.getSharedPrefrences(guide, "isFirstRunCode"));
        assertTrue(guide.isFinishing());
    }

    /** Shows the last banner page and taps its image (only that page reports the jump). */
    private static void jump(GuideActivity guide) {
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.sgb)).getChildAt(0);
        // Item 2 is the last of three pages; idling the looper lets the pager create and lay out
        // the pages it keeps.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Every kept page's image is tapped because the pager's child order need not match page
        // order; only the last page reacts with the jump.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).findViewById(R.id.iv).performClick();
        }
    }

    @Test
    public void uncheckedNoticeReshowsConsentAndDisagreeingTwiceEndsTheApp() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.dialog_util_right).performClick();
        View box = guide.findViewById(R.id.sgb);
        ((android.widget.CheckBox) ((com.elvatro.supplier.activity.adapter.SimpleGuideBanner) box).getAgreeBox()).setChecked(false);
        jump(guide);
        // With the box unchecked, the jump starts nothing, shows the consent dialog again and
        // writes no first-run code.
        assertNull(next(guide));
        assertTrue(consent.isShowing());
        assertEquals("", MySharedPreferencesUtil.getSharedPrefrences(guide, "isFirstRunCode"));

        // The left button refuses: a first refusal opens a second, different dialog, and refusing
        // that one too finishes the guide without starting anything.
        consent.findViewById(R.id.dialog_util_left).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != consent && second.isShowing());
        second.findViewById(R.id.dialog_util_left).performClick();
        assertTrue(guide.isFinishing());
        assertNull(next(guide));
    }

    @Test
    public void laterStartGoesStraightToWelcomeAndAnUpgradeAsksConsentAgain() {
        // A stored code equal to the installed version makes the guide forward to the splash at
        // once, with no dialog.
        MySharedPreferencesUtil.saveSharedPrefrences(org.robolectric.RuntimeEnvironment.getApplication(),
                "isFirstRunCode", "3.28");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(), next(guide));
        assertTrue(guide.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // An upgrade from an older version asks for consent again.
        MySharedPreferencesUtil.saveSharedPrefrences(guide, "isFirstRunCode", "3.1");
        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertNull(next(guide));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void splashCountsDownAndRoutesBySavedUserAndFlags() {
        // No saved user: the skip button goes to login.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Building the splash installs CrashHandler as the default uncaught exception handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // After 600 ms of the countdown, the skip button's text still begins with the skip label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(((TextView) welcome.findViewById(R.id.tiaoguo_btn)).getText().toString().startsWith("跳过"));
        // With no saved user, skipping goes to login and finishes the splash.
        welcome.findViewById(R.id.tiaoguo_btn).performClick();
        assertEquals(LoginActivity.class.getName(), next(welcome));
        assertTrue(welcome.isFinishing());

        // Leaving the splash before the countdown ends opens nothing later.
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(next(welcome));

        // Old-UI user with a channel: the countdown ends on the old main screen.
        Homes.loginOld(1);
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Four seconds outlasts the countdown, which then opens the old main screen on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), next(welcome));

        // Old-UI user without a channel: login again.
        MySharedPreferencesUtil.putInt(welcome, "select_channel", -1);
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.tiaoguo_btn).performClick();
        assertEquals(LoginActivity.class.getName(), next(welcome));

        // New interface with a saved token: the v2 home.
        Homes.loginV2();
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.tiaoguo_btn).performClick();
        assertEquals(com.elvatro.supplier2version.activity.MainActivity.class.getName(), next(welcome));
    }
}
