/*
 * Drives the one-click bill, bill confirmation, approval detail and log screens under Robolectric
 * against the TestBackend rule, then checks both the widgets and what the backend recorded. setUp
 * stores the first account's user under the "User" key before any activity is built. The private
 * helpers walk the view tree: all collects views of a type, clickText and pickMonth act on them,
 * and exports reads the recorded export requests that the assertions compare against.
 */
package com.elvatro.supplier.activity.bill;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elvatro.supplier.R;
import com.elvatro.supplier.model.User;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;
import com.elvatro.supplier.utils.MyTool;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One-click bill (month picker, stock and amount tabs, export); bill confirmation, approval detail and log. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BillTest {
    /**
     * The rule's server sections supply the logged-in user in setUp and receive the export
     * requests that the tests count.
     */
    @Rule
    public final TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        // Takes the "user" object of the first entry in the "accounts" array of the "users"
        // section; an empty array would make get(0) throw before any test runs.
        User user = new Gson().fromJson(TestBackend.server().section("users").getAsJsonArray("accounts")
                .get(0).getAsJsonObject().get("user"), User.class);
        MyTool.save(user, RuntimeEnvironment.getApplication(), "User");
        MySharedPreferencesUtil.saveSharedPreferences(RuntimeEnvironment.getApplication(), "versionMark", false);
    }

    /**
     * Walks the tree depth first and adds a view before its children, so the list follows layout
     * order; pickMonth depends on this to treat index 0 as the year wheel. Leaf views skip the
     * loop because the instanceof test is part of its condition.
     */
    private static <T extends View> List<T> all(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if it is
     * absent from the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the month picker, turns its year and month wheels and confirms. */
    private static void pickMonth(OneClickBillActivity activity, int year, int month) {
        activity.findViewById(R.id.tv_yer).performClick();
        // The click opens the picker, so the latest dialog is the one to work with.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = all(dialog.getWindow().getDecorView(), NumberPicker.class, new ArrayList<NumberPicker>());
        wheels.get(0).setValue(year);
        // The month wheel counts from zero, so month 3 becomes wheel value 2.
        wheels.get(1).setValue(month - 1);
        dialog.findViewById(R.id.tv_finish).performClick();
    }

    /**
     * Clicks the first view, in layout order, whose text matches exactly; the label is often not
     * clickable itself, so the loop climbs to the nearest ancestor that has a click listener.
     */
    private static void clickText(Activity activity, String text) {
        for (TextView v : all(activity.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
            if (text.equals(v.getText().toString())) {
                View target = v;
                while (!target.hasOnClickListeners()) {
                    target = (View) target.getParent();
                }
                target.performClick();
                return;
            }
        }
        // Fails the test with the missing text rather than silently doing nothing.
        throw new AssertionError("no view shows " + text);
    }

    /**
     * Read again on every call so a condition passed to await sees entries added after the click.
     */
    private static JsonArray exports() {
        return TestBackend.server().section("invoice").getAsJsonArray("exports");
    }

    @Test
    public void oneClickBillShowsTheChosenMonthInBothTabsAndExportsIt() {
        OneClickBillActivity activity = Robolectric.buildActivity(OneClickBillActivity.class).setup().get();
        pickMonth(activity, 2025, 3);
        // The heading shows the month zero-padded, so month 3 appears as "03".
        assertEquals("2025年03月", text(activity, R.id.tv_yer));
        // Expected text is built with DecimalUtil.Thousandsa so it matches the app's own grouping
        // and decimals instead of a literal string.
        TestBackend.await(() -> ("¥" + DecimalUtil.Thousandsa(2100.0)).equals(text(activity, R.id.tv_price)));
        TestBackend.await(() -> all(activity.findViewById(R.id.recyclerview), TextView.class, new ArrayList<TextView>())
                .stream().anyMatch(v -> "SKU-1002".equals(v.getText().toString())));

        // Switching to the amount tab relabels the end-inventory column and swaps the two total
        // layouts.
        clickText(activity, "金额");
        assertEquals("已结算", text(activity, R.id.tv_endInventory));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_total02).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_total01).getVisibility());
        assertEquals("¥" + DecimalUtil.Thousandsa(2750.0), text(activity, R.id.tv_tab_01));

        clickText(activity, "导出");
        TestBackend.await(() -> exports().size() == 1);
        // The export request carries the chosen month as one year-and-month string with no
        // separator.
        assertEquals("[\"202503\"]", exports().get(0).getAsJsonObject().get("numbers").toString());

        // tv_bank acts as the back control and finishes the screen.
        activity.findViewById(R.id.tv_bank).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMonthWithoutRecordsCannotBeExported() {
        OneClickBillActivity activity = Robolectric.buildActivity(OneClickBillActivity.class).setup().get();
        pickMonth(activity, 2024, 1);
        // A month with no records shows a zero total, and pressing export must then produce a
        // toast and record no request.
        TestBackend.await(() -> ("¥" + DecimalUtil.Thousandsa(0.0)).equals(text(activity, R.id.tv_price)));
        clickText(activity, "导出");
        TestBackend.await(() -> "该月暂无对账记录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, exports().size());
    }

    @Test
    public void billConfirmationApprovalAndLogScreensOpen() {
        BillConfirmActivity confirm = Robolectric.buildActivity(BillConfirmActivity.class).setup().get();
        // The confirm screen shows a toast with its initial status tab as soon as it opens, and
        // each tab clicked afterwards toasts its own label.
        assertEquals("待确认", ShadowToast.getTextOfLatestToast());
        // Rows are counted by their complain-time field, so only the three bill rows are matched
        // and not the other text in each row.
        TestBackend.await(() -> all(confirm.findViewById(R.id.recyclerview), TextView.class, new ArrayList<TextView>())
                .stream().filter(v -> v.getId() == R.id.tvBillComplanTime).count() == 3);
        clickText(confirm, "已审批");
        assertEquals("已审批", ShadowToast.getTextOfLatestToast());
        clickText(confirm, "申述中");
        assertEquals("申述中", ShadowToast.getTextOfLatestToast());

        BillApprovalDetailActivity approval = Robolectric.buildActivity(BillApprovalDetailActivity.class).setup().get();
        assertEquals("待审批活动明细", text(approval, R.id.title));
        BillLogDteailActivity log = Robolectric.buildActivity(BillLogDteailActivity.class).setup().get();
        assertEquals("查看日志", text(log, R.id.title));
        log.findViewById(R.id.iv_back).performClick();
        assertTrue(log.isFinishing());
    }
}
