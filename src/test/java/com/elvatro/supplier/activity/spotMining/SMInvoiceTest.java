/*
 * Tests procurement invoicing from the list, through the confirm screen, to the record detail. The
 * to-invoice tab groups settlements by company and opens the confirm screen with an
 * InvoiceExportSummary; confirmBlue builds the same kind of intent by hand for one blue item of
 * company 102. attachPdf goes through the add tile, the type dialog and the system picker, and
 * returns a registered content stream as the result; each upload lands in the backend's uploads
 * list. Confirming adds procureRecords entries and changes the purchase's orderStatus, and the
 * list reloads on resume. Field checks run locally in a fixed order before any request; server
 * refusals arrive as toasts.
 */
package com.elvatro.supplier.activity.spotMining;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.invoice.NewBillingRecordListDetailActivity;
import com.elvatro.supplier.activity.invoice.NewConfirmInvoiceActivity;
import com.elvatro.supplier.activity.spotMining.smInvoice.SMInvoiceListActivity;
import com.elvatro.supplier.activity.spotMining.supplylist.SMSupplyDetailActivity;
import com.elvatro.supplier.model.InvoiceExportSummary;
import com.google.gson.JsonArray;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import backend.TestBackend;

import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.awaitText;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.clickRow;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.login;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.next;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.section;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Procurement invoicing: the list, confirming an invoice with uploaded files, a record's detail and export. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SMInvoiceTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /** Picks a PDF for one group the way the screen asks for it: add tile, "PDF", the system picker. */
    private static void attachPdf(NewConfirmInvoiceActivity activity, int recyclerId, String name) {
        RecyclerView grid = activity.findViewById(recyclerId);
        // Child 0 is the add tile only while the group has no file, so this helper is called once
        // per group.
        grid.getChildAt(0).performClick();
        // Confirming with the picker's default value chooses PDF. The image test sets value 1
        // instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_confirm).performClick();
        // The PDF choice starts an activity for result; its intent is needed so the result can be
        // answered with the same request.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        Uri uri = Uri.parse("content://test.files/" + name);
        // The stream starts with a PDF header and is registered before the result is delivered, so
        // the screen can read the URI when it uploads.
        shadowOf(activity.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream("%PDF-1.4 invoice".getBytes(StandardCharsets.US_ASCII)));
        // receiveResult matches the picker's original intent and calls the activity's result
        // handler with the chosen URI.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The confirm screen for one blue settlement of company 102, as SMInvoiceListActivity opens it. */
    private static NewConfirmInvoiceActivity confirmBlue(String settleNo) {
        // Supplier 34 and company 102 mirror what the list would pass; only blue items are set.
        InvoiceExportSummary summary = new InvoiceExportSummary();
        summary.setSupplierId("34");
        summary.setCorpId("102");
        InvoiceExportSummary.Item item = new InvoiceExportSummary.Item();
        item.setPositive("1");
        item.setSettleNo(settleNo);
        item.setAmount("980.00");
        summary.setBlueItems(new ArrayList<>(Collections.singletonList(item)));
        Intent intent = new Intent().putExtra("InvoiceExportSummary", summary).putExtra("corpId", "102")
                .putExtra("corpName", "上海商城采购中心");
        return Robolectric.buildActivity(NewConfirmInvoiceActivity.class, intent).setup().get();
    }

    private static JsonArray records() {
        // Fetched anew on each call, so it reflects records added by the latest confirm.
        return TestBackend.server().section("invoice").getAsJsonArray("procureRecords");
    }

    @Test
    public void toInvoiceCompanyIsConfirmedWithUploadedPdfs() {
        login();
        Intent intent = new Intent().putExtra("tab", 0);
        ActivityController<SMInvoiceListActivity> controller = Robolectric.buildActivity(SMInvoiceListActivity.class, intent).setup();
        SMInvoiceListActivity list = controller.get();
        awaitText(list, "北京商城采购中心");
        // Waiting for the counts line ensures the whole summary loaded, not just the company name.
        awaitText(list, "蓝字发票2张  红字发票2张");
        assertTrue(texts(list).contains("结算单x2"));
        clickRow(list, "北京商城采购中心");
        Intent confirm = next(list);
        assertEquals(NewConfirmInvoiceActivity.class.getName(), confirm.getComponent().getClassName());
        InvoiceExportSummary summary = (InvoiceExportSummary) confirm.getSerializableExtra("InvoiceExportSummary");
        assertEquals("101", confirm.getStringExtra("corpId"));
        // This company has one red item, so the confirm screen shows both a blue and a red group,
        // each needing a number, a date and a file.
        assertEquals(1, summary.getRedItems().size());

        NewConfirmInvoiceActivity activity = Robolectric.buildActivity(NewConfirmInvoiceActivity.class, confirm).setup().get();
        assertTrue(texts(activity).contains("PO202611250001"));
        assertTrue(texts(activity).contains("SR202611260001"));
        ((EditText) activity.findViewById(R.id.et_receiptNo)).setText("05500001");
        ((TextView) activity.findViewById(R.id.tv_SelectDate)).setText("2026-12-01");
        ((EditText) activity.findViewById(R.id.et_receiptNo_red)).setText("05500002");
        ((TextView) activity.findViewById(R.id.tv_SelectDate_red)).setText("2026-12-02");
        // Each group gets its own file; uploads finish asynchronously, so the wait checks both
        // file lists.
        attachPdf(activity, R.id.recycler, "blue.pdf");
        attachPdf(activity, R.id.recycler_red, "red.pdf");
        TestBackend.await(() -> ((RecyclerView) activity.findViewById(R.id.rvPdfFiles_red)).getAdapter().getItemCount() == 1
                && ((RecyclerView) activity.findViewById(R.id.rvPdfFiles)).getAdapter().getItemCount() == 1);

        // Called directly with a null view rather than through the button.
        activity.onConfirmInvoice(null);
        TestBackend.await(activity::isFinishing);
        // The backend starts with 4 records (the failing test still sees 4). This confirm adds one
        // blue and one red, giving 6, with the red one last at index 5.
        assertEquals(6, records().size());
        JsonObject red = records().get(5).getAsJsonObject();
        assertEquals("05500002", red.get("receiptNo").getAsString());
        // invoiceType 2 marks this record as the red invoice.
        assertEquals("2", red.get("invoiceType").getAsString());
        assertTrue(red.get("images").getAsString().matches("https://snap.shop.example/snap-admin/storage/files/\\d+-.*\\.pdf"));
        // After invoicing, purchase 0 moves to status 4; the failing test sets that status by hand
        // to make the server refuse a settlement.
        assertEquals(4, section().getAsJsonArray("purchases").get(0).getAsJsonObject().get("orderStatus").getAsInt());
        // One upload per attached PDF: 2 in total.
        assertEquals(2, section().getAsJsonArray("uploads").size());

        // Pausing and resuming makes the list reload. The counts then show one more of each, and
        // the invoiced company leaves the list while company 102 stays.
        controller.pause().resume();
        awaitText(list, "蓝字发票3张  红字发票3张");
        awaitText(list, "上海商城采购中心");
        assertFalse(texts(list).contains("北京商城采购中心"));
    }

    @Test
    public void paperInvoiceRecordDetailOpensOrdersAndExportsToTheMailbox() {
        login();
        NewConfirmInvoiceActivity confirm = confirmBlue("PO202611100004");
        ((EditText) confirm.findViewById(R.id.et_receiptNo)).setText("05500003");
        // onSelectDate opens a picker dialog, and tv_finish accepts its preset value, so only a
        // non-empty date is checked.
        confirm.onSelectDate(confirm.findViewById(R.id.tv_SelectDate));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertFalse(((TextView) confirm.findViewById(R.id.tv_SelectDate)).getText().toString().isEmpty());
        // Choosing a paper invoice brings in the courier fields, which confirm then requires.
        confirm.findViewById(R.id.rb_paper_invoice).performClick();
        confirm.onSelectExpressDelivery(null);
        // Submitting the courier dialog unchanged fills tv_express_delivery with the courier
        // asserted next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_dia_bankcard).performClick();
        assertEquals("申通快递", ((TextView) confirm.findViewById(R.id.tv_express_delivery)).getText().toString());
        ((EditText) confirm.findViewById(R.id.ev_express_delivery_number)).setText("STO0001");
        attachPdf(confirm, R.id.recycler, "paper.pdf");
        TestBackend.await(() -> ((RecyclerView) confirm.findViewById(R.id.rvPdfFiles)).getAdapter().getItemCount() == 1);
        confirm.onConfirmInvoice(null);
        TestBackend.await(confirm::isFinishing);

        SMInvoiceListActivity list = Robolectric.buildActivity(SMInvoiceListActivity.class,
                new Intent().putExtra("tab", 1)).setup().get();
        awaitText(list, "05500003");
        assertTrue(texts(list).contains("待签收"));
        clickRow(list, "05500003");
        Intent intent = next(list);
        assertEquals(NewBillingRecordListDetailActivity.class.getName(), intent.getComponent().getClassName());

        NewBillingRecordListDetailActivity detail = Robolectric.buildActivity(NewBillingRecordListDetailActivity.class, intent).setup().get();
        awaitText(detail, "PO202611100004");
        assertTrue(texts(detail).contains("纸质发票"));
        assertTrue(texts(detail).contains("STO0001"));
        assertTrue(texts(detail).contains("公司: 上海商城采购中心"));
        // Waits until the placeholder shown while a figure is being computed is replaced.
        TestBackend.await(() -> !texts(detail).contains("计算中..."));

        // Order rows in the record detail open the supply order by its number.
        clickRow(detail, "PO202611100004");
        Intent supply = next(detail);
        assertEquals(SMSupplyDetailActivity.class.getName(), supply.getComponent().getClassName());
        assertEquals("PO202611100004", supply.getStringExtra("orderNumber"));

        ((TextView) detail.findViewById(R.id.tv_title_view_right)).performClick();
        // The export dialog counts as ready only once its right button exists, so the wait checks
        // for that too.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_right) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_right).performClick();
        TestBackend.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject export = TestBackend.server().section("invoice").getAsJsonArray("exports").get(0).getAsJsonObject();
        // Exports from a record log kind "invoice", unlike the "change" kind of return exports.
        assertEquals("invoice", export.get("kind").getAsString());
        assertEquals("[\"PO202611100004\"]", export.get("numbers").toString());
    }

    @Test
    public void confirmChecksItsFieldsAndTheServerAnswer() {
        login();
        NewConfirmInvoiceActivity activity = confirmBlue("PO202611100004");
        // Each call stops at the first missing field and shows its toast before any request, so
        // each assertion can run right after the call.
        activity.onConfirmInvoice(null);
        assertEquals("请输入蓝字发票号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_receiptNo)).setText("05500004");
        activity.onConfirmInvoice(null);
        assertEquals("请选择蓝字开票日期", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.tv_SelectDate)).setText("2026-12-03");
        activity.onConfirmInvoice(null);
        assertEquals("请上传蓝字发票文件", ShadowToast.getTextOfLatestToast());

        // Paper invoices need the courier; then an order already invoiced is refused by the server.
        activity.findViewById(R.id.rb_paper_invoice).performClick();
        // With the file present, the local checks move on to the paper-invoice fields.
        attachPdf(activity, R.id.recycler, "blue.pdf");
        TestBackend.await(() -> ((RecyclerView) activity.findViewById(R.id.rvPdfFiles)).getAdapter().getItemCount() == 1);
        activity.onConfirmInvoice(null);
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.tv_express_delivery)).setText("顺丰快递");
        activity.onConfirmInvoice(null);
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ev_express_delivery_number)).setText("SF0001");
        // Purchase 3 holds this settlement. Giving it status 4, the value a confirm sets, makes
        // the server refuse it.
        section().getAsJsonArray("purchases").get(3).getAsJsonObject().addProperty("orderStatus", 4);
        activity.onConfirmInvoice(null);
        // After a server refusal the screen stays open and no record is added; the count stays at
        // the starting 4.
        TestBackend.await(() -> "结算单不可开票：PO202611100004".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(4, records().size());
    }

    @Test
    public void invoiceImageUploadsAndPreviewDeleteRemovesIt() {
        login();
        NewConfirmInvoiceActivity activity = confirmBlue("PO202611100004");
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Here picker value 1 is chosen, which opens PictureSelectorActivity instead of the system
        // file picker.
        grid.getChildAt(0).performClick();
        ((android.widget.NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_picker)).setValue(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_confirm).performClick();

        // The selector is built from the started intent and starts its own picker for result,
        // answered with a three-byte stream.
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Uri uri = Uri.parse("content://test.files/invoice.jpg");
        shadowOf(selector.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(uri));
        // The grid counts the add tile too, so one uploaded image gives 2 items.
        TestBackend.await(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(1, section().getAsJsonArray("uploads").size());

        // With an image present, child 0 is that image, and clicking it opens the preview.
        grid.getChildAt(0).performClick();
        assertEquals(PictureExternalPreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The preview's delete is simulated by the library's local broadcast carrying position 0.
        BroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("com.luck.picture.lib.action.delete_preview_position").putExtra("position", 0));
        TestBackend.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the add tile remains, so the count drops back to 1.
        assertEquals(1, grid.getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.et_receiptNo)).setText("05500005");
        ((TextView) activity.findViewById(R.id.tv_SelectDate)).setText("2026-12-04");
        activity.onConfirmInvoice(null);
        // The deleted image no longer counts as a file, so confirm stops at the file check.
        assertEquals("请上传蓝字发票文件", ShadowToast.getTextOfLatestToast());
    }
}
