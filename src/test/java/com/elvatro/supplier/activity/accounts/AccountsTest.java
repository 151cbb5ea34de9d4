package com.elvatro.supplier.activity.accounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.invoice.InvoiceListActivity;
import com.elvatro.supplier.model.User;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;
import com.elvatro.supplier.utils.MyTool;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1 to G5: consignment settlement bills, their detail and SKU flow, parts after-sales settlement. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /** The seed's dates are written as seen on this day; they are moved so they keep their age. */
    private static final LocalDate SEED_TODAY = LocalDate.parse("2026-12-14");

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject user = TestBackend.server().section("users").getAsJsonArray("accounts").get(0)
                .getAsJsonObject().getAsJsonObject("user");
        MyTool.save(new Gson().fromJson(user, User.class), context, "User");
        MySharedPreferencesUtil.saveSharedPreferences(context, "versionMark", false);
        JsonObject accounts = accounts();
        shift(accounts.getAsJsonArray("payable"), "time");
        shift(accounts.getAsJsonArray("settled"), "time");
        shift(accounts.getAsJsonArray("settledParts"), "settleOn");
    }

    private static JsonObject accounts() {
        return TestBackend.server().section("accounts");
    }

    private static void shift(JsonArray rows, String field) {
        long days = ChronoUnit.DAYS.between(SEED_TODAY, LocalDate.now());
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty(field, LocalDate.parse(row.get(field).getAsString()).plusDays(days).toString());
        }
    }

    private static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Views with the id under root, laid out so list rows are bound. */
    private static List<View> views(View root, int id) {
        root.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.getRootView().layout(0, 0, 1080, 20000);
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root, id)) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    private static <F extends Fragment> View fragmentView(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static JsonObject lastExport() {
        JsonArray exports = accounts().getAsJsonArray("exports");
        return exports.get(exports.size() - 1).getAsJsonObject();
    }

    private static Intent nextStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** G1: both tabs list the machine bills of the last three months; export sends the listed numbers. */
    @Test
    public void settlementBillsListByTabAndExport() {
        AccountsActivity activity = start(AccountsActivity.class, "productSettleType", "saleMachine");
        View unsettled = fragmentView(activity, UnsettlementFragment.class);
        View settled = fragmentView(activity, HistoricalSettlementFragment.class);
        TestBackend.await(() -> views(unsettled, R.id.tv_settleAmount).size() == 3
                && views(settled, R.id.tv_settleNo).size() == 3);
        assertEquals(2, views(unsettled, R.id.tv_date).size());
        assertEquals("12,500.50", texts(unsettled, R.id.tv_settleAmount).get(0));
        assertEquals(java.util.Arrays.asList("JS2026093001", "JS2026093002", "JS2026083001"), texts(settled, R.id.tv_settleNo));

        activity.findViewById(R.id.tvDaoChu).performClick();
        TestBackend.await(() -> "导出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"JS2026113001\",\"JS2026113002\",\"JS2026103101\"]", lastExport().get("settleNo").toString());

        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        ShadowToast.reset();
        activity.findViewById(R.id.tvDaoChu).performClick();
        TestBackend.await(() -> "导出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"JS2026093001\",\"JS2026093002\",\"JS2026083001\"]", lastExport().get("settleNo").toString());

        ((View) views(settled, R.id.tv_settleNo).get(1).getParent()).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlementDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("JS2026093002", detail.getStringExtra("OrderNumber"));
        assertEquals("已结算", detail.getStringExtra("Title"));
        assertEquals("saleMachine", detail.getStringExtra("productSettleType"));
    }
}
