/*
 * Exercises the screen listing settlements not yet invoiced: selecting rows and totalling them,
 * the confirm-invoice form and its checks, opening a row's settlement detail, and batch export.
 * open builds the list with an optional productSettleType extra and waits until three settlement
 * rows are shown. Every test reads and changes the backend's invoice section, including the
 * "uninvoiced" and "records" arrays, to confirm what the screens sent.
 */
package com.elvatro.supplier.activity.invoice;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.accounts.SettlementDetailActivity;
import com.elvatro.supplier.model.InvoiveList;
import com.elvatro.supplier.utils.DecimalUtil;
import com.google.gson.JsonArray;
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

import java.util.List;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settlements not yet invoiced, their confirm screen, row details and export. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class InvoiceListTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        Screens.login();
    }

    /**
     * A null productSettleType leaves the extra out entirely, which is how the list behaves when
     * opened without that setting.
     */
    private InvoiceListActivity open(String productSettleType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceListActivity.class);
        if (productSettleType != null) {
            intent.putExtra("productSettleType", productSettleType);
        }
        InvoiceListActivity activity = Robolectric.buildActivity(InvoiceListActivity.class, intent).setup().get();
        TestBackend.await(() -> Screens.byId(Screens.root(activity), R.id.check_settleNo).size() == 3);
        return activity;
    }

    private static JsonObject data() {
        return TestBackend.server().section("invoice");
    }

    @Test
    public void checkedSettlementsAreInvoicedThroughTheConfirmScreen() {
        InvoiceListActivity activity = open("ConMin");
        // Before any row is checked, the first total is the sum of all three rows: 12500.5 + 8000
        // + 2300.25 = 22800.75.
        assertEquals("¥" + DecimalUtil.Thousandsa(12500.5 + 8000 + 2300.25), Screens.text(activity, R.id.tv_price_01_value));
        // Rows come newest first: JS202503001 and JS202503002 are checked.
        List<android.view.View> boxes = Screens.byId(Screens.root(activity), R.id.check_settleNo);
        assertEquals("JS202503001", ((CheckBox) boxes.get(0)).getText().toString());
        boxes.get(0).performClick();
        boxes.get(1).performClick();
        // The two checked rows amount to 12500.5 + 2300.25 = 14800.75, so the 8000 row is the
        // third. Their red amount is shown separately as a negative total.
        assertEquals("¥" + DecimalUtil.Thousandsa(12500.5 + 2300.25), Screens.text(activity, R.id.tv_total_price_02_value));
        assertEquals("¥" + DecimalUtil.Thousandsa(-350.25), Screens.text(activity, R.id.tv_total_red_price_02_value));

        Screens.click(Screens.root(activity), "开发票");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmInvoiceActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen receives type "0" when it is opened from this list.
        assertEquals("0", next.getStringExtra("type"));

        ConfirmInvoiceActivity confirm = Robolectric.buildActivity(ConfirmInvoiceActivity.class, next).setup().get();
        assertEquals("结算单x2", Screens.text(confirm, R.id.tv_invoice_number));
        ((EditText) confirm.findViewById(R.id.et_receiptNo)).setText("FP20250401");
        confirm.findViewById(R.id.tv_SelectDate).performClick();
        // Finishing the date dialog without turning any wheels accepts its default date.
        Screens.dialog().findViewById(R.id.tv_finish).performClick();
        confirm.findViewById(R.id.tv_express_delivery).performClick();
        // The courier dialog's submit accepts its preselected first courier, whose name then fills
        // the field.
        Screens.dialog().findViewById(R.id.tv_submit_dia_bankcard).performClick();
        assertEquals("申通快递", Screens.text(confirm, R.id.tv_express_delivery));
        ((EditText) confirm.findViewById(R.id.ev_express_delivery_number)).setText("ST123");
        confirm.findViewById(R.id.tv_confirm).performClick();
        TestBackend.await(confirm::isFinishing);

        JsonArray records = data().getAsJsonArray("records");
        JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        assertEquals("FP20250401", record.get("receiptNo").getAsString());
        // Only the pattern is checked because the date comes from the picker's default; the time
        // is always midnight.
        assertTrue(record.get("billDate").getAsString().matches("\\d{4}-\\d{2}-\\d{2} 00:00:00"));
        assertEquals("申通快递", record.get("deliveryCompany").getAsString());
        assertEquals(2, record.getAsJsonArray("items").size());
        // Invoicing two of the three settlements leaves exactly one in the uninvoiced array.
        assertEquals(1, data().getAsJsonArray("uninvoiced").size());

        // Back on the list the invoiced settlements are gone.
        InvoiceListActivity again = Robolectric.buildActivity(InvoiceListActivity.class, activity.getIntent()).setup().get();
        // Relaunching with the same intent reloads from the backend, so only one row remains.
        TestBackend.await(() -> Screens.byId(Screens.root(again), R.id.check_settleNo).size() == 1);
    }

    @Test
    public void rowsOpenTheSettlementDetailAndExport() {
        InvoiceListActivity activity = open("ConMin");
        Screens.click(Screens.root(activity), "开票记录");
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingRecordListActivity.class.getName(), records.getComponent().getClassName());
        // The invoice records screen is opened with flags 0, the consignment kind used by the
        // records list.
        assertEquals(0, records.getFlags());
        // A ConMin row first asks for its real settle type.
        Screens.click(Screens.root(activity), "03月31日");
        // A one-element array lets the lambda store the intent it polls for, since locals captured
        // by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(SettlementDetailActivity.class.getName(), next[0].getComponent().getClassName());
        // The settle type comes from the backend's answer, not from the ConMin extra; as in the
        // records detail, the settleNo extra holds the row's date.
        assertEquals("saleMachine", next[0].getStringExtra("productSettleType"));
        assertEquals("JS202503001", next[0].getStringExtra("OrderNumber"));
        assertEquals("2025-03-31", next[0].getStringExtra("settleNo"));

        // Opened with no extra (home shell), a row opens the detail directly, and the detail opens.
        InvoiceListActivity plain = open(null);
        Screens.click(Screens.root(plain), "02月28日");
        Intent direct = shadowOf(plain).getNextStartedActivity();
        assertEquals("JS202502001", direct.getStringExtra("OrderNumber"));
        // The settlement detail built from that intent must stay open, which shows the extras it
        // received are enough.
        assertFalse(Robolectric.buildActivity(SettlementDetailActivity.class, direct).setup().get().isFinishing());

        plain.findViewById(R.id.tv_all).performClick();
        // After select-all, the selected total equals the overall total.
        assertEquals(Screens.text(plain, R.id.tv_price_01_value), Screens.text(plain, R.id.tv_total_price_02_value));
        Screens.click(Screens.root(plain), "导出");
        // settle/detail/exportBatch is served by the accounts area, which records it there
        JsonArray batch = TestBackend.server().section("accounts").getAsJsonArray("exports");
        TestBackend.await(() -> batch.size() == 1);
        // Select-all exports all three settlement numbers in a single batch request.
        assertEquals(3, batch.get(0).getAsJsonObject().getAsJsonArray("settleNo").size());
    }

    @Test
    public void missingChoicesAndFailingAnswersAreReported() {
        InvoiceListActivity activity = open(null);
        Screens.click(Screens.root(activity), "开发票");
        // With nothing checked, both invoicing and export stop with a toast and send no request.
        assertEquals("请选择发票", ShadowToast.getTextOfLatestToast());
        Screens.click(Screens.root(activity), "导出");
        assertEquals("请选择需要导出的发票", ShadowToast.getTextOfLatestToast());

        // A row with only a settlement number is enough to reach the form checks, which run in a
        // fixed order: invoice number, bill date, courier, then tracking number.
        InvoiveList.ResultsBean row = new InvoiveList.ResultsBean();
        row.setSettleNo("JS202502001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmInvoiceActivity.class);
        intent.putExtra("InvoiveList", new java.util.ArrayList<>(java.util.Collections.singletonList(row)));
        intent.putExtra("type", "0");
        ConfirmInvoiceActivity confirm = Robolectric.buildActivity(ConfirmInvoiceActivity.class, intent).setup().get();
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入发票号", ShadowToast.getTextOfLatestToast());
        ((EditText) confirm.findViewById(R.id.et_receiptNo)).setText("FP20250110");
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择开票日期", ShadowToast.getTextOfLatestToast());
        confirm.findViewById(R.id.tv_SelectDate).performClick();
        Screens.dialog().findViewById(R.id.tv_finish).performClick();
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        confirm.findViewById(R.id.tv_express_delivery).performClick();
        Screens.dialog().findViewById(R.id.tv_submit_dia_bankcard).performClick();
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        ((EditText) confirm.findViewById(R.id.ev_express_delivery_number)).setText("ST1");
        // The invoice number is already used: the server's message is shown and the screen stays.
        confirm.findViewById(R.id.tv_confirm).performClick();
        TestBackend.await(() -> "发票号FP20250110已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isFinishing());
        // The rejected submission leaves all three settlements uninvoiced.
        assertEquals(3, data().getAsJsonArray("uninvoiced").size());
    }
}
