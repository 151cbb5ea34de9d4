/*
 * Robolectric tests that drive the login, home and user-info screens against the `TestBackend`
 * rule and check both the screens and the stored user. `typeAndLogin` builds a `LoginActivity`,
 * fills both fields and calls `Login`. `next` reads which activity was started. Answers from the
 * backend arrive asynchronously, so each test waits with `TestBackend.await` for a visible effect
 * (a started activity, a toast, a view text) before asserting on it.
 */
package v2area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.RuntimeEnvironment;

import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.activity.MainActivity;
import com.elvatro.supplier2version.activity.accounts.AccountsActivity;
import com.elvatro.supplier2version.activity.exchangelist.ExchangeListActivity;
import com.elvatro.supplier2version.activity.login.LoginActivity;
import com.elvatro.supplier2version.activity.returnlist.ReturnListActivity;
import com.elvatro.supplier2version.activity.stock.StockListActivity;
import com.elvatro.supplier2version.activity.supplylist.SupplyListActivity;
import com.elvatro.supplier2version.activity.user.UserInfoActivity;
import com.elvatro.supplier2version.model.User;
import com.elvatro.supplier2version.utils.MyTool;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class V2LoginHomeTest
{
	/**
	 * JUnit 4 creates a new test instance for every test method, so each test gets its own
	 * `TestBackend`, and changes one test makes to server data do not carry into the next.
	 */
	@Rule
	public final TestBackend backend = new TestBackend();

	/**
	 * `setup()` takes the activity through create, start and resume before the fields are filled.
	 * `Login` is called with null for its `View` argument because no button is clicked.
	 */
	private static LoginActivity typeAndLogin(String mobile, String password)
	{
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) a.findViewById(R.id.mobile)).setText(mobile);
		((EditText) a.findViewById(R.id.password)).setText(password);
		a.Login(null);
		return a;
	}

	/**
	 * `getNextStartedActivity` removes the intent from the shadow's queue, so calling this
	 * repeatedly on one shadow walks through the started activities in order. It gives null when
	 * nothing was started or when the intent names no component.
	 */
	private static Class<?> next(ShadowActivity s)
	{
		Intent i = s.getNextStartedActivity();
		return i == null ? null : i.getComponent() == null ? null : classOf(i);
	}

	private static Class<?> classOf(Intent i)
	{
		try
		{
			// This turns the component's class name into a `Class` so it can be compared with
			// `assertEquals`. An unknown name fails the test as an `AssertionError`.
			return Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e)
		{
			throw new AssertionError(e);
		}
	}

	@Test
	public void loginSavesUserAndOpensHome()
	{
		LoginActivity a = typeAndLogin("13800000002", "123456");
		// Login completes asynchronously, so the test waits for any started activity. `peek`
		// leaves the intent queued for `next` to read.
		TestBackend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class, next(shadowOf(a)));
		// The user saved under the key "UserV2" must carry the token the backend issued for this
		// mobile number.
		assertEquals("token-v2-13800000002",
				((User) MyTool.read(RuntimeEnvironment.getApplication(), "UserV2")).getToken());
	}

	@Test
	public void loginErrors()
	{
		LoginActivity a = typeAndLogin("13800000002", "");
		// The empty password is rejected without waiting, so the toast is already there when the
		// assertion runs.
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.clear_mobile).performClick();
		// The clear button beside the mobile field empties it.
		assertEquals("", V2.text(a, R.id.mobile));

		LoginActivity wrong = typeAndLogin("13800000002", "654321");
		// A wrong password only produces the error toast: no screen is started, so the user stays
		// on login.
		TestBackend.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(wrong).peekNextStartedActivity());

		// 40101: userError -> ClearAllInfo opens the v2 login again
		LoginActivity elsewhere = typeAndLogin("13800040101", "123456");
		TestBackend.await(() -> shadowOf(elsewhere).peekNextStartedActivity() != null);
		// This mobile number gets the 40101 answer, which sends the user back to a fresh
		// `LoginActivity` rather than on to the home screen.
		assertEquals(LoginActivity.class, next(shadowOf(elsewhere)));
		assertEquals("您的账号在其他地方登录，请重新登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homeShowsAmountsRefreshesAndOpensScreens() throws Exception
	{
		V2.login();
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Amounts are shown grouped by thousands with two decimals. The settlement and stock
		// figures also carry a ¥ sign.
		TestBackend.await(() -> V2.text(a, R.id.tv_cumulativeAmount).equals("1,234,567.89"));
		assertEquals("¥15,230.00", V2.text(a, R.id.tv_settlement));
		assertEquals("¥12,750.00", V2.text(a, R.id.tv_stockEast));
		assertNull(ShadowDialog.getLatestDialog()); // version 3.28 is current

		// This changes the backend's home data, so only a fresh request can show 100.5, which is
		// displayed as "100.50".
		V2.data().getAsJsonObject("home").getAsJsonObject("34").addProperty("dayAmount", 100.5);
		SwipeRefreshLayout swipe = a.findViewById(R.id.SwipeRefreshLayout);
		// `SwipeRefreshLayout` keeps its refresh listener in the private field `mListener`. The
		// test reads it by reflection and calls `onRefresh` directly, standing in for a swipe
		// gesture.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
		TestBackend.await(() -> V2.text(a, R.id.tv_dayAmount).equals("100.50"));

		// Each navigation call below starts one activity, and `next` consumes it, so every
		// assertion sees only the screen just opened.
		ShadowActivity s = shadowOf(a);
		a.Stock(null);
		assertEquals(StockListActivity.class, next(s));
		a.Account(null);
		assertEquals(AccountsActivity.class, next(s));
		a.SupplyList(null);
		assertEquals(SupplyListActivity.class, next(s));
		a.ReturnList(null);
		assertEquals(ReturnListActivity.class, next(s));
		a.ExchangeList(null);
		assertEquals(ExchangeListActivity.class, next(s));
		View title = a.findViewById(R.id.view_title);
		// `getRightImageIv` is reached by reflection on the title view's runtime class. Clicking
		// the returned image view opens the user-info screen.
		Object right = title.getClass().getMethod("getRightImageIv").invoke(title);
		((View) right).performClick();
		assertEquals(UserInfoActivity.class, next(s));
	}

	@Test
	public void homeErrorsAndNewVersion()
	{
		// the version check (sp_ver) is served by StartArea for both interfaces
		TestBackend.server().section("start").getAsJsonObject("version").addProperty("ver", "3.30");
		// Dropping the home entry "34" makes the home request fail, while the raised version
		// number makes the update dialog appear.
		V2.data().getAsJsonObject("home").remove("34");
		V2.login();
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// both views start visible: the failed home request hides the figures
		TestBackend.await(() -> a.findViewById(R.id.ll_layout).getVisibility() == View.GONE
				&& ShadowDialog.getLatestDialog() != null);
		// After the failure the empty-state view is shown in place of the figures.
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_is_empty).getVisibility());
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));

		// the package isn't on the server: the failed download closes its progress dialog
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		// Confirming the update replaces the dialog with a download `ProgressDialog`, and the test
		// waits until that dialog is no longer showing.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void userInfoShowsCompanyAndLogsOut()
	{
		V2.login();
		UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		TestBackend.await(() -> V2.text(a, R.id.companyName).equals("华东机电供应有限公司"));
		// The cycle text keeps the label, a colon and two spaces before the value.
		assertEquals("对账周期:  月结", V2.text(a, R.id.tv_cycle));
		assertEquals("尚未关联", V2.text(a, R.id.wechat_code));
		assertEquals("hd-supply@example.com", V2.text(a, R.id.alipay_code));

		a.loginOut(null);
		assertEquals(LoginActivity.class, next(shadowOf(a)));
		// After logout the stored "UserV2" entry can still be read as a `User`, but its token is
		// null.
		assertNull(((User) MyTool.read(a, "UserV2")).getToken());
	}

	@Test
	public void userInfoWithStaleTokenGoesBackToLogin()
	{
		V2.login();
		// Changing the token of the server's account at index 1 makes the token saved by the
		// earlier login out of date. The user-info request is then answered as a login elsewhere.
		TestBackend.server().section("users").getAsJsonArray("accounts").get(1).getAsJsonObject()
				.getAsJsonObject("user").addProperty("token", "token-newer-login");
		UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		TestBackend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class, next(shadowOf(a)));
		assertEquals("您的账号在其他地方登录，请重新登录", ShadowToast.getTextOfLatestToast());
	}
}
