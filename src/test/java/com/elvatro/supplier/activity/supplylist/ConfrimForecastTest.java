package com.elvatro.supplier.activity.supplylist;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.deliveryForecast.DeliveryForecastListActivity;
import com.elvatro.supplier.activity.stock.StockDetailActivity;
import com.xujiaji.happybubble.BubbleDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C4 shipped order view, C5 shipment history (Supply and Change), C6 delivery forecast. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConfrimForecastTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        Supply.login();
    }

    @Test
    public void shippedOrderShowsDetailExpandsAndTipBubble() {
        Intent intent = new Intent().putExtra("id", "5003").putExtra("order_status", "2");
        SupplyDetailBActivity a = Robolectric.buildActivity(SupplyDetailBActivity.class, intent).setup().get();
        TestBackend.await(() -> Supply.views(a.findViewById(R.id.recyclerview), R.id.id_name).size() == 2);
        View list = a.findViewById(R.id.recyclerview);
        assertEquals("GH20240225003", ((TextView) Supply.views(list, R.id.id_order_number).get(0)).getText().toString());
        assertEquals("(已发12)", ((TextView) a.findViewById(R.id.id_delivery_count)).getText().toString());
        View close = Supply.views(list, R.id.ll_close).get(0);
        Supply.views(list, R.id.tv_open).get(0).performClick();
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals("全部收起", ((TextView) Supply.views(list, R.id.tv_open).get(0)).getText().toString());

        View tip = Supply.views(list, R.id.ImItemSupply).get(0);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(View.GONE, Supply.views(list, R.id.ImItemSupply).get(1).getVisibility());
        tip.performClick();
        BubbleDialog bubble = (BubbleDialog) ShadowDialog.getLatestDialog();
        assertEquals("含安装辅材", ((TextView) bubble.findViewById(R.id.DialogWhiteViewName)).getText().toString());

        ((View) a.findViewById(R.id.view_title)).findViewById(R.id.tv_title_view_right).performClick();
        Intent history = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfrimListActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("Supply", history.getStringExtra("type"));
        assertEquals("5003", history.getStringExtra("id"));
    }

    private static List<String> history(String id, String type) {
        Intent intent = new Intent().putExtra("id", id).putExtra("type", type);
        ConfrimListActivity a = Robolectric.buildActivity(ConfrimListActivity.class, intent).setup().get();
        TestBackend.await(() -> !Supply.views(a.findViewById(R.id.recyclerview), R.id.id_send_count).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return Supply.texts(a.findViewById(R.id.recyclerview));
    }

    @Test
    public void historyListsShipmentsOfSupplyAndChangeOrders() {
        List<String> supply = history("5003", "Supply");
        assertTrue(supply.contains("2024-02-27 下午"));
        assertTrue(supply.contains("2024-02-28 上午"));
        assertTrue(supply.contains("本次实发：4"));
        assertTrue(supply.contains("4.2米厢式货车"));

        List<String> change = history("7001", "Change");
        assertTrue(change.contains("2件"));
        assertTrue(change.contains("预约件数"));
        assertTrue(change.contains("2024-03-04 下午"));
    }

    @Test
    public void forecastListsRowsThatOpenStockDetail() {
        DeliveryForecastListActivity a = Robolectric.buildActivity(DeliveryForecastListActivity.class).setup().get();
        TestBackend.await(() -> Supply.views(a.findViewById(R.id.recyclerview), R.id.tv_name).size() == 3);
        List<String> texts = Supply.texts(a.findViewById(R.id.recyclerview));
        assertTrue(texts.contains("变频空调 KFR-35GW"));
        assertTrue(texts.contains("承诺交期：7天"));
        assertTrue(texts.contains("VMI结算价：26.00"));

        ((View) Supply.views(a.findViewById(R.id.recyclerview), R.id.tv_name).get(1).getParent().getParent().getParent()).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StockDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SKU2001", next.getExtras().getString("SKU"));
        assertEquals(2, next.getExtras().getInt("posititon"));
        assertEquals("库存预警", next.getExtras().getString("title"));
    }

    @Test
    public void failedLoadsShowTheServerMessage() {
        Intent intent = new Intent().putExtra("id", "9999").putExtra("order_status", "3");
        Robolectric.buildActivity(SupplyDetailBActivity.class, intent).setup();
        TestBackend.await(() -> "供货单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
