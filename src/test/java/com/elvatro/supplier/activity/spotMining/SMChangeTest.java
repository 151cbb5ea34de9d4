/*
 * Tests return and exchange orders. Each list shows only its own type, a row click passes the
 * numeric id, and the detail loads either by id or by order number. From the detail, goSupply
 * links to the supply order, and export sends by e-mail after a mailbox confirmation dialog.
 * Exports are checked in the backend's invoice section, where each entry records a kind and the
 * order numbers sent. The last test checks two failures: a detail opened with the other type's id,
 * and a declined mailbox prompt, which must export nothing.
 */
package com.elvatro.supplier.activity.spotMining;

import android.content.Intent;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.spotMining.exchangelist.SMExchangeDetailActivity;
import com.elvatro.supplier.activity.spotMining.exchangelist.SMExchangeListActivity;
import com.elvatro.supplier.activity.spotMining.returmlist.SMReturnDetailActivity;
import com.elvatro.supplier.activity.spotMining.returmlist.SMReturnListActivity;
import com.elvatro.supplier.activity.spotMining.supplylist.SMSupplyDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;

import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.awaitText;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.clickRow;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.login;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.next;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Return orders and exchange orders: lists, details, the way to the supply order, export. */
@RunWith(RobolectricTestRunner.class)
public class SMChangeTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /** The supplier's log of e-mail exports. */
    private static com.google.gson.JsonArray exports() {
        // Fetched again on each call, so a wait sees entries added by a request that is still
        // finishing.
        return TestBackend.server().section("invoice").getAsJsonArray("exports");
    }

    private static void confirmExport() {
        // The dialog can appear after the click returns. getLatestDialog is null until any dialog
        // appears, so the wait checks that one exists and is showing.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // tv_confirm accepts the mailbox shown and triggers the export request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void returnListDetailSupplyOrderAndExport() {
        login();
        SMReturnListActivity list = Robolectric.buildActivity(SMReturnListActivity.class).setup().get();
        awaitText(list, "退货订单 SR202611260001");
        assertTrue(texts(list).contains("退货总数：2"));
        // The exchange order exists in the backend but must not appear among returns.
        assertFalse(texts(list).contains("换货订单 SE202611220001"));
        clickRow(list, "退货订单 SR202611260001");
        Intent intent = next(list);
        // A default of 0 is never a real id here, so a missing or wrong key fails the assertion.
        assertEquals(2001, intent.getIntExtra("id", 0));

        SMReturnDetailActivity detail = Robolectric.buildActivity(SMReturnDetailActivity.class, intent).setup().get();
        awaitText(detail, "SR202611260001");
        assertTrue(texts(detail).contains("PO202611250001"));
        // Called directly with a null view instead of clicking.
        detail.goSupply(null);
        Intent supply = next(detail);
        assertEquals(SMSupplyDetailActivity.class.getName(), supply.getComponent().getClassName());
        assertEquals("PO202611250001", supply.getStringExtra("orderNumber"));

        detail.findViewById(R.id.tv_export_details).performClick();
        confirmExport();
        TestBackend.await(() -> exports().size() == 1);
        JsonObject export = exports().get(0).getAsJsonObject();
        assertEquals("change", export.get("kind").getAsString());
        // numbers is compared as serialized JSON, so element order and quoting must match exactly.
        assertEquals("[\"SR202611260001\"]", export.get("numbers").toString());
    }

    @Test
    public void exchangeListDetailSupplyOrderAndExport() {
        login();
        SMExchangeListActivity list = Robolectric.buildActivity(SMExchangeListActivity.class).setup().get();
        awaitText(list, "换货订单 SE202611220001");
        assertTrue(texts(list).contains("换货中"));
        clickRow(list, "换货订单 SE202611220001");
        Intent intent = next(list);
        assertEquals(3001, intent.getIntExtra("id", 0));

        SMExchangeDetailActivity detail = Robolectric.buildActivity(SMExchangeDetailActivity.class, intent).setup().get();
        awaitText(detail, "SE202611220001");
        assertTrue(texts(detail).contains("门机皮带"));
        detail.goSupply(null);
        assertEquals("PO202611200002", next(detail).getStringExtra("orderNumber"));

        detail.findViewById(R.id.tv_export_details).performClick();
        confirmExport();
        TestBackend.await(() -> exports().size() == 1);
        assertEquals("[\"SE202611220001\"]", exports().get(0).getAsJsonObject().get("numbers").toString());
    }

    @Test
    public void changeDetailErrorsAndRejectedMailbox() {
        login();
        // A return number opened as a return works only with its own order type.
        Intent wrong = new Intent().putExtra("id", 2001);
        // Only setup is needed; the failure reaches the user as a toast because this id is a
        // return, not an exchange.
        Robolectric.buildActivity(SMExchangeDetailActivity.class, wrong).setup();
        TestBackend.await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));

        // "有误" on the mailbox prompt exports nothing.
        ShadowToast.reset();
        // Opening by orderNumber instead of id is the second way into the detail.
        Intent intent = new Intent().putExtra("orderNumber", "SR202611180002");
        SMReturnDetailActivity detail = Robolectric.buildActivity(SMReturnDetailActivity.class, intent).setup().get();
        awaitText(detail, "SR202611180002");
        detail.findViewById(R.id.tv_export_details).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // tv_close answers that the mailbox is wrong; the reply toast is shown right away and
        // nothing is requested.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        assertEquals("请尽快联系供应商管理员更改邮箱！", ShadowToast.getTextOfLatestToast());
        // An empty export log confirms no request was sent.
        assertEquals(0, exports().size());
    }
}
