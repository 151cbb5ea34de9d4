/*
 * Lists existing arrival appointments and lets the supplier either reuse one or create a new one.
 * init stores the intent extras, gives the presenter the supplier, transport type and warehouse
 * code, disables Details and OK, then loads the list. Tapping a row highlights it through the
 * adapter position, copies its slot data into checkBean and enables both buttons. OK forwards
 * checkBean to SupplyDetailAActivity and closes this screen, while New opens
 * TimeAppointmentActivity with the same order extras.
 */
package com.elvatro.supplier.activity.supplylist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.TimeAppointmentCheckBean;
import com.elvatro.supplier.model.TimeAppointmentListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 预约时间列表
 */
@CreatePresenter(presenter = TimeAppointmentListPresenter.class)
public class TimeAppointmentListActivity extends BaseMvpListActivity<CommonAdapter<TimeAppointmentListBean>, TimeAppointmentListBean> implements ITimeAppointmentList {
    @PresenterVariable
    private TimeAppointmentListPresenter timeAppointmentListPresenter;
    /**
     * Any missing extra leaves null here instead of the empty default.
     */
    String num = "", type = "", supplierName = "", warehouseName = "", warehouseCode = "", id = "", order_number = "", order_status = "";
    /**
     * The selected row, or null after a reload until another row is tapped; Details and OK are
     * enabled only while a row is selected.
     */
    TimeAppointmentListBean timeAppointmentListBean = new TimeAppointmentListBean();
    TimeAppointmentCheckBean checkBean = new TimeAppointmentCheckBean();
    /**
     * format1 parses the row's arriveDate text, and format2 re-renders it with year, month and day
     * markers.
     */
    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    protected int getContentView() {
        return R.layout.activity_time_appointment_list;
    }

    @Override
    public void init() {
        // The light status bar flag exists only from API 23 (M), so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断android版本
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));//状态栏主题色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏字体为黑色
        }
        //设置适配器布局
        item_layout = R.layout.item_time_appointment_list;
        //设置上下拉刷新
        initListView(new LinearLayoutManager(this));
        type = getIntent().getStringExtra("type");
        num = getIntent().getStringExtra("num");
        warehouseCode = getIntent().getStringExtra("warehouseCode");
        warehouseName = getIntent().getStringExtra("warehouseName");
        supplierName = getIntent().getStringExtra("supplierName");
        id = getIntent().getStringExtra("id");
        order_number = getIntent().getStringExtra("order_number");
        order_status = getIntent().getStringExtra("order_status");
        timeAppointmentListPresenter.supplierName = supplierName;
        timeAppointmentListPresenter.transportType = type;
        timeAppointmentListPresenter.warehouseCode = warehouseCode;
        // Stay disabled until a row is tapped, and OK is also greyed out.
        aq.id(R.id.tvTimeAppointListDetails).enabled(false);
        aq.id(R.id.tvTimeAppointListOK).enabled(false).backgroundColorId(R.color.colordf);
        initOnClick();
        onRefresh();
    }

    private void initOnClick() {
        //新增时间
        aq.id(R.id.tvTimeAppointListNew).clicked(v -> {
            // Whole-car requests send no "num", so the next screen receives a null box count.
            if (type.equals("whole_car")) {
                startActivity(new Intent(this, TimeAppointmentActivity.class).putExtra("warehouseCode", warehouseCode).putExtra("supplierName", supplierName).putExtra("id", id).putExtra("order_number", order_number).putExtra("order_status", order_status).putExtra("warehouseName", warehouseName).putExtra("type", type));
            } else {
                startActivity(new Intent(this, TimeAppointmentActivity.class).putExtra("warehouseCode", warehouseCode).putExtra("supplierName", supplierName).putExtra("warehouseName", warehouseName).putExtra("id", id).putExtra("order_number", order_number).putExtra("order_status", order_status).putExtra("type", type).putExtra("num", num));
            }
        });
        //查看详情
        aq.id(R.id.tvTimeAppointListDetails).clicked(v -> {
            // Reachable only after a row is tapped, since the button starts disabled.
            startActivity(new Intent(this, TimeAppointmentListDetailsActivity.class).putExtra("timeAppointmentListBean", timeAppointmentListBean));
        });
        //确定
        aq.id(R.id.tvTimeAppointListOK).clicked(v -> {
            // The transport type comes from the tapped row, not from the intent. Whole-car
            // requests also pass that row's car type as carTypeName.
            if (checkBean.getTransportType().equals("whole_car")) {
                startActivity(new Intent(this, SupplyDetailAActivity.class).putExtra("checkBean", checkBean).putExtra("carTypeName", timeAppointmentListBean.getCarType()).putExtra("id", id).putExtra("order_number", order_number).putExtra("order_status", order_status));
            } else {
                startActivity(new Intent(this, SupplyDetailAActivity.class).putExtra("checkBean", checkBean).putExtra("id", id).putExtra("order_number", order_number).putExtra("order_status", order_status));
            }
            finish();
        });
    }

    @Override
    protected void RunAction(int position) {
        // -1 matches no position, so no row is highlighted after a reload.
        TbaseAdapter.setPosition(-1);
        timeAppointmentListBean = null;
        aq.id(R.id.tvTimeAppointListDetails).enabled(false);
        aq.id(R.id.tvTimeAppointListOK).enabled(false).backgroundColorId(R.color.colordf);
        timeAppointmentListPresenter.getTimeAppointmentCarType();
    }

    @Override
    protected void initAdapter(BaseViewHolder helper, int position) {
        TimeAppointmentListBean item = list.get(position);
        // Only the row stored in the adapter's position gets the selected outline.
        if (position == TbaseAdapter.getPosition()) {
            helper.itemView.setBackground(getResources().getDrawable(R.drawable.shape_blue2_line));
        } else {
            helper.itemView.setBackground(getResources().getDrawable(R.drawable.shape_white1));
        }
        helper.setText(R.id.tvSupplyOrderNum, "已关联供货单:" + item.getSupplyNumCount() + "笔");
        helper.setText(R.id.tvTimeAppointListWarehouse, item.getWarehouseName());
        try {
            Date date = format1.parse(item.getArriveDate());
            // "am" shows 上午, and any other value shows 下午. If the date cannot be parsed, the time
            // text is not set and only the stack trace is printed.
            helper.setText(R.id.tvTimeAppointListTime, format2.format(date) + (item.getArriveTimeAbbreviation().equals("am") ? " 上午" : " 下午") + " " + item.getTransportTypeDesc() + " " + item.getCarType());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //item点击事件
    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {
        aq.id(R.id.tvTimeAppointListDetails).enabled(true);
        aq.id(R.id.tvTimeAppointListOK).enabled(true).backgroundColorId(R.color.elvatroBlue);
        timeAppointmentListBean = list.get(position);
        // checkBean is reused across taps, so carInfoId and boxNum are cleared to empty and the
        // other fields set here are overwritten from the tapped row.
        checkBean.setTransportType(list.get(position).getTransportType());
        checkBean.setArriveTimeAbbreviation(list.get(position).getArriveTimeAbbreviation());
        checkBean.setCarInfoId("");
        checkBean.setSubscribeOrderNo(list.get(position).getSubscribeOrderNo());
        checkBean.setArriveDate(list.get(position).getArriveDate());
        checkBean.setBoxNum("");
        checkBean.setSupplierName(list.get(position).getSupplierName());
        checkBean.setWarehouseCode(list.get(position).getWarehouseCode());
        // The position is stored before the redraw so that initAdapter highlights the new row.
        TbaseAdapter.setPosition(position);
        TbaseAdapter.notifyDataSetChanged();
    }
}
