/*
 * Checks the v2 stock list, the accounts screen with its three pages, one cycle's settlement and
 * the SKU detail list against the backend's v2 section. Each test saves the v2 user first, builds
 * the screen and polls with TestBackend.await. Data loads asynchronously, and a row view exists
 * only once V2.all has laid the window out. Confirm and export taps change the live settlement
 * records, which the tests read back.
 */
package v2area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.activity.accounts.AccountsActivity;
import com.elvatro.supplier2version.activity.accounts.CurrentSettlementActivity;
import com.elvatro.supplier2version.activity.accounts.SkuDetailListActivity;
import com.elvatro.supplier2version.activity.stock.StockListActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class V2AccountsStockTest
{
	@Rule
	public final TestBackend backend = new TestBackend();

	/**
	 * Text of the first view with this id in tree order, after layout; throws if there is none.
	 */
	private static String first(android.app.Activity a, int id)
	{
		return V2.text(V2.all(a, id).get(0), id);
	}

	@Test
	public void stockListByMarketAndAmount()
	{
		V2.login();
		StockListActivity a = Robolectric.buildActivity(StockListActivity.class).setup().get();
		// All markets show three rows, and the total count reads 180.
		TestBackend.await(() -> V2.all(a, R.id.tv_name).size() == 3);
		assertEquals("180", V2.text(a, R.id.tv_stock_total_num));
		assertEquals("轴承 B型", first(a, R.id.tv_name));

		// Tab 1 narrows to one market: the total reloads to 60, and the rows reload with a
		// different first item.
		V2.tab(a, R.id.CommonTabLayout, 1); // 华东
		TestBackend.await(() -> V2.text(a, R.id.tv_stock_total_num).equals("60"));
		TestBackend.await(() -> V2.all(a, R.id.tv_name).size() == 3 && first(a, R.id.tv_name).equals("电机 A型"));
		// Tapping the amount header switches the rows to amounts, shown with thousands separators
		// and two decimals.
		a.findViewById(R.id.ll_stock_Amount).performClick();
		TestBackend.await(() -> V2.all(a, R.id.tv_total).size() == 3 && first(a, R.id.tv_total).equals("8,000.00"));
		assertEquals("12,750.00", V2.text(a, R.id.tv_stock_Amount_num));
	}

	@Test
	public void accountsCurrentConfirmExportUnsettledAndHistory()
	{
		// the history tab opens on this month: one past settlement is moved into it
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		JsonObject past = V2.record("settlements", "cycleNumber", "C202610");
		past.addProperty("startTime", today.substring(0, 8) + "01");
		past.addProperty("endTime", today);
		V2.login();
		AccountsActivity a = Robolectric.buildActivity(AccountsActivity.class).setup().get();
		TestBackend.await(() -> !V2.all(a, R.id.tv_totalReceived).isEmpty()
				&& first(a, R.id.tv_totalReceived).equals("15,230.00"));
		assertEquals("电机 A型", first(a, R.id.tv_name));

		// Each confirm button on the current page is tapped; the backend then marks the current
		// cycle C202611 with progressMark 1.
		for (View confirm : V2.all(a, R.id.tv_confirm))
		{
			confirm.performClick();
		}
		JsonObject current = V2.record("settlements", "cycleNumber", "C202611");
		TestBackend.await(() -> current.get("progressMark").getAsInt() == 1);
		TestBackend.await(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
		TestBackend.await(() -> V2.all(a, R.id.tv_confirm).stream().noneMatch(View::isEnabled));
		// Export is tapped again on every poll until the backend marks the cycle exported, so a
		// tap made before the screen is ready is retried.
		TestBackend.await(() -> {
			for (View export : V2.all(a, R.id.tv_export))
			{
				export.performClick();
			}
			return current.has("exported") && current.get("exported").getAsBoolean();
		});

		ViewPager pager = a.findViewById(R.id.viewpager);
		// Page 1 shows the unsettled amount, and page 2 shows the history list limited to this
		// month.
		pager.setCurrentItem(1);
		TestBackend.await(() -> !V2.all(a, R.id.tv_unSettlementQuota).isEmpty()
				&& first(a, R.id.tv_unSettlementQuota).equals("4,321.50"));

		pager.setCurrentItem(2);
		TestBackend.await(() -> V2.all(a, R.id.tv_skuNum).size() == 1);
		((View) V2.all(a, R.id.tv_skuNum).get(0).getParent()).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(CurrentSettlementActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("C202610", next.getStringExtra("cycleNumber"));
	}

	@Test
	public void settlementOfCycleAndSkuDetail()
	{
		V2.login();
		// Setting progressMark to 0 leaves the past cycle unconfirmed, so its confirm buttons
		// start enabled.
		V2.record("settlements", "cycleNumber", "C202610").addProperty("progressMark", 0);
		Intent cycle = new Intent(RuntimeEnvironment.getApplication(), CurrentSettlementActivity.class)
				.putExtra("cycleNumber", "C202610");
		CurrentSettlementActivity c = Robolectric.buildActivity(CurrentSettlementActivity.class, cycle).setup().get();
		TestBackend.await(() -> !V2.all(c, R.id.tv_totalReceived).isEmpty()
				&& first(c, R.id.tv_totalReceived).equals("8,800.00"));
		assertEquals("齿轮 C型", first(c, R.id.tv_name));
		V2.all(c, R.id.tv_confirm).forEach(View::performClick);
		TestBackend.await(() -> V2.all(c, R.id.tv_confirm).stream().noneMatch(View::isEnabled));

		// SKU-801 has two receipts in C202611, while SKU-999 has none and gets a toast instead of
		// rows.
		Intent sku = new Intent(RuntimeEnvironment.getApplication(), SkuDetailListActivity.class)
				.putExtra("cycleNumber", "C202611").putExtra("sku", "SKU-801");
		SkuDetailListActivity s = Robolectric.buildActivity(SkuDetailListActivity.class, sku).setup().get();
		TestBackend.await(() -> V2.all(s, R.id.tv_receipt).size() == 2);
		assertEquals("电机 A型", V2.text(s, R.id.tv_name));
		assertEquals("RK202611010001", first(s, R.id.tv_receipt));

		Intent unknown = new Intent(RuntimeEnvironment.getApplication(), SkuDetailListActivity.class)
				.putExtra("cycleNumber", "C202611").putExtra("sku", "SKU-999");
		Robolectric.buildActivity(SkuDetailListActivity.class, unknown).setup();
		TestBackend.await(() -> "没有该SKU的明细".equals(ShadowToast.getTextOfLatestToast()));
	}
}
