/*
 * Shows the parts log screen. init sets the title, chooses the log row layout, sets up a vertical
 * list and makes the back button finish the activity. Each bound row gets a nested RecyclerView
 * that neither scrolls by itself nor takes focus in touch mode, so drags scroll the outer list.
 */
package com.elvatro.supplier.activity.bill;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.InvoiveList;
import com.elvatro.supplier.model.RuleList;
import com.elvatro.supplier.utils.view.NoSlidingLayoutManager;

import java.util.List;

/**
 * 配件查看日志
 */
@CreatePresenter(presenter = BillConfirmPresenter.class)
public class BillLogDteailActivity extends BaseMvpListActivity<CommonAdapter<RuleList.ContentBean>, RuleList.ContentBean>
        implements BillConfirmType {

    @PresenterVariable
    private BillConfirmPresenter presenter; //业务绑定

    @Override
    public void init() {
        initMenu("查看日志", "");

        item_layout = R.layout.item_bill_log_detail;

        initListView(new LinearLayoutManager(this));

        aq.id(R.id.iv_back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                ClickTracker.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // A new NoSlidingLayoutManager is set on every bind. When a holder is reused, this
        // replaces the manager from the row's earlier binding.
        RecyclerView mRecyclerView = (RecyclerView)holder.getView(R.id.recyclerviewTranDetail1);
        NoSlidingLayoutManager layoutManager = new NoSlidingLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
    }

    @Override
    public void listSuccessIn(List<InvoiveList.ResultsBean> mresults) {

    }

    @Override
    protected void RunAction(int page) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bill_log_detail;
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {

    }
}
