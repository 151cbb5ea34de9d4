/*
 * Robolectric tests of the autonomous replenishment screens against the shared TestBackend. They
 * cover the home list and its tabs, adding or returning a quantity, cancelling plans, picking and
 * delivering, voucher confirmation, plan details and the monthly history. Each test builds an
 * activity through start() and waits with TestBackend.await until the screen reflects the server's
 * answer. It then drives views by clicks or typed text and checks either the views or the server's
 * autonomy data, read back through plan(), line() and product(). The rule resets the seed data
 * before login() stores the first seeded account's user.
 */
package autonomy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.autonomyCPFR.AutonomyCpfrActivity;
import com.elvatro.supplier.activity.autonomyCPFR.AutonomyDetailsActivity;
import com.elvatro.supplier.activity.autonomyCPFR.AutonomyPickingActivity;
import com.elvatro.supplier.activity.autonomyCPFR.AutonomyPlanAddActivity;
import com.elvatro.supplier.activity.autonomyCPFR.AutonomyViewDetailsActivity;
import com.elvatro.supplier.activity.autonomyCPFR.ReplenListActivity;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.model.AutonomyHomeListBean;
import com.elvatro.supplier.model.User;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;
import com.elvatro.supplier.utils.MyTool;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutonomyTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * The Robolectric application, used to save the login and as the package context of every
     * intent built in start().
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        JsonElement user = TestBackend.server().section("users").getAsJsonArray("accounts").get(0).getAsJsonObject().get("user");
        // Saved before any activity is built, so every screen a test starts finds a stored user.
        MyTool.save(new Gson().fromJson(user, User.class), ctx, "User");
        // Written for every test because Robolectric gives each test fresh shared preferences.
        MySharedPreferencesUtil.saveSharedPreferences(ctx, "versionMark", false);
    }

    // opened like MainActivity.AutonomyCpfr (skipAct, no extras); the tag tab filters the list.
    @Test
    public void homeShowsWarehouseAndProducts() {
        AutonomyCpfrActivity a = start(AutonomyCpfrActivity.class, new Intent());
        // Both parts are polled in one condition, so the wait ends only once the list and the
        // warehouse amount are both filled.
        TestBackend.await(() -> rows(a).size() == 5 && text(a, R.id.tv_autonomyCpfr_inWarehouse_price).length() > 0);
        assertEquals("在仓商品金额￥2,793.00", text(a, R.id.tv_autonomyCpfr_inWarehouse_price));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_autonomyCpfrPicking).getVisibility());
        // from the list: a row opens the plan screen for a result; the confirmed quantity updates that row in place.
        View row = laidOut(a, R.id.recyclerview).findViewById(R.id.tv_item_autonomyCpfr_title);
        // Climbs from the title view to the RecyclerView's direct child, the row's item view,
        // which carries the click listener.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The home screen only asked for a start. The captured intent is replayed into a real
        // AutonomyPlanAddActivity and is later used again to deliver that screen's result back.
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        AutonomyPlanAddActivity add = start(AutonomyPlanAddActivity.class, open);
        String title = ((TextView) row.findViewById(R.id.tv_item_autonomyCpfr_title)).getText().toString();
        // The plan screen is ready once its header shows the same title as the tapped row.
        TestBackend.await(() -> title.equals(text(add, R.id.tvHeadAutonomy_title)));
        String rate = text(add, R.id.tvHeadAutonomy_rate);
        ((EditText) add.findViewById(R.id.edt_autonomyPlanAdd_num)).setText("24");
        // The rate is recalculated after typing, so the wait is for any change from the value read
        // before.
        TestBackend.await(() -> !rate.equals(text(add, R.id.tvHeadAutonomy_rate)));
        add.findViewById(R.id.tvAutonomyPlanAddOk).performClick();
        TestBackend.await(add::isFinishing);
        // Hands the finished screen's result code and data to the home activity, as the system
        // would for startActivityForResult.
        shadowOf(a).receiveResult(open, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The position extra put into the opening intent picks the row that must now hold 24; a
        // missing extra gives -1 and the get fails.
        assertEquals(24, ((AutonomyHomeListBean.ContentDTO) rows(a).get(open.getIntExtra("position", -1))).getPatchOrReturnQuantity());
        // The tab view's first child holds one view per tab; all three must exist before the third
        // can be tapped.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tab_autonomyCpfr)).getChildAt(0);
        TestBackend.await(() -> tabs.getChildCount() == 3);
        tabs.getChildAt(2).performClick(); // 滞销: a later tab still replaces the list
        TestBackend.await(() -> rows(a).size() == 2);
        a.findViewById(R.id.tv_autonomyCpfrPicking).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AutonomyPickingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PL202405200001", next.getStringExtra("planLotSn"));
        assertEquals("2195", next.getStringExtra("warehouseId"));
    }

    // a quantity is typed, recalculated and confirmed into the warehouse's current plan.
    @Test
    public void planAddConfirmsQuantity() {
        AutonomyPlanAddActivity a = start(AutonomyPlanAddActivity.class, planAddIntent("100105"));
        TestBackend.await(() -> "酸奶200g".equals(text(a, R.id.tvHeadAutonomy_title)));
        ((EditText) a.findViewById(R.id.edt_autonomyPlanAdd_num)).setText("24");
        // With the seed data, 24 units of this SKU recompute the rate to 85%.
        TestBackend.await(() -> "85%".equals(text(a, R.id.tvHeadAutonomy_rate)));
        a.findViewById(R.id.tvAutonomyPlanAddOk).performClick();
        TestBackend.await(a::isFinishing);
        // Confirming writes into the seed's current plan, whose line for 100105 now has quantity
        // 24.
        assertEquals(24, line(plan("PL202405200001"), "100105").get("quantity").getAsInt());
    }

    @Test
    public void planAddRefusesEmptyOrTooLargeReturn() {
        AutonomyPlanAddActivity a = start(AutonomyPlanAddActivity.class, planAddIntent("100103"));
        TestBackend.await(() -> "矿泉水550ml".equals(text(a, R.id.tvHeadAutonomy_title)));
        // The empty-field toast is read at once, without await, so this refusal happens on the
        // click itself.
        a.findViewById(R.id.tvAutonomyPlanAddOk).performClick();
        assertEquals("请输入数量！", ShadowToast.getTextOfLatestToast());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tab_autonomyPlanAdd)).getChildAt(0);
        tabs.getChildAt(1).performClick(); // 退货
        ((EditText) a.findViewById(R.id.edt_autonomyPlanAdd_num)).setText("999");
        // A return above the sellable stock shows as a negative rate; waiting for the minus sign
        // means both the return tab and the number have taken effect.
        TestBackend.await(() -> text(a, R.id.tvHeadAutonomy_rate).startsWith("-"));
        a.findViewById(R.id.tvAutonomyPlanAddOk).performClick();
        TestBackend.await(() -> "退货数量不能大于可售库存".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // The refused return leaves the plan with its three seeded lines, no line added.
        assertEquals(3, plan("PL202405200001").getAsJsonArray("lines").size());

        // 件 picked with the field cleared only changes the unit.
        ((EditText) a.findViewById(R.id.edt_autonomyPlanAdd_num)).setText("");
        a.findViewById(R.id.tvUnit).performClick();
        // Item 0 of the unit dialog is the one the next line expects the unit view to show.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("件", text(a, R.id.tvUnit));
    }

    // clearing cancels the warehouse's current plan after the dialog is confirmed.
    @Test
    public void planAddClearCancelsPlan() {
        AutonomyPlanAddActivity a = start(AutonomyPlanAddActivity.class, planAddIntent("100101"));
        TestBackend.await(() -> "纯牛奶250ml".equals(text(a, R.id.tvHeadAutonomy_title)));
        a.findViewById(R.id.tv_autonomyPlanAdd_clear).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // dialog_util_right confirms the dialog; the plan is cancelled only after this tap.
        dialog.findViewById(R.id.dialog_util_right).performClick();
        TestBackend.await(a::isFinishing);
        // Status -1 is what the plan carries after the clear is confirmed.
        assertEquals(-1, plan("PL202405200001").get("status").getAsInt());
    }

    // picking shows the plan, delivering turns it into vouchers and the voucher screen opens.
    @Test
    public void pickingDeliversPlan() {
        Intent intent = new Intent().putExtra("warehouseId", "2195").putExtra("planLotSn", "PL202405200001");
        AutonomyPickingActivity a = start(AutonomyPickingActivity.class, intent);
        TestBackend.await(() -> "总金额:￥518.00".equals(text(a, R.id.tvAutonomyPickingTotalPrice)));
        a.findViewById(R.id.btnAutonomyPickingOk).performClick();
        // Delivering hides the picking scroll view and shows the delivered list in its place.
        TestBackend.await(() -> a.findViewById(R.id.scroll_autonomyPicking).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.recAutonomyPickingisDeliver).getVisibility());
        // Status 2 is what a delivered plan carries, and the voucher button tapped next belongs to
        // the delivered list.
        assertEquals(2, plan("PL202405200001").get("status").getAsInt());
        a.findViewById(R.id.btnItemAutonomyReplenListVoucher).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AutonomyViewDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isVoucher", false));
        assertEquals("PL202405200001", next.getStringExtra("planLotSn"));
    }

    // the voucher of a delivered plan; its parts are confirmed in and out of stock.
    @Test
    public void voucherConfirmsInAndOutStock() {
        AutonomyViewDetailsActivity a = start(AutonomyViewDetailsActivity.class, voucherIntent("PL202405180001"));
        TestBackend.await(() -> text(a, R.id.tvViewDetailsReplenTitle).startsWith("入库单号：RSPL202405180001"));
        assertEquals("出库单号：RTPL202405180001\n应出：10个(1件)", text(a, R.id.tvViewDetailsReturnTitle));
        a.findViewById(R.id.btnViewDetailsConfirmIn).performClick();
        TestBackend.await(() -> "已确认入库".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.btnViewDetailsConfirmOut).performClick();
        TestBackend.await(() -> "已确认出库".equals(ShadowToast.getTextOfLatestToast()));
        // After both confirmations the plan reaches status 3, and stock for 200101 is 90 once the
        // outbound part is confirmed.
        assertEquals(3, plan("PL202405180001").get("status").getAsInt());
        assertEquals(90, product("200101").get("stockQuantity").getAsInt());
    }

    @Test
    public void voucherRefusesUndeliveredOrRepeatedConfirm() {
        AutonomyViewDetailsActivity a = start(AutonomyViewDetailsActivity.class, voucherIntent("PL202405200001"));
        // An undelivered plan has no voucher, so only the toast is checked; a completed plan is
        // then opened in a second activity.
        TestBackend.await(() -> "计划尚未发货，暂无配货凭证".equals(ShadowToast.getTextOfLatestToast()));
        AutonomyViewDetailsActivity done = start(AutonomyViewDetailsActivity.class, voucherIntent("PL202405100001"));
        TestBackend.await(() -> text(done, R.id.tvViewDetailsReplenTitle).startsWith("入库单号"));
        done.findViewById(R.id.btnViewDetailsConfirmIn).performClick();
        // A plan that was already confirmed refuses another inbound confirmation.
        TestBackend.await(() -> "计划不是待确认状态".equals(ShadowToast.getTextOfLatestToast()));
    }

    // details of the current plan; restoring the original plan goes back to the home screen.
    @Test
    public void detailsRestoreOriginalPlan() {
        // Type 1 opens the current plan, whose bottom actions stay visible.
        AutonomyDetailsActivity a = start(AutonomyDetailsActivity.class, detailsIntent(1, "PL202405200001"));
        // The header is one of the recycler's children only after a layout pass, so the list is
        // laid out before searching it.
        TestBackend.await(() -> text(laidOut(a, R.id.recAutonomyDetailsReplen), R.id.tvHeadAutonomyPickingTitle).equals("补货金额：¥408.00"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutAutonomyDetailsBottom).getVisibility());
        a.findViewById(R.id.btnOk).performClick();
        TestBackend.await(a::isFinishing);
        assertEquals(AutonomyCpfrActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Restoring puts the line for 100101 back to 36.
        assertEquals(36, line(plan("PL202405200001"), "100101").get("quantity").getAsInt());
    }

    // cancelling the plan after the dialog; a completed plan shows what was taken in, no actions.
    @Test
    public void detailsCancelPlan() {
        AutonomyDetailsActivity a = start(AutonomyDetailsActivity.class, detailsIntent(1, "PL202405200001"));
        a.findViewById(R.id.btnCancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_right).performClick();
        TestBackend.await(a::isFinishing);
        assertEquals(-1, plan("PL202405200001").get("status").getAsInt());
        AutonomyDetailsActivity done = start(AutonomyDetailsActivity.class, detailsIntent(3, "PL202405100001"));
        // The completed plan hides the bottom actions as soon as the screen is built, before any
        // answer is awaited.
        assertEquals(View.GONE, done.findViewById(R.id.layoutAutonomyDetailsBottom).getVisibility());
        // Waits until the completed plan's rows are bound, each showing the actual quantity taken
        // in.
        TestBackend.await(() -> laidOut(done, R.id.recAutonomyDetailsReplen).findViewById(R.id.tvAutonomyPickingActual) != null);
        View row = laidOut(done, R.id.recAutonomyDetailsReplen);
        assertEquals("+24个", text(row, R.id.tvAutonomyPickingActual));
        // The same 24 units appear as 2 in the larger unit, 12 per case for this SKU.
        assertEquals("(2件)", text(row, R.id.tv02_1));
    }

    // the month's plans with their totals; a row opens its details.
    @Test
    public void historyListsPlansOfMonth() {
        // Both plans get the current time as createdAt, so they fall in the month the history
        // screen lists on whatever day the test runs.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        plan("PL202405100001").addProperty("createdAt", now);
        plan("PL202405050001").addProperty("createdAt", now);
        ReplenListActivity a = start(ReplenListActivity.class, new Intent().putExtra("planLotSn", "PL202405200001"));
        TestBackend.await(() -> rows(a).size() == 2);
        assertEquals("补货:￥84.00", text(a, R.id.tvReplenListReplenPrice));
        assertEquals("退货:￥28.80", text(a, R.id.tvReplenListReturnPrice));
        // Only the first bound row's details button is found and tapped.
        laidOut(a, R.id.recyclerview).findViewById(R.id.btnItemAutonomyReplenListDetails).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AutonomyDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Rows open their details as type 3, the same type used for the completed plan in
        // detailsCancelPlan.
        assertEquals(3, next.getIntExtra("type", 0));
        assertEquals("PL202405100001", next.getStringExtra("planLotSn"));
    }

    /**
     * Extras are copied onto an explicit intent for cls. setup() takes the activity through
     * create, start, resume and becoming visible, so its first requests are already sent when it
     * returns.
     */
    private <T extends Activity> T start(Class<T> cls, Intent extras) {
        Intent intent = new Intent(ctx, cls).putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private Intent planAddIntent(String skuCode) {
        return new Intent().putExtra("skuCode", skuCode).putExtra("warehouseId", "2195").putExtra("position", 0);
    }

    private Intent voucherIntent(String planLotSn) {
        return new Intent().putExtra("planLotSn", planLotSn).putExtra("isVoucher", true).putExtra("planAutonmy", true);
    }

    private Intent detailsIntent(int type, String planLotSn) {
        return new Intent().putExtra("type", type).putExtra("planLotSn", planLotSn);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list view measured and laid out, so its header and rows are its children. */
    private static View laidOut(Activity a, int id) {
        View list = a.findViewById(id);
        // An exact 480 by 2000 pixels is tall enough for the rows these tests read; without a
        // layout pass a RecyclerView has no bound row children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /**
     * Reads the private list field of BaseMvpListActivity, the screen's loaded rows. A missing
     * field becomes an AssertionError, which await does not catch, so the test fails at once
     * instead of retrying.
     */
    private static List<?> rows(Activity a) {
        try {
            Field f = BaseMvpListActivity.class.getDeclaredField("list");
            f.setAccessible(true);
            return (List<?>) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Linear search of a named array in the server's autonomy section by a string field; the first
     * match is returned. A missing value throws AssertionError, which fails immediately even
     * inside await.
     */
    private static JsonObject find(String list, String key, String value) {
        for (JsonElement e : TestBackend.server().section("autonomy").getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(value + " not in " + list);
    }

    private static JsonObject plan(String planLotSn) {
        return find("plans", "planLotSn", planLotSn);
    }

    private static JsonObject product(String skuCode) {
        return find("products", "skuCode", skuCode);
    }

    /**
     * Same search over one plan's lines by skuCode; a plan without that SKU fails the test.
     */
    private static JsonObject line(JsonObject plan, String skuCode) {
        for (JsonElement e : plan.getAsJsonArray("lines")) {
            if (e.getAsJsonObject().get("skuCode").getAsString().equals(skuCode)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(skuCode + " not in plan");
    }
}
