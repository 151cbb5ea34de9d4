/*
 * Shows the Confrim records for one id and type taken from the launching Intent. init reads both
 * extras, sets the row layout, empty view and divider, turns off load-more, then calls RunAction.
 * RunAction asks the presenter for the whole list, and the base list activity binds each row
 * through initAdapter. Each row also holds a nested vertical list built from that record's detail
 * entries.
 */
package com.elvatro.supplier.activity.supplylist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.adapter.ConfrimListItemAdapter;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.Confrim;
import com.elvatro.supplier.utils.CommonUtils;
import com.elvatro.supplier.utils.DensityUtil;

@CreatePresenter(presenter = {
        ConfrimListPresenter.class
})
public class ConfrimListActivity extends BaseMvpListActivity<CommonAdapter<Confrim>, Confrim> {


    @PresenterVariable
    private ConfrimListPresenter confrimListPresenter;
    private CommonAdapter<String> adapter;

    private String id;
    private String type;

    @Override
    public void init() {
        //检测拍照权限
        CommonUtils.initCameraPermissions(ConfrimListActivity.this);

        // Both extras must be read before RunAction runs, because the presenter sends id and calls
        // equals on type, so a missing type extra throws there.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        item_layout = R.layout.item_confrim;
        this.initListView(new LinearLayoutManager(this));
        super.TbaseAdapter.setEmpty(R.layout.empty_data);


        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 10), getResources().getColor(R.color.mybackground)));


        // Load-more is off because RunAction ignores its page argument, so one request returns the
        // whole list.
        mRecyclerView.setLoadMoreEnabled(false);
        RunAction(page);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        Confrim c = list.get(position);


        aq.id(holder.getView(R.id.id_delivery_time)).text(c.getDelivery_time());
        aq.id(holder.getView(R.id.id_send_count)).text(c.getSend_count());
        aq.id(holder.getView(R.id.tv_item_confrim_type)).text(c.getTransportTypeDesc());
        // Only the exact value "am" gives " 上午". Every other value, "pm" included, gives " 下午",
        // and a null abbreviation throws.
        aq.id(holder.getView(R.id.tv_item_confrim_carTime)).text(c.getArriveDate() + (c.getArriveTimeAbbreviation().equals("am") ? " 上午" : " 下午"));
        // Only rows whose type text equals "整车" show the car type. Any other row relabels tv15 and
        // shows the box count with "件" appended, so a boxNum of 12 shows as "12件".
        if(c.getTransportTypeDesc().equals("整车")){
            aq.id(holder.getView(R.id.tv_item_confrim_carType)).text(c.getCarType());
        }else{
            aq.id(holder.getView(R.id.tv15)).text("预约件数");
            aq.id(holder.getView(R.id.tv_item_confrim_carType)).text(c.getBoxNum()+"件");
        }


        // Every bind gives the nested list a new layout manager and a new adapter, so a recycled
        // holder never keeps the previous record's details.
        RecyclerView recyclerView;
        recyclerView = holder.getView(R.id.id_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new ConfrimListItemAdapter(this, c.getDetail()));

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_confrim_list;
    }

    @Override
    protected void RunAction(int page) {
        confrimListPresenter.GetConfrimList(user, id , type);
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

}
