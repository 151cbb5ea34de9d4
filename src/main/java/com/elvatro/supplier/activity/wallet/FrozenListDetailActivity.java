/*
 * Shows the detail of one freeze record, identified by the "freezeNumber" intent extra, as a
 * summary header above a list of settlement rows. init puts the number on the presenter and
 * refreshes; RunAction asks the presenter for the detail; OnSuccessFrozenListDetail fills the
 * header. How the rows reach the list is left to the base list activity. The freeze status decides
 * which groups are shown and how the status tag is coloured.
 */
package com.elvatro.supplier.activity.wallet;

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
import com.elvatro.supplier.contract.FrozenListDetailI;
import com.elvatro.supplier.model.FrozenListDetailBean;
import com.elvatro.supplier.presenter.FrozenListDetailPresenter;
import com.elvatro.supplier.utils.MyTool;

/**
 * 冻结详情
 */
@CreatePresenter(presenter = FrozenListDetailPresenter.class)
public class FrozenListDetailActivity  extends BaseMvpListActivity<CommonAdapter<FrozenListDetailBean.DetailListDTO>,FrozenListDetailBean.DetailListDTO> implements FrozenListDetailI {
    @PresenterVariable
    FrozenListDetailPresenter frozenListDetailPresenter;
    @Override
    protected int getContentView() {
        return R.layout.activity_frozen_list_detail;
    }

    @Override
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.elvatroBlue));
        }
        //冻结流水号
        frozenListDetailPresenter.freezeNumber = getIntent().getStringExtra("freezeNumber");
        item_layout = R.layout.item_frozen_detail;
        initListView(new LinearLayoutManager(this));
        // The footer is hidden because the detail is requested as a single set, with no paging
        // arguments.
        mRecyclerView.getLoadMoreFooterView().setVisibility(View.GONE);
        onRefresh();
    }

    @Override
    protected void RunAction(int initAction) {
        // Takes no arguments, so the request can rely only on state already stored on the
        // presenter, such as freezeNumber.
        frozenListDetailPresenter.getFrozenListDetail();
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        FrozenListDetailBean.DetailListDTO item = list.get(position);
        holder.setText(R.id.tvItemFrozenDetailCode, item.getSettleNumber());
        holder.setText(R.id.tvItemFrozenDetailTime,item.getSettleDate());
        // The settle amount is formatted through MyTool.get2doubleStr before the "￥" prefix is
        // added.
        holder.setText(R.id.tvItemFrozenDetailPrice,"￥"+ MyTool.get2doubleStr(item.getSettleAmount()));
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder hder, int position) {

    }

    //冻结明细详情数据
    @Override
    public void OnSuccessFrozenListDetail(FrozenListDetailBean DetailBean) {
        // Only status 2 (frozen) and status 3 (released) change the layout. Any other status keeps
        // the groups, the status tag and the labels as they were, and only the shared fields below
        // are filled.
        switch (DetailBean.getRecord().getFreezeStatus()){
            case 2:
                aq.id(R.id.groupNum).gone();
                aq.id(R.id.groupFrozenAmountTime).gone();
                aq.id(R.id.groupFrozen).visible();
                aq.id(R.id.groupRelease).invisible();
                // Frozen: number and actual-period groups are removed, the release group only
                // turns invisible and keeps its space, and the status, the "已冻结" label and the
                // release amount are shown in red.
                aq.id(R.id.tvFrozenDetailStatus).text("已冻结").background(R.drawable.shape_red_5dp_line).textColor(Color.parseColor("#FB3434"));
                aq.id(R.id.tv07).text("应冻结");
                aq.id(R.id.tvFrozenDetailActualFrozen).text("￥"+ MyTool.get2doubleStr(DetailBean.getRecord().getFrozenAmount()));
                aq.id(R.id.tv08).text("已冻结").textColor(Color.parseColor("#FB3434"));
                aq.id(R.id.tvFrozenDetailRelease).textColor(Color.parseColor("#FB3434"));
                break;
            case 3:
                aq.id(R.id.groupNum).visible();
                aq.id(R.id.groupFrozenAmountTime).visible();
                aq.id(R.id.groupFrozen).invisible();
                aq.id(R.id.groupRelease).visible();
                aq.id(R.id.tvFrozenDetailStatus).text("已释放").background(R.drawable.shape_bule_5dp_line).textColor(Color.parseColor("#3699FF"));
                // The actual period is built as start time + "至" + actual end time, while the
                // estimate row below uses the planned end time.
                aq.id(R.id.tvFrozenDetailActualTime).text(DetailBean.getRecord().getStartTime()+"至"+DetailBean.getRecord().getEndTimeActual());
                aq.id(R.id.tvFrozenDetailActual).text("￥"+MyTool.get2doubleStr(DetailBean.getRecord().getCreditInterestActual()));
                aq.id(R.id.tv07).text("实冻结");

                aq.id(R.id.tvFrozenDetailActualFrozen).text("￥"+MyTool.get2doubleStr(DetailBean.getRecord().getFrozenAmountActual()));

                // The release amount's colour set here stays in effect, because the shared code
                // below changes only its text.
                aq.id(R.id.tv08).text("累计释放").textColorId(com.elvatro.supplier.R.color.elvatroBlue);
                aq.id(R.id.tvFrozenDetailRelease).textColorId(com.elvatro.supplier.R.color.elvatroBlue);
                break;
        }

        // These fields are filled for every status after the switch.
        aq.id(R.id.tvFrozenDetailCode).text(DetailBean.getRecord().getFreezeNumber());
        aq.id(R.id.tvFrozenDetailEstimateTime).text(DetailBean.getRecord().getStartTime()+"至"+DetailBean.getRecord().getEndTime());
        aq.id(R.id.tvFrozenDetailPrincipal).text("￥"+MyTool.get2doubleStr(DetailBean.getRecord().getCreditAmount()));
        aq.id(R.id.tvFrozenDetailInterest).text("￥"+MyTool.get2doubleStr(DetailBean.getRecord().getCreditInterest()));

        // The principal and interest values are written a second time into the frozen group's own
        // views.
        aq.id(R.id.tvFrozenDetailPrincipalFrozen).text("￥"+MyTool.get2doubleStr(DetailBean.getRecord().getCreditAmount()));
        aq.id(R.id.tvFrozenDetailInterestFrozen).text("￥"+MyTool.get2doubleStr(DetailBean.getRecord().getCreditInterest()));

        aq.id(R.id.tvFrozenDetailRelease).text("￥"+MyTool.get2doubleStr(DetailBean.getRecord().getFreezeAmount()));
        // The total is taken from the bean's own freeze amount, not from the record's, which feeds
        // tvFrozenDetailRelease.
        aq.id(R.id.tvFrozenDetailTotalPrice).text("￥"+MyTool.get2doubleStr(DetailBean.getFreezeAmount()));

    }
}
