/*
 * Tests the screens for orders that have already shipped. SupplyDetailBActivity shows an order's
 * lines with expand and a tip bubble, and ConfrimListActivity lists the shipments of a "Supply" or
 * "Change" order. DeliverGoodsActivity ships an exchange order, which then shows up in that
 * order's history. DeliveryForecastListActivity rows open the stock detail. Every record comes
 * from the backend's supply section, which the shipment test also reads after the app has written
 * to it.
 */
package com.elvatro.supplier.activity.supplylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.deliveryForecast.DeliveryForecastListActivity;
import com.elvatro.supplier.activity.exchangelist.DeliverGoodsActivity;
import com.elvatro.supplier.activity.stock.StockDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shipped order view, shipment history (Supply and Change), delivery forecast. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConfrimForecastTest {
    /**
     * A public rule, as JUnit requires, so it is in place before setUp reads the seeded account.
     */
    @Rule
    public final TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        Supply.login();
    }

    @Test
    public void shippedOrderShowsDetailExpandsAndTipBubble() {
        // A shipped order opened with string extras, status "2".
        Intent intent = new Intent().putExtra("id", "5003").putExtra("order_status", "2");
        SupplyDetailBActivity a = Robolectric.buildActivity(SupplyDetailBActivity.class, intent).setup().get();
        // Two name views mean both of the order's lines have loaded.
        TestBackend.await(() -> Supply.views(a.findViewById(R.id.recyclerview), R.id.id_name).size() == 2);
        View list = a.findViewById(R.id.recyclerview);
        assertEquals("GH20240225003", ((TextView) Supply.views(list, R.id.id_order_number).get(0)).getText().toString());
        // The shipped count is shown inside parentheses.
        assertEquals("(已发12)", ((TextView) a.findViewById(R.id.id_delivery_count)).getText().toString());
        // The first line's collapsible part is fetched before the click, so its visibility can be
        // checked after the click.
        View close = Supply.views(list, R.id.ll_close).get(0);
        Supply.views(list, R.id.tv_open).get(0).performClick();
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals("全部收起", ((TextView) Supply.views(list, R.id.tv_open).get(0)).getText().toString());

        // Only the first line carries the tip icon, and the second line's icon is GONE.
        View tip = Supply.views(list, R.id.ImItemSupply).get(0);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(View.GONE, Supply.views(list, R.id.ImItemSupply).get(1).getVisibility());
        tip.performClick();
        // The tip opens a BubbleDialog, which becomes the latest dialog and shows the line's note.
        BubbleDialog bubble = (BubbleDialog) ShadowDialog.getLatestDialog();
        assertEquals("含安装辅材", ((TextView) bubble.findViewById(R.id.DialogWhiteViewName)).getText().toString());

        ((View) a.findViewById(R.id.view_title)).findViewById(R.id.tv_title_view_right).performClick();
        Intent history = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfrimListActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("Supply", history.getStringExtra("type"));
        assertEquals("5003", history.getStringExtra("id"));
    }

    /**
     * Builds a ConfrimListActivity for the order and type, waits until at least one shipment row
     * has bound, and idles so the rest bind too. It returns every text in the list, hidden ones
     * included, because Supply.texts ignores visibility.
     */
    private static List<String> history(String id, String type) {
        Intent intent = new Intent().putExtra("id", id).putExtra("type", type);
        ConfrimListActivity a = Robolectric.buildActivity(ConfrimListActivity.class, intent).setup().get();
        TestBackend.await(() -> !Supply.views(a.findViewById(R.id.recyclerview), R.id.id_actual_send_count).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return Supply.texts(a.findViewById(R.id.recyclerview));
    }

    @Test
    public void historyListsShipmentsOfSupplyAndChangeOrders() throws Exception {
        // A supply order's history shows each arrival with its half-day, the actual count and the
        // car type.
        List<String> supply = history("5003", "Supply");
        assertTrue(supply.contains("2024-02-27 下午"));
        assertTrue(supply.contains("2024-02-28 上午"));
        assertTrue(supply.contains("本次实发：4"));
        assertTrue(supply.contains("4.2米厢式货车"));

        // A change order's history shows booked piece counts and the product name.
        List<String> change = history("5004", "Change");
        assertTrue(change.contains("2件"));
        assertTrue(change.contains("预约件数"));
        assertTrue(change.contains("2024-05-02 上午"));
        assertTrue(change.contains("遥控器 R1"));

        // An exchange order shipped with a photo on DeliverGoodsActivity joins its history.
        Intent order = new Intent().putExtra("id", "5002").putExtra("order_status", "3");
        // The exchange order 5002, opened with status "3".
        DeliverGoodsActivity d = Robolectric.buildActivity(DeliverGoodsActivity.class, order).setup().get();
        TestBackend.await(() -> Supply.views(d.findViewById(R.id.recyclerview), R.id.id_name).size() == 2);
        // Fills every line's count in one step before the date and waybill are set.
        d.findViewById(R.id.id_delivery_allproduct).performClick();
        ((TextView) d.findViewById(R.id.id_delivery_time)).setText("2024-06-03");
        ((TextView) d.findViewById(R.id.id_bill_no)).setText("SF8800001");
        // The image slot opens a chooser, and its album button starts the picture picker for a
        // result.
        d.findViewById(R.id.id_img_01).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        // The picked LocalMedia carries only a compress path, pointing at a real three-byte temp
        // file.
        File photo = File.createTempFile("exchange", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getPath());
        // The result is delivered to the exact picker request the activity started, so it matches
        // that request's code.
        shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(media))));
        // Shipping waits for the upload success toast, so the photo is on the order before
        // confirming.
        TestBackend.await(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confrim is called directly with a null view, then its dialog is confirmed.
        d.Confrim(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.id_confirm).performClick();
        // The activity finishing is the sign that the shipment was accepted.
        TestBackend.await(d::isFinishing);
        // Reloading the history now shows the new shipment's date and its count of 3.
        List<String> shipped = history("5002", "Change");
        assertTrue(shipped.contains("2024-06-03"));
        assertTrue(shipped.contains("本次实发：3"));
        JsonArray rows = TestBackend.server().section("supply").getAsJsonArray("confirms");
        // The newest confirm row is the one this shipment added.
        JsonObject row = rows.get(rows.size() - 1).getAsJsonObject(); // the photo goes with the shipment
        // Its first photo must be the url the backend recorded for upload 9002.
        assertEquals(Supply.record("uploads", "imgId", "9002").get("url"), row.getAsJsonArray("delivery_imgs").get(0));
    }

    @Test
    public void forecastListsRowsThatOpenStockDetail() {
        DeliveryForecastListActivity a = Robolectric.buildActivity(DeliveryForecastListActivity.class).setup().get();
        // Three forecast rows are expected, each with a name view.
        TestBackend.await(() -> Supply.views(a.findViewById(R.id.recyclerview), R.id.tv_name).size() == 3);
        List<String> texts = Supply.texts(a.findViewById(R.id.recyclerview));
        assertTrue(texts.contains("变频空调 KFR-35GW"));
        assertTrue(texts.contains("承诺交期：7天"));
        assertTrue(texts.contains("VMI结算价：26.00"));

        ((View) Supply.views(a.findViewById(R.id.recyclerview), R.id.tv_name).get(1).getParent().getParent().getParent()).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StockDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extras are read with the keys exactly as the screen writes them, including
        // "posititon".
        assertEquals("SKU2001", next.getExtras().getString("SKU"));
        assertEquals(2, next.getExtras().getInt("posititon"));
        assertEquals("库存预警", next.getExtras().getString("title"));
    }

    @Test
    public void failedLoadsShowTheServerMessage() {
        // An order id the backend doesn't know, so only the server's toast is awaited.
        Intent intent = new Intent().putExtra("id", "9999").putExtra("order_status", "3");
        Robolectric.buildActivity(SupplyDetailBActivity.class, intent).setup();
        TestBackend.await(() -> "供货单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
