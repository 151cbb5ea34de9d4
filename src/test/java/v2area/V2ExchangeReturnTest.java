/*
 * Exercises v2 exchange and return orders: lists that filter by tab and open the screen for each
 * status, signing an order through the confirm dialog, and keeping or shipping replacement goods.
 * Screens are opened directly with the id and order_status extras the lists pass. The tests then
 * check the backend's changes, returns and changeDeliveries records that the app's requests
 * rewrite, and every flow waits with TestBackend.await because replies arrive asynchronously.
 */
package v2area;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.activity.exchangelist.DeliverGoodsActivity;
import com.elvatro.supplier2version.activity.exchangelist.ExchangeDetailActivity;
import com.elvatro.supplier2version.activity.exchangelist.ExchangeListActivity;
import com.elvatro.supplier2version.activity.returnlist.ReturnDetailActivity;
import com.elvatro.supplier2version.activity.returnlist.ReturnListActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class V2ExchangeReturnTest
{
	@Rule
	public final TestBackend backend = new TestBackend();

	/**
	 * Logs in first, then builds the screen with the two extras a list row passes.
	 */
	private static <T extends Activity> T open(Class<T> cls, String id, String status)
	{
		V2.login();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
				.putExtra("id", id).putExtra("order_status", status);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Taps confirm on the dialog shown last, so call it only right after a tap that opens one.
	 */
	private static void confirmDialog()
	{
		ShadowDialog.getLatestDialog().findViewById(R.id.id_confirm).performClick();
	}

	@Test
	public void exchangeListFiltersByTabAndOpensScreens()
	{
		V2.login();
		ExchangeListActivity a = Robolectric.buildActivity(ExchangeListActivity.class).setup().get();
		TestBackend.await(() -> V2.all(a, R.id.id_order_number).size() == 3);
		assertEquals("单号：HH202611030002", V2.text(V2.all(a, R.id.id_order_number).get(0), R.id.id_order_number));
		// A row of the unfiltered list opens DeliverGoodsActivity, while the row left on tab 1
		// opens the detail screen with its id.
		V2.all(a, R.id.id_ll).get(0).performClick();
		assertEquals(DeliverGoodsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		V2.tab(a, R.id.tl_3, 1);
		TestBackend.await(() -> V2.all(a, R.id.id_order_number).size() == 1);
		assertEquals("待收货", V2.text(V2.all(a, R.id.id_order_status).get(0), R.id.id_order_status));
		V2.all(a, R.id.id_ll).get(0).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ExchangeDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("6001", next.getStringExtra("id"));
	}

	@Test
	public void exchangeDetailSign()
	{
		// Order status 2 shows the sign button; signing through the dialog sets the record to 7
		// and finishes with RESULT_OK.
		ExchangeDetailActivity a = open(ExchangeDetailActivity.class, "6001", "2");
		TestBackend.await(() -> V2.all(a, R.id.id_productName).size() == 1);
		assertEquals("HH202611010001", V2.text(V2.all(a, R.id.id_order_number).get(0), R.id.id_order_number));
		a.findViewById(R.id.id_sign).performClick();
		confirmDialog();
		TestBackend.await(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("7", V2.record("changes", "id", "6001").get("order_status").getAsString());

		ExchangeDetailActivity shipped = open(ExchangeDetailActivity.class, "6003", "5");
		TestBackend.await(() -> V2.all(shipped, R.id.id_productName).size() == 1);
		// For an order in status 5, the sign button is hidden.
		assertEquals(View.GONE, shipped.findViewById(R.id.id_sign).getVisibility());
	}

	@Test
	public void deliverGoodsKeepThenShip()
	{
		DeliverGoodsActivity keep = open(DeliverGoodsActivity.class, "6002", "3");
		TestBackend.await(() -> V2.all(keep, R.id.countnum).size() == 2);
		// The first row's id_delivery_allproduct view is tapped before Keep; Keep saves that row
		// as my_return_num 4 and moves the order to 7.
		V2.all(keep, R.id.id_delivery_allproduct).get(0).performClick();
		// The click handler is called directly with a null view.
		keep.Keep(null);
		TestBackend.await(keep::isFinishing);
		JsonObject order = V2.record("changes", "id", "6002");
		assertEquals("4", order.getAsJsonArray("detail").get(0).getAsJsonObject().get("my_return_num").getAsString());
		assertEquals("7", order.get("order_status").getAsString());

		// Reopening the same order shows the kept 4 in the first row.
		DeliverGoodsActivity ship = open(DeliverGoodsActivity.class, "6002", "3");
		TestBackend.await(() -> V2.all(ship, R.id.countnum).size() == 2);
		assertEquals("4", V2.text(V2.all(ship, R.id.countnum).get(0), R.id.countnum));
		// Confrim asks for the dialog; confirming moves the order to 8, sets historical to 6 and
		// records a delivery, leaving two in changeDeliveries.
		ship.Confrim(null);
		confirmDialog();
		TestBackend.await(ship::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(ship).getResultCode());
		assertEquals("8", order.get("order_status").getAsString());
		assertEquals("6", order.get("historical").getAsString());
		assertEquals(2, V2.data().getAsJsonArray("changeDeliveries").size());
	}

	@Test
	public void returnListOpensDetail()
	{
		V2.login();
		ReturnListActivity a = Robolectric.buildActivity(ReturnListActivity.class).setup().get();
		TestBackend.await(() -> V2.all(a, R.id.id_order_number).size() == 3);
		assertEquals("TH202611050002", V2.text(V2.all(a, R.id.id_order_number).get(0), R.id.id_order_number));
		assertEquals("采购退回", V2.text(V2.all(a, R.id.id_returntype).get(0), R.id.id_returntype));
		// Row 1 opens ReturnDetailActivity with the record's id and order_status as extras.
		V2.all(a, R.id.id_ll).get(1).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ReturnDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("7001", next.getStringExtra("id"));
		assertEquals("2", next.getStringExtra("order_status"));
	}

	@Test
	public void returnDetailSign()
	{
		ReturnDetailActivity a = open(ReturnDetailActivity.class, "7001", "2");
		TestBackend.await(() -> V2.all(a, R.id.id_productName).size() == 1);
		assertEquals("TH202611020001", V2.text(V2.all(a, R.id.id_order_number).get(0), R.id.id_order_number));
		a.findViewById(R.id.id_sign).performClick();
		confirmDialog();
		TestBackend.await(a::isFinishing);
		// Signing a return in status 2 moves it to 3.
		assertEquals("3", V2.record("returns", "id", "7001").get("order_status").getAsString());

		// A return in status 1 hides the sign button.
		ReturnDetailActivity waiting = open(ReturnDetailActivity.class, "7002", "1");
		TestBackend.await(() -> V2.all(waiting, R.id.id_productName).size() == 1);
		assertEquals(View.GONE, waiting.findViewById(R.id.id_sign).getVisibility());
	}
}
