/*
 * Shows the supplier's current settlement cycle as a header with the period, totals, a progress
 * indicator and confirm and export buttons, followed by one row per product. RunAction asks the
 * presenter for the settlement, and the presenter hands the result back through CurrentData.
 * CurrentData fills the header, then ListData rebuilds the rows from the purchase list or the
 * goods list, and listSuccess passes them to the base list. The loaded settlement is cached in a
 * field, so a tab switch rebuilds the rows from the cache without a new request. Confirming the
 * settlement triggers a refresh, which drops the cache until the next response arrives.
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

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.base.BaseMvpListFragment;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier2version.model.CurrentSettlement;
import com.elvatro.supplier2version.model.TabEntity;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;

import java.util.ArrayList;

@CreatePresenter(presenter = CurrentSettlementPresenter.class)
public class CurrentSettlementFragment extends BaseMvpListFragment<CommonAdapter<CurrentSettlement.ListBean>, CurrentSettlement.ListBean> implements ICurrentSettlement {

    /**
     * Header inflated in init and added above the rows; every later header lookup goes through it.
     */
    private View headView;
    private CommonTabLayout commonTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Tab titles in display order: index 0 builds rows from the purchase list and index 1 from the
     * goods list.
     */
    private String[] mTitles = {"采购订单", "货物清单"};
    /**
     * Last settlement stored by ListData; null before the first response and after onRefresh, and
     * the click handlers and tab listener do nothing while it is null.
     */
    private CurrentSettlement settlement;
    /**
     * Selected tab index read by ListData; CurrentData forces it to 1 when the purchase list is
     * empty.
     */
    private int TabSelect = 0;

    @PresenterVariable
    private CurrentSettlementPresenter settlementPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_current_settlement_v2;
    }

    @Override
    protected void init() {
        item_layout = R.layout.item_current_settlement_v2;
        initListView(new LinearLayoutManager(getActivity()));
        TbaseAdapter.setEmpty(R.layout.empty_data_v2);

        // The header must exist before the tab layout and the buttons below can be looked up in
        // it.
        headView = inflater.inflate(R.layout.head_current_settlement_v2, null);
        mRecyclerView.addHeaderView(headView);

        commonTabLayout = (CommonTabLayout) headView.findViewById(R.id.CommonTabLayout);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Records the tab before ListData runs, because ListData picks its source list
                // from this field.
                TabSelect = position;
                if (settlement != null) {
                    ListData(settlement);
                    // Clears the displayed rows so the rows of the newly selected tab replace them
                    // when listSuccess runs.
                    list.clear();
                    listSuccess(settlement.getList());
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Starts the first load; the page argument is ignored because each request fetches the
        // whole settlement.
        RunAction(1);

        aq.id(headView.findViewById(R.id.tv_confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the supplier id and cycle number of the cached settlement; a click before
                // any data has loaded is ignored.
                if (settlement != null) {
                    settlementPresenter.GetCompleteSettlement(user.getSupplier_id(),
                            settlement.getCycleNumber());
                }
            }
        });

        aq.id(headView.findViewById(R.id.tv_export)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settlement != null) {
                    settlementPresenter.Getexport(user.getSupplier_id(),
                            settlement.getCycleNumber());
                }
            }
        });
    }

    @Override
    protected void RunAction(int page) {
        // Fetches the full settlement for the logged-in supplier; the page number is not sent.
        settlementPresenter.GetSettlement(user.getSupplier_id());
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {

        // The activity count and deduction texts are filled in but the views are hidden.
        aq.id(holder.getView(R.id.tv_activityTotal)).text("活动总数：" + list.get(position).getActivityQuantity()).gone();
        aq.id(holder.getView(R.id.tv_deductAmount)).text("抵扣额：" + list.get(position).getActivityAmount()).gone();

        aq.id(holder.getView(R.id.tv_name)).text(list.get(position).getProductName());
        aq.id(holder.getView(R.id.tv_sku)).text(list.get(position).getSku());
        aq.id(holder.getView(R.id.tv_total)).text("总量：" + list.get(position).getNumber());
        aq.id(holder.getView(R.id.tv_settlementAmount)).text("结算额：¥" + DecimalUtil.get2double0(list.get(position).getSettlementAmount()));

        LinearLayout ll_layout = (LinearLayout) holder.getView(R.id.ll_layout);
        // Row views are recycled, so receipt lines from the row bound earlier must be removed or
        // they would pile up.
        ll_layout.removeAllViews();
        // Adds one grey line per receipt with its number and quantity; a row with two receipts
        // gets two lines.
        for (int i = 0; i < list.get(position).getJreceiptList().size(); i++) {
            TextView textView = new TextView(getActivity());
            textView.setText(list.get(position).getJreceiptList().get(i).getReceiptNo() + "    " +
                    "数量：" + list.get(position).getJreceiptList().get(i).getNum());
            textView.setTextSize(11);
            textView.setTextColor(Color.parseColor("#FF888888"));
            textView.setPadding(25, 10, 10, 10);
            ll_layout.addView(textView);
        }
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {
        if (settlement == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The detail screen receives the cycle of the cached settlement and the SKU of the clicked
        // row.
        bundle.putString("cycleNumber", settlement.getCycleNumber());
        bundle.putString("sku", list.get(position).getSku());
        skipAct(SkuDetailListActivity.class, bundle);
    }

    @Override
    public void CurrentData(CurrentSettlement settlement, ICurrentSettlement view) {
        // With no purchase rows, the goods tab is selected and TabSelect is set to 1 so that
        // ListData builds goods rows instead of an empty list.
        if (settlement.getPurchaseList().size() == 0) {
            commonTabLayout.setCurrentTab(1);
            TabSelect = 1;
        }
        String sta, end;
        // A missing start or end time becomes an empty string, so with both missing the period
        // label reads just "-".
        sta = TextUtils.isEmpty(settlement.getStartTime()) ? "" : DateUtil.format2(DateUtil.date3TimeStamp(settlement.getStartTime()));
        end = TextUtils.isEmpty(settlement.getEndTime()) ? "" : DateUtil.format2(DateUtil.date3TimeStamp(settlement.getEndTime()));

        aq.id(headView.findViewById(R.id.tv_time)).text(sta + "-" + end);
        aq.id(headView.findViewById(R.id.tv_totalReceived)).text(DateUtil.Thousandsa(settlement.getTotalReceived()));
        aq.id(headView.findViewById(R.id.tv_sales)).text(DateUtil.Thousandsa(settlement.getSales()));
        aq.id(headView.findViewById(R.id.tv_deduct)).text(DateUtil.Thousandsa(settlement.getDeduct()));
        aq.id(headView.findViewById(R.id.tv_totalGoods)).text(settlement.getTotalGoods() + "");
        aq.id(headView.findViewById(R.id.tv_totalSku)).text(settlement.getTotalSku() + "");

        // ListData must run before listSuccess because it fills settlement.getList() with the rows
        // of the selected tab.
        ListData(settlement);
        listSuccess(settlement.getList());
    }

    @Override
    public void CompleteSettlementData() {
        // The settlement was confirmed on the server, so the screen reloads to show its new
        // progress state.
        onRefresh();
    }

    // Rebuilds the rows from the purchase list or the goods list, depending on the selected tab,
    // and updates the progress indicators of the header.
    private void ListData(CurrentSettlement settlement) {
        // The row list is reused: it is emptied and refilled on every call, so a tab switch
        // replaces the rows instead of adding to them.
        settlement.getList().clear();

        if (TabSelect == 0) {
            for (int i = 0; i < settlement.getPurchaseList().size(); i++) {
                CurrentSettlement.ListBean listBean = new CurrentSettlement.ListBean();
                // Type "1" marks rows copied from the purchase list and "2" rows from the goods
                // list; each row copies the same eight values from its source item.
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
        // Caches the settlement so that tab switches, clicks and the buttons can use it later.
        this.settlement = settlement;

        // Progress 0 keeps both steps unmarked and enables confirm; 1 marks the first step and
        // disables confirm; 2 marks both steps and leaves confirm disabled. Any other value leaves
        // the header as it was.
        switch (settlement.getProgressMark()) {
            case 0:
                aq.id(R.id.iv_progressMark_left).image(R.mipmap.icon_6);
                aq.id(R.id.iv_progressMark_right).image(R.mipmap.icon_5);
                aq.id(R.id.iv_left_center).image(R.mipmap.icon_3);
                aq.id(R.id.iv_left_right).image(R.mipmap.icon_3);

                aq.id(R.id.tv_progressMark_1).textColor(ContextCompat.getColor(mActivity, R.color.ruigutext10));
                aq.id(R.id.tv_progressMark_2).textColor(ContextCompat.getColor(mActivity, R.color.ruigutext10));

                aq.id(R.id.tv_confirm).background(R.drawable.shape_blue4);
                aq.id(R.id.tv_confirm).enabled(true);
                break;
            case 1:
                aq.id(R.id.iv_progressMark_left).image(R.mipmap.icon_4);
                aq.id(R.id.iv_progressMark_right).image(R.mipmap.icon_5);
                aq.id(R.id.iv_left_center).image(R.mipmap.icon_2);
                aq.id(R.id.iv_left_right).image(R.mipmap.icon_3);

                aq.id(R.id.tv_progressMark_1).textColor(ContextCompat.getColor(mActivity, R.color.ruigublue_3));
                aq.id(R.id.tv_progressMark_2).textColor(ContextCompat.getColor(mActivity, R.color.ruigutext10));

                aq.id(R.id.tv_confirm).background(R.drawable.shape_gray3);
                aq.id(R.id.tv_confirm).enabled(false);
                break;
            case 2:
                aq.id(R.id.iv_progressMark_left).image(R.mipmap.icon_4);
                aq.id(R.id.iv_progressMark_right).image(R.mipmap.icon_4);
                aq.id(R.id.iv_left_center).image(R.mipmap.icon_2);
                aq.id(R.id.iv_left_right).image(R.mipmap.icon_2);

                aq.id(R.id.tv_progressMark_1).textColor(ContextCompat.getColor(mActivity, R.color.ruigublue_3));
                aq.id(R.id.tv_progressMark_2).textColor(ContextCompat.getColor(mActivity, R.color.ruigublue_3));

                aq.id(R.id.tv_confirm).background(R.drawable.shape_blue4);
                aq.id(R.id.tv_confirm).background(R.drawable.shape_gray3);
                aq.id(R.id.tv_confirm).enabled(false);
                break;
        }


    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Dropping the cache after starting the reload blocks clicks and tab switches on stale
        // data until CurrentData stores the new settlement.
        settlement = null;
    }


}
