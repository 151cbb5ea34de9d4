/*
 * Tests shipping a supply order on SupplyDetailAActivity. The user sets line quantities, picks a
 * transport type, goes to the booking screen, fills in the delivery date, remark, scanned waybill
 * and a photo, saves a draft and confirms. The booking screen's answer is fed back through
 * ActivityController.newIntent with a hand-built TimeAppointmentCheckBean carrying the same order
 * extras. After each step the test checks the screen, and after save and confirm it checks the
 * records in the backend's supply section. The second test covers refused confirms and the route
 * to the booking list.
 */
package com.elvatro.supplier.activity.supplylist;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatro.supplier.R;
import com.elvatro.supplier.model.TimeAppointmentCheckBean;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.TestBackend;
import io.github.xudaojie.qrcodelib.CaptureActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shipping a supply order on detail A (quantities, transport type, booking, waybill, photo, save, confirm). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SupplyDetailATest {
    /**
     * A public rule, as JUnit requires, so it is in place before setUp reads the seeded account.
     */
    @Rule
    public final TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        Supply.login();
    }

    /**
     * Builds the detail for an order and waits until two count fields exist, meaning both lines
     * are bound. It returns the controller so tests can send newIntent later.
     */
    private static ActivityController<SupplyDetailAActivity> open(String id, String status) {
        Intent intent = new Intent().putExtra("id", id).putExtra("order_status", status);
        ActivityController<SupplyDetailAActivity> c = Robolectric.buildActivity(SupplyDetailAActivity.class, intent).setup();
        TestBackend.await(() -> Supply.views(c.get().findViewById(R.id.recyclerview), R.id.countnum).size() == 2);
        return c;
    }

    private static TextView view(Activity a, int id) {
        return (TextView) any(a, id);
    }

    /**
     * The header fields live inside the RecyclerView as well. The looper is idled first so rebinds
     * apply, and index 0 is the first match.
     */
    private static View any(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return Supply.views(a.findViewById(R.id.recyclerview), id).get(0);
    }

    /**
     * Builds the bean the booking screen would send back: the am half-day, warehouse WH02, 12
     * pieces and 3.5 tonnage. An empty subscribeOrderNo marks a new booking, and a number names an
     * existing one.
     */
    private static TimeAppointmentCheckBean booking(String type, String subscribeOrderNo) {
        TimeAppointmentCheckBean bean = new TimeAppointmentCheckBean();
        bean.setTransportType(type);
        bean.setArriveDate("2036-06-11");
        bean.setArriveTimeAbbreviation("am");
        bean.setWarehouseCode("WH02");
        bean.setSupplierName("示例家电有限公司");
        bean.setBoxNum("12");
        bean.setLogisticsTonnage("3.5");
        bean.setSubscribeOrderNo(subscribeOrderNo);
        return bean;
    }

    @Test
    public void shipWithLogisticsBookingWaybillAndPhotoSavesThenConfirms() throws Exception {
        // Order 5002 with status "1".
        ActivityController<SupplyDetailAActivity> c = open("5002", "1");
        SupplyDetailAActivity a = c.get();
        assertEquals("GH20240302002", view(a, R.id.id_order_number).getText().toString());
        assertEquals("中转仓收货地址", view(a, R.id.id_consign_location_Name).getText().toString());
        // The order's total count across its lines.
        assertEquals("50", view(a, R.id.id_all_delivery_count).getText().toString());

        // Quantities of the first line (30 left): plus, all, minus, then 5 typed in the count dialog.
        view(a, R.id.countplus).performClick();
        // Plus raises the empty count to 1.
        assertEquals("1", view(a, R.id.countnum).getText().toString());
        view(a, R.id.id_all).performClick();
        // "All" sets the count to everything still left on the line, which is 30.
        assertEquals("30", view(a, R.id.countnum).getText().toString());
        view(a, R.id.countnum).performClick();
        // Tapping the count opens a dialog, and the number typed there replaces the count.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.id_count)).setText("5");
        dialog.findViewById(R.id.id_confirm).performClick();
        assertEquals("5", view(a, R.id.countnum).getText().toString());

        // Transport type 物流: piece count and tonnage, then the time opens the booking screen.
        view(a, R.id.tv_head_supplyDetaila_type).performClick();
        // Position 1 of the transport sheet is 物流, which shows the piece and tonnage fields.
        Supply.pick(1);
        assertEquals("物流", view(a, R.id.tv_head_supplyDetaila_type).getText().toString());
        ((EditText) view(a, R.id.edt_head_supplyd_num)).setText("12");
        ((EditText) view(a, R.id.tv_head_supplyDetaila_logisticsTonnage)).setText("3.5");
        // The time field opens the booking screen. It passes the type, the warehouse and the
        // tonnage and piece count typed above, all as strings.
        view(a, R.id.tv_head_supplyDetaila_carTime).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TimeAppointmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("logistics", next.getStringExtra("type"));
        assertEquals("WH02", next.getStringExtra("warehouseCode"));
        assertEquals("3.5", next.getStringExtra("tonnage"));
        assertEquals("12", next.getStringExtra("num"));
        // The booking screen comes back with its checkBean.
        c.newIntent(new Intent(a, SupplyDetailAActivity.class).putExtra("checkBean", booking("logistics", ""))
                .putExtra("id", "5002").putExtra("order_status", "1"));
        // The returned date shows next to the half-day label for "am".
        assertEquals("2036-06-11 上午", view(a, R.id.tv_head_supplyDetaila_carTime).getText().toString());

        // Delivery date, remark, scanned waybill and one photo.
        view(a, R.id.id_time).performClick();
        // DatePicker months are zero-based, so month 5 appears as 06 in the field.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2036, 5, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("2036-06-09", view(a, R.id.id_delivery_time).getText().toString());
        ((EditText) view(a, R.id.id_delivery_remark)).setText("第二批");
        // The scan starts CaptureActivity for a result. Peeking leaves the request queued, so the
        // next call can still match the result to it.
        view(a, R.id.id_scan).performClick();
        assertEquals(CaptureActivity.class.getName(), shadowOf(a).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        // The scanned text comes back in the "result" extra and fills the waybill field.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "SF000111"));
        assertEquals("SF000111", view(a, R.id.id_bill_no).getText().toString());
        any(a, R.id.id_img_01).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("waybill", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // Saving waits for the upload toast, so the photo is part of the draft.
        TestBackend.await(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // Save keeps the draft on the order.
        a.findViewById(R.id.tvKeep).performClick();
        // The live seed record of order 5002. Saving is asynchronous, so the test polls its
        // bill_no field.
        JsonObject order = Supply.record("orders", "id", "5002");
        TestBackend.await(() -> "SF000111".equals(order.get("bill_no").getAsString()));
        assertEquals("第二批", order.get("delivery_remark").getAsString());
        assertEquals("2036-06-09", order.get("delivery_time").getAsString());
        assertEquals(1, order.getAsJsonArray("delivery_imgs").size());
        // The first line's delivery_count is stored as the string "5".
        assertEquals("5", order.getAsJsonArray("detail").get(0).getAsJsonObject().get("delivery_count").getAsString());

        // Confirm, through its dialog: the order ships 5, the booking and the history row are made.
        TestBackend.await(() -> "5".equals(view(a, R.id.countnum).getText().toString()));
        // Confirm opens a dialog, and only its confirm button sends the shipment.
        a.findViewById(R.id.tv_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_confirm).performClick();
        // The activity finishes and reports RESULT_OK to its caller.
        TestBackend.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The first line's shipped count after the confirm, stored as a string.
        assertEquals("25", order.getAsJsonArray("detail").get(0).getAsJsonObject().get("has_send_count").getAsString());
        // The order keeps status "1" after this shipment.
        assertEquals("1", order.get("order_status").getAsString());
        // Fixed indexes 4 and 6 depend on how many bookings and confirms the seed holds. A changed
        // seed moves the new records to other indexes.
        JsonObject made = TestBackend.server().section("supply").getAsJsonArray("bookings").get(4).getAsJsonObject();
        assertEquals("2036-06-11", made.get("arriveDate").getAsString());
        assertEquals(4, made.get("capacity").getAsInt());
        // The booking records the 5 pieces shipped as deliveryQuantity.
        assertEquals(5, made.get("deliveryQuantity").getAsInt());
        JsonObject shipped = TestBackend.server().section("supply").getAsJsonArray("confirms").get(6).getAsJsonObject();
        assertEquals("5002", shipped.get("orderId").getAsString());
        assertEquals("5", shipped.get("send_count").getAsString());
    }

    @Test
    public void bookingCheckChoosesListAndConfirmRefusesMissingOrUnknownBooking() {
        // Order 5001 with status "0".
        ActivityController<SupplyDetailAActivity> c = open("5001", "0");
        SupplyDetailAActivity a = c.get();
        // A car type cannot be chosen before a transport type, and the refusal appears at once.
        view(a, R.id.tv_head_supplyDetaila_carType).performClick();
        assertEquals("请先选择运输方式", ShadowToast.getTextOfLatestToast());

        // 整车 at WH01, which has bookings: the check opens the list of bookings.
        view(a, R.id.tv_head_supplyDetaila_type).performClick();
        // Position 0 of the transport sheet is 整车, per the comment above.
        Supply.pick(0);
        // The check queries the backend first, so the test waits for the started screen.
        view(a, R.id.tv_head_supplyDetaila_carType).performClick();
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(TimeAppointmentListActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("WH01", next[0].getStringExtra("warehouseCode"));

        // Confirming with no booking is refused with a toast, and no request is made for it.
        a.findViewById(R.id.tv_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_confirm).performClick();
        assertEquals("请把运输方式、预约时间和车型填写完整", ShadowToast.getTextOfLatestToast());

        // "All" fills a count, so the next refusal can only come from the booking.
        view(a, R.id.id_all).performClick();
        // Returns a whole-car bean with a booking number the backend doesn't know.
        c.newIntent(new Intent(a, SupplyDetailAActivity.class).putExtra("checkBean", booking("whole_car", "YY-GONE"))
                .putExtra("carTypeName", "4.2米厢式货车").putExtra("id", "5001").putExtra("order_status", "0"));
        a.findViewById(R.id.tv_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_confirm).performClick();
        // The server refuses the unknown booking, and the order keeps status "0".
        TestBackend.await(() -> "预约单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", Supply.record("orders", "id", "5001").get("order_status").getAsString());
    }
}
