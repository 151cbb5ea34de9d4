/*
 * Covers the payment settlement screens after the shared login. The list loads the default date
 * range with counted tabs; the search screen finds an entry outside that range by payment number;
 * the detail loads and links to a return order and to the invoice list. Screens are chained by
 * taking each started intent and building the next activity from it. The h1600dp qualifier gives
 * the list enough height to lay out rows, which one assertion checks through a non-zero width.
 */
package com.elvatro.supplier.activity.spotMining;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.spotMining.loanSettlement.LoanSettlementDetailActivity;
import com.elvatro.supplier.activity.spotMining.loanSettlement.LoanSettlementListActivity;
import com.elvatro.supplier.activity.spotMining.loanSettlement.LoanSettlementSearchListActivity;
import com.elvatro.supplier.activity.spotMining.returmlist.SMReturnDetailActivity;
import com.elvatro.supplier.activity.spotMining.smInvoice.SMInvoiceListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;

import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.awaitText;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.clickRow;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.find;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.login;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.next;
import static com.elvatro.supplier.activity.spotMining.SpotMiningTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Payment settlement: list in the default date range with its tabs, search, detail and its links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LoanSettlementTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void settlementListSearchAndDetail() {
        login();
        LoanSettlementListActivity list = Robolectric.buildActivity(LoanSettlementListActivity.class).setup().get();
        awaitText(list, "PO202611250001");
        awaitText(list, "进行中(2)");
        // A width above zero shows the return-order row was laid out, not only bound, which needs
        // the tall screen from the qualifier.
        assertTrue(find(list.getWindow().getDecorView(), "退货订单 SR202611260001").getWidth() > 0);
        // This order lies outside the default date range, so it appears only through search.
        assertFalse(texts(list).contains("PO202605100009"));

        list.findViewById(R.id.et_search).performClick();
        // The search field opens a separate screen rather than filtering in place.
        Intent search = next(list);
        assertEquals(LoanSettlementSearchListActivity.class.getName(), search.getComponent().getClassName());
        LoanSettlementSearchListActivity found = Robolectric.buildActivity(LoanSettlementSearchListActivity.class, search).setup().get();
        EditText edit = found.findViewById(R.id.id_search_edt);
        edit.setText("PAY202605110009");
        // The search runs on the IME search action, not on typing.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(found, "PO202605100009");
        clickRow(found, "PO202605100009");
        Intent intent = next(found);
        // Rows pass the order number as purchaseOrderNo; the last test builds its own detail
        // intent with the same key.
        assertEquals("PO202605100009", intent.getStringExtra("purchaseOrderNo"));

        // The first list is still alive, so it is reused to open a detail.
        clickRow(list, "PO202611250001");
        intent = next(list);
        LoanSettlementDetailActivity detail = Robolectric.buildActivity(LoanSettlementDetailActivity.class, intent).setup().get();
        awaitText(detail, "待审核");
        // The amount and the invoice title come with the head request, the status with the list.
        awaitText(detail, "3040.0");
        assertTrue(texts(detail).contains("北京商城采购中心有限公司"));
        find(detail.getWindow().getDecorView(), "SR202611260001").performClick();
        assertEquals(SMReturnDetailActivity.class.getName(), next(detail).getComponent().getClassName());
        detail.findViewById(R.id.tv_button_invoicing).performClick();
        Intent invoice = next(detail);
        assertEquals(SMInvoiceListActivity.class.getName(), invoice.getComponent().getClassName());
        // Tab 0 is the to-invoice tab, the same value SMInvoiceTest passes to open that tab.
        assertEquals(0, invoice.getIntExtra("tab", -1));
    }

    @Test
    public void unknownSettlementShowsTheServerMessage() {
        login();
        // An unknown number still opens the screen; the failure arrives only as the server's
        // toast.
        Intent intent = new Intent().putExtra("purchaseOrderNo", "PO-NONE");
        Robolectric.buildActivity(LoanSettlementDetailActivity.class, intent).setup();
        TestBackend.await(() -> "结算单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
