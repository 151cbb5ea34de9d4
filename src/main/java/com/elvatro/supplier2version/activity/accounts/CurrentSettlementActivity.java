/*
 * Shows one settlement cycle, named by the "cycleNumber" intent extra, as a list with a header
 * that holds totals, progress markers, two tabs and the confirm and export buttons. RunAction asks
 * the presenter for the cycle, and the presenter answers through CurrentData. CurrentData fills
 * the header, and ListData rebuilds the row list from either the purchase rows or the goods rows,
 * depending on TabSelect. The result is then passed to listSuccess. Switching tabs rebuilds the
 * rows from the cached settlement without a new request. Confirming the settlement triggers
 * CompleteSettlementData, which reloads the cycle. A refresh drops the cached settlement, so taps
 * are ignored until the reload answers.
 */
package com.elvatro.supplier2version.activity.accounts;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.base.BaseMvpListActivity;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier2version.model.CurrentSettlement;
import com.elvatro.supplier2version.model.TabEntity;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;

import java.util.ArrayList;

@CreatePresenter(presenter = {CurrentSettlementPresenter.class})
public class CurrentSettlementActivity extends BaseMvpListActivity<CommonAdapter<CurrentSettlement.ListBean>, CurrentSettlement.ListBean> implements ICurrentSettlement {
    @PresenterVariable
    private CurrentSettlementPresenter settlementPresenter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"采购订单", "货物清单"};
    // Read once from the intent and sent unchanged with every GetSettlement request.
    private String cycleNumber;
    private View headView;
    private CommonTabLayout commonTabLayout;
    // The last settlement loaded, set by ListData. It is null before the first answer and after
    // onRefresh, and every click handler checks it first.
    private CurrentSettlement settlement;
    // 0 means purchase-order rows (type "1") and 1 means goods-list rows (type "2"); the values
    // match the positions in mTitles.
    private int TabSelect = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_current_settlement_v2;
    }

    @Override
    public void init() {
        cycleNumber = getIntent().getStringExtra("cycleNumber");
        item_layout = R.layout.item_current_settlement_v2;
        initListView(new LinearLayoutManager(mContext));
        // The header is inflated with no parent and added to the list, so the tab strip and both
        // buttons are looked up through headView rather than the activity.
        headView = getLayoutInflater().inflate(R.layout.head_current_settlement_v2, null);
        mRecyclerView.addHeaderView(headView);
        commonTabLayout = headView.findViewById(R.id.CommonTabLayout);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                TabSelect = i;
                if (settlement != null) {
                    ListData(settlement);
                    // Emptying list before listSuccess means only the newly chosen tab's rows are
                    // handed over.
                    list.clear();
                    listSuccess(settlement.getList());
                }
            }

            @Override
            public void onTabReselect(int I) {
            }
        });
        // Starts the first load; RunAction ignores the page number.
        RunAction(1);
        aq.id(headView.findViewById(R.id.tv_confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settlement != null) {
                    // Uses the cycle number from the loaded settlement rather than the intent
                    // extra. ListData disables this button when the progress mark is 1 or 2.
                    settlementPresenter.GetCompleteSettlement(user.getSupplier_id(), settlement.getCycleNumber());
                }
            }
        });
        aq.id(headView.findViewById(R.id.tv_export)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settlement != null) {
                    settlementPresenter.Getexport(user.getSupplier_id(), settlement.getCycleNumber());
                }
            }
        });
    }

    @Override
    protected void RunAction(int page) {
        // Always requests the whole cycle, so paging by page number has no effect here.
        settlementPresenter.GetSettlement(user.getSupplier_id(), cycleNumber);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int i) {
        // The activity quantity and amount are filled in but hidden.
        aq.id(holder.getView(R.id.tv_activityTotal)).text("活动总数：" + list.get(i).getActivityQuantity()).gone();
        aq.id(holder.getView(R.id.tv_deductAmount)).text("抵扣额：" + list.get(i).getActivityAmount()).gone();
        aq.id(holder.getView(R.id.tv_name)).text(list.get(i).getProductName());
        aq.id(holder.getView(R.id.tv_sku)).text(list.get(i).getSku());
        aq.id(holder.getView(R.id.tv_total)).text("总量：" + list.get(i).getNumber());
        aq.id(holder.getView(R.id.tv_settlementAmount)).text("结算额：¥" + DecimalUtil.get2double0(list.get(i).getSettlementAmount()));
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_layout);
        // Rows are recycled, so receipt lines from an earlier binding are removed before this
        // row's receipts are added; without this they would pile up.
        linearLayout.removeAllViews();
        // Adds one small grey line per receipt, showing its number and quantity.
        for (int j = 0; j < list.get(i).getJreceiptList().size(); j++) {
            TextView textView = new TextView(mContext);
            textView.setText(list.get(i).getJreceiptList().get(j).getReceiptNo() + "    数量：" + list.get(i).getJreceiptList().get(j).getNum());
            textView.setTextSize(11f);
            textView.setTextColor(Color.parseColor("#FF888888"));
            textView.setPadding(25, 10, 10, 10);
            linearLayout.addView(textView);
        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int i) {
        // Also keeps a tap made after a refresh, before the reload answers, from opening details.
        if (settlement == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("cycleNumber", settlement.getCycleNumber());
        bundle.putString("sku", list.get(i).getSku());
        skipAct(SkuDetailListActivity.class, bundle);
    }

    @Override
    public void CurrentData(CurrentSettlement settlement, ICurrentSettlement iCurrentSettlement) {
        // With no purchase rows, the goods tab is selected. TabSelect is set directly as well,
        // because ListData reads that field to decide which rows to build.
        if (settlement.getPurchaseList().size() == 0) {
            commonTabLayout.setCurrentTab(1);
            TabSelect = 1;
        }
        // An empty start or end time becomes "", so with both empty the header shows just "-".
        String startTime = TextUtils.isEmpty(settlement.getStartTime()) ? "" : DateUtil.format2(DateUtil.date3TimeStamp(settlement.getStartTime()));
        String endTime = TextUtils.isEmpty(settlement.getEndTime()) ? "" : DateUtil.format2(DateUtil.date3TimeStamp(settlement.getEndTime()));
        aq.id(headView.findViewById(R.id.tv_time)).text(startTime + "-" + endTime);
        aq.id(headView.findViewById(R.id.tv_totalReceived)).text(DateUtil.Thousandsa(settlement.getTotalReceived()));
        aq.id(headView.findViewById(R.id.tv_sales)).text(DateUtil.Thousandsa(settlement.getSales()));
        aq.id(headView.findViewById(R.id.tv_deduct)).text(DateUtil.Thousandsa(settlement.getDeduct()));
        // Joining with "" turns the count into a String, so AQuery's text(int) overload, which
        // takes a resource id, is not used.
        aq.id(headView.findViewById(R.id.tv_totalGoods)).text("" + settlement.getTotalGoods());
        aq.id(headView.findViewById(R.id.tv_totalSku)).text("" + settlement.getTotalSku());
        ListData(settlement);
        listSuccess(settlement.getList());
    }

    @Override
    public void CompleteSettlementData() {
        // Reloads the cycle so the progress marks and the confirm button reflect the completed
        // state.
        RunAction(1);
    }

    // Clears and refills settlement.getList() in place, copying each purchase or goods entry into
    // a ListBean tagged "1" or "2". It then caches the settlement and sets the progress view. For
    // example, with TabSelect 1 and three goods entries, the list ends with three type "2" beans.
    private void ListData(CurrentSettlement settlement) {
        settlement.getList().clear();
        if (TabSelect == 0) {
            for (int i = 0; i < settlement.getPurchaseList().size(); i++) {
                CurrentSettlement.ListBean listBean = new CurrentSettlement.ListBean();
                listBean.setType("1");
                listBean.setProductName(settlement.getPurchaseList().get(i).getProductName());
                listBean.setSku(settlement.getPurchaseList().get(i).getSku());
                listBean.setNumber(settlement.getPurchaseList().get(i).getNumber());
                listBean.setSettlementAmount(settlement.getPurchaseList().get(i).getSettlementAmount());
                listBean.setJreceiptList(settlement.getPurchaseList().get(i).getJreceiptList());
                listBean.setActivityQuantity(settlement.getPurchaseList().get(i).getActivityQuantity());
                listBean.setActivityAmount(settlement.getPurchaseList().get(i).getActivityAmount());
                settlement.getList().add(listBean);
            }
        } else {
            for (int i = 0; i < settlement.getGoodsList().size(); i++) {
                CurrentSettlement.ListBean listBean = new CurrentSettlement.ListBean();
                listBean.setType("2");
                listBean.setProductName(settlement.getGoodsList().get(i).getProductName());
                listBean.setSku(settlement.getGoodsList().get(i).getSku());
                listBean.setNumber(settlement.getGoodsList().get(i).getNumber());
                listBean.setSettlementAmount(settlement.getGoodsList().get(i).getSettlementAmount());
                listBean.setJreceiptList(settlement.getGoodsList().get(i).getJreceiptList());
                listBean.setActivityQuantity(settlement.getGoodsList().get(i).getActivityQuantity());
                listBean.setActivityAmount(settlement.getGoodsList().get(i).getActivityAmount());
                settlement.getList().add(listBean);
            }
        }
        this.settlement = settlement;
        // Mark 0 leaves both steps unreached and the confirm button blue and enabled. Mark 1
        // highlights the first step and greys out and disables the button. Mark 2 highlights both
        // steps and also disables the button. Any other value leaves the views as they were.
        switch (settlement.getProgressMark()) {
            case 0:
                aq.id(R.id.iv_progressMark_left).image(R.mipmap.icon_6);
                aq.id(R.id.iv_progressMark_right).image(R.mipmap.icon_5);
                aq.id(R.id.iv_left_center).image(R.mipmap.icon_3);
                aq.id(R.id.iv_left_right).image(R.mipmap.icon_3);
                aq.id(R.id.tv_progressMark_1).textColor(ContextCompat.getColor(mContext, R.color.ruigutext10));
                aq.id(R.id.tv_progressMark_2).textColor(ContextCompat.getColor(mContext, R.color.ruigutext10));
                aq.id(R.id.tv_confirm).background(R.drawable.shape_blue4);
                aq.id(R.id.tv_confirm).enabled(true);
                break;
            case 1:
                aq.id(R.id.iv_progressMark_left).image(R.mipmap.icon_4);
                aq.id(R.id.iv_progressMark_right).image(R.mipmap.icon_5);
                aq.id(R.id.iv_left_center).image(R.mipmap.icon_2);
                aq.id(R.id.iv_left_right).image(R.mipmap.icon_3);
                aq.id(R.id.tv_progressMark_1).textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3));
                aq.id(R.id.tv_progressMark_2).textColor(ContextCompat.getColor(mContext, R.color.ruigutext10));
                aq.id(R.id.tv_confirm).background(R.drawable.shape_gray3);
                aq.id(R.id.tv_confirm).enabled(false);
                break;
            case 2:
                aq.id(R.id.iv_progressMark_left).image(R.mipmap.icon_4);
                aq.id(R.id.iv_progressMark_right).image(R.mipmap.icon_4);
                aq.id(R.id.iv_left_center).image(R.mipmap.icon_2);
                aq.id(R.id.iv_left_right).image(R.mipmap.icon_2);
                aq.id(R.id.tv_progressMark_1).textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3));
                aq.id(R.id.tv_progressMark_2).textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3));
                aq.id(R.id.tv_confirm).background(R.drawable.shape_blue4);
                aq.id(R.id.tv_confirm).background(R.drawable.shape_gray3);
                aq.id(R.id.tv_confirm).enabled(false);
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Cleared after the base refresh, so confirm, export, item clicks and tab rebuilds do
        // nothing until CurrentData supplies fresh data.
        settlement = null;
    }
}
