/*
 * Shows the pending-approval activity detail list. init titles the screen, picks the row layout,
 * sets up a vertical list, makes the back button finish the activity, and sets the header icon and
 * detail list from isFinish. Each bound row gets a click handler that expands or collapses that
 * row's own nested detail list. Each row's nested RecyclerView is also set up so that it does not
 * scroll by itself.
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
 * 待审批活动明细
 */
@CreatePresenter(presenter = BillConfirmPresenter.class)
public class BillApprovalDetailActivity extends BaseMvpListActivity<CommonAdapter<RuleList.ContentBean>, RuleList.ContentBean>
        implements BillConfirmType {

    @PresenterVariable
    private BillConfirmPresenter presenter; //业务绑定
    /**
     * Read only in init. At its default false the screen opens with the collapsed icon and the
     * detail list hidden. Row clicks assign it after that.
     */
    private boolean isFinish=false;

    @Override
    public void init() {
        initMenu("待审批活动明细", "");

        item_layout = R.layout.item_bill_approval;

        initListView(new LinearLayoutManager(this));

        aq.id(R.id.iv_back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                ClickTracker.trackViewOnClick(view);
            }
        });

        if (isFinish){
            aq.id(R.id.ImClickName).image(R.mipmap.icon_parts_expor);
            aq.id(R.id.recyclerviewTranDetail1).visible();
        }else {
            aq.id(R.id.ImClickName).image(R.mipmap.icon_parts_expor_no);
            aq.id(R.id.recyclerviewTranDetail1).gone();
        }

    }

    /**
     * Runs for each bound row. The click handler captures this holder, so it toggles the views of
     * whichever row the holder is showing when tapped.
     */
    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Each click toggles this row from its own detail list's visibility: a hidden list is
        // shown with the expanded icon, a shown list is hidden with the collapsed icon.
        aq.id(holder.getView(R.id.ll_item_tran)).clicked(view -> {
            if (holder.getView(R.id.recyclerviewTranDetail1).getVisibility() != View.VISIBLE){
                isFinish=false;
                aq.id(holder.getView(R.id.ImClickName)).image(R.mipmap.icon_parts_expor);
                aq.id(holder.getView(R.id.recyclerviewTranDetail1)).visible();

            }else {
                isFinish=true;
                aq.id(holder.getView(R.id.ImClickName)).image(R.mipmap.icon_parts_expor_no);
                aq.id(holder.getView(R.id.recyclerviewTranDetail1)).gone();
            }
            ClickTracker.trackViewOnClick(view);
        });

        // Each bind gives the row's nested list a new NoSlidingLayoutManager and turns nested
        // scrolling off, so vertical drags go to the outer list. Turning off focus in touch mode
        // keeps the nested list from taking focus when it is tapped.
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
        return R.layout.activity_bill_approval_detail;
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {

    }
}
