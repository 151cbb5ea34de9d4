/*
 * Drives SupplyListActivity under Robolectric against the TestBackend rule. Each test logs in
 * first. The test waits for the seeded orders to show, then flips the sort with the third cell of
 * the tl_3 tab layout. It clicks rows to check which detail screen starts and with which extras.
 * Last, it drops one order on the server and hands a RESULT_OK back to show that the list loads
 * again. Rows are found by their "GH" number texts in the live view tree, and the tall h2000dp
 * screen lets all four rows be laid out at once.
 */
package com.elvatro.supplier.activity.supplylist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatro.supplier.R;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The supply order list, its sort tabs and the rows opening detail A or B. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SupplyListTest {
    /**
     * The rule's static server() and await() give the seeded server data and the polling that
     * every wait below relies on.
     */
    @Rule
    public final TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        // Runs before each test, so the activity built inside the test starts logged in.
        Supply.login();
    }

    /**
     * Counts only order rows, so size() equals the number of orders shown.
     */
    private static List<String> numbers(Activity a) {
        List<String> texts = Supply.texts(a.findViewById(R.id.recyclerview));
        // Drops every text that is not an order number, such as "计划供货总量：16", which leaves one
        // entry per row.
        texts.removeIf(t -> !t.startsWith("GH"));
        return texts;
    }

    @Test
    public void listSortsByTabAndRowsOpenDetailAOrB() {
        SupplyListActivity a = Robolectric.buildActivity(SupplyListActivity.class).setup().get();
        // The list loads asynchronously, so the test waits for all four rows before it reads their
        // order.
        TestBackend.await(() -> numbers(a).size() == 4);
        assertEquals("GH20240305001", numbers(a).get(0));
        assertTrue(Supply.texts(a.findViewById(R.id.recyclerview)).contains("计划供货总量：16"));

        // 总量 tab: largest total first; reselecting turns it round.
        View total = (View) ((CommonTabLayout) a.findViewById(R.id.tl_3)).getIconView(2).getParent().getParent();
        // The click goes to the tab cell two levels above the icon view, not to the icon itself.
        total.performClick();
        // Each wait also checks size 4, so a list still reloading is not taken as already sorted.
        TestBackend.await(() -> numbers(a).size() == 4 && numbers(a).get(0).equals("GH20240210004"));
        total.performClick();
        TestBackend.await(() -> numbers(a).size() == 4 && numbers(a).get(0).equals("GH20240225003"));

        // 待发货 row opens detail A for a result, 已发货 row opens detail B.
        clickRow(a, "GH20240305001");
        // Detail A is started for a result, so it is read from the for-result queue. Detail B,
        // below, is a plain start.
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SupplyDetailAActivity.class.getName(), next.getComponent().getClassName());
        // The "id" extra carries the record id from the server data, not the displayed order
        // number.
        assertEquals("5001", next.getStringExtra("id"));
        assertEquals("0", next.getStringExtra("order_status"));
        clickRow(a, "GH20240225003");
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(SupplyDetailBActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("order_status"));

        // Returning from A with RESULT_OK reloads the list.
        TestBackend.server().section("supply").getAsJsonArray("orders").remove(0);
        // Simulates detail A finishing with RESULT_OK; the data Intent is null here.
        shadowOf(a).receiveResult(new Intent(a, SupplyDetailAActivity.class), Activity.RESULT_OK, null);
        TestBackend.await(() -> numbers(a).size() == 3);
    }

    /**
     * Finds the row by its exact order number, then clicks the container that holds the row's
     * listener.
     */
    private static void clickRow(Activity a, String number) {
        View row = find(a.findViewById(R.id.recyclerview), number);
        // Climbs from the matched TextView up to id_ll. If the number is not on screen, find
        // returns null and this line throws a NullPointerException.
        while (row.getId() != R.id.id_ll) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /**
     * Depth-first search in child order for an exact text match. It returns the first match found,
     * or null.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
