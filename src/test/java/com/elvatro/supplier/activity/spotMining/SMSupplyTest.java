/*
 * Drives the spot-mining supply screens under Robolectric against the rule's backend, after
 * login() has stored the seeded user. The first test goes from the supply list through cargo
 * search to the intent that opens a detail. The second opens a detail and exports it, and the
 * third covers a failed load and an export with no mailbox. The assertions read both screen texts
 * and the backend's invoice section, so the seeded orders 1001 and 1002 and the invoice mailbox
 * are shared state the tests depend on.
 */
package com.elvatro.supplier.activity.spotMining;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.spotMining.supplylist.SMSupplyDetailActivity;
import com.elvatro.supplier.activity.spotMining.supplylist.SMSupplyListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.TestBackend;

import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.awaitText;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.clickRow;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.login;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.next;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Supply list and cargo search, supply detail and its export. */
@RunWith(RobolectricTestRunner.class)
public class SMSupplyTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void supplyListShowsOrdersAndSearchFindsByKeyword() {
        // The user and channel must be stored before any activity is built, so the screens start
        // as a logged-in user.
        login();
        // setup() runs the activity through create, start and resume so the list starts loading.
        // The rows arrive later, so the test waits for the seeded order's text rather than reading
        // it at once.
        SMSupplyListActivity list = Robolectric.buildActivity(SMSupplyListActivity.class).setup().get();
        awaitText(list, "采购订单 PO202611250001");
        // Checked only after the first row is shown, so the status label is already bound.
        assertTrue(texts(list).contains("待开票"));

        // The handler is called directly with a null view, because the test only needs the intent
        // it starts.
        list.onSearch(null);
        // next() waits for the started intent and takes it off the shadow's queue.
        Intent search = next(list);
        assertEquals(CargoSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is built from the exact intent the list started, so any extras the
        // list put on it reach the search screen.
        CargoSearchActivity cargo = Robolectric.buildActivity(CargoSearchActivity.class, search).setup().get();
        EditText edit = cargo.findViewById(R.id.id_search_edt);
        edit.setText("门机皮带");
        // Fires the keyboard's search action, so the editor-action listener runs the query the way
        // a user would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(cargo, "采购订单 PO202611200002");
        // The keyword has to filter: the list's other order must not appear among the results.
        assertFalse(texts(cargo).contains("采购订单 PO202611250001"));

        // clickRow climbs from the matching text up to its RecyclerView row and clicks the row
        // itself.
        clickRow(cargo, "采购订单 PO202611200002");
        Intent detail = next(cargo);
        assertEquals(SMSupplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is missing, so 1002 proves the row passed the
        // order's id as an int.
        assertEquals(1002, detail.getIntExtra("id", 0));
    }

    @Test
    public void supplyDetailShowsOrderAndExportsToTheMailbox() {
        login();
        // The detail is opened directly, not through the list, with an int id and an OrderStatus
        // of 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SMSupplyDetailActivity.class)
                .putExtra("id", 1002).putExtra("OrderStatus", 2);
        SMSupplyDetailActivity detail = Robolectric.buildActivity(SMSupplyDetailActivity.class, intent).setup().get();
        awaitText(detail, "PO202611200002");
        assertTrue(texts(detail).contains("门机皮带"));
        assertTrue(texts(detail).contains("入库比例：60%"));
        // texts() skips views that are not VISIBLE, so the warehouse name is checked only after
        // this expand click.
        detail.findViewById(R.id.tv_open).performClick();
        assertTrue(texts(detail).contains("商城中转仓"));

        detail.findViewById(R.id.tv_export_details).performClick();
        // The export opens a confirm dialog. The test waits until the latest dialog exists and is
        // showing before it clicks confirm.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The array is read once and then polled, so the test relies on the backend appending to
        // this same JsonArray. A size of exactly 1 means one export request was recorded.
        JsonArray exports = TestBackend.server().section("invoice").getAsJsonArray("exports");
        TestBackend.await(() -> exports.size() == 1);
        JsonObject export = exports.get(0).getAsJsonObject();
        assertEquals("delivery", export.get("kind").getAsString());
        // The export must go to the mailbox seeded in the backend's invoice section.
        assertEquals("finance@supplier34.example", export.get("email").getAsString());
        // Compared as JSON text: a one-element array that holds just this order's number.
        assertEquals("[\"PO202611200002\"]", export.get("numbers").toString());
    }

    @Test
    public void detailErrorsAndMissingMailbox() {
        login();
        // An unknown order: the server's message is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SMSupplyDetailActivity.class)
                .putExtra("orderNumber", "PO-NONE");
        // The built activity is not kept, because only the toast with the server's message matters
        // here.
        Robolectric.buildActivity(SMSupplyDetailActivity.class, intent).setup();
        TestBackend.await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));

        // No mailbox on file: the dialog only tells so and nothing is exported.
        TestBackend.server().section("invoice").addProperty("email", "");
        intent = new Intent(RuntimeEnvironment.getApplication(), SMSupplyDetailActivity.class).putExtra("id", 1001);
        SMSupplyDetailActivity detail = Robolectric.buildActivity(SMSupplyDetailActivity.class, intent).setup().get();
        awaitText(detail, "PO202611250001");
        detail.findViewById(R.id.tv_export_details).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Texts are read from the dialog window's decor view. The expected message includes its
        // line break and must match exactly.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您尚未添加邮箱，请尽快联系\n供应商管理员添加！"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Drains the main looper so that any request the confirm click posted has run before the
        // exports are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No export may be recorded: confirming this dialog only closes it.
        assertEquals(0, TestBackend.server().section("invoice").getAsJsonArray("exports").size());
    }
}
