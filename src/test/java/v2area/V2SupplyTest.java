/*
 * Robolectric tests of the supply-order screens: the order list, the editable detail
 * (`SupplyDetailAActivity`), the shipped detail (`SupplyDetailBActivity`) and the shipment history
 * (`ConfrimListActivity`). `open` logs in, then starts the requested screen with string extras.
 * After an action, the tests wait for the screen or the backend record to change, and then check
 * both what is displayed and what was stored.
 */
package v2area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.activity.supplylist.ConfrimListActivity;
import com.elvatro.supplier2version.activity.supplylist.SupplyDetailAActivity;
import com.elvatro.supplier2version.activity.supplylist.SupplyDetailBActivity;
import com.elvatro.supplier2version.activity.supplylist.SupplyListActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class V2SupplyTest
{
	@Rule
	public final TestBackend backend = new TestBackend();

	/**
	 * `extras` are read as key/value pairs. For example, `open(X, "id", "5001", "order_status",
	 * "0")` puts id=5001 and order_status=0. An odd count throws `ArrayIndexOutOfBoundsException`
	 * on the last key.
	 */
	private static <T extends Activity> T open(Class<T> cls, String... extras)
	{
		V2.login();
		Context ctx = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(ctx, cls);
		for (int i = 0; i < extras.length; i += 2)
		{
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static JsonObject line(JsonObject order, int index)
	{
		// This is the index-th entry of the order's "detail" array. The tests read it again after
		// the app's requests and expect it to reflect them.
		return order.getAsJsonArray("detail").get(index).getAsJsonObject();
	}

	@Test
	public void supplyListNewestFirstSortsByTotalAndOpensDetail()
	{
		SupplyListActivity a = open(SupplyListActivity.class);
		// The list loads asynchronously, so the test waits for all four order rows before reading
		// them.
		TestBackend.await(() -> V2.all(a, R.id.id_order_number).size() == 4);
		List<View> numbers = V2.all(a, R.id.id_order_number);
		// In the default order the newest order number comes first and the oldest last.
		assertEquals("CG202611050002", V2.text(numbers.get(0), R.id.id_order_number));
		assertEquals("CG202609150004", V2.text(numbers.get(3), R.id.id_order_number));
		assertEquals("部分发货", V2.text(V2.all(a, R.id.id_order_status).get(0), R.id.id_order_status));

		// Tapping the first row, CG202611050002, opens the editable detail with id "5002" and
		// order_status "1".
		V2.all(a, R.id.id_ll).get(0).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(SupplyDetailAActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("5002", next.getStringExtra("id"));
		assertEquals("1", next.getStringExtra("order_status"));

		// 总量 tab: largest total first; reselecting turns it round.
		V2.tab(a, R.id.tl_3, 2);
		// Selecting the tab once sorts by total in descending order, and selecting it again gives
		// exactly the reverse list.
		TestBackend.await(() -> numbers(a).equals(Arrays.asList("CG202609150004", "CG202611050002", "CG202611020001", "CG202610200003")));
		V2.tab(a, R.id.tl_3, 2);
		TestBackend.await(() -> numbers(a).equals(Arrays.asList("CG202610200003", "CG202611020001", "CG202611050002", "CG202609150004")));
	}

	/**
	 * This collects the order numbers in the order their views are found, which the sort checks
	 * compare with the expected lists.
	 */
	private static List<String> numbers(Activity a)
	{
		List<String> out = new ArrayList<>();
		for (View v : V2.all(a, R.id.id_order_number))
		{
			out.add(V2.text(v, R.id.id_order_number));
		}
		return out;
	}

	@Test
	public void shipSupplyOrderKeepThenConfrim() throws Exception
	{
		// Order 5001 has status "0" and, once loaded, two product lines.
		SupplyDetailAActivity a = open(SupplyDetailAActivity.class, "id", "5001", "order_status", "0");
		TestBackend.await(() -> V2.all(a, R.id.id_name).size() == 2);
		assertEquals("CG202611020001", V2.text(V2.all(a, R.id.id_order_number).get(0), R.id.id_order_number));

		// Shipping everything on the first line and entering a bill number, then calling `Keep`,
		// stores 10 as that line's `delivery_count`. The second line keeps its 5.
		V2.all(a, R.id.id_delivery_allproduct).get(0).performClick();
		((EditText) V2.all(a, R.id.id_bill_no).get(0)).setText("SF5550001");
		a.Keep(null);
		JsonObject order = V2.record("supplies", "id", "5001");
		TestBackend.await(() -> "10".equals(line(order, 0).get("delivery_count").getAsString()));
		assertEquals("5", line(order, 1).get("delivery_count").getAsString());

		// The test waits for the detail list to show its two lines again after saving, before
		// confirming.
		TestBackend.await(() -> V2.all(a, R.id.id_name).size() == 2);
		a.findViewById(R.id.tv_confirm).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.id_confirm).performClick();
		// The confirm button is disabled as soon as the dialog is confirmed, before the request
		// completes.
		assertFalse(a.findViewById(R.id.tv_confirm).isEnabled());
		// The activity finishes with `RESULT_OK` only after the backend has set the status to "2",
		// stored the bill number and counted the 10 units as sent.
		TestBackend.await(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("2", order.get("order_status").getAsString());
		assertEquals("SF5550001", order.get("bill_no").getAsString());
		assertEquals("10", line(order, 0).get("has_send_count").getAsString());
		assertEquals(3, V2.data().getAsJsonArray("supplyDeliveries").size());

		// The title's right text is reached by reflection. Clicking it opens the shipment history
		// with type "Supply".
		View title = a.findViewById(R.id.view_title);
		((View) title.getClass().getMethod("getRightTextTv").invoke(title)).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ConfrimListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Supply", next.getStringExtra("type"));
	}

	@Test
	public void confrimWithNothingToShipIsRefused()
	{
		SupplyDetailAActivity a = open(SupplyDetailAActivity.class, "id", "5001", "order_status", "0");
		TestBackend.await(() -> V2.all(a, R.id.id_name).size() == 2);
		// Confirming with no quantity entered gets the "请填写发货数量" toast, and the order status stays
		// "0".
		a.Confrim(null);
		ShadowDialog.getLatestDialog().findViewById(R.id.id_confirm).performClick();
		TestBackend.await(() -> "请填写发货数量".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", V2.record("supplies", "id", "5001").get("order_status").getAsString());
	}

	@Test
	public void shippedSupplyOrderDetail()
	{
		SupplyDetailBActivity a = open(SupplyDetailBActivity.class, "id", "5003", "order_status", "2");
		// The shipped detail may still show no rows at first, so the wait checks that the list is
		// not empty before reading its first order number.
		TestBackend.await(() -> !V2.all(a, R.id.id_order_number).isEmpty()
				&& V2.text(V2.all(a, R.id.id_order_number).get(0), R.id.id_order_number).equals("CG202610200003"));
		assertEquals("SF1000000003", V2.text(V2.all(a, R.id.id_bill_no).get(0), R.id.id_bill_no));
	}

	@Test
	public void shipmentHistoryOfSupplyAndExchangeOrders()
	{
		// The same history screen serves supply orders (type "Supply") and exchange orders (type
		// "Change"), and the test checks one shipment of each.
		ConfrimListActivity supply = open(ConfrimListActivity.class, "id", "5002", "type", "Supply");
		TestBackend.await(() -> V2.all(supply, R.id.id_send_count).size() == 1);
		assertEquals("8", V2.text(V2.all(supply, R.id.id_send_count).get(0), R.id.id_send_count));
		assertEquals("本次实发：8", V2.text(V2.all(supply, R.id.id_actual_send_count).get(0), R.id.id_actual_send_count));

		ConfrimListActivity change = open(ConfrimListActivity.class, "id", "6003", "type", "Change");
		TestBackend.await(() -> V2.all(change, R.id.id_bill_no).size() == 1);
		// An exchange shipment's bill-number text holds more than the number, so only containment
		// is checked.
		assertTrue(V2.text(V2.all(change, R.id.id_bill_no).get(0), R.id.id_bill_no).contains("YT2000000003"));
	}
}
