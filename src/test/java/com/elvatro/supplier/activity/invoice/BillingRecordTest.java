/*
 * Covers the invoice record list and its detail screen: the consignment list, the procurement list
 * with its two tabs, expanding rows, mail and batch export, and the error paths. list builds the
 * list activity with an intent-flags value that picks the record kind and waits for the rows to
 * appear. next follows the intent the list started, so the detail is built with the same extras
 * the app sent. Exports are checked in the backend sections where they are recorded.
 */
package com.elvatro.supplier.activity.invoice;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.accounts.SettlementDetailActivity;
import com.elvatro.supplier.utils.DecimalUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoice records (consignment, and the procurement blue/red tabs) and a record's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BillingRecordTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        // Login happens before each test because every screen here reads the stored user.
        Screens.login();
    }

    /**
     * Returns the receipt numbers in layout order, so the assertions also check the newest-first
     * ordering.
     */
    private static List<String> receipts(BillingRecordListActivity activity) {
        List<String> shown = new ArrayList<>();
        for (View v : Screens.byId(Screens.root(activity), R.id.tv_receiptNo)) {
            shown.add(((TextView) v).getText().toString());
        }
        return shown;
    }

    /**
     * The record kind travels in the Intent flags: 0 gives the consignment list with its tab bar
     * hidden, and 1 gives the procurement list with its blue and red tabs. The method returns only
     * after the expected number of rows is shown.
     */
    private static BillingRecordListActivity list(int flags, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillingRecordListActivity.class).setFlags(flags);
        BillingRecordListActivity activity = Robolectric.buildActivity(BillingRecordListActivity.class, intent).setup().get();
        TestBackend.await(() -> receipts(activity).size() == rows);
        return activity;
    }

    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static JsonObject lastExport() {
        com.google.gson.JsonArray exports = TestBackend.server().section("invoice").getAsJsonArray("exports");
        // Returns null on an empty list so it can sit inside an await condition without throwing.
        return exports.size() == 0 ? null : exports.get(exports.size() - 1).getAsJsonObject();
    }

    @Test
    public void recordsExpandAndOpenTheirDetailWithImagesAndExport() {
        BillingRecordListActivity activity = list(0, 2);
        assertEquals("[FP20250212, FP20250110]", receipts(activity).toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_tab).getVisibility());
        // Index 1 is the older record; after expanding, its item container must hold two children
        // and its toggle label must change.
        Screens.byId(Screens.root(activity), R.id.rl_expand_collapse).get(1).performClick();
        TestBackend.await(() -> ((LinearLayout) Screens.byId(Screens.root(activity), R.id.rl_item).get(1)).getChildCount() == 2);
        assertEquals("收起全部", ((TextView) Screens.byId(Screens.root(activity), R.id.tv_expand_collapse).get(1)).getText().toString());

        Screens.click(Screens.root(activity), "FP20250110");
        BillingRecordListDetailActivity detail = next(activity, BillingRecordListDetailActivity.class);
        TestBackend.await(() -> "FP20250110".equals(Screens.text(detail, R.id.tv_receiptNo)));
        assertEquals("x2", Screens.text(detail, R.id.tv_count));
        // The detail puts a space after the currency sign, while the list screens do not.
        assertEquals("¥ " + DecimalUtil.Thousandsa(15000.0), Screens.text(detail, R.id.tv_invoiceAmount));
        RecyclerView images = detail.findViewById(R.id.image_recyclerview);
        assertEquals(2, images.getAdapter().getItemCount());

        Screens.click(Screens.root(detail), "导出");
        // settle/detail/exportBatch is served by the accounts area, which records it there
        com.google.gson.JsonArray batch = TestBackend.server().section("accounts").getAsJsonArray("exports");
        TestBackend.await(() -> batch.size() == 1);
        // Both settlement numbers of the record go out in one batch request.
        assertEquals("[\"JS202412001\",\"JS202412002\"]", batch.get(0).getAsJsonObject().get("settleNo").toString());

        Screens.click(Screens.root(detail), "JS202412001");
        Intent settle = shadowOf(detail).getNextStartedActivity();
        assertEquals(SettlementDetailActivity.class.getName(), settle.getComponent().getClassName());
        // The extra named settleNo carries the row's date string, not its settlement number.
        assertEquals("2024-12-31", settle.getStringExtra("settleNo"));
    }

    @Test
    public void procurementRecordsShowBlueAndRedTabsAndExportByMail() {
        BillingRecordListActivity activity = list(1, 2);
        assertEquals("[CG20250305, CG20250220]", receipts(activity).toString());
        Screens.click(Screens.root(activity), "红字发票");
        // Checking for the first red receipt confirms the tab switch has reloaded the list before
        // the whole list is compared.
        TestBackend.await(() -> receipts(activity).contains("HZ20250310"));
        assertEquals("[HZ20250310, HZ20250225]", receipts(activity).toString());

        Screens.click(Screens.root(activity), "HZ20250310");
        BillingRecordListDetailActivity detail = next(activity, BillingRecordListDetailActivity.class);
        TestBackend.await(() -> "HZ20250310".equals(Screens.text(detail, R.id.tv_receiptNo)));
        // A red invoice labels its source document as a return order.
        assertEquals("开票退货单", Screens.text(detail, R.id.tv_single_number));
        assertEquals("¥ " + DecimalUtil.Thousandsa(400.0), Screens.text(detail, R.id.tv_invoiceAmount));

        Screens.click(Screens.root(detail), "导出");
        TestBackend.await(() -> Screens.dialog() != null && Screens.dialog().isShowing());
        Screens.dialog().findViewById(R.id.tv_confirm).performClick();
        // Export by mail goes through a confirm dialog first, and only confirming it records a
        // request, with kind "change" and the return order number.
        TestBackend.await(() -> lastExport() != null);
        assertEquals("change", lastExport().get("kind").getAsString());
        assertEquals("finance@supplier34.example", lastExport().get("email").getAsString());
        assertEquals("[\"SR20250308\"]", lastExport().get("numbers").toString());
        TestBackend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unknownRecordAndMissingMailboxAreReported() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillingRecordListDetailActivity.class);
        // receiptId selects the record and SMStatus selects the kind; an unknown id must produce a
        // toast, not an empty screen.
        intent.putExtra("receiptId", "999");
        intent.putExtra("SMStatus", 0);
        Robolectric.buildActivity(BillingRecordListDetailActivity.class, intent).setup();
        TestBackend.await(() -> "发票不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Blanking the server's mailbox makes the export dialog warn that no mailbox has been
        // added instead of offering to send.
        TestBackend.server().section("invoice").addProperty("email", "");
        intent.putExtra("receiptId", "101");
        intent.putExtra("SMStatus", 1);
        BillingRecordListDetailActivity detail = Robolectric.buildActivity(BillingRecordListDetailActivity.class, intent).setup().get();
        TestBackend.await(() -> "CG20250305".equals(Screens.text(detail, R.id.tv_receiptNo)));
        Screens.click(Screens.root(detail), "导出");
        TestBackend.await(() -> Screens.dialog() != null && Screens.dialog().isShowing());
        Dialog dialog = Screens.dialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("您尚未添加邮箱"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming that warning must not record any export.
        assertEquals(0, TestBackend.server().section("invoice").getAsJsonArray("exports").size());
    }
}
