/*
 * Shows the details of one booked time-slot appointment: header fields, then a list of supply
 * orders, each with a nested list of its SKUs. All data comes from the TimeAppointmentListBean
 * passed in the launching Intent under the key "timeAppointmentListBean", and no request is made
 * here. init must read that extra before initView runs, because initView reads listBean and hands
 * its record list to listSuccess. initAdapter then binds each record row.
 */
package com.elvatro.supplier.activity.supplylist;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.TimeAppointmentListBean;

@CreatePresenter(presenter = {TimeAppointmentListDetailsPresenter.class})
public class TimeAppointmentListDetailsActivity extends BaseMvpListActivity<CommonAdapter<TimeAppointmentListBean.SubscribeRecordDetailDTO>, TimeAppointmentListBean.SubscribeRecordDetailDTO> implements ITimeAppointmentListDetails {
    @PresenterVariable
    private TimeAppointmentListDetailsPresenter timeAppointmentListDetailsPresenter;
    TimeAppointmentListBean listBean = new TimeAppointmentListBean();

    @Override
    public void init() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. The white bar is paired with it
        // so the status icons are drawn dark and stay visible.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        item_layout = R.layout.item_time_appointment_list_details;
        initListView(new LinearLayoutManager(this));
        // Replaces the empty default bean, and initView below depends on this having run first.
        listBean = (TimeAppointmentListBean) getIntent().getSerializableExtra("timeAppointmentListBean");
        initView();
    }

    private void initView() {
        // The slot suffix depends on the abbreviation: exactly "am" (case-sensitive) gives the
        // morning suffix, and any other value gives the afternoon one.
        aq.id(R.id.tvTimeAppointListDetailsTime).text(listBean.getArriveDate() + (listBean.getArriveTimeAbbreviation().equals("am") ? " 上午" : " 下午"));
        aq.id(R.id.tvTimeAppointListDetailsLocation).text(listBean.getWarehouseName());
        aq.id(R.id.tvTimeAppointListDetailsTransportType).text("运输方式:"+listBean.getTransportTypeDesc());
        aq.id(R.id.tvTimeAppointListDetailsCarType).text("预约车型:"+listBean.getCarType());
        aq.id(R.id.tvTimeAppointListDetailsOrderNum).text("发货供货单总计:"+listBean.getSupplyNumCount()+"笔");
        aq.id(R.id.tvTimeAppointListDetailsTotal).text("发货数量总计:"+listBean.getDeliveryQuantity());
        // The list rows come straight from the bean's subscribe records rather than from the
        // presenter.
        listSuccess(listBean.getSubscribeRecordDetail());
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        final TimeAppointmentListBean.SubscribeRecordDetailDTO bean = list.get(position);
        // Each record row owns a nested RecyclerView listing its SKUs. A fresh adapter and layout
        // manager are attached on every bind, so a recycled row never keeps the previous record's
        // SKUs.
        final RecyclerView rec = holder.getView(R.id.recItemTimeAppointLisDetails);
        holder.setText(R.id.tvItemTimeAppointListWarehousingCode, "入库单号:" + bean.getInStockNum());
        holder.setText(R.id.tvItemTimeAppointListSupplyCode, "供货单号:" + bean.getSupplyNum());
        CommonAdapter adapter = new CommonAdapter<TimeAppointmentListBean.SubscribeRecordDetailDTO.SkuDetailsDTO>(this, R.layout.item_time_item_appointment_list_details,bean.getSkuDetails()) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                // Reads from the captured record's SKU list, the same list handed to this adapter,
                // so the positions match.
                TimeAppointmentListBean.SubscribeRecordDetailDTO.SkuDetailsDTO bean1 = bean.getSkuDetails().get(position);
                holder.setText(R.id.tvItemItemAppointListName,bean1.getSkuName());
                holder.setText(R.id.tvItemItemAppointListSkuCode,bean1.getSkuCode());
                holder.setText(R.id.tvItemItemAppointListDeliverNum,"发货数量:"+bean1.getShippedCount());
            }
        };
        rec.setLayoutManager(new LinearLayoutManager(this));
        rec.setAdapter(adapter);
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void RunAction(int action) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_time_appointment_list_details;
    }


    @Override
    public void onDataSucces(TimeAppointmentListBean data) {

    }
}
