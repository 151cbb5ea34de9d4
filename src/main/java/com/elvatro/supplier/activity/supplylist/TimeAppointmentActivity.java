/*
 * Lets a supplier pick a morning or afternoon arrival slot at a warehouse, then passes the filled
 * form on to SupplyDetailAActivity. init copies the intent extras into the presenter's checkBean
 * (the form being built) and postListBean (the slot query), switches the layout between whole-car
 * and logistics mode, and loads the slots. Text watchers, slot clicks and the car-type dialog
 * write straight into checkBean, and a new car type clears the chosen slot and reloads. On
 * confirm, the form is validated; whole-car forms go to the presenter's server check, while
 * logistics forms go straight to showCheck. listSuccess and showCheckError rebuild the presenter
 * beans but keep the warehouse, transport type and car info.
 */
package com.elvatro.supplier.activity.supplylist;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.SelectTypeShowBean;
import com.elvatro.supplier.model.TimeAppointmentAMPMBean;
import com.elvatro.supplier.model.TimeAppointmentCarTypeBean;
import com.elvatro.supplier.model.TimeAppointmentCheckBean;
import com.elvatro.supplier.model.TimeAppointmentPostListBean;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DialogUtil;
import com.elvatro.supplier.utils.MoneyTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约到货时间
 */
@CreatePresenter(presenter = TimeAppointmentPresenter.class)
public class TimeAppointmentActivity extends BaseMvpListActivity<CommonAdapter<TimeAppointmentAMPMBean>, TimeAppointmentAMPMBean> implements ITimeAppointment {

    /**
     * Holds checkBean, postListBean and carTypeName, which every handler in this class reads or
     * writes. init uses it right away, so it must be set before init runs.
     */
    @PresenterVariable
    private TimeAppointmentPresenter timeAppointmentPresenter;
    /**
     * Display copy of carTypeBeanList for the selection dialog. showCarType refills both lists
     * together and in the same order, so a dialog position is also a valid index into
     * carTypeBeanList.
     */
    List<SelectTypeShowBean> selectTypeShowBeanList = new ArrayList<>();
    List<TimeAppointmentCarTypeBean> carTypeBeanList = new ArrayList<>();
    /**
     * The empty defaults are replaced by null when an extra is missing, because getStringExtra
     * returns null in that case. The first three are only forwarded to SupplyDetailAActivity.
     */
    String id = "", order_number = "", order_status = "", warehouseName = "";
    DialogUtil dialogUtil;

    @Override
    protected int getContentView() {
        return R.layout.activity_time_appointment;
    }

    @Override
    public void init() {
        //设置适配器布局
        item_layout = R.layout.item_time_appointment;
        //设置上下拉刷新
        initListView(new LinearLayoutManager(this));
        //隐藏加载更多
        mRecyclerView.getLoadMoreFooterView().setVisibility(View.GONE);
        // The footer is inflated without a parent and appended after the rows.
        View inflate = View.inflate(this, R.layout.foot_timeappointment, null);
        mRecyclerView.addFooterView(inflate);
        dialogUtil = new DialogUtil(this);
        //赋值主页传过来的数据
        id = getIntent().getStringExtra("id");
        order_number = getIntent().getStringExtra("order_number");
        order_status = getIntent().getStringExtra("order_status");
        warehouseName = getIntent().getStringExtra("warehouseName");
        // The transport type set here decides the layout, the row text and which validation path
        // the confirm button takes.
        timeAppointmentPresenter.checkBean.setTransportType(getIntent().getStringExtra("type"));
        timeAppointmentPresenter.checkBean.setBoxNum(getIntent().getStringExtra("num"));
        timeAppointmentPresenter.checkBean.setLogisticsTonnage(getIntent().getStringExtra("tonnage"));
        timeAppointmentPresenter.checkBean.setWarehouseCode(getIntent().getStringExtra("warehouseCode"));
        timeAppointmentPresenter.checkBean.setSupplierName(getIntent().getStringExtra("supplierName"));
        // The slot query is given the same warehouse and transport type as the form, so the first
        // load matches it.
        timeAppointmentPresenter.postListBean.setTransportType(timeAppointmentPresenter.checkBean.getTransportType());
        timeAppointmentPresenter.postListBean.setWarehouseCode(timeAppointmentPresenter.checkBean.getWarehouseCode());
        //初始化输入框和按钮事件
        initClick();
        //判断是物流还是整车
        if (timeAppointmentPresenter.checkBean.getTransportType().equals("whole_car")) {
            //隐藏传过来没用的数据（箱数和吨位）
            aq.id(R.id.layout_num).gone();
            aq.id(R.id.layout_tonnage).gone();
            aq.id(R.id.view01).gone();
            //显示选择车型
            aq.id(R.id.tv_timeAppointment_carType).visible();
            aq.id(R.id.tvTimeAppointmentTranSportType).text("整车");
        } else {
            //显示传过来的数据（箱数和吨位） 对选择车型隐藏
            aq.id(R.id.layout_num).visible();
            aq.id(R.id.layout_tonnage).visible();
            aq.id(R.id.view01).visible();
            // invisible keeps the car-type view's space in the layout, unlike gone.
            aq.id(R.id.tv_timeAppointment_carType).invisible();
            aq.id(R.id.tvTimeAppointmentTranSportType).text("物流");
            aq.id(R.id.tv18).text("预约件数");//改变文字显示
            aq.id(R.id.tv15).text("请确保预约件数和时间与实际到货一致，以保障您的卸货服务");//改变底部文字显示
        }

        //查询上下午可预订时间和可预约的吨位
        onRefresh();
        aq.id(R.id.tvTimeAppointmentWarehouse).text(warehouseName);
    }

    /**
     * Fills both inputs from checkBean before the watchers are attached, so this initial setText
     * does not fire them.
     */
    private void initClick() {
        EditText edt_timeAppointment_num = findViewById(R.id.edt_timeAppointment_num);//箱数
        EditText edt_timeAppointment_tonnage = findViewById(R.id.edt_timeAppointment_tonnage);//吨位
        edt_timeAppointment_num.setText(timeAppointmentPresenter.checkBean.getBoxNum());
        edt_timeAppointment_tonnage.setText(timeAppointmentPresenter.checkBean.getLogisticsTonnage());
        //设置吨位为小数格式
        edt_timeAppointment_tonnage.addTextChangedListener(new MoneyTextWatcher(edt_timeAppointment_tonnage));
        //时间预约箱数赋值
        edt_timeAppointment_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit copies the whole field text, so boxNum always mirrors the field and
                // becomes empty when the field is cleared.
                timeAppointmentPresenter.checkBean.setBoxNum(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //时间预约吨位赋值
        edt_timeAppointment_tonnage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the tonnage text, including "0", which showCheck later rejects.
                timeAppointmentPresenter.checkBean.setLogisticsTonnage(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //选择车型 弹出底部弹窗事件
        aq.id(R.id.tv_timeAppointment_carType).clicked(v -> {
            // The presenter fetches the car types, and the result comes back through showCarType.
            timeAppointmentPresenter.getTimeAppointmentCarType();
        });
        //确认按钮判断
        aq.id(R.id.btn_timeAppointment_ok).clicked(v -> {
            //是否是整车
            if (timeAppointmentPresenter.checkBean.getTransportType().equals("whole_car")) {
                //整车时 没选择车型或到货时间就不提交
                if (timeAppointmentPresenter.carTypeName.isEmpty()) {
                    showError("请选择预约车型");
                } else if (timeAppointmentPresenter.checkBean.getArriveTimeAbbreviation().isEmpty()) {
                    showError("请选择到货时间");
                } else {
                    timeAppointmentPresenter.postTimeAppointmentCheck();
                }
            } else {//物流点击时
                if (aq.id(R.id.edt_timeAppointment_num).getText().toString().isEmpty()) {
                    showError("请输入件数");
                } else if (timeAppointmentPresenter.checkBean.getArriveTimeAbbreviation().isEmpty()) {
                    showError("请选择到货时间");
                } else if (aq.id(R.id.edt_timeAppointment_tonnage).getText().toString().isEmpty()) {
                    showError("请输入吨位");
                } else {
                    showCheck();
                }
            }
        });
        //选择车型 在弹出底部弹窗里的确认按钮事件
        dialogUtil.setDialogOnClickListener((name, id1, capacity, position) -> {
            // A new car type clears the chosen slot, because the reloaded slots may differ.
            // position indexes carTypeBeanList, which showCarType fills in the dialog's order.
            timeAppointmentPresenter.checkBean.setArriveTimeAbbreviation("");
            timeAppointmentPresenter.carTypeName = name;
            timeAppointmentPresenter.checkBean.setCarInfoId(id1);
            TimeAppointmentPostListBean.CarInfoDTO carInfoDTO = new TimeAppointmentPostListBean.CarInfoDTO();
            carInfoDTO.setCarInfoId(carTypeBeanList.get(position).getCarInfoId());
            carInfoDTO.setCarCapacity(carTypeBeanList.get(position).getCarCapacity());
            carInfoDTO.setCarType(carTypeBeanList.get(position).getCarType());
            carInfoDTO.setEnable(carTypeBeanList.get(position).getEnable());
            timeAppointmentPresenter.postListBean.setCarInfo(carInfoDTO);
            // Warehouse and type are set again because listSuccess may have swapped in a fresh
            // postListBean.
            timeAppointmentPresenter.postListBean.setWarehouseCode(timeAppointmentPresenter.checkBean.getWarehouseCode());
            timeAppointmentPresenter.postListBean.setTransportType(timeAppointmentPresenter.checkBean.getTransportType());
            aq.id(R.id.tv_timeAppointment_carType).text(name);
            //重新查询可预约时间
            onRefresh();
        });
    }

    @Override
    protected void RunAction(int i) {
        // The argument is ignored, so each call sends the same slot query built from the current
        // postListBean.
        timeAppointmentPresenter.getTimeAppointmentTime();
    }

    @Override
    protected void initAdapter(BaseViewHolder helper, int position) {
        // Each bind sets new click listeners on both halves, so a recycled row never keeps another
        // day's handler.
        TimeAppointmentAMPMBean item = list.get(position);
        if (timeAppointmentPresenter.checkBean.getTransportType().equals("whole_car")) { //判断是整车还是物流
            // Logistics rows add a remaining-tonnage hint, because those rows also show the am/pm
            // tonnage.
            aq.id(helper.getView(R.id.tv_item_timeAppoint_date)).text(DateUtil.TimestampTwo(item.getDate(), "MM-dd") + "\n" + DateUtil.getWeek(item.getDate()));
        } else {
            aq.id(helper.getView(R.id.tv_item_timeAppoint_date)).text(DateUtil.TimestampTwo(item.getDate(), "MM-dd") + "\n" + DateUtil.getWeek(item.getDate()) + "(剩余吨位)");
        }

        //判断上午是否可以预约
        if (item.isReservationAm()) {
            //可预约显示上午吨位数量(物流 整车不显示吨位)
            aq.id(helper.getView(R.id.tv_item_timeAppoint_am)).background(R.drawable.shape_bule_5dp_line).textColorId(R.color.elvatroBlue).text("可预约").clicked(v -> {
                // Clears the flags on every day, so only one slot in the whole list is ever
                // selected. For example, tapping Tuesday am after Monday pm leaves only Tuesday's
                // am flag set.
                for (TimeAppointmentAMPMBean itemdata : list) {
                    itemdata.setAm(false);
                    itemdata.setPm(false);
                }
                item.setAm(true);
                item.setPm(false);
                // Stores the chosen half and date; the confirm button requires the half to be
                // non-empty.
                timeAppointmentPresenter.checkBean.setArriveTimeAbbreviation("am");
                timeAppointmentPresenter.checkBean.setArriveDate(item.getDate());
                // A full redraw is needed so that the previously chosen row loses its highlight.
                TbaseAdapter.notifyDataSetChanged();
            });
            //判断是整车还是物流
            if (timeAppointmentPresenter.checkBean.getTransportType().equals("whole_car")) {
                aq.id(helper.getView(R.id.tv_item_number1)).text("");
            } else {
                aq.id(helper.getView(R.id.tv_item_number1)).text("(" + item.getAm() + "吨)");
            }

        } else {  //不可预约显示
            aq.id(helper.getView(R.id.tv_item_timeAppoint_am)).background(R.drawable.shape_f5_5dp).textColorId(R.color.color666).text("不可预约").clicked(v -> {
                // Tapping an unavailable half clears the chosen half, so confirming then asks for
                // a time.
                timeAppointmentPresenter.checkBean.setArriveTimeAbbreviation("");
                showError("当前时间不可预约");
            });
            aq.id(helper.getView(R.id.tv_item_number1)).text("");
        }
        //判断下午是否可以预约
        if (item.isReservationPm()) {
            //可预约显示下午吨位数量(物流 整车不显示吨位)
            aq.id(helper.getView(R.id.tv_item_timeAppoint_pm)).background(R.drawable.shape_bule_5dp_line).textColorId(R.color.elvatroBlue).text("可预约").clicked(v -> {
                for (TimeAppointmentAMPMBean itemdata : list) {
                    itemdata.setAm(false);
                    itemdata.setPm(false);
                }
                item.setAm(false);
                item.setPm(true);
                timeAppointmentPresenter.checkBean.setArriveTimeAbbreviation("pm");
                timeAppointmentPresenter.checkBean.setArriveDate(item.getDate());
                TbaseAdapter.notifyDataSetChanged();
            });
            if (timeAppointmentPresenter.checkBean.getTransportType().equals("whole_car")) {
                aq.id(helper.getView(R.id.tv_item_number2)).text("");
            } else {
                aq.id(helper.getView(R.id.tv_item_number2)).text("(" + item.getPm() + "吨)");
            }
        } else {//不可预约显示
            aq.id(helper.getView(R.id.tv_item_timeAppoint_pm)).background(R.drawable.shape_f5_5dp).textColorId(R.color.color666).text("不可预约").clicked(v -> {
                timeAppointmentPresenter.checkBean.setArriveTimeAbbreviation("");
                showError("当前时间不可预约");
            });
            aq.id(helper.getView(R.id.tv_item_number2)).text("");
        }

        //上午点击效果
        if (item.isAm()) {
            aq.id(helper.getView(R.id.tv_item_timeAppoint_am)).background(R.drawable.shape_blue8).textColorId(R.color.white);
        }
        //下午点击效果
        if (item.isPm()) {
            aq.id(helper.getView(R.id.tv_item_timeAppoint_pm)).background(R.drawable.shape_blue8).textColorId(R.color.white);
        }
    }

    @Override
    public void listSuccess(List<TimeAppointmentAMPMBean> items) {
        super.listSuccess(items);
        // A new postListBean carries over the warehouse, transport type and car info of the last
        // query, so a later refresh asks for the same slots.
        TimeAppointmentPostListBean lastPostListBean = timeAppointmentPresenter.postListBean;
        timeAppointmentPresenter.postListBean = new TimeAppointmentPostListBean();
        timeAppointmentPresenter.postListBean.setWarehouseCode(timeAppointmentPresenter.checkBean.getWarehouseCode());
        timeAppointmentPresenter.postListBean.setTransportType(timeAppointmentPresenter.checkBean.getTransportType());
        timeAppointmentPresenter.postListBean.setCarInfo(lastPostListBean.getCarInfo());
        // The header times come from the first day only and are used for all days.
        aq.id(R.id.textView3).text("上午" + items.get(0).getAmTime());
        aq.id(R.id.textView5).text("下午" + items.get(0).getPmTime());
    }

    //显示选择车型
    @Override
    public void showCarType(List<TimeAppointmentCarTypeBean> selectTypeShowBeans) {
        // Both lists are cleared so that opening the dialog again does not append duplicates.
        selectTypeShowBeanList.clear();
        carTypeBeanList.clear();
        carTypeBeanList.addAll(selectTypeShowBeans);
        for (TimeAppointmentCarTypeBean bean : selectTypeShowBeans) {
            SelectTypeShowBean showBean = new SelectTypeShowBean();
            showBean.setValue(bean.getCarInfoId().toString());
            showBean.setName(bean.getCarType());
            selectTypeShowBeanList.add(showBean);
        }
        dialogUtil.selectTypeDialog("", selectTypeShowBeanList);
    }

    //确认预约后跳转创建供货单
    @Override
    public void showCheck() {
        // Only whole-car forms pass carTypeName. Tonnage is compared as text, so only the exact
        // string "0" is rejected; "0.5", for example, is accepted.
        if (timeAppointmentPresenter.checkBean.getTransportType().equals("whole_car")) {
            startActivity(new Intent(this, SupplyDetailAActivity.class).putExtra("checkBean", timeAppointmentPresenter.checkBean).putExtra("carTypeName", timeAppointmentPresenter.carTypeName).putExtra("id", id).putExtra("order_number", order_number).putExtra("order_status", order_status));
            // finish removes this screen, so going back from the detail screen skips it.
            finish();
        } else {
            if (!timeAppointmentPresenter.checkBean.getLogisticsTonnage().equals("0")) {
                startActivity(new Intent(this, SupplyDetailAActivity.class).putExtra("checkBean", timeAppointmentPresenter.checkBean).putExtra("id", id).putExtra("order_number", order_number).putExtra("order_status", order_status));
                finish();
            } else {
                showError("吨位不能为0");
            }
        }
    }

    @Override
    public void showCheckError() {
        // After a failed server check the form resets to new beans, keeping transport type,
        // warehouse and car info, before the slots are reloaded.
        TimeAppointmentCheckBean lastCheckBean = timeAppointmentPresenter.checkBean;
        TimeAppointmentPostListBean lastPostListBean = timeAppointmentPresenter.postListBean;
        // The new checkBean keeps only the transport type and warehouse. Box count, tonnage, slot,
        // car id and supplier name are dropped, while the presenter's carTypeName is left
        // unchanged.
        timeAppointmentPresenter.checkBean = new TimeAppointmentCheckBean();
        timeAppointmentPresenter.checkBean.setTransportType(lastCheckBean.getTransportType());
        timeAppointmentPresenter.checkBean.setWarehouseCode(lastCheckBean.getWarehouseCode());
        timeAppointmentPresenter.postListBean = new TimeAppointmentPostListBean();
        timeAppointmentPresenter.postListBean.setTransportType(lastCheckBean.getTransportType());
        timeAppointmentPresenter.postListBean.setWarehouseCode(lastCheckBean.getWarehouseCode());
        timeAppointmentPresenter.postListBean.setCarInfo(lastPostListBean.getCarInfo());
        //查询上下午可预订时间和可预约的吨位
        onRefresh();
    }


    /**
     * Row clicks do nothing here; selection comes from the per-slot listeners set in initAdapter.
     */
    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {

    }
}
