/*
 * Tests the delivery booking screens. TimeAppointmentActivity shows seven day rows of am and pm
 * slots for a warehouse, picks a car type and a slot, checks the booking with the backend and
 * returns a TimeAppointmentCheckBean to SupplyDetailAActivity. TimeAppointmentListActivity lists
 * existing bookings, opens their details and returns the chosen one the same way. The third test
 * feeds in missing fields, zero tonnage and a full slot to show which checks refuse them. The tall
 * h2000dp screen lets the RecyclerView create all seven rows, and Supply.views can only find rows
 * that have been created.
 */
package com.elvatro.supplier.activity.supplylist;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvatro.supplier.R;
import com.elvatro.supplier.model.TimeAppointmentCheckBean;
import com.elvatro.supplier.model.TimeAppointmentListBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The delivery booking screens (new booking with car type and slot, existing bookings, booking details). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BookingTest {
    /**
     * A public rule, as JUnit requires. It is in place before setUp reads the seeded account.
     */
    @Rule
    public final TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        // Stores only the saved user. Unlike the spot-mining login, no channel or versionMark is
        // written.
        Supply.login();
    }

    /**
     * Every screen here opens with these extras. type selects the transport type ("whole_car" or
     * "logistics"), and warehouseCode selects whose slots load. id and order_status are passed as
     * strings.
     */
    private static Intent extras(String type, String warehouse) {
        return new Intent().putExtra("type", type).putExtra("warehouseCode", warehouse).putExtra("warehouseName", "华东仓")
                .putExtra("supplierName", "示例家电有限公司").putExtra("id", "5001").putExtra("order_status", "0");
    }

    /**
     * Idles the main looper so pending adapter updates are laid out. It then returns the view with
     * that id in day order, so day 0 is the first of the seven rows.
     */
    private static View slot(TimeAppointmentActivity a, int id, int day) {
        shadowOf(Looper.getMainLooper()).idle();
        return Supply.views(a.findViewById(R.id.recyclerview), id).get(day);
    }

    /**
     * Reads the private timeAppointmentPresenter field by reflection so tests can inspect or set
     * its checkBean and carTypeName. A renamed field turns into an AssertionError.
     */
    private static TimeAppointmentPresenter presenter(TimeAppointmentActivity a) {
        try {
            java.lang.reflect.Field f = TimeAppointmentActivity.class.getDeclaredField("timeAppointmentPresenter");
            f.setAccessible(true);
            return (TimeAppointmentPresenter) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void newWholeCarBookingPicksCarAndSlotAndReturnsCheckBean() {
        TimeAppointmentActivity a = Robolectric.buildActivity(TimeAppointmentActivity.class, extras("whole_car", "WH01")).setup().get();
        // Seven am slot views mean the whole week of rows has loaded.
        TestBackend.await(() -> Supply.views(a.findViewById(R.id.recyclerview), R.id.tv_item_timeAppoint_am).size() == 7);
        // Both labels follow the intent's "whole_car" type.
        assertEquals("上午08:00-12:00", ((TextView) a.findViewById(R.id.textView3)).getText().toString());
        assertEquals("整车", ((TextView) a.findViewById(R.id.tvTimeAppointmentTranSportType)).getText().toString());
        // A pull to refresh asks for the same warehouse's slots.
        a.onRefresh();
        // Waits for the backend's answers. No toast means the refresh produced no error message.
        TestBackend.awaitAnswers();
        assertNull(ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_timeAppointment_carType).performClick();
        // The picker fills its list from the backend, so the test waits for carTypeBeanList before
        // it checks the two car types.
        TestBackend.await(() -> !a.carTypeBeanList.isEmpty());
        assertEquals(2, a.carTypeBeanList.size());
        // Position 1 picks the second car type. Its name shows in the field, and its id later
        // comes back as carInfoId "2".
        Supply.pick(1);
        assertEquals("9.6米厢式货车", ((TextView) a.findViewById(R.id.tv_timeAppointment_carType)).getText().toString());
        // Waits for the seven rows again before touching a slot.
        TestBackend.await(() -> Supply.views(a.findViewById(R.id.recyclerview), R.id.tv_item_timeAppoint_am).size() == 7);
        // The day-0 pm slot sets the checkBean's time abbreviation to "pm", which the presenter
        // read below confirms.
        slot(a, R.id.tv_item_timeAppoint_pm, 0).performClick();
        assertEquals("pm", presenter(a).checkBean.getArriveTimeAbbreviation());
        a.findViewById(R.id.btn_timeAppointment_ok).performClick();

        Intent[] back = new Intent[1];
        // The confirm goes through the backend first, so the test waits for the started intent
        // instead of reading it at once.
        TestBackend.await(() -> (back[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(SupplyDetailAActivity.class.getName(), back[0].getComponent().getClassName());
        // The bean comes back as a Serializable "checkBean" extra. carInfoId comes from the car
        // type at position 1, and warehouseCode comes from the opening intent.
        TimeAppointmentCheckBean bean = (TimeAppointmentCheckBean) back[0].getSerializableExtra("checkBean");
        assertEquals("2", bean.getCarInfoId());
        assertEquals("WH01", bean.getWarehouseCode());
        assertEquals("9.6米厢式货车", back[0].getStringExtra("carTypeName"));
        // The booking screen closes itself once the result has been handed on.
        assertTrue(a.isFinishing());
    }

    @Test
    public void bookingListShowsFutureBookingsDetailsAndChoosesOne() {
        TimeAppointmentListActivity a = Robolectric.buildActivity(TimeAppointmentListActivity.class, extras("whole_car", "WH01")).setup().get();
        // Two booking rows are expected for warehouse WH01.
        TestBackend.await(() -> Supply.views(a.findViewById(R.id.recyclerview), R.id.tvTimeAppointListTime).size() == 2);
        // Each row's text joins the date, the half-day, the transport type and the car type.
        assertEquals("2036年06月10日 上午 整车 4.2米厢式货车",
                ((TextView) Supply.views(a.findViewById(R.id.recyclerview), R.id.tvTimeAppointListTime).get(0)).getText().toString());
        // OK stays disabled until a booking row is selected.
        assertTrue(!a.findViewById(R.id.tvTimeAppointListOK).isEnabled());

        a.findViewById(R.id.tvTimeAppointListNew).performClick();
        // Taking this intent off the queue keeps it from being read by the later
        // getNextStartedActivity calls.
        assertEquals(TimeAppointmentActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        ((View) Supply.views(a.findViewById(R.id.recyclerview), R.id.tvTimeAppointListTime).get(0).getParent()).performClick();
        a.findViewById(R.id.tvTimeAppointListDetails).performClick();
        // The details intent carries the whole selected TimeAppointmentListBean.
        Intent details = shadowOf(a).getNextStartedActivity();
        TimeAppointmentListBean bean = (TimeAppointmentListBean) details.getSerializableExtra("timeAppointmentListBean");
        assertEquals("YY2036061001", bean.getSubscribeOrderNo());
        // The details screen is built from that intent, then the looper is idled so its line list
        // binds.
        TimeAppointmentListDetailsActivity d = Robolectric.buildActivity(TimeAppointmentListDetailsActivity.class, details).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the header total (6) and one line's own quantity (2) are checked.
        assertEquals("发货数量总计:6", ((TextView) d.findViewById(R.id.tvTimeAppointListDetailsTotal)).getText().toString());
        assertTrue(Supply.texts(d.findViewById(R.id.recyclerview)).contains("供货单号:GH20240301009"));
        assertTrue(Supply.texts(d.findViewById(R.id.recyclerview)).contains("发货数量:2"));

        // OK returns the selected booking's number inside a checkBean to SupplyDetailAActivity.
        a.findViewById(R.id.tvTimeAppointListOK).performClick();
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(SupplyDetailAActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("YY2036061001", ((TimeAppointmentCheckBean) back.getSerializableExtra("checkBean")).getSubscribeOrderNo());
    }

    @Test
    public void bookingChecksRefuseMissingCarTimeZeroTonnageAndAFullSlot() {
        TimeAppointmentActivity car = Robolectric.buildActivity(TimeAppointmentActivity.class, extras("whole_car", "WH01")).setup().get();
        TestBackend.await(() -> Supply.views(car.findViewById(R.id.recyclerview), R.id.tv_item_timeAppoint_am).size() == 7);
        // Nothing is picked yet, so the first refusal is for the car type. It is read straight
        // away, which shows the check runs before any request.
        car.findViewById(R.id.btn_timeAppointment_ok).performClick();
        assertEquals("请选择预约车型", ShadowToast.getTextOfLatestToast());
        // Setting carTypeName on the presenter passes the car check without the picker, so the
        // next refusal is for the missing time.
        presenter(car).carTypeName = "4.2米厢式货车";
        car.findViewById(R.id.btn_timeAppointment_ok).performClick();
        assertEquals("请选择到货时间", ShadowToast.getTextOfLatestToast());
        // The slot fills up (20 t booked) before the check: the server refuses it.
        slot(car, R.id.tv_item_timeAppoint_am, 0).performClick();
        // The carInfoId is set by hand, since no car was picked through the dialog.
        presenter(car).checkBean.setCarInfoId("1");
        // Copies a seeded booking onto the chosen day with capacity 20, so the backend finds the
        // slot full. deepCopy leaves the original seed record unchanged.
        com.google.gson.JsonObject full = Supply.record("bookings", "subscribeOrderNo", "YY2036061001").deepCopy();
        full.addProperty("arriveDate", presenter(car).checkBean.getArriveDate());
        full.addProperty("capacity", 20);
        TestBackend.server().section("supply").getAsJsonArray("bookings").add(full);
        car.findViewById(R.id.btn_timeAppointment_ok).performClick();
        TestBackend.await(() -> "所选时段仓库剩余容量不足，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        // No screen is started after the server refuses the booking.
        assertEquals(null, shadowOf(car).getNextStartedActivity());

        // A logistics booking at WH02 with 3 pieces and tonnage "0".
        TimeAppointmentActivity logistics = Robolectric.buildActivity(TimeAppointmentActivity.class,
                extras("logistics", "WH02").putExtra("num", "3").putExtra("tonnage", "0")).setup().get();
        TestBackend.await(() -> Supply.views(logistics.findViewById(R.id.recyclerview), R.id.tv_item_timeAppoint_am).size() == 7);
        slot(logistics, R.id.tv_item_timeAppoint_am, 1).performClick();
        logistics.findViewById(R.id.btn_timeAppointment_ok).performClick();
        // Read without waiting, so zero tonnage is refused on the screen itself before any
        // request.
        assertEquals("吨位不能为0", ShadowToast.getTextOfLatestToast());
    }
}
