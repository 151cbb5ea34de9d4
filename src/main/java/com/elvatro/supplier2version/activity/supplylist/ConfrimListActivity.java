/*
 * Shows the shipment confirmation records for one order. init reads the order id and a type from
 * the launching Intent and sets up the inherited RecyclerView. It then calls RunAction, which asks
 * ConfrimListPresenter for the records, and the presenter hands the result back through the list
 * view callbacks. initAdapter binds each record to a row: text fields, an optional horizontal
 * strip of delivery images, and a nested vertical list of detail lines built by
 * ConfrimListItemAdapter.
 */
package com.elvatro.supplier2version.activity.supplylist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.activity.adapter.ConfrimListItemAdapter;
import com.elvatro.supplier2version.base.BaseMvpListActivity;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.Confrim;
import com.elvatro.supplier.utils.CommonUtils;
import com.elvatro.supplier2version.utils.DensityUtil;

//发货确认列表
@CreatePresenter(presenter = ConfrimListPresenter.class)//注解绑定presenter
public class ConfrimListActivity extends BaseMvpListActivity<CommonAdapter<Confrim>,Confrim> {

    @PresenterVariable
    private ConfrimListPresenter confrimListPresenter;

    /**
     * Order id from the Intent extra "id", sent unchanged as the request's id parameter.
     */
    private String id_2;
    /**
     * Intent extra "type"; the presenter picks the change-history endpoint when it equals "Change"
     * and the confirmation list otherwise.
     */
    private String type;
    private CommonAdapter<String> adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_confrim_list_v2;
    }

    @Override
    public void init() {
        CommonUtils.initCameraPermissions(this);

        id_2 = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");

        item_layout = R.layout.item_confrim_v2;//布局
        initListView(new LinearLayoutManager(this));

        TbaseAdapter.setEmpty(R.layout.empty_data_v2);//定义空布局

        // Adds a 10dp gap between rows, converted to pixels through DensityUtil and drawn in the
        // background colour.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                DensityUtil.dip2px(this, 10f),
                getResources().getColor(R.color.mybackground)));
        // Load-more is off because RunAction ignores the page number, so one request returns the
        // whole list.
        mRecyclerView.setLoadMoreEnabled(false);

        RunAction(page);
    }

    @Override
    protected void RunAction(int pages) {
        // pages is not forwarded, so every call fetches the same full list for id_2 and type.
        confrimListPresenter.GetConfrimList(user,id_2,type);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Held final so the anonymous image adapter below can read this record's image list.
        final Confrim confrim = list.get(position);
        aq.id(holder.getView(R.id.id_delivery_time)).text(confrim.getDelivery_time());
        aq.id(holder.getView(R.id.id_send_count)).text(confrim.getSend_count());
        aq.id(holder.getView(R.id.id_delivery_remark)).text(confrim.getDelivery_remark());
        aq.id(holder.getView(R.id.id_bill_no)).text(confrim.getBill_no());

        // An empty image list hides the whole image area. Otherwise each string in the list is
        // loaded by AQuery into one thumbnail of a horizontal strip.
        if(confrim.getDelivery_imgs().size() == 0){
            aq.id(holder.getView(R.id.id_image)).gone();
        }else{
            aq.id(holder.getView(R.id.id_image)).visible();
            RecyclerView recyclerView = holder.getView(R.id.id_iv_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(ConfrimListActivity.this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // A new layout manager and adapter are built on every bind, so a recycled row view
            // shows this record's images instead of the previous one's.
            adapter = new CommonAdapter<String>(this,R.layout.item_img_v2,confrim.getDelivery_imgs()) {
                @Override
                public void convert(BaseViewHolder holder, int position) {
                    aq.id(holder.getView(R.id.id_img)).image(confrim.getDelivery_imgs().get(position));
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

        // The detail lines are always shown, in a nested vertical list that is rebuilt on each
        // bind from confrim.getDetail().
        RecyclerView rv = holder.getView(R.id.id_rv);
        LinearLayoutManager manager = new LinearLayoutManager(ConfrimListActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(new ConfrimListItemAdapter(this,confrim.getDetail()));
    }

    /**
     * Tapping a row does nothing.
     */
    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder viewHolder, int position) {

    }
}
