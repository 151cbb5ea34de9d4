/*
 * Tests the old interface's wallet screens under Robolectric. Before each test, the backend's
 * first account user is saved under "User". Each test starts a screen with the extras its caller
 * passes, waits for the backend's asynchronous replies, and then checks view text, started
 * intents, dialogs, toasts, or the backend's "wallet" JSON, which withdrawals change in place.
 * views lays the whole window out tall so that list rows exist and are shown before they are
 * collected by id, and findWithText finds a view by its full text.
 */
package walletarea;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.WebActivity;
import com.elvatro.supplier.activity.wallet.FrozenBankCardActivity;
import com.elvatro.supplier.activity.wallet.FrozenListActivity;
import com.elvatro.supplier.activity.wallet.FrozenListDetailActivity;
import com.elvatro.supplier.activity.wallet.FrozenMerchantManageActivity;
import com.elvatro.supplier.activity.wallet.MyWalletActivity;
import com.elvatro.supplier.activity.wallet.SMWalletDetailListActivity;
import com.elvatro.supplier.activity.wallet.WalletAccountMyActivity;
import com.elvatro.supplier.activity.wallet.WalletDetailSearchActivity;
import com.elvatro.supplier.activity.wallet.WalletLoadingActivity;
import com.elvatro.supplier.activity.wallet.WithDrawActivity;
import com.elvatro.supplier.activity.wallet.WithDrawalDetailsActivity;
import com.elvatro.supplier.activity.withdraw.WithdrawActivity;
import com.elvatro.supplier.activity.withdraw.WithdrawNewActivity;
import com.elvatro.supplier.model.PurseHomeListBean;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet home, detail query, withdraw, frozen funds, account management, legacy screens. */
@RunWith(RobolectricTestRunner.class)
public class WalletAreaTest
{
	/**
	 * A new backend is made per test, since JUnit creates a new test instance for each test
	 * method.
	 */
	@Rule
	public final TestBackend backend = new TestBackend();

	/** Logged in on the old UI, as LoginPresenter leaves it. */
	@Before
	public void login()
	{
		// The first account's "user" JSON is turned into a User by Gson and stored under "User",
		// the key the old-interface screens read.
		JsonElement user = TestBackend.server().section("users").getAsJsonArray("accounts").get(0).getAsJsonObject().get("user");
		MyTool.save(new Gson().fromJson(user, User.class), RuntimeEnvironment.getApplication(), "User");
	}

	private static JsonObject wallet()
	{
		// The returned object is the backend's live section, so changes made here alter later
		// replies, and reads see what the screens' requests changed.
		return TestBackend.server().section("wallet");
	}

	/**
	 * This returns the first element of the named wallet array whose corpId matches, or null.
	 * Callers that chain addProperty on the result need the corp to exist.
	 */
	private static JsonObject ofCorp(String list, int corpId)
	{
		for (JsonElement e : wallet().getAsJsonArray(list))
		{
			if (e.getAsJsonObject().get("corpId").getAsInt() == corpId)
			{
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent)
	{
		// setClass makes an intent built without a context explicit. setup() then runs create,
		// start and resume.
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static String text(Activity a, int id)
	{
		// The view must exist and be a TextView, or this throws.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Lays the window out tall enough for every row and collects the shown views with this id. */
	private static List<View> views(Activity a, int id)
	{
		// A fixed 1080 by 12000 pixel layout gives adapter-backed lists room to bind every row the
		// tests count, so rows below a normal screen height are found too.
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 12000);
		List<View> out = new ArrayList<>();
		collect(root, id, out);
		return out;
	}

	private static List<String> texts(Activity a, int id)
	{
		List<String> out = new ArrayList<>();
		for (View v : views(a, id))
		{
			// Every matched view is cast, so the id must belong to TextViews.
			out.add(((TextView) v).getText().toString());
		}
		return out;
	}

	private static void collect(View v, int id, List<View> out)
	{
		// isShown is false if the view or any ancestor is not visible, so rows inside hidden
		// containers are left out. The walk is depth-first in child order, so index 0 is the first
		// row.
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

	private static Dialog latestDialog()
	{
		// This gives the most recently shown dialog, and tests compare it with an earlier one to
		// notice a new dialog.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void walletHomeShowsBalancesAndOpensTheWalletScreens()
	{
		// MainActivity.onPurse: skipAct(MyWalletActivity.class, lastIndex) with lastIndex 0 -> channel 1
		MyWalletActivity a = start(MyWalletActivity.class, new Intent().setFlags(0));
		// The masked text is the sign that the balances have loaded. The two switches are tapped
		// before the amounts are read unmasked.
		TestBackend.await(() -> text(a, R.id.tvWalletRGMoney3).equals("********"));
		assertEquals("鸿远贸易有限公司", text(a, R.id.tvPartsExpor));
		a.findViewById(R.id.dtv_switch_wallet1).performClick();
		a.findViewById(R.id.dtv_switch_wallet2).performClick();
		assertEquals("￥15000.50", text(a, R.id.tvWalletMoney1));
		assertEquals("￥12000.50", text(a, R.id.tvWalletMoney2));
		assertEquals("连连账号：LL2023000101", text(a, R.id.tvWalletSecood));
		assertEquals("￥8000.00", text(a, R.id.tvWalletRGMoney2));
		assertEquals(View.VISIBLE, a.findViewById(R.id.llDJ).getVisibility());

		a.findViewById(R.id.btnOkll).performClick(); // active account: straight to the LianLian withdraw
		TestBackend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(WithDrawActivity.class.getName(), next.getComponent().getClassName());
		// The withdraw intent carries int extras: purseType 2, CorpId 101 and channel 1.
		assertEquals(2, next.getIntExtra("purseType", 0));
		assertEquals(101, next.getIntExtra("CorpId", 0));
		assertEquals(1, next.getIntExtra("purchaseChannel", 0));
		a.findViewById(R.id.btnOkDJ).performClick();
		next = shadowOf(a).getNextStartedActivity();
		assertEquals(FrozenListActivity.class.getName(), next.getComponent().getClassName());
		// The frozen list gets the channel as the String "1", not as an int.
		assertEquals("1", next.getStringExtra("purchaseChannel"));
		a.findViewById(R.id.btnCancel).performClick();
		// The cancel button also starts a screen, with purseType 2.
		assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("purseType", 0));

		a.findViewById(R.id.tvPartsExpor).performClick(); // corp choice: the list again, in a popup
		TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The popup's content is not part of the activity window laid out by views, so it is
		// measured and laid out on its own before it is searched.
		list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 900, 700);
		findWithText(list, "连连商贸有限公司").performClick();
		// Choosing the second company reloads the balances, and its frozen entry then sends
		// tradeType 2.
		TestBackend.await(() -> text(a, R.id.tvWalletRGMoney2).equals("￥4000.00"));
		assertEquals("连连商贸有限公司", text(a, R.id.tvPartsExpor));
		a.findViewById(R.id.btnOkDJ).performClick();
		assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("tradeType", 0));
	}

	@Test
	public void inactiveAccountOffersTheActivationPageWithCorpAndToken()
	{
		// The flag on corp 101 is set before the screen loads, so the account reads as not
		// activated.
		ofCorp("accounts", 101).addProperty("activationAndPapStatusTwo", 1);
		ActivityController<MyWalletActivity> c = Robolectric.buildActivity(MyWalletActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class).setFlags(1)).setup(); // channel 2
		// The controller is kept so the same instance can be paused and resumed later.
		MyWalletActivity a = c.get();
		// the company list sets the corp the activation asks for
		TestBackend.await(() -> text(a, R.id.tvPartsExpor).equals("鸿远贸易有限公司"));
		a.findViewById(R.id.btnOkll).performClick();
		TestBackend.await(() -> latestDialog() != null && latestDialog().isShowing());
		// The dialog's right button leads to the activation web page.
		latestDialog().findViewById(R.id.dialog_util_right).performClick();
		TestBackend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("连连账户激活流程", web.getStringExtra("Title"));
		// The page URL must combine corp 101 and the saved user's token.
		assertEquals("https://h5.example/lianlian/activate?corpId=101&token=token-v3-supplier3&cangoback=1",
				web.getStringExtra("Url"));
		// WebActivity must be able to start from the intent as sent.
		assertNotNull(Robolectric.buildActivity(WebActivity.class, web).setup().get());

		wallet().getAsJsonArray("balances").remove(1); // no wallet of channel 2 any more: the server refuses
		// The reset keeps an earlier toast from meeting the await below.
		ShadowToast.reset();
		// Pausing and resuming the same instance must lead to a new request, and with the balance
		// entry gone that request gets the refusal toast.
		c.pause().resume();
		TestBackend.await(() -> "未找到钱袋信息".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void detailQueryListsFiltersAndShowsFundFlow()
	{
		// MyWalletActivity btnCancelRG / btnCancel: {CorpId, purseType, purchaseChannel}
		Intent in = new Intent().putExtra("CorpId", 101).putExtra("purseType", 1).putExtra("purchaseChannel", 1);
		WithDrawalDetailsActivity a = start(WithDrawalDetailsActivity.class, in);
		TestBackend.await(() -> texts(a, R.id.tvWithNumber1).size() == 10); // first page of 12 in range
		assertEquals("JS202401", texts(a, R.id.tvWithNumber1).get(0));
		// The income and withdrawal totals cover the whole range, not only the ten rows shown.
		assertEquals("+5135.40", text(a, R.id.tvWithDrawalDetailJncome));
		assertEquals("-1620.00", text(a, R.id.tvWithDrawalDetailWithdrawal));
		// The withdrawal block is hidden for purseType 1 and shown for purseType 2 below.
		assertEquals(View.GONE, a.findViewById(R.id.llWithDrawal).getVisibility());

		Intent in2 = new Intent().putExtra("CorpId", 101).putExtra("purseType", 2).putExtra("purchaseChannel", 1);
		WithDrawalDetailsActivity b = start(WithDrawalDetailsActivity.class, in2);
		TestBackend.await(() -> texts(b, R.id.tvWithNumber1).size() == 3);
		// the channels come with their own request
		TestBackend.await(() -> ((ViewGroup) b.findViewById(R.id.radioButton)).getChildCount() == 4);
		assertEquals(View.VISIBLE, b.findViewById(R.id.llWithDrawal).getVisibility());
		// The first row's fee line must read 2.00.
		assertEquals("手续费：2.00元", texts(b, R.id.tvWithMoney2).get(0));
		ViewGroup channels = b.findViewById(R.id.radioButton);
		assertEquals(4, channels.getChildCount());
		channels.getChildAt(2).performClick(); // 现采 (bizCategory 7)
		// After the channel is chosen only one row is left.
		TestBackend.await(() -> texts(b, R.id.tvWithNumber1).equals(Arrays.asList("LL202403")));
		// Tapping that row opens a popup with the row's details.
		findWithText(b.getWindow().getDecorView(), "LL202403").performClick();
		TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void withdrawWithCodeTakesTheAmountOffTheWallet()
	{
		// MyWalletActivity btnOkll on an active account
		Intent in = new Intent().putExtra("CorpId", 101).putExtra("purchaseChannel", 1).putExtra("purseType", 2)
				.putExtra("walletName", "连连钱袋");
		WithDrawActivity a = start(WithDrawActivity.class, in);
		// The balance 12000.50 matches purseType 2 on the home screen.
		TestBackend.await(() -> text(a, R.id.tv_walletMoney1).equals("12000.50"));
		assertEquals("到账银行卡：招商银行(5678)", text(a, R.id.tvGSName3));
		((TextView) a.findViewById(R.id.editMoney)).setText("100");
		TestBackend.await(() -> text(a, R.id.tvGSName5).equals("实际提现金额：98.00"));
		// lastClickTime is static, so it is set back to 0 before each tap, so the previous tap's
		// time cannot decide whether this one is handled.
		ReflectionHelpers.setStaticField(WithDrawActivity.class, "lastClickTime", 0L);
		a.findViewById(R.id.btn_submit_withdraw).performClick();
		// The code dialog is known by its tv_confirm button, which tells it apart from other
		// dialogs.
		TestBackend.await(() -> latestDialog() != null && latestDialog().findViewById(R.id.tv_confirm) != null);
		Dialog code = latestDialog();
		assertEquals("138****0034", ((TextView) code.findViewById(R.id.tv_supplierPhone)).getText().toString());
		((TextView) code.findViewById(R.id.tv_verificationCode)).setText("123456");
		ReflectionHelpers.setStaticField(WithDrawActivity.class, "lastClickTime", 0L);
		code.findViewById(R.id.tv_confirm).performClick();
		// This waits for a new showing dialog, other than the code dialog, to carry the result.
		TestBackend.await(() -> latestDialog() != code && latestDialog().isShowing());
		assertEquals("提现成功", ((TextView) latestDialog().findViewById(R.id.dialog_util_title)).getText().toString());
		// The withdrawal must take 100 off the backend balance (12000.50 − 100 = 11900.50) and
		// append a detail row of -100.00 at the end.
		assertEquals("11900.50", ofCorp("balances", 101).getAsJsonObject("lianLianPurseInfo").get("withdrawAmount").getAsString());
		JsonObject row = wallet().getAsJsonArray("details").get(wallet().getAsJsonArray("details").size() - 1).getAsJsonObject();
		assertEquals("-100.00", row.get("amount").getAsString());
	}

	@Test
	public void withdrawRefusesTooMuchAndShowsTheServersError()
	{
		Intent in = new Intent().putExtra("CorpId", 101).putExtra("purchaseChannel", 1).putExtra("purseType", 1)
				.putExtra("walletName", "鸿远钱袋");
		WithDrawActivity a = start(WithDrawActivity.class, in);
		// purseType 1 shows the other purse, with 8000.00 available.
		TestBackend.await(() -> text(a, R.id.tv_walletMoney1).equals("8000.00"));
		((TextView) a.findViewById(R.id.editMoney)).setText("9000");
		// 9000 is over 8000.00, so the screen shows the limit message and a submit only repeats it
		// as a toast.
		TestBackend.await(() -> text(a, R.id.tvGSName5).equals("金额超过可提现额度！"));
		ReflectionHelpers.setStaticField(WithDrawActivity.class, "lastClickTime", 0L);
		a.findViewById(R.id.btn_submit_withdraw).performClick();
		assertEquals("金额超过可提现额度！", ShadowToast.getTextOfLatestToast());

		((TextView) a.findViewById(R.id.editMoney)).setText("50");
		ReflectionHelpers.setStaticField(WithDrawActivity.class, "lastClickTime", 0L);
		a.findViewById(R.id.btn_submit_withdraw).performClick();
		TestBackend.await(() -> latestDialog() != null && latestDialog().findViewById(R.id.tv_confirm) != null);
		Dialog code = latestDialog();
		((TextView) code.findViewById(R.id.tv_verificationCode)).setText("000000");
		ReflectionHelpers.setStaticField(WithDrawActivity.class, "lastClickTime", 0L);
		code.findViewById(R.id.tv_confirm).performClick();
		TestBackend.await(() -> latestDialog() != code);
		// A wrong code must give the server's message and leave the balance at 8000.00.
		assertEquals("验证码错误", ((TextView) latestDialog().findViewById(R.id.dialog_util_message)).getText().toString());
		assertEquals("8000.00", ofCorp("balances", 101).getAsJsonObject("elvaTroPurseInfo").get("withdrawAmount").getAsString());
	}

	@Test
	public void frozenListShowsFrozenAndReleasedTabs()
	{
		// MyWalletActivity btnOkDJ: CorpId int, purchaseChannel as a String, tradeType int
		Intent in = new Intent().putExtra("CorpId", 101).putExtra("purchaseChannel", "1").putExtra("tradeType", 1);
		FrozenListActivity a = start(FrozenListActivity.class, in);
		// The frozen tab shows 1000.00 and three records.
		TestBackend.await(() -> text(a, R.id.tvFreezed).equals("￥1000.00"));
		assertEquals("已冻结", text(a, R.id.tv02));
		assertEquals(Arrays.asList("DJ20240001", "DJ20240002", "DJ20240003"), texts(a, R.id.tvItemFrozenNumber));
		assertTrue(texts(a, R.id.tv04).contains("待还款"));
		// The tab's text view sits two levels below the clickable tab view, so that ancestor gets
		// the click.
		View tab = (View) findWithText(a.findViewById(R.id.tl_type), "释放明细").getParent().getParent();
		tab.performClick();
		// The released tab shows 500.00 and two records.
		TestBackend.await(() -> text(a, R.id.tv02).equals("已释放"));
		assertEquals("￥500.00", text(a, R.id.tvFreezed));
		assertEquals(Arrays.asList("SF20240001", "SF20240002"), texts(a, R.id.tvItemFrozenNumber));

		// opened by nothing; started with its extra it shows the record
		FrozenListDetailActivity d = start(FrozenListDetailActivity.class, new Intent().putExtra("freezeNumber", "SF20240001"));
		// The detail screen loads by the freezeNumber extra alone.
		TestBackend.await(() -> text(d, R.id.tvFrozenDetailCode).equals("SF20240001"));
		assertEquals("已释放", text(d, R.id.tvFrozenDetailStatus));
		assertEquals(Arrays.asList("JS-F-0101"), texts(d, R.id.tvItemFrozenDetailCode));
	}

	@Test
	public void accountManagementShowsCardAndMerchantAndOpensTheH5Pages()
	{
		// MyWalletActivity ImWalletButton: {CorpId, bindAccountType=2}
		Intent in = new Intent().putExtra("CorpId", 101).putExtra("bindAccountType", 2);
		WalletAccountMyActivity a = start(WalletAccountMyActivity.class, in);
		TestBackend.await(() -> a.findViewById(R.id.ll_account1).getVisibility() == View.GONE); // status 3: active
		// The password entry opens a web page with the corp and the token in its URL.
		a.findViewById(R.id.tv_account4).performClick();
		TestBackend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals("密码管理", web.getStringExtra("Title"));
		assertEquals("https://h5.example/lianlian/password?corpId=101&token=token-v3-supplier3", web.getStringExtra("Url"));
		// The card screen is then started from the intent it was opened with.
		a.findViewById(R.id.ll_account2).performClick();
		Intent card = shadowOf(a).getNextStartedActivity();
		assertEquals(FrozenBankCardActivity.class.getName(), card.getComponent().getClassName());

		FrozenBankCardActivity c = start(FrozenBankCardActivity.class, card);
		TestBackend.await(() -> text(c, R.id.tvBankName2).equals("鸿远贸易有限公司"));
		assertEquals("对公账号", text(c, R.id.tvBankName1));
		TestBackend.await(() -> text(c, R.id.tvBankRed1).equals("*当前状态：失败")); // its own request
		c.findViewById(R.id.btn_submitBankCard).performClick(); // modifyBankStatus -1: straight to the H5
		TestBackend.await(() -> shadowOf(c).peekNextStartedActivity() != null);
		assertEquals("换绑银行卡", shadowOf(c).getNextStartedActivity().getStringExtra("Title"));

		// The merchant page also starts from the intent sent by the account screen.
		a.findViewById(R.id.ll_account3).performClick();
		FrozenMerchantManageActivity m = start(FrozenMerchantManageActivity.class, shadowOf(a).getNextStartedActivity());
		// The phone is shown masked until the switch is tapped, and then it shows in full.
		TestBackend.await(() -> text(m, R.id.tvBankName11).equals("139****5678"));
		assertEquals("有限公司", text(m, R.id.tvBankName4));
		assertEquals("4401****1234", text(m, R.id.tvBankName10));
		m.findViewById(R.id.dtv_switch_wallet1).performClick();
		assertEquals("13912345678", text(m, R.id.tvBankName11));
	}

	@Test
	public void inactiveAccountRefusesTheCardChange()
	{
		// Corp 102 reads as a personal account that is not activated.
		Intent in = new Intent().putExtra("CorpId", 102).putExtra("bindAccountType", 2);
		FrozenBankCardActivity c = start(FrozenBankCardActivity.class, in);
		TestBackend.await(() -> text(c, R.id.tvBankName1).equals("个人账号"));
		c.findViewById(R.id.btn_submitBankCard).performClick();
		TestBackend.await(() -> "当前账户未激活，不支持换绑".equals(ShadowToast.getTextOfLatestToast()));
		// The refusal must not start any screen.
		assertTrue(shadowOf(c).peekNextStartedActivity() == null);
		// putExtra changes in itself, so the merchant page gets the same intent with
		// bindAccountType 1.
		FrozenMerchantManageActivity m = start(FrozenMerchantManageActivity.class, in.putExtra("bindAccountType", 1));
		TestBackend.await(() -> "未找到结算账户资料".equals(ShadowToast.getTextOfLatestToast()));
		// With no settlement data, the field stays empty.
		assertEquals("", text(m, R.id.tvBankName3));
	}

	@Test
	public void legacyWithdrawPostsAndTheLoadingScreenGetsTheBroadcast()
	{
		// The legacy screen takes lastIndex and the two withdrawable amounts as extras.
		Intent in = new Intent().putExtra("lastIndex", 1).putExtra("taxWithdrawable", "500").putExtra("noTaxWithdrawable", "300");
		WithdrawActivity a = start(WithdrawActivity.class, in);
		TestBackend.await(() -> text(a, R.id.dtv_bank_tax_withdraw).equals("招商银行(5678)"));
		assertEquals("农业银行(2222)", text(a, R.id.dtv_bank_no_tax_withdraw));
		// The presenter is private to the screen and read by reflection. Waiting for SupplierPhone
		// makes sure the phone has loaded before the code dialog is opened.
		Object presenter = ReflectionHelpers.getField(a, "withDrawPresenter");
		TestBackend.await(() -> ReflectionHelpers.getField(presenter, "SupplierPhone") != null);
		((TextView) a.findViewById(R.id.et_tax_withdraw)).setText("0.5");
		// The presenter holds the typed text unchanged, "0.5" and not a parsed number.
		assertEquals("0.5", ReflectionHelpers.getField(presenter, "taxWithdraw"));
		((TextView) a.findViewById(R.id.et_tax_withdraw)).setText("120");
		a.findViewById(R.id.btn_submit_withdraw).performClick();
		// The code dialog must be up at once after submit, without await.
		Dialog code = latestDialog();
		assertEquals("13800000034", ((TextView) code.findViewById(R.id.tv_supplierPhone)).getText().toString());
		code.findViewById(R.id.tv_Captcha).performClick();
		// Asking for a code must add one entry to sentCodes.
		TestBackend.await(() -> wallet().getAsJsonArray("sentCodes").size() == 1);
		((TextView) code.findViewById(R.id.tv_verificationCode)).setText("123456");
		code.findViewById(R.id.tv_confirm).performClick();
		// Confirming starts the loading screen, and the withdrawal is only posted once that screen
		// runs.
		Intent loading = shadowOf(a).getNextStartedActivity();
		assertEquals(WalletLoadingActivity.class.getName(), loading.getComponent().getClassName());
		WalletLoadingActivity l = start(WalletLoadingActivity.class, loading);
		TestBackend.await(() -> wallet().getAsJsonArray("legacyWithdrawals").size() == 1);
		// The posted amount is stored as "120.0", the typed 120 as a double.
		assertEquals("120.0", wallet().getAsJsonArray("legacyWithdrawals").get(0).getAsJsonObject().get("includedTaxAmount").getAsString());
		// the broadcast hides the loading part and fills the success part
		TestBackend.await(() -> l.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
		// The loading screen shows the total it was given as an extra, and the first screen shows
		// its success card without finishing.
		assertEquals(loading.getStringExtra("total_withdraw"), text(l, R.id.tv_withdrawal_amount));
		assertEquals(View.VISIBLE, a.findViewById(R.id.cv_success_withdraw).getVisibility());
		assertEquals(text(a, R.id.tv_total_withdraw), text(a, R.id.tv_success_num_withdraw));
		assertFalse(a.isFinishing());
	}

	@Test
	public void withdrawNewSplitsOneWithdrawOverTheWallets()
	{
		ArrayList<PurseHomeListBean> purses = new ArrayList<>();
		// Two purses are built: corp 101 with 300 and corp 102 with 0, so the withdrawable total
		// is 300.00.
		for (String[] p : new String[][]{{"101", "鸿远贸易有限公司", "300"}, {"102", "连连商贸有限公司", "0"}})
		{
			PurseHomeListBean bean = new PurseHomeListBean();
			bean.setCorpId(p[0]);
			bean.setCorpName(p[1]);
			bean.setBalanceAmount(Double.valueOf(p[2]));
			bean.setTradeType("1");
			bean.setPurchaseChannel("1");
			purses.add(bean);
		}
		WithdrawNewActivity a = start(WithdrawNewActivity.class, new Intent().putExtra("list", purses));
		TestBackend.await(() -> texts(a, R.id.tvItemWithDrawalNewBank).equals(Arrays.asList("招商银行(5678)", "工商银行(1234)")));
		assertEquals("￥300.00", text(a, R.id.tvTotalWithdrawableWithdraw));
		Object presenter = ReflectionHelpers.getField(a, "withdrawNewPresenter");
		TestBackend.await(() -> ReflectionHelpers.getField(presenter, "SupplierPhone") != null);
		a.findViewById(R.id.btnSubmitWithdraw).performClick();
		// Submitting with no amount entered only raises a toast.
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
		((TextView) views(a, R.id.edtItemWithDrawalNewPrice).get(0)).setText("100");
		// Typing 100 in the first row updates the total at once, without a request.
		assertEquals("￥100.00", text(a, R.id.tvTotalWithdraw));
		a.findViewById(R.id.btnSubmitWithdraw).performClick();
		Dialog code = latestDialog();
		((TextView) code.findViewById(R.id.tv_verificationCode)).setText("123456");
		code.findViewById(R.id.tv_confirm).performClick();
		TestBackend.await(() -> wallet().getAsJsonArray("legacyWithdrawals").size() == 1);
		JsonObject req = wallet().getAsJsonArray("legacyWithdrawals").get(0).getAsJsonObject();
		// The single request must send the first row with bank C101 and 100.00, after which the
		// screen finishes.
		assertEquals("C101", req.getAsJsonArray("reqList").get(0).getAsJsonObject().get("bankId").getAsString());
		assertEquals("100.00", req.getAsJsonArray("reqList").get(0).getAsJsonObject().get("withdrawAmount").getAsString());
		TestBackend.await(a::isFinishing);
	}

	@Test
	public void transactionSearchGroupsTheDaysRows()
	{
		WalletDetailSearchActivity a = start(WalletDetailSearchActivity.class, new Intent().putExtra("lastIndex", 1));
		// The search totals must show income and withdrawal for the rows loaded for lastIndex 1.
		TestBackend.await(() -> text(a, R.id.tv_income_wallet_detail).equals("收入 ￥2,100.00"));
		assertEquals("提现 ￥1,000.00", text(a, R.id.tv_withdraw_wallet_detail));
		// The rows are grouped into three day cards, and one of them has a failed status.
		assertEquals(3, texts(a, R.id.tv_date_item_transaction_card).size());
		assertTrue(texts(a, R.id.tv_status_item_transaction).contains("失败"));
		assertNotNull(start(SMWalletDetailListActivity.class, new Intent())); // opened by nothing, empty hooks
	}

	private static View findWithText(View v, String text)
	{
		// The whole text must match exactly. Unlike collect, visibility is not checked, and the
		// search is depth-first, returning the first match or null.
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
		{
			return v;
		}
		if (v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				View found = findWithText(((ViewGroup) v).getChildAt(i), text);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}
}
