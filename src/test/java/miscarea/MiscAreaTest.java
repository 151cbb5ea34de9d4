/*
 * Robolectric tests for the remaining supplier screens, each run against TestBackend's "misc" and
 * "users" sections. A @Before method stores the first seeded user as a logged-in old-UI session,
 * and an @After method clears the static push client id. Every test builds an activity from an
 * intent, waits with TestBackend.await until data shows, and reads visible views out of a forced
 * layout of the window. It then checks the texts, the next started intent, the toasts or dialogs,
 * and the records the backend keeps, such as exports, notices, devices and cancel requests. Some
 * tests edit those sections before or during a run to make the backend answer with a failure.
 */
package miscarea;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.JSingle.JSingleListActivity;
import com.elvatro.supplier.activity.JSingle.JSingleListSearchActivity;
import com.elvatro.supplier.activity.JSingle.PrepaymentRulesActivity;
import com.elvatro.supplier.activity.MainActivity;
import com.elvatro.supplier.activity.WebActivity;
import com.elvatro.supplier.activity.login.LoginActivity;
import com.elvatro.supplier.activity.sales.WeekSalesActivity;
import com.elvatro.supplier.activity.sales.salesvolume.SkuAllPriceListActivity;
import com.elvatro.supplier.activity.sample.RemarkLogListActivity;
import com.elvatro.supplier.activity.stock.StockDetailActivity;
import com.elvatro.supplier.activity.stock.StockListActivity;
import com.elvatro.supplier.activity.supplylist.SupplyDetailAActivity;
import com.elvatro.supplier.activity.supplylist.SupplyDetailBActivity;
import com.elvatro.supplier.activity.user.MessageListActivity;
import com.elvatro.supplier.activity.user.SpotMiningUserInfoActivity;
import com.elvatro.supplier.activity.user.UserCancelActivity;
import com.elvatro.supplier.activity.user.UserInfoActivity;
import com.elvatro.supplier.model.SalesVolumeSKUBean;
import com.elvatro.supplier.model.User;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;
import com.elvatro.supplier.utils.MyTool;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;

import org.junit.After;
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
import java.util.Arrays;
import java.util.List;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J-order prepayment, sales report, SKU price list, stock, messages, user info, cancellation. */
@RunWith(RobolectricTestRunner.class)
public class MiscAreaTest
{
	/**
	 * JUnit applies this rule around every test method; the tests use its static server(), await
	 * and awaitAnswers helpers.
	 */
	@Rule
	public final TestBackend backend = new TestBackend();

	/**
	 * Instance field, set again for every test method because JUnit creates a fresh test instance
	 * per method.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Logged in on the old UI, as LoginPresenter.login3_0 leaves it. */
	@Before
	public void login()
	{
		// Uses the first entry in users.accounts; an empty array would make get(0) throw before
		// any test runs.
		JsonElement user = TestBackend.server().section("users").getAsJsonArray("accounts").get(0).getAsJsonObject().get("user");
		MyTool.save(new Gson().fromJson(user, User.class), app, "User");
		MySharedPreferencesUtil.saveSharedPreferences(app, "versionMark", false);
	}

	/**
	 * ElvatroSetting.getTuiClientid is static, so without this a push id set during one test would
	 * still be there when the next one starts in the same class loader.
	 */
	@After
	public void clearPushId()
	{
		ElvatroSetting.getTuiClientid = null;
	}

	/**
	 * The live "misc" section; tests edit it in place to change later answers and read back the
	 * records it collects.
	 */
	private static JsonObject misc()
	{
		return TestBackend.server().section("misc");
	}

	/**
	 * setClass replaces any component the intent already has, so an intent captured from next()
	 * can be reused unchanged.
	 */
	private <T extends Activity> T start(Class<T> cls, Intent intent)
	{
		intent.setClass(app, cls);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static String text(Activity a, int id)
	{
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Lays the window out tall enough for every row and collects the shown views with this id. */
	private static List<View> views(Activity a, int id)
	{
		// Lays out the decor view at 1080 by 12000 pixels so list rows are bound. Rows below 12000
		// pixels are not bound and are not counted.
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 12000);
		List<View> out = new ArrayList<>();
		collect(root, id, out);
		return out;
	}

	private static void collect(View v, int id, List<View> out)
	{
		// Only views that are shown are kept, so counts such as two status flags or two unread
		// dots ignore rows that hide those views.
		if (v.getId() == id && v.isShown())
		{
			out.add(v);
		}
		if (v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				collect(((ViewGroup) v).getChildAt(i), id, out);
			}
		}
	}

	/**
	 * Casts each match to TextView, so the id must tag only text views.
	 */
	private static List<String> texts(Activity a, int id)
	{
		List<String> out = new ArrayList<>();
		for (View v : views(a, id))
		{
			out.add(((TextView) v).getText().toString());
		}
		return out;
	}

	/** The clickable cell of tab i of a CommonTabLayout. */
	private static View tab(Activity a, int layoutId, int i)
	{
		// In a CommonTabLayout the tab cells sit in its first child; i is zero-based.
		return ((ViewGroup) ((ViewGroup) a.findViewById(layoutId)).getChildAt(0)).getChildAt(i);
	}

	private static int tabCount(Activity a, int layoutId)
	{
		return ((ViewGroup) ((ViewGroup) a.findViewById(layoutId)).getChildAt(0)).getChildCount();
	}

	/** The layout's Button that shows this word (the word of its android:onClick handler). */
	private static Button button(Activity a, String word)
	{
		// Scans only views that are shown and have no id. A Button with an id is not found by this
		// helper, and the first Button with that text wins.
		List<View> all = views(a, View.NO_ID);
		for (View v : all)
		{
			if (v instanceof Button && word.equals(((Button) v).getText().toString()))
			{
				return (Button) v;
			}
		}
		throw new AssertionError("no button " + word);
	}

	/**
	 * Each call consumes one started intent, so consecutive calls step through the starts in order
	 * and give null when none is left.
	 */
	private static Intent next(Activity a)
	{
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Clicks tv_confirm on the latest dialog; it needs a dialog to have been shown first.
	 */
	private static void confirmDialog()
	{
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
	}

	@Test
	public void prepaymentListInDefaultRangeAndKeywordSearch()
	{
		// MainActivity.JPrepaid / ConsignmentFragment "vmi": skipAct(JSingleListActivity.class)
		JSingleListActivity a = start(JSingleListActivity.class, new Intent());
		// The list screen shows three orders from its default range.
		TestBackend.await(() -> texts(a, R.id.tv_prepaidOrderNo).size() == 3);
		assertEquals(Arrays.asList("YF202405200001", "YF202405100002", "YF202404150003"), texts(a, R.id.tv_prepaidOrderNo));
		assertEquals("12800.50", texts(a, R.id.tv_amount).get(0));
		assertEquals(2, views(a, R.id.tv_poStatusName).size()); // arrived flag on two rows
		// The search button opens the search screen, and the title's right action opens the rules
		// screen.
		button(a, "搜索").performClick();
		assertEquals(JSingleListSearchActivity.class.getName(), next(a).getComponent().getClassName());
		a.findViewById(R.id.tv_title_view_right).performClick();
		assertEquals(PrepaymentRulesActivity.class.getName(), next(a).getComponent().getClassName());

		JSingleListSearchActivity s = start(JSingleListSearchActivity.class, new Intent());
		// The search screen sets no date range, so it shows four orders.
		TestBackend.await(() -> texts(s, R.id.tv_prepaidOrderNo).size() == 4); // no date range here
		EditText edt = s.findViewById(R.id.id_search_edt);
		edt.setText("SD20240412");
		// The query runs on the IME search action, not on text change, and it leaves one order.
		edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestBackend.await(() -> texts(s, R.id.tv_prepaidOrderNo).size() == 1);
		assertEquals("SD202404120007", texts(s, R.id.tv_deliveryOrderNo).get(0));
	}

	@Test
	public void prepaymentRulesShowRuleThenSkus()
	{
		PrepaymentRulesActivity a = start(PrepaymentRulesActivity.class, new Intent());
		// Waits for the three SKU rows; the rule header fields are read after that.
		TestBackend.await(() -> texts(a, R.id.tv_skuName).size() == 3);
		assertEquals("生效日期：2024-01-01", text(a, R.id.tv_takeEffectDate));
		assertEquals("80%", text(a, R.id.tv_prepaidRatio));
		assertEquals("3个", text(a, R.id.tv_skuCount));
		// A single section title, whose count matches the three SKUs.
		assertEquals(Arrays.asList("结算SKU（3个）"), texts(a, R.id.tv_title));
		assertEquals("VMI价：¥11400.00", texts(a, R.id.tv_afterDiscountPrice).get(0));
	}

	@Test
	public void weekSalesReportShowsGmvAndUserCounts()
	{
		WeekSalesActivity a = start(WeekSalesActivity.class, new Intent());
		// The update-time label is filled when the report answers, so it marks the point where the
		// data is shown.
		TestBackend.await(() -> text(a, R.id.tv_time).contains("更新时间"));
		assertTrue(text(a, R.id.tv_d1Gmv).startsWith("¥45,200"));
		// Nine counts in layout order.
		assertEquals(Arrays.asList("12", "9", "15", "160", "210", "198", "7", "5", "11"), texts(a, R.id.tv_value));
	}

	@Test
	public void skuPriceListShowsTheGivenSkusAndExportsToEmail()
	{
		// Gson's fromJson on a String reads leniently, so unquoted keys and single quotes parse.
		List<SalesVolumeSKUBean> skus = new Gson().fromJson("[{skuName:'液压破碎锤',skuCode:'100101',brandName:'鸿远',turnover:'120000',"
				+ "transactionNumber:'10'},{skuName:'斗齿',skuCode:'100102',brandName:'鸿远',turnover:'16900',transactionNumber:'65'}]",
				new TypeToken<ArrayList<SalesVolumeSKUBean>>(){}.getType());
		// Cast to ArrayList so the list goes in as one Serializable extra. The "dimension" extra
		// is sent with the export.
		SkuAllPriceListActivity a = start(SkuAllPriceListActivity.class,
				new Intent().putExtra("skuList", (ArrayList<SalesVolumeSKUBean>) skus).putExtra("dimension", "1"));
		TestBackend.await(() -> texts(a, R.id.tv_item_skuallPrice_name).size() == 2);
		assertEquals(Arrays.asList("100101", "100102"), texts(a, R.id.tv_item_skuallPrice_skuCode));
		a.findViewById(R.id.tv_skuAll_price_outPutList).performClick();
		// The export confirmation dialog appears asynchronously; only after confirming does the
		// backend record the export.
		TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
		confirmDialog();
		TestBackend.await(() -> misc().getAsJsonArray("exports").size() == 1);
		assertEquals("1", misc().getAsJsonArray("exports").get(0).getAsJsonObject().get("dimension").getAsString());
	}

	@Test
	public void stockListTabsTotalsAndSkuDetail()
	{
		// ConsignmentFragment "inventory": caseItem inventory, partsInventory saleMachine
		StockListActivity a = start(StockListActivity.class,
				new Intent().putExtra("caseItem", "inventory").putExtra("partsInventory", "saleMachine"));
		// Waits for both the four region tabs and the first list, which arrive separately.
		TestBackend.await(() -> tabCount(a, R.id.CommonTabLayout) == 4 && texts(a, R.id.tv_sku).size() == 2);
		assertEquals(Arrays.asList("100102", "100101"), texts(a, R.id.tv_sku)); // by quantity 65, 10
		// The total is 65 + 10 = 75 over the two listed SKUs.
		assertEquals("75", text(a, R.id.tv_stock_total_num));
		// Tapping the amount header re-sorts the rows by amount.
		a.findViewById(R.id.ll_stock_Amount).performClick();
		TestBackend.await(() -> texts(a, R.id.tv_sku).equals(Arrays.asList("100101", "100102"))); // by amount
		tab(a, R.id.CommonTabLayout, 2).performClick(); // 华中
		TestBackend.await(() -> texts(a, R.id.tv_sku).equals(Arrays.asList("100101")));
		((View) views(a, R.id.tv_sku).get(0).getParent()).performClick();
		Intent detail = next(a);
		assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("saleMachine", detail.getStringExtra("productSettleType"));

		// Builds the detail screen from the captured intent, so it sees the extras the list
		// produced.
		StockDetailActivity d = start(StockDetailActivity.class, detail);
		TestBackend.await(() -> text(d, R.id.tv_name).length() > 0);
		assertEquals("100101", text(d, R.id.tv_sku));
		assertEquals("8", text(d, R.id.tv_total)); // 华东: 3 + 5
		// Switching to the second region tab changes the total without waiting, so the figure
		// comes from data already loaded.
		tab(d, R.id.CommonTabLayout, 1).performClick();
		assertEquals("2", text(d, R.id.tv_total));
		assertEquals("VMI结算价：¥11500.0", text(d, R.id.tv_vmi_price));

		// MainActivity.Stock opens it with no extras: every settle type is listed
		StockListActivity all = start(StockListActivity.class, new Intent());
		// Four SKUs across all settle types.
		TestBackend.await(() -> texts(all, R.id.tv_sku).size() == 4);
	}

	@Test
	public void messageCentreMarksReadShowsDotsAndOpensSupplyDetails()
	{
		// Channel 1 is stored before MainActivity starts, since the home screen reads it when set
		// up.
		MySharedPreferencesUtil.putInt(app, "select_channel", 1);
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		// The home dot shows while the backend still has an unread notice.
		TestBackend.await(() -> home.get().findViewById(R.id.iv_main_message_point).getVisibility() == View.VISIBLE);
		MessageListActivity a = start(MessageListActivity.class, new Intent());
		TestBackend.await(() -> texts(a, R.id.tv_item_messageList_content).size() == 4);
		assertEquals(2, views(a, R.id.iv_item_messageList_piont).size()); // unread rows keep their dot
		// Each tab cell's second child is its badge: tab 2 still has unread items and tab 3 does
		// not.
		assertEquals(View.VISIBLE, ((ViewGroup) tab(a, R.id.tab_messageList, 2)).getChildAt(1).getVisibility());
		assertEquals(View.GONE, ((ViewGroup) tab(a, R.id.tab_messageList, 3)).getChildAt(1).getVisibility());
		// Opening the list must mark every notice read on the backend; the wait ends once no
		// notice has read 0.
		TestBackend.await(() -> {
			for (JsonElement n : misc().getAsJsonArray("notices"))
			{
				if (n.getAsJsonObject().get("read").getAsInt() == 0)
				{
					return false;
				}
			}
			return true;
		});
		home.pause().resume(); // back home, the dot goes with the last unread notice
		TestBackend.await(() -> home.get().findViewById(R.id.iv_main_message_point).getVisibility() == View.GONE);
		List<View> buttons = views(a, R.id.btn_item_messageList_toSee); // group-2 rows only
		assertEquals("去送货", ((Button) buttons.get(0)).getText().toString());
		buttons.get(0).performClick();
		// The first button's intent carries the order number and the id, both as strings.
		Intent toA = next(a);
		assertEquals(SupplyDetailAActivity.class.getName(), toA.getComponent().getClassName());
		assertEquals("GH202405190002", toA.getStringExtra("order_number"));
		assertEquals("34", toA.getStringExtra("id"));
		buttons.get(1).performClick();
		assertEquals(SupplyDetailBActivity.class.getName(), next(a).getComponent().getClassName());

		// The last tab lists only the one delivery-note message.
		tab(a, R.id.tab_messageList, 3).performClick(); // 送货单
		TestBackend.await(() -> texts(a, R.id.tv_item_messageList_content).size() == 1);
		assertEquals("送货单已被华中仓签收。", texts(a, R.id.tv_item_messageList_content).get(0));
	}

	@Test
	public void userInfoPrivacyCallCancelAndLogoutUnbindsDevice()
	{
		// Initialising the push SDK gives a client id, which is registered as a bound device so
		// logout has one to remove.
		PushManager.getInstance().initialize(app);
		TestBackend.server().section("users").getAsJsonArray("devices").add(PushManager.getInstance().getClientid(app));
		UserInfoActivity a = start(UserInfoActivity.class, new Intent());
		TestBackend.await(() -> text(a, R.id.tv_us_name).length() > 0);
		assertEquals("鸿远贸易有限公司", text(a, R.id.tv_us_name));
		assertEquals("结算周期：30天", text(a, R.id.tv_cycle));
		a.findViewById(R.id.tvUserInfoH5Page).performClick();
		assertEquals(WebActivity.class.getName(), next(a).getComponent().getClassName());
		// With CALL_PHONE granted, the help link starts ACTION_CALL directly with the service
		// number as a tel: URI.
		shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
		a.findViewById(R.id.tvContactHelp).performClick();
		Intent call = next(a);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + ElvatroSetting.KeFuMobile, call.getDataString());
		a.findViewById(R.id.tvBianZu).performClick();
		assertEquals(UserCancelActivity.class.getName(), next(a).getComponent().getClassName());

		// Logout must remove the device on the backend, finish the screen, open login and clear
		// the stored token.
		button(a, "退出登录").performClick();
		TestBackend.await(() -> TestBackend.server().section("users").getAsJsonArray("devices").size() == 0);
		TestBackend.await(() -> a.isFinishing());
		assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
		assertNull(((User) MyTool.read(app, "User")).getAccess_token());
	}

	@Test
	public void spotMiningUserInfoAndLogoutEvenWhenUnbindingFails()
	{
		// MainActivity title right icon, channel != 1: the current title as extra "titleView"
		SpotMiningUserInfoActivity a = start(SpotMiningUserInfoActivity.class, new Intent().putExtra("titleView", "鸿远贸易"));
		// The account field fills last and marks the point where the data has loaded.
		TestBackend.await(() -> text(a, R.id.tv_accountNumber).length() > 0);
		assertEquals("用户名：鸿远贸易", text(a, R.id.tv_us_name));
		assertEquals("13800000034", text(a, R.id.tv_phone));
		a.findViewById(R.id.tvUserInfoH5Page).performClick();
		assertEquals(WebActivity.class.getName(), next(a).getComponent().getClassName());
		button(a, "退出登录").performClick(); // no push id is bound: the server refuses, logout goes on
		TestBackend.await(() -> a.isFinishing());
		// The server's refusal shows as a toast, but the logout still finishes and clears the
		// token.
		assertEquals("设备未绑定", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
		assertNull(((User) MyTool.read(app, "User")).getAccess_token());
	}

	@Test
	public void cancellationRequestIsSentAfterConfirm()
	{
		UserCancelActivity a = start(UserCancelActivity.class, new Intent());
		((EditText) a.findViewById(R.id.EditTextCancel)).setText("公司业务调整，不再继续供货合作");
		a.findViewById(R.id.id_sign).performClick();
		confirmDialog();
		// Finishing marks the end of the request; the toast and the stored reason are checked
		// after that.
		TestBackend.await(() -> a.isFinishing());
		assertEquals("注销申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
		JsonArray requests = misc().getAsJsonArray("cancelRequests");
		assertEquals("公司业务调整，不再继续供货合作", requests.get(0).getAsJsonObject().get("cancelReason").getAsString());
	}

	@Test
	public void cancellationRejectsShortReasonAndRepeatedRequest()
	{
		UserCancelActivity a = start(UserCancelActivity.class, new Intent());
		EditText reason = a.findViewById(R.id.EditTextCancel);
		// Three characters fail the 10-character minimum before any dialog, so getLatestDialog
		// stays null.
		reason.setText("不用了");
		a.findViewById(R.id.id_sign).performClick();
		assertEquals("请写明注销原因，原因不得少于10字！", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		// A pending request already on the backend makes the server refuse the second one; the
		// count stays 1 and the screen stays open.
		JsonObject pending = new JsonObject();
		pending.addProperty("cancelReason", "earlier request");
		pending.addProperty("status", "pending");
		misc().getAsJsonArray("cancelRequests").add(pending);
		reason.setText("公司业务调整，不再继续供货合作");
		a.findViewById(R.id.id_sign).performClick();
		confirmDialog();
		TestBackend.await(() -> "注销申请审核中，请勿重复提交".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, misc().getAsJsonArray("cancelRequests").size());
		assertTrue(!a.isFinishing());
	}

	@Test
	public void remarkLogListShowsTheRecordsLog()
	{
		// The SmiId extra picks the record whose two log entries are listed.
		RemarkLogListActivity a = start(RemarkLogListActivity.class, new Intent().putExtra("SmiId", "501"));
		TestBackend.await(() -> texts(a, R.id.text1).size() == 2);
		assertEquals(Arrays.asList("李娜", "王海"), texts(a, R.id.true_name));
	}

	@Test
	public void failingAnswersReachTheScreens()
	{
		// delivery forecast opens the detail with an SKU the stock does not hold
		StockDetailActivity d = start(StockDetailActivity.class, new Intent().putExtra("SKU", "999999").putExtra("title", "库存预警"));
		TestBackend.await(() -> "未找到该SKU的库存".equals(ShadowToast.getTextOfLatestToast()));
		// The title extra is still shown when the lookup fails.
		assertEquals("库存预警", text(d, R.id.tv_title_view_title));

		// no e-mail on file: the export dialog says so and the export is refused
		misc().addProperty("email", "");
		SkuAllPriceListActivity a = start(SkuAllPriceListActivity.class,
				new Intent().putExtra("skuList", new ArrayList<SalesVolumeSKUBean>()).putExtra("dimension", "1"));
		a.findViewById(R.id.tv_skuAll_price_outPutList).performClick();
		TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
		confirmDialog();
		TestBackend.await(() -> "未配置邮箱，无法导出".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, misc().getAsJsonArray("exports").size());
	}
}
