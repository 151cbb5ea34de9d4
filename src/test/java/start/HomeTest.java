/*
 * Drives the supplier app's home flows end to end under Robolectric against a local test backend.
 * Each test edits the backend's JSON sections, then builds a screen, waits for its asynchronous
 * answers, and clicks views. It checks texts, badge visibility, chart entry counts, stored
 * preferences and the intents each click starts. Shared helpers do the repeated work. main logs in
 * with a channel number and waits for the home to be filled. row lays out a RecyclerView and finds
 * a row by its text. walk clicks a list of views and matches each started intent against a compact
 * "label|Class|key=value" table.
 */
package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.MainActivity;
import com.elvatro.supplier.activity.fragment.ConsignmentFragment;
import com.elvatro.supplier.activity.fragment.SpotMiningFtagment;
import com.elvatro.supplier.activity.login.LoginActivity;
import com.elvatro.supplier.activity.spotMining.SpotMiningSelectActivity;
import com.elvatro.supplier.model.User;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;
import com.elvatro.supplier.utils.MyTool;
import com.elvatro.supplier.utils.view.TitleView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.DataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lzy.okgo.OkGo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Channel choice, forced re-login, main screen and its menu handlers, home dashboards. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * JUnit creates a new test object per method, so each test gets its own rule instance. Tests
     * change the backend's data before starting the screen that reads it, because the screen loads
     * that data during setup.
     */
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * The channel number picks the home: 1 gives the consignment home and 0 gives the spot-mining
     * home, as the tests below assert.
     */
    private static MainActivity main(int channel) {
        Homes.loginOld(channel);
        return shown(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Waits for the home figures (with the title) and for the channel list, which comes with its own request. */
    private static MainActivity shown(MainActivity activity) {
        // The supplier name appearing in the title is the sign that the home figures answer has
        // been applied.
        TestBackend.await(() -> "华东机电供应商".equals(title(activity).getTitleTv().getText().toString()));
        // screeningList is read by reflection because the activity does not expose it. It stays
        // null until the separate channel request has answered.
        TestBackend.await(() -> ReflectionHelpers.getField(activity, "screeningList") != null);
        return activity;
    }

    private static TitleView title(Activity activity) {
        return activity.findViewById(R.id.view_title);
    }

    private static void layout(View view) {
        // The height is unspecified so that every row gets laid out, not only those fitting a
        // screen. Idling then runs whatever the layout posted to the main looper.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 720, view.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int entries(Activity activity, int id) {
        // The entry count of the first data set is the number of slices the pie shows.
        return ((DataSet<?>) ((PieChart) activity.findViewById(id)).getData().getDataSetByIndex(0)).getEntryCount();
    }

    /** The view with the given id and text in a row of a laid-out RecyclerView. */
    private static View row(RecyclerView list, int textId, String text) {
        // The whole window is laid out first; until then the RecyclerView has created no child
        // rows to search. Only rows that exist after layout are checked, and no match fails the
        // test.
        layout(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(textId);
            if (text.equals(row.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Clicks each view and checks the screen it starts: "label|Class|key=value|flags=n" per entry, "label|-" for
     * none.
     */
    private static void walk(Activity activity, List<? extends View> views, String... expected) {
        // The counts are compared before any click, so a missing or extra view fails the test
        // without starting anything.
        assertEquals(expected.length, views.size());
        for (int i = 0; i < views.size(); i++) {
            // For example, "库存|StockListActivity|caseItem=inventory|partsInventory=saleMachine"
            // splits into the label, the expected class, and two string extras to compare.
            String[] e = expected[i].split("\\|");
            View view = views.get(i);
            // Buttons carry their own text; menu rows are containers, so their label is read from
            // the child with id text.
            String label = view instanceof TextView ? ((TextView) view).getText().toString()
                    : ((TextView) view.findViewById(R.id.text)).getText().toString();
            assertEquals(e[0], label);
            view.performClick();
            Intent intent = Homes.next(activity);
            // "-" means the click must start nothing, and a null intent is required.
            if (e[1].equals("-")) {
                assertNull(label, intent);
                continue;
            }
            // The greedy regex keeps only what follows the last dot, e.g. ".a.b.StockListActivity"
            // becomes "StockListActivity", so the package path does not matter.
            assertEquals(label, e[1], intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            for (int k = 2; k < e.length; k++) {
                String[] kv = e[k].split("=");
                // The key "flags" is special: the intent's flag bits are compared as a decimal
                // string. Any other key is read as a string extra.
                String actual = kv[0].equals("flags") ? String.valueOf(intent.getFlags()) : intent.getStringExtra(kv[0]);
                assertEquals(label + " " + kv[0], kv[1], actual);
            }
        }
    }

    @Test
    public void loginThenChannelChoiceThenMainScreenAndItsChannelDialog() {
        // Two extra enabled, unchecked channels go into the users section before login, so every
        // channel list built afterwards contains them.
        JsonElement diablo = com.google.gson.JsonParser.parseString("{\"name\":\"diablo\",\"enable\":1,\"check\":false}");
        TestBackend.server().section("users").getAsJsonArray("channels").add(diablo);
        TestBackend.server().section("users").getAsJsonArray("channels").add(com.google.gson.JsonParser.parseString("{\"name\":\"other\",\"enable\":1,\"check\":false}"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("supplier3");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        // A one-element array holds the lambda's result, because a lambda can only capture
        // effectively final locals.
        final Intent[] next = new Intent[1];
        // Login answers asynchronously; the check repeats until the login screen has started its
        // next screen.
        TestBackend.await(() -> (next[0] = Homes.next(login)) != null);

        SpotMiningSelectActivity select = Robolectric.buildActivity(SpotMiningSelectActivity.class, next[0]).setup().get();
        RecyclerView rows = select.findViewById(R.id.recyclerview);
        // The first button in the select screen's window is taken as its confirm button.
        Button confirm = Homes.buttons(select.getWindow().getDecorView()).get(0);
        // Confirming with nothing chosen must only toast and start nothing.
        confirm.performClick();
        assertEquals("请选择渠道", ShadowToast.getTextOfLatestToast());
        assertNull(Homes.next(select));
        assertFalse(row(rows, R.id.radioButton, "直发").isEnabled());
        row(rows, R.id.radioButton, "寄售").performClick();
        assertEquals("您当前已选择:【寄售】", text(select, R.id.tv_current_option));
        confirm.performClick();
        // The choice is stored as an int preference; 寄售 is saved as 1.
        assertEquals(1, MySharedPreferencesUtil.getInt(select, "select_channel"));
        Intent home = Homes.next(select);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // The select screen's intent is passed on, so MainActivity opens as it would in the app.
        // The first fragment must be the consignment one.
        MainActivity main = shown(Robolectric.buildActivity(MainActivity.class, home).setup().get());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof ConsignmentFragment);
        // The left title view opens the channel dialog, and the current channel's row must be
        // checked.
        title(main).getLeftBackImageTv().performClick();
        Dialog channels = ShadowDialog.getLatestDialog();
        assertTrue(channels.isShowing());
        RecyclerView list = channels.findViewById(R.id.recyclerview);
        assertTrue(((CompoundButton) row(list, R.id.radioButton, "寄售")).isChecked());
        row(list, R.id.radioButton, "现金采购").performClick();
        // Idling lets the dismissal and the fragment switch posted by the row click run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(channels.isShowing());
        assertEquals(0, MySharedPreferencesUtil.getInt(main, "select_channel"));
        assertEquals(0, main.getLastIndex());
        boolean smShown = false;
        // Every consignment fragment must be hidden and at least one spot-mining fragment visible.
        // The switch hides fragments rather than removing them.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            smShown |= f instanceof SpotMiningFtagment && !f.isHidden();
            assertTrue(!(f instanceof ConsignmentFragment) || f.isHidden());
        }
        assertTrue(smShown);

        // 大菠萝 goes to the spot-mining home like 直发 does.
        title(main).getLeftBackImageTv().performClick();
        // The same dialog object is reused on reopening, so its list is searched again after the
        // new layout.
        row(channels.findViewById(R.id.recyclerview), R.id.radioButton, "大菠萝").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This channel stores 2, not 0 like 现金采购, although it shows the same kind of fragment.
        assertEquals(2, MySharedPreferencesUtil.getInt(main, "select_channel"));
        List<androidx.fragment.app.Fragment> shown = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown.add(f);
            }
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof SpotMiningFtagment);
        TextView amount = shown.get(0).getView().findViewById(R.id.tv_cumulativeAmounts);
        // The visible spot-mining fragment loads its own figures, so the test waits for its amount
        // to be filled.
        TestBackend.await(() -> amount.getText().length() > 0);

        // A channel of a name the app doesn't know goes there too, as on the select screen.
        title(main).getLeftBackImageTv().performClick();
        // This row's label is a single space. Choosing it also stores 2 and leaves the same
        // fragment instance visible.
        row(channels.findViewById(R.id.recyclerview), R.id.radioButton, " ").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, MySharedPreferencesUtil.getInt(main, "select_channel"));
        assertFalse(shown.get(0).isHidden());
    }

    @Test
    public void tooOldVersionClearsTheUserAndForcesLogin() {
        // The forced-update flag is set in the start data before MainActivity is built, so its
        // first check sees it.
        Homes.start().getAsJsonObject("version").addProperty("force", true);
        Homes.loginOld(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = Homes.next(main)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // The stored user record stays readable, but its access token is cleared, so a later start
        // is not logged in.
        assertNull(((User) MyTool.read(main, "User")).getAccess_token());
        assertTrue(main.isFinishing());
    }

    @Test
    public void consignmentMainScreenTitleBarMessagesBackAndEveryMenuHandler() {
        MainActivity main = main(1);
        // The message dot turns visible only after the notice count answers, so the click waits
        // for it.
        TestBackend.await(() -> main.findViewById(R.id.iv_main_message_point).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.layout_main_message).performClick();
        assertEquals("MessageListActivity", Homes.next(main).getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));
        title(main).getRightImageIv().performClick();
        assertEquals("UserInfoActivity", Homes.next(main).getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));

        // Every button of the consignment fragment is walked in layout order; 销售报表 must start no
        // screen.
        walk(main, Homes.buttons(main.findViewById(R.id.fragment)),
                "库存|StockListActivity|caseItem=inventory|partsInventory=saleMachine",
                "自主补货|AutonomyCpfrActivity",
                "账户|AccountsActivity|productSettleType=saleMachine",
                "供货单|SupplyListActivity", "退货单|ReturnListActivity", "换货单|ExchangeListActivity",
                "发票处理|InvoiceListActivity|productSettleType=ConMin",
                "我的钱包|MyWalletActivity|flags=1",
                "一键开票|OneClickBillActivity", "销售报表|-", "销售日报周报|WeekSalesActivity",
                "交货预测|DeliveryForecastListActivity", "j单预付|JSingleListActivity");

        // Back is pressed twice: the first press only toasts and keeps the activity, the second
        // finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出入驻宝", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void consignmentHomeShowsBothPagesPiesBadgesAndTheServerMenu() throws Exception {
        MainActivity main = main(1);
        // The invoice badge reaching "3" marks that the count answers have arrived, so the other
        // figures are read after it.
        TestBackend.await(() -> "3".equals(text(main, R.id.mv_invoice)));
        assertEquals("3", text(main, R.id.mv_deliveryForecast));
        // Expected texts are formatted with the app's own DateUtil helpers, so the test does not
        // depend on the exact number format.
        assertEquals(DateUtil.Thousandsa(1250000.5), text(main, R.id.tv_cumulativeAmount));
        assertEquals("¥" + DateUtil.Million(520000), text(main, R.id.tv_settlement));
        assertEquals("12", text(main, R.id.tv_m0UserCount));
        assertEquals(2, entries(main, R.id.chart11));
        assertEquals(4, entries(main, R.id.chart21));

        // The server menu comes with its own request.
        TestBackend.awaitAnswers();
        RecyclerView menu = main.findViewById(R.id.recMenu);
        // The nested menu lists create their rows only when laid out. There are two groups, and
        // their items are flattened in display order.
        layout(main.getWindow().getDecorView());
        assertEquals(2, menu.getChildCount());
        List<View> items = new ArrayList<>();
        for (int g = 0; g < menu.getChildCount(); g++) {
            RecyclerView children = menu.getChildAt(g).findViewById(R.id.recItemHomeMenu);
            for (int i = 0; i < children.getChildCount(); i++) {
                items.add(children.getChildAt(i));
            }
        }
        // Item 3 is 到货预测, whose badge carries the same delivery-forecast count of 3 as the
        // dashboard.
        assertEquals("3", ((TextView) items.get(3).findViewById(R.id.num)).getText().toString());
        walk(main, items,
                "库存|StockListActivity|caseItem=inventory|partsInventory=saleMachine",
                "零件库存|StockListActivity|caseItem=partsInventory|partsInventory=saleParts",
                "零件结算|SettlementTranActivity|productSettleType=saleParts",
                "到货预测|DeliveryForecastListActivity", "供货|SupplyListActivity", "退货|ReturnListActivity",
                "换货|ExchangeListActivity", "自主补货|AutonomyCpfrActivity", "钱袋|MyWalletActivity|flags=1",
                "结算|AccountsActivity|productSettleType=saleMachine", "VMI|JSingleListActivity",
                "开票|InvoiceListActivity|productSettleType=ConMin", "周度销售|WeekSalesActivity");

        // Pull-to-refresh reloads the selected page from the server.
        Homes.start().getAsJsonObject("homeMachine").addProperty("cumulativeAmount", 1300000);
        // mListener is private in SwipeRefreshLayout, so reflection reaches it. onRefresh is then
        // called directly instead of simulating a drag.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.SwipeRefreshLayout))).onRefresh();
        TestBackend.awaitAnswers();
        // The changed server amount shows, which proves the refresh requested the page again
        // instead of reusing the first answer.
        assertEquals(DateUtil.Thousandsa(1300000), text(main, R.id.tv_cumulativeAmount));

        // Page 1 (parts) loads its own figures when selected.
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        TestBackend.await(() -> DateUtil.Thousandsa(8800).equals(text(main, R.id.tv_monthAmount2)));
        assertEquals(DateUtil.Thousandsa(41000), text(main, R.id.tv_stockAmount2));
        assertEquals(3, entries(main, R.id.chart22));
    }

    /** Only the menu answer is held back till the figures show; its rows are counted as the window laid them out. */
    @Test
    public void aMenuAnswerThatComesAfterTheFiguresShows() throws Exception {
        // The latch holds back only the menu request on OkHttp's calling thread until the figures
        // are seen. The 30-second cap ends the wait if the figures never come.
        CountDownLatch figures = new CountDownLatch(1);
        OkHttpClient plain = OkGo.getOkHttpClient();
        // OkGo's static client is swapped for a copy carrying the interceptor. The finally block
        // restores the plain client so later tests are unaffected.
        ReflectionHelpers.setStaticField(OkGo.class, "client", plain.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("snap/menu")) {
                try {
                    figures.await(30, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // An interceptor may only throw IOException, so an interrupt is rethrown as
                    // InterruptedIOException.
                    throw new InterruptedIOException();
                }
            }
            // Every other request, and the menu request once released, goes through unchanged.
            return chain.proceed(chain.request());
        }).build());
        try {
            MainActivity main = main(1);
            TestBackend.await(() -> DateUtil.Thousandsa(1250000.5).equals(text(main, R.id.tv_cumulativeAmount)));
            figures.countDown();
            TestBackend.awaitAnswers();
            RecyclerView menu = main.findViewById(R.id.recMenu);
            List<String> groups = new ArrayList<>();
            // No extra layout pass is run here: the groups counted are those the window itself
            // laid out after the late answer.
            for (int g = 0; g < menu.getChildCount(); g++) {
                groups.add(((TextView) menu.getChildAt(g).findViewById(R.id.tvItemHomeTitle)).getText().toString());
            }
            assertEquals(List.of("寄售业务", "财务"), groups);
        } finally {
            ReflectionHelpers.setStaticField(OkGo.class, "client", plain);
        }
    }

    @Test
    public void zeroCountsHideTheBadgesAndTheDot() {
        // Every notice is marked read, the prediction and uninvoiced lists are emptied, and
        // paymentCount is zeroed before any home starts.
        for (JsonElement notice : TestBackend.server().section("misc").getAsJsonArray("notices")) {
            notice.getAsJsonObject().addProperty("read", 1);
        }
        TestBackend.server().section("supply").add("predictions", new JsonArray());
        TestBackend.server().section("invoice").add("uninvoiced", new JsonArray());
        Homes.start().getAsJsonObject("homeProcure").addProperty("paymentCount", 0);
        MainActivity consignment = main(1);
        // The badges and the dot start hidden: wait for the count requests' answers.
        TestBackend.awaitAnswers();
        assertEquals(View.GONE, consignment.findViewById(R.id.mv_invoice).getVisibility());
        assertEquals(View.GONE, consignment.findViewById(R.id.mv_deliveryForecast).getVisibility());
        assertEquals(View.GONE, consignment.findViewById(R.id.iv_main_message_point).getVisibility());

        // Under the same data the spot-mining home hides its loan-settlement badge but keeps its
        // invoice badge visible.
        MainActivity spot = main(0);
        assertEquals(View.GONE, spot.findViewById(R.id.mv_loanSettlement).getVisibility());
        assertEquals(View.VISIBLE, spot.findViewById(R.id.mv_invoice).getVisibility());
    }

    @Test
    public void spotMiningHomeShowsTheDashboardAndItsButtonsReachTheHandlers() {
        MainActivity main = main(0);
        assertEquals(DateUtil.Thousandsa(356000), text(main, R.id.tv_cumulativeAmounts));
        assertEquals("¥" + DateUtil.Million(1800), text(main, R.id.tv_dayAmounts));
        assertEquals("14", text(main, R.id.tv_pendingCount));
        assertEquals("42", text(main, R.id.tv_storedCount));
        assertEquals("4", text(main, R.id.mv_loanSettlement));
        assertEquals("6", text(main, R.id.mv_invoice));
        assertEquals(2, entries(main, R.id.chart1));
        assertEquals(2, entries(main, R.id.chart2));
        // The loading spinner is gone once the data came: the content holds the screen alone.
        assertEquals(1, ((ViewGroup) main.findViewById(android.R.id.content)).getChildCount());

        title(main).getRightImageIv().performClick();
        Intent user = Homes.next(main);
        assertEquals("SpotMiningUserInfoActivity", user.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The supplier name from the title is handed to the user screen as the titleView extra.
        assertEquals("华东机电供应商", user.getStringExtra("titleView"));

        List<Button> buttons = Homes.buttons(main.findViewById(R.id.fragment));
        walk(main, buttons.subList(0, 5), "供货单|SMSupplyListActivity", "退货单|SMReturnListActivity",
                "换货单|SMExchangeListActivity", "申请开票|SMInvoiceListActivity", "借款结算|LoanSettlementListActivity");
        // The sixth button goes to the channel select screen with the three channel screenings
        // loaded by main.
        buttons.get(5).performClick();
        Intent payment = Homes.next(main);
        assertEquals(SpotMiningSelectActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(3, ((List<?>) payment.getSerializableExtra("channelScreenings")).size());
        // Here 我的钱包 starts with flags 0, while the consignment home's wallet entries start with
        // flags 1.
        walk(main, buttons.subList(6, 9), "我的钱包|MyWalletActivity|flags=0", "一键开票|OneClickBillActivity",
                "j单预付|JSingleListActivity");
    }
}
