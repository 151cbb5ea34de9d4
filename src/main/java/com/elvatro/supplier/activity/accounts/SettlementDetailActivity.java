/*
 * Shows the detail of one settlement: a header of totals and dates above a list of goods lines,
 * each opening a per-item detail screen when tapped. init reads the launch extras, builds the list
 * with its header, picks the title and the green or blue theme, and then calls RunAction, which
 * asks the presenter for the data. The presenter answers through CurrentData, which stores the
 * result in the shared settlement field and hands it to ListData; ListData fills the header
 * through initData and the rows through listSuccess. The purchase part is used when present and
 * the goods part otherwise, and the tab handler, the export button and item clicks all read the
 * same stored settlement.
 */
package com.elvatro.supplier.activity.accounts;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.basicservices.ToastUtils;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.invoice.InvoiceListActivity;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.SettlementDetail;
import com.elvatro.supplier.model.TabEntity;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.view.TitleView;

import java.util.ArrayList;

@CreatePresenter(presenter = SettlementDetailPresenter.class)
public class SettlementDetailActivity extends BaseMvpListActivity<CommonAdapter<SettlementDetail.SkuDetailBean>, SettlementDetail.SkuDetailBean> implements ICurrentSettlement {

    /**
     * Filled in by the base class through the PresenterVariable annotation, so it is usable from
     * init onward.
     */
    @PresenterVariable
    private SettlementDetailPresenter settlementPresenter;
    private CommonTabLayout commonTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"货物清单"};
    /**
     * Selected tab index. ListData and ItemClicked only act when it is 0, and the tab bar only
     * ever gets one entry.
     */
    private int TabSelect = 0;
    private String cycleNumber;
    /**
     * Null until the presenter calls CurrentData and set back to null on refresh; every handler
     * that reads it checks for null first.
     */
    private SettlementDetail settlement;
    private String productSettleType, productSettleTypeNull;
    private View headView;
    private String settleNo;
    /**
     * Launch flags where 1 means set. CurrentData uses them to choose the tab label and whether to
     * force the first tab.
     */
    private int InvoiceFlag, taxFlag;

    @Override
    public void init() {
        // The request type is copied onto the presenter before RunAction sends the first request.
        this.settlementPresenter.type = getIntent().getIntExtra("type", 0);
        cycleNumber = getIntent().getStringExtra("cycleNumber");
        productSettleType = getIntent().getStringExtra("productSettleType");
        productSettleTypeNull = getIntent().getStringExtra("productSettleTypeNull");

        // The row layout is set before initListView, and the header is added before the empty view
        // is attached, so the list is fully set up before any data arrives.
        item_layout = R.layout.item_current_settlement;
        this.initListView(new LinearLayoutManager(mContext));
        headView = getLayoutInflater().inflate(R.layout.head_current_settlement, null);
        mRecyclerView.addHeaderView(headView);
        TbaseAdapter.setEmpty(R.layout.empty_data);

        this.commonTabLayout = headView.findViewById(R.id.CommonTabLayout);
        InvoiceFlag = getIntent().getIntExtra("InvoiceFlag", 0);
        taxFlag = getIntent().getIntExtra("taxFlag", 0);

        // When the Title extra equals the settled label, the screen gets an action that opens the
        // invoice list and shows the settle number from the OrderNumber extra. Otherwise it gets
        // the other title and shows the settle-time line instead.
        if (getIntent().getStringExtra("Title").equals("已结算")) {//重新定义UI
            titleView.setTitle("已到账期");
            titleView.getRightTextTv().setText("去开票");
            titleView.getRightTextTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();

                    bundle.putString("productSettleType", productSettleType);
                    skipAct(InvoiceListActivity.class, bundle);
                }
            });
            aq.id(headView.findViewById(R.id.rl_top)).visible();
            aq.id(headView.findViewById(R.id.tv_settleNo)).text(getIntent().getStringExtra("OrderNumber"));

        } else {
            titleView.setTitle("未到账期");
            aq.id(headView.findViewById(R.id.tv_settleTime)).visible();
        }
        View view = findViewById(R.id.AccountsGress);
        View view1 = findViewById(R.id.AccountsGress1);
        TitleView view2 = findViewById(R.id.view_title);
        // productSettleType comes from the intent and may be missing (invoice record detail);
        // only "saleParts" gets the green theme, every other value falls to blue.
        if ("saleParts".equals(productSettleType)) {
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ruigugress));
            view1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shap_gress_jianbian));
            view2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ruigugress));
            aq.id(headView.findViewById(R.id.tv_export_details)).background(R.drawable.shape_gress1);
        } else {
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ruigubluebg));
            view1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shap_bluebutton_jianbian));
            view2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ruigubluebg));
            aq.id(headView.findViewById(R.id.tv_export_details)).background(R.drawable.shape_blue1);
        }

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs clears the rows and rebuilds them from the stored data without
                // asking the server again. The settle number shown prefers goods here, while
                // ListData prefers purchase.
                TabSelect = position;
                try {
                    if (settlement != null) {
                        list.clear();
                        ListData(settlement);
                        if (settlement.getGoods() != null) {
                            aq.id(headView.findViewById(R.id.tv_settleNo)).text(settlement.getGoods().getSettleNo());
                        } else {
                            aq.id(headView.findViewById(R.id.tv_settleNo)).text(settlement.getPurchase().getSettleNo());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The first load starts only after the tab listener is in place. The listener still
        // ignores taps until settlement has been set.
        this.RunAction(1);
        aq.id(headView.findViewById(R.id.tv_export_details)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a comma-joined list of settle numbers, purchase first, then drops the
                // trailing comma. For example, purchase "A" and goods "B" give "A,B,", which is
                // sent as "A,B". If neither part exists the buffer is empty, so a toast is shown
                // instead, and nothing happens at all while settlement is null.
                StringBuffer stringBuffer = new StringBuffer();
                if (settlement != null) {
                    if (settlement.getPurchase() != null) {
                        stringBuffer.append(settlement.getPurchase().getSettleNo());
                        stringBuffer.append(",");
                    }
                    if (settlement.getGoods() != null) {
                        stringBuffer.append(settlement.getGoods().getSettleNo());
                        stringBuffer.append(",");
                    }
                    if (stringBuffer.length() > 0)
                        settlementPresenter.Getexport(stringBuffer.toString().substring(0, stringBuffer.length() - 1));
                    else {
                        ToastUtils.showToast("没有可导出的单号");
                    }
                }
            }
        });
    }

    //加载数据方法
    @Override
    protected void RunAction(int flag) {
        // Sends the settleNo and OrderNumber extras together with the settle type. The flag
        // argument is ignored, so a refresh repeats the same request.
        settlementPresenter.GetSettleFlowDetails(getIntent().getStringExtra("settleNo"), productSettleType, getIntent().getStringExtra("OrderNumber"));
    }


    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Fills one row from the item at the same position in the list. The settle amount goes
        // through DecimalUtil.get2double0, while the counts are shown as they are.
        aq.id(holder.getView(R.id.tv_inQuantity)).text("入库数量：" + list.get(position).getInQuantity());
        aq.id(holder.getView(R.id.tv_outQuantity)).text("出库数量：" + list.get(position).getOutQuantity());
        aq.id(holder.getView(R.id.tv_receivableTotal)).text("成交总数：" + list.get(position).getReceivableTotal());
        aq.id(holder.getView(R.id.tv_settleAmount)).text("结算额：" + DecimalUtil.get2double0(list.get(position).getSettleAmount()));
        aq.id(holder.getView(R.id.tv_skuCode)).text(list.get(position).getSkuCode());
        aq.id(holder.getView(R.id.tv_skuName)).text(list.get(position).getSkuName());
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        // Taps before the data has loaded are ignored.
        if (settlement == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The cycle number taken here follows the same purchase-then-goods order as ListData, so
        // it matches the part whose rows are shown. If both parts are null, only the sku is passed
        // on.
        if (TabSelect == 0) {
            if (settlement.getPurchase() != null) {
                bundle.putString("cycleNumber", settlement.getPurchase().getSettleNo());
            } else if (settlement.getGoods() != null) {
                bundle.putString("cycleNumber", settlement.getGoods().getSettleNo());
            }
        }
        bundle.putString("sku", list.get(position).getSkuCode());
        skipAct(SkuDetailListActivity.class, bundle);
    }

    @Override
    public void CurrentData(SettlementDetail settlement) {
        this.settlement = settlement;
        // The single tab is rebuilt on every callback. It gets the order label when either flag is
        // 1 and the goods label otherwise.
        mTabEntities.clear();
        if (InvoiceFlag == 1 || taxFlag == 1) {
            mTabEntities.add(new TabEntity("采购订单"));
        } else {
            mTabEntities.add(new TabEntity("货物清单"));
        }
        commonTabLayout.setTabData(mTabEntities);
        // The tab is only forced back to the first one when InvoiceFlag is 0. Otherwise the
        // current TabSelect is kept.
        if (InvoiceFlag == 0) {
            commonTabLayout.setCurrentTab(0);
            TabSelect = 0;
        }

        ListData(settlement);

    }

    @Override
    public void CompleteSettlementData() {
        // Another action has completed the settlement, so the whole detail is requested again.
        this.RunAction(1);
    }

    private void ListData(SettlementDetail settlement) {
        if (TabSelect == 0) {
            // Purchase takes priority over goods. When neither exists, the header is reset to
            // placeholders and the adapter is told to redraw with the rows it already has.
            if (settlement.getPurchase() != null) {
                initData(settlement.getPurchase());
                this.listSuccess(settlement.getPurchase().getSkuDetail());
            } else if (settlement.getGoods() != null) {
                initData(settlement.getGoods());
                this.listSuccess(settlement.getGoods().getSkuDetail());
            } else {
                initData(null);
                TbaseAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initData(SettlementDetail.Bean settlement) {
        // Without data, the numeric fields show "--" and the text fields are blanked, so values
        // from an earlier load do not stay on screen.
        if (settlement == null) {
            aq.id(headView.findViewById(R.id.tv_amount)).text("--");
            aq.id(headView.findViewById(R.id.tv_salesAmount)).text("--");
            aq.id(headView.findViewById(R.id.tv_returnAmount)).text("--");
            aq.id(headView.findViewById(R.id.tv_receivableTotal)).text("--");
            aq.id(headView.findViewById(R.id.tv_receivableSku)).text("--");
            aq.id(headView.findViewById(R.id.tv_activityTotal)).text("--");
            aq.id(headView.findViewById(R.id.tv_activitySku)).text("--");
            aq.id(headView.findViewById(R.id.tv_settleTime)).text("");
            aq.id(headView.findViewById(R.id.tv_settleTime2)).text("");
            aq.id(headView.findViewById(R.id.tv_createTime)).text("");
            aq.id(headView.findViewById(R.id.tvNameGs)).text("");
        } else {
            aq.id(headView.findViewById(R.id.tv_amount)).text("" + DecimalUtil.Thousandsa(settlement.getAmount()));
            aq.id(headView.findViewById(R.id.tv_salesAmount)).text("" + settlement.getSalesAmount());
            aq.id(headView.findViewById(R.id.tv_returnAmount)).text("" + settlement.getReturnAmount());
            aq.id(headView.findViewById(R.id.tv_receivableTotal)).text("" + settlement.getReceivableTotal());
            aq.id(headView.findViewById(R.id.tv_receivableSku)).text("" + settlement.getReceivableSku());
            aq.id(headView.findViewById(R.id.tv_activityTotal)).text("" + settlement.getActivityTotal());
            aq.id(headView.findViewById(R.id.tv_activitySku)).text("" + settlement.getActivitySku());
            // The settle date has a midnight time appended so that DateUtil.toDate can parse it as
            // a full date-time before it is formatted as a month. The next line fills the second
            // settle-time view the same way.
            aq.id(headView.findViewById(R.id.tv_settleTime)).text(DateUtil.formatMonth(DateUtil.toDate(settlement.getSettleTime() + " 00:00:00")) + "结算");
            aq.id(headView.findViewById(R.id.tv_settleTime2)).text(DateUtil.formatMonth(DateUtil.toDate(settlement.getSettleTime() + "  00:00:00")) + "结算");
            // The create time is passed to DateUtil.Timestamp for formatting, unlike the settle
            // time above.
            aq.id(headView.findViewById(R.id.tv_createTime)).text(DateUtil.Timestamp(settlement.getCreateTime()));
            aq.id(headView.findViewById(R.id.tvNameGs)).text("" + settlement.getSupplierName());

        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Runs after the base refresh and drops the stored data, so the tab, export and click
        // handlers do nothing until CurrentData delivers new data.
        this.settlement = null;
    }

    @Override
    protected int getContentView() {
        // The screen layout the base class inflates. It has to contain the theme views and the
        // title view that init looks up by id.
        return R.layout.activity_current_settlement;
    }

}
