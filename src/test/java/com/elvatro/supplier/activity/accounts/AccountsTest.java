/*
 * Robolectric tests that drive the consignment and parts settlement screens against the in-process
 * TestBackend, whose JSON sections serve as the server's data. Each test builds an activity with
 * intent extras and waits with TestBackend.await until rows appear. It reads texts out of a
 * laid-out view tree, clicks, and then checks the started intents or the records the backend
 * appended to its "exports" array. setUp saves the first seeded user and sets the old-UI flag,
 * then moves every seeded date so that ranges counted from today still match the same rows. The
 * helpers collect views by id, find a tab's fragment view and read the latest export record.
 */
package com.elvatro.supplier.activity.accounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.invoice.InvoiceListActivity;
import com.elvatro.supplier.model.User;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;
import com.elvatro.supplier.utils.MyTool;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Consignment settlement bills, their detail and SKU flow, parts after-sales settlement. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * JUnit applies this rule around every test method. The tests reach the rule's data through
     * the static TestBackend.server(), await and awaitAnswers helpers.
     */
    @Rule
    public final TestBackend backend = new TestBackend();

    /** The seed's dates are written as seen on this day; they are moved so they keep their age. */
    private static final LocalDate SEED_TODAY = LocalDate.parse("2026-12-14");

    /**
     * Runs before every test, so the stored user and flag exist before any activity is built.
     */
    @Before
    public void setUp() {
        // Robolectric's application serves as the context for both MyTool storage and shared
        // preferences.
        Context context = RuntimeEnvironment.getApplication();
        // Takes the nested "user" object of the first entry in users.accounts. If that array is
        // empty, get(0) throws and every test fails in setup.
        JsonObject user = TestBackend.server().section("users").getAsJsonArray("accounts").get(0)
                .getAsJsonObject().getAsJsonObject("user");
        // Gson maps the JSON onto User, and MyTool stores it under the key "User", the key
        // MiscAreaTest reads back with MyTool.read.
        MyTool.save(new Gson().fromJson(user, User.class), context, "User");
        // Written before any activity exists, so a screen that reads versionMark while starting
        // sees false.
        MySharedPreferencesUtil.saveSharedPreferences(context, "versionMark", false);
        JsonObject accounts = accounts();
        // Bills and history use "time" while settled parts use "settleOn". Each array is shifted
        // by the same day count, so the relative ages across arrays are kept.
        shift(accounts.getAsJsonArray("payable"), "time");
        shift(accounts.getAsJsonArray("settled"), "time");
        shift(accounts.getAsJsonArray("settledParts"), "settleOn");
    }

    /**
     * Returns the backend's live "accounts" section. Tests change it in place to alter what later
     * requests answer, as in the empty "payable" or the re-dated settled bill.
     */
    private static JsonObject accounts() {
        return TestBackend.server().section("accounts");
    }

    /**
     * Every row must hold an ISO date string under field, or LocalDate.parse throws. The rewritten
     * value is again ISO, because LocalDate.toString prints that form.
     */
    private static void shift(JsonArray rows, String field) {
        // Negative when the clock is before SEED_TODAY, which moves dates earlier. For example, 31
        // days after SEED_TODAY, a bill that was 20 days old in the seed becomes 51 days later in
        // calendar terms, but it is still 20 days old.
        long days = ChronoUnit.DAYS.between(SEED_TODAY, LocalDate.now());
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty(field, LocalDate.parse(row.get(field).getAsString()).plusDays(days).toString());
        }
    }

    /**
     * extras are read as key/value pairs, so an odd count throws on extras[i + 1]. All values go
     * in as String extras, and setup() drives the activity through create, start and resume before
     * returning it.
     */
    private static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Views with the id under root, laid out so list rows are bound. */
    private static List<View> views(View root, int id) {
        // Measures and lays out the whole window at 1080 by 20000 pixels, not just root, so list
        // views bind enough rows to be found. Rows beyond 20000 pixels would stay unbound and
        // uncounted.
        root.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.getRootView().layout(0, 0, 1080, 20000);
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    /**
     * Depth-first and pre-order, so matches come back in view-tree order. Hidden views are
     * included, which differs from the helper in MiscAreaTest.
     */
    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /**
     * Casts every match to TextView, so an id that also tags a non-text view would throw
     * ClassCastException.
     */
    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root, id)) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    /**
     * Returns the first attached fragment of the class, or throws AssertionError naming it. The
     * returned view can still be null if the fragment has not created its view.
     */
    private static <F extends Fragment> View fragmentView(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Only valid after at least one export. With an empty array, exports.size() - 1 is -1 and get
     * throws.
     */
    private static JsonObject lastExport() {
        JsonArray exports = accounts().getAsJsonArray("exports");
        return exports.get(exports.size() - 1).getAsJsonObject();
    }

    /** Waits for the corp popup and taps its row. */
    private static void pickInPopup(int row) {
        // Waits because the corp popup is shown asynchronously after the click. The row index is
        // zero-based among the popup's tv_popup_item views.
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        views(popup, R.id.tv_popup_item).get(row).performClick();
    }

    /** Both tabs list the machine bills of the last three months; export sends the listed numbers. */
    @Test
    public void settlementBillsListByTabAndExport() {
        // The productSettleType extra decides which bills both tabs request.
        AccountsActivity activity = start(AccountsActivity.class, "productSettleType", "saleMachine");
        View unsettled = fragmentView(activity, UnsettlementFragment.class);
        View settled = fragmentView(activity, HistoricalSettlementFragment.class);
        // Both tabs load independently, so the test waits for 3 rows in each before asserting.
        TestBackend.await(() -> views(unsettled, R.id.tv_settleAmount).size() == 3
                && views(settled, R.id.tv_settleNo).size() == 3);
        // Three amount rows but only two date views, so some rows show no date of their own.
        assertEquals(2, views(unsettled, R.id.tv_date).size());
        assertEquals("12,500.50", texts(unsettled, R.id.tv_settleAmount).get(0));
        assertEquals(java.util.Arrays.asList("JS2026093001", "JS2026093002", "JS2026083001"), texts(settled, R.id.tv_settleNo));

        // The first tab is current, so the export sends the unsettled bill numbers, which differ
        // from the settled ones checked just above.
        activity.findViewById(R.id.tvDaoChu).performClick();
        TestBackend.await(() -> "导出成功".equals(ShadowToast.getTextOfLatestToast()));
        // Compares the JSON array text, so both the order and the set of numbers must match the
        // listed rows.
        assertEquals("[\"JS2026113001\",\"JS2026113002\",\"JS2026103101\"]", lastExport().get("settleNo").toString());

        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Clears the first export's toast so that the next await waits for a new one and does not
        // pass at once.
        ShadowToast.reset();
        activity.findViewById(R.id.tvDaoChu).performClick();
        TestBackend.await(() -> "导出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"JS2026093001\",\"JS2026093002\",\"JS2026083001\"]", lastExport().get("settleNo").toString());

        ((View) views(settled, R.id.tv_settleNo).get(1).getParent()).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlementDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("JS2026093002", detail.getStringExtra("OrderNumber"));
        assertEquals("已结算", detail.getStringExtra("Title"));
        assertEquals("saleMachine", detail.getStringExtra("productSettleType"));
    }

    /** Recreated by the system (rotation, process restore), both screens' tabs list what they were opened for. */
    @Test
    public void settlementScreensKeepTheirTabsWhenRecreated() {
        // Built with an ActivityController instead of start so the same activity can be recreated.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountsActivity.class).putExtra("productSettleType", "saleMachine");
        ActivityController<AccountsActivity> accounts = Robolectric.buildActivity(AccountsActivity.class, intent).setup();
        // Lets the first load answer before recreation, so the rows checked afterwards come from
        // the recreated fragments.
        TestBackend.awaitAnswers();
        accounts.recreate();
        // Looked up again on accounts.get(), which is the new instance after recreate.
        View unsettled = fragmentView(accounts.get(), UnsettlementFragment.class);
        View settled = fragmentView(accounts.get(), HistoricalSettlementFragment.class);
        TestBackend.await(() -> views(unsettled, R.id.tv_settleAmount).size() == 3
                && views(settled, R.id.tv_settleNo).size() == 3);

        // CorpId 502 with Tabposition 2; after recreation the to-settle tab must still list only
        // that corp's SKU and name.
        intent = new Intent(RuntimeEnvironment.getApplication(), SrttlementTranNewDetailActivity.class)
                .putExtra("Tabposition", 2).putExtra("CorpId", 502).putExtra("CorpName", "华南服务商");
        ActivityController<SrttlementTranNewDetailActivity> parts = Robolectric.buildActivity(SrttlementTranNewDetailActivity.class, intent).setup();
        TestBackend.awaitAnswers();
        parts.recreate();
        View skus = fragmentView(parts.get(), UnTranDetailFragment.class);
        TestBackend.await(() -> texts(skus, R.id.tvItemDetailSKU).equals(java.util.Collections.singletonList("PJ1003")));
        assertEquals("华南服务商", ((TextView) skus.findViewById(R.id.tvPartsExpor)).getText().toString());
    }

    /** A settled bill's detail lists its SKUs, exports, goes to invoicing and opens an SKU's flow. */
    @Test
    public void settlementDetailExportInvoiceAndSkuFlow() {
        // The type, OrderNumber, settleNo, Title, InvoiceFlag and productSettleType extras are all
        // supplied as a caller would send them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementDetailActivity.class)
                .putExtra("type", 0).putExtra("OrderNumber", "JS2026093001").putExtra("settleNo", "2026-10-31")
                .putExtra("Title", "已结算").putExtra("InvoiceFlag", 1).putExtra("productSettleType", "saleMachine");
        SettlementDetailActivity activity = Robolectric.buildActivity(SettlementDetailActivity.class, intent).setup().get();
        View root = activity.findViewById(R.id.recyclerview);
        // The two SKU rows of bill JS2026093001 arrive asynchronously.
        TestBackend.await(() -> views(root, R.id.tv_skuCode).size() == 2);
        assertEquals(java.util.Arrays.asList("SKU1001", "SKU1002"), texts(root, R.id.tv_skuCode));
        assertEquals("8,600.00", texts(root, R.id.tv_amount).get(0));
        assertEquals("示例供应商", texts(root, R.id.tvNameGs).get(0));

        // The export control sits inside the list, so it is taken from the recyclerview's first
        // match.
        views(root, R.id.tv_export_details).get(0).performClick();
        TestBackend.await(() -> "导出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("settleDetail", lastExport().get("kind").getAsString());
        assertEquals("[\"JS2026093001\"]", lastExport().get("settleNo").toString());

        // The title's right action leads to invoicing and passes productSettleType on.
        activity.findViewById(R.id.tv_title_view_right).performClick();
        Intent invoice = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvoiceListActivity.class.getName(), invoice.getComponent().getClassName());
        assertEquals("saleMachine", invoice.getStringExtra("productSettleType"));

        ((View) views(root, R.id.tv_skuCode).get(0).getParent()).performClick();
        Intent flow = shadowOf(activity).getNextStartedActivity();
        assertEquals("JS2026093001", flow.getStringExtra("cycleNumber"));
        // Builds the flow screen from the captured intent, so it sees exactly the extras the
        // detail screen produced.
        SkuDetailListActivity sku = Robolectric.buildActivity(SkuDetailListActivity.class, flow).setup().get();
        View skuRoot = sku.findViewById(android.R.id.content);
        TestBackend.await(() -> views(skuRoot, R.id.tv_receipt).size() == 3);
        assertEquals("电饭煲 A1", ((TextView) sku.findViewById(R.id.tv_name)).getText().toString());
        // Only the first flow amount carries a plus sign, as the screen formats it.
        assertEquals(java.util.Arrays.asList("+4000.00", "1000.00", "2000.00"), texts(skuRoot, R.id.tv_quota));
    }

    /** The enabled goods corp is shown with totals and chart; the popup and the 采 tab change corp. */
    @Test
    public void partsSettlementOverviewAndCorpChoice() {
        // Opens the parts overview with saleParts. The enabled goods corp is chosen without any
        // user input.
        SettlementTranActivity activity = start(SettlementTranActivity.class, "productSettleType", "saleParts");
        TextView corp = activity.findViewById(R.id.tvPartsExpor);
        TextView notBill = activity.findViewById(R.id.tvTranSum1);
        // Waits on both the corp count and the not-billed sum, since they come from separate parts
        // of the answer.
        TestBackend.await(() -> "2个".equals(((TextView) activity.findViewById(R.id.tvSettlementTran12)).getText().toString())
                && "900.00".equals(notBill.getText().toString()));
        assertEquals("华北服务商", corp.getText().toString());
        com.github.mikephil.charting.charts.HorizontalBarChart chart = activity.findViewById(R.id.chart1);
        // Two bar entries in the first data set of the horizontal chart.
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());

        // The popup's second row switches to the other goods corp, and the totals reload to
        // 150.00.
        activity.findViewById(R.id.ImButton).performClick();
        pickInPopup(1);
        TestBackend.await(() -> "150.00".equals(notBill.getText().toString()));
        assertEquals("华南服务商", corp.getText().toString());

        // The second tab switches to the purchase corps, whose first corp totals 700.00.
        activity.findViewById(R.id.btCommonTab2).performClick();
        TestBackend.await(() -> "700.00".equals(notBill.getText().toString()));
        assertEquals("采购服务商甲", corp.getText().toString());
        // The purchase-side detail opens on Tabposition 1 with that corp's id, 601.
        activity.findViewById(R.id.tvCheckDetail2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SrttlementTranNewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("Tabposition", 0));
        assertEquals(601, detail.getIntExtra("CorpId", 0));
        // The other detail link carries productSettleType on.
        activity.findViewById(R.id.tvCheckDetail1).performClick();
        assertEquals("saleParts", shadowOf(activity).getNextStartedActivity().getStringExtra("productSettleType"));
    }

    /** The to-settle tab lists the corp's SKUs (popup changes corp), the settled tab its bills; both export. */
    @Test
    public void afterSalesDetailTabsAndExport() {
        // Opens on Tabposition 2 for corp 501; the extras mirror what the recreation test passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SrttlementTranNewDetailActivity.class)
                .putExtra("Tabposition", 2).putExtra("CorpId", 501).putExtra("CorpName", "华北服务商");
        // A warehouse entry without a quantity shows 0.
        accounts().getAsJsonArray("unsettledParts").get(0).getAsJsonObject().getAsJsonArray("skuDetail").get(1).getAsJsonObject()
                .getAsJsonArray("warehouseSettlementList").get(0).getAsJsonObject().remove("quantity");
        SrttlementTranNewDetailActivity activity = Robolectric.buildActivity(SrttlementTranNewDetailActivity.class, intent).setup().get();
        View unsettled = fragmentView(activity, UnTranDetailFragment.class);
        View settled = fragmentView(activity, HistoricalTranDetailFragment.class);
        // The settled tab first asks from the first day of the month two months back.
        TestBackend.await(() -> views(unsettled, R.id.tvItemDetailSKU).size() == 2 && views(settled, R.id.tvTopText1).size() == 2);
        // One quantity per SKU row, while warehouse rows are flattened across both SKUs: two for
        // the first and one for the second.
        assertEquals(java.util.Arrays.asList("10", "6"), texts(unsettled, R.id.tvItemDetailCode1));
        assertEquals(java.util.Arrays.asList("北京仓", "天津仓", "北京仓"), texts(unsettled, R.id.tvUnDetail1));
        // The third value is the warehouse entry whose quantity was removed.
        assertEquals(java.util.Arrays.asList("3", "1", "0"), texts(unsettled, R.id.tvUnDetail2));
        assertEquals(java.util.Arrays.asList("PS2026111001", "PS2026102001"), texts(settled, R.id.tvTopText1));
        assertEquals("1250.46", texts(settled, R.id.tvListText1).get(0));

        // With the first tab current, the export kind is partsUnsettled and it carries the chosen
        // corp's id.
        activity.findViewById(R.id.tvDaoChu).performClick();
        TestBackend.await(() -> "导出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("partsUnsettled", lastExport().get("kind").getAsString());
        assertEquals(501, lastExport().get("corpId").getAsInt());

        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        ShadowToast.reset();
        activity.findViewById(R.id.tvDaoChu).performClick();
        TestBackend.await(() -> "导出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"PS2026111001\",\"PS2026102001\"]", lastExport().get("settleNo").toString());

        // The second bill's header opens its detail with that bill's settleNo.
        views(settled, R.id.ll_topButton).get(1).performClick();
        assertEquals("PS2026102001", shadowOf(activity).getNextStartedActivity().getStringExtra("settleNo"));

        // Picking only a start date (today) reloads the bills up to the end date still shown.
        accounts().getAsJsonArray("settledParts").get(0).getAsJsonObject().addProperty("settleOn", LocalDate.now().toString());
        // Opens the start picker and confirms its default, today. The first settled bill was just
        // moved to today, so it is the only one left in range.
        settled.findViewById(R.id.tv_start_monthUns).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        TestBackend.await(() -> texts(settled, R.id.tvTopText1).equals(java.util.Collections.singletonList("PS2026111001")));

        // The corp row opens the same corp popup; its second entry reloads the to-settle list for
        // that corp.
        unsettled.findViewById(R.id.llItemUnstett).performClick();
        pickInPopup(1);
        TestBackend.await(() -> texts(unsettled, R.id.tvItemDetailSKU).equals(java.util.Collections.singletonList("PJ1003")));
        assertEquals("华南服务商", ((TextView) unsettled.findViewById(R.id.tvPartsExpor)).getText().toString());
    }

    /** A settled after-sales bill shows its header and SKUs, exports and opens invoicing. */
    @Test
    public void settledAfterSalesBillDetailAndExport() {
        // Only the settleNo extra is needed to load a settled after-sales bill.
        HisTranNewActivity activity = start(HisTranNewActivity.class, "settleNo", "PS2026111001");
        View root = activity.findViewById(R.id.recyclerview);
        TestBackend.await(() -> views(root, R.id.tvHisItemSKUCode).size() == 2);
        assertEquals("1,250.45", ((TextView) activity.findViewById(R.id.tvhisTranMoney)).getText().toString());
        assertEquals("待开票", ((TextView) activity.findViewById(R.id.tvTranStatus)).getText().toString());
        // Quantities are shown with a count suffix, one per SKU row.
        assertEquals(java.util.Arrays.asList("12个", "8个"), texts(root, R.id.tvtranList1));
        // Three status labels spread over the two SKU rows.
        assertEquals(java.util.Arrays.asList("未回收", "返厂", "开机不合格"), texts(root, R.id.tvHisName1));

        // The export kind is partsDetail and the export holds this bill's number.
        activity.findViewById(R.id.tvDaoChu).performClick();
        TestBackend.await(() -> "导出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("partsDetail", lastExport().get("kind").getAsString());
        assertEquals("[\"PS2026111001\"]", lastExport().get("settleNo").toString());

        // The invoicing button opens InvoiceListActivity.
        activity.findViewById(R.id.tvKaiPiao).performClick();
        assertEquals(InvoiceListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opened without productSettleType; nothing listed to export; unknown bill or SKU. */
    @Test
    public void consignmentErrorsShowTheServerMessage() {
        // Emptying "payable" leaves the first tab with nothing, so exporting from it yields the
        // "no settlement bill to export" message.
        accounts().add("payable", new JsonArray());
        // Without productSettleType the settled tab lists four bills, one more than the
        // saleMachine view.
        AccountsActivity accountsActivity = start(AccountsActivity.class);
        View settled = fragmentView(accountsActivity, HistoricalSettlementFragment.class);
        TestBackend.await(() -> views(settled, R.id.tv_settleNo).size() == 4);
        accountsActivity.findViewById(R.id.tvDaoChu).performClick();
        TestBackend.await(() -> "没有可导出的结算单".equals(ShadowToast.getTextOfLatestToast()));

        // type 1 and an OrderNumber the backend lacks; its error message must reach a toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementDetailActivity.class)
                .putExtra("type", 1).putExtra("OrderNumber", "JS0000").putExtra("settleNo", "2026-10-31")
                .putExtra("Title", "已结算").putExtra("InvoiceFlag", 1);
        Robolectric.buildActivity(SettlementDetailActivity.class, intent).setup();
        TestBackend.await(() -> "结算单不存在".equals(ShadowToast.getTextOfLatestToast()));

        // A known bill but an unknown SKU gives the flow screen's own server message.
        start(SkuDetailListActivity.class, "cycleNumber", "JS2026113001", "sku", "SKU9999");
        TestBackend.await(() -> "没有该商品的流水".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** No corp chosen; no settled bill in range; unknown settled bill. */
    @Test
    public void partsErrorsShowTheServerMessage() {
        // Empties the settled parts so the settled tab's export finds nothing in range.
        accounts().add("settledParts", new JsonArray());
        // Started with no corp. The "choose a corp" message appears when the screen opens and
        // again when exporting from the to-settle tab.
        SrttlementTranNewDetailActivity detail = start(SrttlementTranNewDetailActivity.class);
        TestBackend.await(() -> ShadowToast.showedToast("请选择服务商"));
        // showedToast checks the toasts shown since the last reset, so the second await needs a
        // new toast.
        ShadowToast.reset();
        detail.findViewById(R.id.tvDaoChu).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("请选择服务商"));
        ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        detail.findViewById(R.id.tvDaoChu).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("所选时间内没有已结算账单"));
        // Neither failed export left a record in the backend.
        assertEquals(0, accounts().getAsJsonArray("exports").size());

        // An unknown settleNo shows the server's "bill does not exist" message.
        start(HisTranNewActivity.class, "settleNo", "PS0000");
        TestBackend.await(() -> ShadowToast.showedToast("结算单不存在"));
    }
}
