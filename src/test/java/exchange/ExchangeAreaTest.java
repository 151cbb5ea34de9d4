/*
 * Exercises the consignment exchange and return screens against TestBackend: list tabs, signing
 * for receipt, saving and then shipping an exchange delivery, quantity bounds, and refusals from
 * the server. Each test saves the first seeded user, builds an activity with "id" and
 * "order_status" extras, and waits on texts in the laid-out view tree. It then answers dialogs and
 * presses buttons found by their text. Results are checked by reading the order records in the
 * server's "exchange" section. The text and row helpers force a 1080x4000 layout first, so the
 * RecyclerView binds every row before the tree is searched.
 */
package exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.exchangelist.DeliverGoodsActivity;
import com.elvatro.supplier.activity.exchangelist.ExchangeDetailActivity;
import com.elvatro.supplier.activity.exchangelist.ExchangeListActivity;
import com.elvatro.supplier.activity.returnlist.ReturnDetailActivity;
import com.elvatro.supplier.activity.returnlist.ReturnListActivity;
import com.elvatro.supplier.activity.supplylist.ConfrimListActivity;
import com.elvatro.supplier.model.User;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.TestBackend;

/** Consignment exchange orders and returns of the old UI. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeAreaTest
{
	/**
	 * Its static server() data is both read and mutated by the tests below, and await() polls
	 * until a condition holds.
	 */
	@Rule
	public final TestBackend backend = new TestBackend();

	/** Logged in as after LoginPresenter: the seeded 3.0 user saved under "User". */
	@Before
	public void login()
	{
		// Takes the "user" object of the first account under "users"; Gson maps it onto User
		// before it is saved.
		JsonElement user = TestBackend.server().section("users").getAsJsonArray("accounts").get(0).getAsJsonObject().get("user");
		MyTool.save(new Gson().fromJson(user, User.class), RuntimeEnvironment.getApplication(), "User");
	}

	@Test
	public void exchangeListFiltersByTabAndOpensByStatus()
	{
		ExchangeListActivity a = Robolectric.buildActivity(ExchangeListActivity.class).setup().get();
		// With no tab chosen the list shows all six exchange orders.
		await(a, R.id.id_order_number, 6);
		assertEquals("单号：HH202405250006", texts(a, R.id.id_order_number).get(0));

		// Selecting a tab filters the list, so the wait counts rows again after each switch.
		tab(a, "待收货");
		await(a, R.id.id_order_number, 1);
		assertEquals("去签收", texts(a, R.id.id_image).get(0));
		// row() matches by text ending, and the click goes to id_ll inside that row.
		row(a, R.id.id_order_number, "单号：HH202405120001").findViewById(R.id.id_ll).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ExchangeDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("5001", next.getStringExtra("id"));
		// A 待收货 row opens the detail screen with order_status "2".
		assertEquals("2", next.getStringExtra("order_status"));

		tab(a, "待发货");
		await(a, R.id.id_order_number, 2);
		row(a, R.id.id_order_number, "单号：HH202405180002").findViewById(R.id.id_ll).performClick();
		next = shadowOf(a).getNextStartedActivity();
		assertEquals(DeliverGoodsActivity.class.getName(), next.getComponent().getClassName());
		// A 待发货 row opens the deliver screen instead, with order_status "3".
		assertEquals("3", next.getStringExtra("order_status"));
	}

	@Test
	public void exchangeDetailSignForReceipt()
	{
		ExchangeDetailActivity a = Robolectric.buildActivity(ExchangeDetailActivity.class, exchange("5001", "2")).setup().get();
		// Waits for both product rows, since the detail loads asynchronously.
		await(a, R.id.id_productName, 2);
		assertEquals("HH202405120001", texts(a, R.id.id_order_number).get(0));
		assertEquals("(已发0)", texts(a, R.id.id_delivery_count).get(0));
		assertEquals("换货数：3", texts(a, R.id.id_minunitQuantity).get(0));

		((TextView) a.findViewById(R.id.tv_title_view_right)).performClick();
		Intent history = shadowOf(a).getNextStartedActivity();
		assertEquals(ConfrimListActivity.class.getName(), history.getComponent().getClassName());
		assertEquals("Change", history.getStringExtra("type"));
		assertEquals("5001", history.getStringExtra("id"));

		View sign = a.findViewById(R.id.id_sign);
		assertEquals(View.VISIBLE, sign.getVisibility());
		sign.performClick();
		confirm("是否确认签收");
		// The screen finishes only after the server accepts the sign; the stored status word then
		// reads "3".
		TestBackend.await(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("3", order("changeOrders", "5001").get("order_status_word").getAsString());
	}

	@Test
	public void shipExchangeSaveThenShip()
	{
		// Keep: bounded quantities saved as a draft (type 1)
		DeliverGoodsActivity a = Robolectric.buildActivity(DeliverGoodsActivity.class, exchange("5002", "3")).setup().get();
		await(a, R.id.id_name, 2);
		assertEquals("换货发货单", ((TextView) a.findViewById(R.id.title)).getText().toString());
		// Five presses of plus, but the count stops at 3, the exchange quantity of this line. One
		// minus then leaves 2.
		for (int i = 0; i < 5; i++)
		{
			row(a, R.id.id_name, "滤网 F1").findViewById(R.id.countplus).performClick();
		}
		assertEquals("3", text(row(a, R.id.id_name, "滤网 F1"), R.id.countnum));
		row(a, R.id.id_name, "滤网 F1").findViewById(R.id.countminus).performClick();
		// 保存 stores a draft: the status word becomes "4" and my_return_num keeps the 2.
		button(a, "保存");
		TestBackend.await(a::isFinishing);
		JsonObject saved = order("changeOrders", "5002");
		assertEquals("4", saved.get("order_status_word").getAsString());
		assertEquals("2", saved.getAsJsonArray("detail").get(0).getAsJsonObject().get("my_return_num").getAsString());

		// Confrim: the draft comes back; all quantities, date, remark, scanned waybill, then ship (type 2)
		DeliverGoodsActivity b = Robolectric.buildActivity(DeliverGoodsActivity.class, exchange("5002", "4")).setup().get();
		await(b, R.id.id_name, 2);
		assertEquals("2", text(row(b, R.id.id_name, "滤网 F1"), R.id.countnum));
		// Fills every line up to its maximum, which gives return_num 3 and 1 in the shipped
		// record.
		b.findViewById(R.id.id_delivery_allproduct).performClick();
		b.findViewById(R.id.id_time).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a zero-based month, so 5 appears as month 06 in the delivery-time text.
		picker.updateDate(2024, 5, 3);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The date text is set after the dialog's click, so the test polls for it.
		TestBackend.await(() -> "2024-06-03".contentEquals(((TextView) b.findViewById(R.id.id_delivery_time)).getText()));
		((EditText) b.findViewById(R.id.id_delivery_remark)).setText("整单发出");
		// Scanning starts another activity. Its RESULT_OK carries the waybill in the "result"
		// extra, and this is later stored as way_bill.
		b.findViewById(R.id.id_scan).performClick();
		shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("result", "SF8800001"));
		button(b, "确认发货");
		confirm("请确认所填信息正确，一但发货将无法更改");
		TestBackend.await(b::isFinishing);
		JsonObject shipped = order("changeOrders", "5002");
		assertEquals("5", shipped.get("order_status_word").getAsString());
		assertEquals("SF8800001", shipped.get("way_bill").getAsString());
		assertEquals("2024-06-03", shipped.get("delivery_time").getAsString());
		assertEquals("整单发出", shipped.get("delivery_remark").getAsString());
		assertEquals("3", shipped.getAsJsonArray("detail").get(0).getAsJsonObject().get("return_num").getAsString());
		assertEquals("1", shipped.getAsJsonArray("detail").get(1).getAsJsonObject().get("return_num").getAsString());
	}

	@Test
	public void shipRejectsTooManyAndMissingWaybill()
	{
		DeliverGoodsActivity a = Robolectric.buildActivity(DeliverGoodsActivity.class, exchange("5002", "3")).setup().get();
		await(a, R.id.id_name, 2);
		// 3 to exchange, none sent: at most 3
		row(a, R.id.id_name, "滤网 F1").findViewById(R.id.countnum).performClick();
		Dialog count = ShadowDialog.getLatestDialog();
		((EditText) count.findViewById(R.id.id_count)).setText("4");
		count.findViewById(R.id.id_confirm).performClick();
		assertEquals("输入的数量大于最大订货数", ShadowToast.getTextOfLatestToast());
		assertEquals("0", text(row(a, R.id.id_name, "滤网 F1"), R.id.countnum));
		// Quantities are filled and the date is set directly, so the missing waybill is the only
		// gap left.
		a.findViewById(R.id.id_delivery_allproduct).performClick();

		((TextView) a.findViewById(R.id.id_delivery_time)).setText("2024-06-03");
		button(a, "确认发货");
		confirm("请确认所填信息正确，一但发货将无法更改");
		// The refusal toast is polled, and the stored return_num stays "0", so nothing was
		// shipped.
		TestBackend.await(() -> "请填写运单号".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		assertEquals("0", order("changeOrders", "5002").getAsJsonArray("detail").get(0).getAsJsonObject().get("return_num").getAsString());
	}

	@Test
	public void returnListOpensDetail()
	{
		ReturnListActivity a = Robolectric.buildActivity(ReturnListActivity.class).setup().get();
		// The return list shows three rows. row() then finds each one by its number.
		await(a, R.id.id_order_number, 3);
		View first = row(a, R.id.id_order_number, "TH202405200002");
		assertEquals("采购退回", text(first, R.id.id_returntype));
		assertEquals("退货总量：5", text(first, R.id.id_count));
		View sign = row(a, R.id.id_order_number, "TH202405150001");
		assertEquals("商品退回", text(sign, R.id.id_returntype));
		assertEquals("去签收", text(sign, R.id.id_image));
		sign.findViewById(R.id.id_ll).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ReturnDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("6001", next.getStringExtra("id"));
		assertEquals("2", next.getStringExtra("order_status"));
	}

	@Test
	public void returnDetailSignThenListRefreshes()
	{
		// The controller is kept so the list can be paused and resumed after the detail signs.
		ActivityController<ReturnListActivity> list = Robolectric.buildActivity(ReturnListActivity.class).setup();
		await(list.get(), R.id.id_order_number, 3);

		ReturnDetailActivity a = Robolectric.buildActivity(ReturnDetailActivity.class, returned("6001", "2")).setup().get();
		await(a, R.id.id_productName, 2);
		assertEquals("商品退回单明细", ((TextView) a.findViewById(R.id.title)).getText().toString());
		assertEquals("TH202405150001", texts(a, R.id.id_order_number).get(0));
		a.findViewById(R.id.id_signreturn).performClick();
		confirm("是否确认签收");
		TestBackend.await(a::isFinishing);
		assertEquals("签收成功", ShadowToast.getTextOfLatestToast());
		// After signing, the server record's order_status reads "3".
		assertEquals("3", order("returnOrders", "6001").get("order_status").getAsString());

		// Resuming the list makes it load again; no row may still offer 去签收.
		list.pause().resume();
		TestBackend.await(() -> texts(list.get(), R.id.id_image).size() == 3
				&& !texts(list.get(), R.id.id_image).contains("去签收"));
	}

	@Test
	public void signAndLoadFailuresShowTheServerMessage()
	{
		// exchange signed elsewhere meanwhile: the message shows and the screen stays
		ExchangeDetailActivity d = Robolectric.buildActivity(ExchangeDetailActivity.class, exchange("5001", "2")).setup().get();
		await(d, R.id.id_productName, 2);
		// The server record changes after the screen has loaded. The sign button still shows, but
		// the server refuses.
		order("changeOrders", "5001").addProperty("order_status_word", "3");
		d.findViewById(R.id.id_sign).performClick();
		confirm("是否确认签收");
		TestBackend.await(() -> "该换货单当前不可签收".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(d.isFinishing());

		// return already signed
		order("returnOrders", "6001").addProperty("order_status", "3");
		ReturnDetailActivity r = Robolectric.buildActivity(ReturnDetailActivity.class, returned("6001", "2")).setup().get();
		r.findViewById(R.id.id_signreturn).performClick();
		confirm("是否确认签收");
		TestBackend.await(() -> "该退货单当前不可签收".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(r.isFinishing());

		// unknown order
		Robolectric.buildActivity(ExchangeDetailActivity.class, exchange("9999", "1")).setup();
		TestBackend.await(() -> "换货单不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	// ---- helpers

	private static Intent exchange(String id, String status)
	{
		// Carries the same extras as returned(): the record id and order_status.
		return new Intent().putExtra("id", id).putExtra("order_status", status);
	}

	private static Intent returned(String id, String status)
	{
		return new Intent().putExtra("id", id).putExtra("order_status", status);
	}

	/**
	 * Returns the live JsonObject inside the server data, so addProperty on it changes what the
	 * server answers. It throws an AssertionError if the id is absent.
	 */
	private static JsonObject order(String list, String id)
	{
		for (JsonElement e : TestBackend.server().section("exchange").getAsJsonArray(list))
		{
			if (e.getAsJsonObject().get("id").getAsString().equals(id))
			{
				return e.getAsJsonObject();
			}
		}
		throw new AssertionError("no order " + id);
	}

	/** Presses the latest confirm dialog's OK after checking its question. */
	private static void confirm(String question)
	{
		// Takes the most recent dialog, checks that it is showing and asks the expected question,
		// then presses id_confirm.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(question, ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		dialog.findViewById(R.id.id_confirm).performClick();
	}

	/** Clicks the layout's button with the text (wired by android:onClick). */
	private static void button(Activity a, String text)
	{
		// all() includes views that are not shown, and the first Button in tree order with
		// matching text is the one clicked.
		for (View v : all(a.getWindow().getDecorView()))
		{
			if (v instanceof Button && text.contentEquals(((Button) v).getText()))
			{
				v.performClick();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private static void tab(Activity a, String title)
	{
		// Finds the tab's title TextView inside tl_3 and clicks the cell two levels above it.
		for (View v : all(a.findViewById(R.id.tl_3)))
		{
			if (v instanceof TextView && title.contentEquals(((TextView) v).getText()))
			{
				((View) v.getParent().getParent()).performClick();
				return;
			}
		}
		throw new AssertionError("no tab " + title);
	}

	private static void await(Activity a, int id, int count)
	{
		// Polls until exactly count laid-out TextViews carry this id.
		TestBackend.await(() -> texts(a, id).size() == count);
	}

	/** Texts of all laid-out TextViews with the id (the lists laid out first). */
	private static List<String> texts(Activity a, int id)
	{
		// Measures and lays out the window first, so the RecyclerView binds as many rows as fit in
		// 4000 px.
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 4000);
		List<String> texts = new ArrayList<>();
		for (View v : all(root))
		{
			if (v.getId() == id && v instanceof TextView)
			{
				texts.add(((TextView) v).getText().toString());
			}
		}
		return texts;
	}

	/** The list row (child of a RecyclerView) holding a view with the id and text (or text ending so). */
	private static View row(Activity a, int id, String text)
	{
		// Called only for its layout side effect; the returned list is ignored.
		texts(a, id);
		for (View v : all(a.getWindow().getDecorView()))
		{
			// endsWith lets a bare number such as "HH202405120001" match the shown
			// "单号：HH202405120001".
			if (v.getId() == id && v instanceof TextView && ((TextView) v).getText().toString().endsWith(text))
			{
				View row = v;
				// Climbs until the parent is the RecyclerView, which leaves the row view itself.
				while (!(row.getParent() instanceof RecyclerView))
				{
					row = (View) row.getParent();
				}
				return row;
			}
		}
		throw new AssertionError("no row " + text);
	}

	private static String text(View row, int id)
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * A pre-order list of the view and all its descendants, visible or not.
	 */
	private static List<View> all(View v)
	{
		List<View> out = new ArrayList<>();
		out.add(v);
		if (v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				out.addAll(all(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}
}
