/*
 * Shows a paged list of return orders under three tabs and opens a detail screen for the chosen
 * order. init builds the tabs, sets the row layout and the empty view, and issues the first
 * request through RunAction. The attached SMReturnPresenter then loads the page for the current
 * TabPosition. When the user changes tabs, the new listType is stored in TabPosition before the
 * list refreshes. Each row shows the order number, date, return count, an invoice shortcut, a
 * status label and a horizontal strip of the order's detail items. Tapping either the row or the
 * strip opens SMReturnDetailActivity with the order's id and status.
 */
package com.elvatro.supplier.activity.spotMining.returmlist;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.adapter.SupplyListItemAdapter;
import com.elvatro.supplier.activity.spotMining.smInvoice.SMInvoiceListActivity;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.SpotMiningForReturn;
import com.elvatro.supplier.model.TabEntity;

import java.util.ArrayList;

@CreatePresenter(presenter = {SMReturnPresenter.class})
public class SMReturnListActivity extends BaseMvpListActivity<CommonAdapter<SpotMiningForReturn>, SpotMiningForReturn> {

    @PresenterVariable
    private SMReturnPresenter smReturnPresenter;

    // Tab titles in order are all, returning and completed; the tab index plus one is the listType
    // sent to the server.
    private String[] commonTitles = {"全部", "退货中", "已完成"};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout commonTabLayout;
    // Holds the listType for requests; it starts at 1 so the first load matches tab 0, the "all"
    // tab.
    private int TabPosition = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_smreturn_list;
    }

    @Override
    public void init() {
        // setStatusBarColor exists from API 21, but this guard applies it only on API 23 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        }

        for (int i = 0; i < commonTitles.length; i++) {
            mTabEntities.add(new TabEntity(commonTitles[i], 0, 0));
        }
        commonTabLayout = (CommonTabLayout) findViewById(R.id.tl_3);
        commonTabLayout.setTabData(mTabEntities);

        item_layout = R.layout.sm_item_supply;
        initListView(new LinearLayoutManager(this));

        TbaseAdapter.setEmpty(R.layout.empty_data);
        // Loads the first page using the initial TabPosition of 1.
        RunAction(page);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                /*1是全部，2是退货中，3是已完成*/
                TabPosition = position + 1;
                // RunAction reads TabPosition, so it is updated before onRefresh runs; for
                // example, selecting tab index 2 sends listType 3.
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    protected void RunAction(int page) {

        // Passes TabPosition as listType, so the current tab filters every page request.
        smReturnPresenter.getReturnList(this.page, TabPosition);

    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int i) {

        aq.id(holder.getView(R.id.id_order_number)).text("退货订单 " + list.get(i).getOrderNumber());
        aq.id(holder.getView(R.id.id_createdOn)).text(list.get(i).getCreatedOn());
        aq.id(holder.getView(R.id.id_warehousingRate)).text("退货总数：" + list.get(i).getChangeCount());

        // The invoice shortcut appears only when invoiceFlag is exactly 1; any other value hides
        // it with gone, so it takes no space in the row.
        if (list.get(i).getInvoiceFlag() == 1) {
            aq.id(holder.getView(R.id.id_Invoice)).visible();
        } else {
            aq.id(holder.getView(R.id.id_Invoice)).gone();
        }

        /* 退货状态 */
        int orderStatus = list.get(i).getOrderStatus();
        // The colour is reset to blue on every bind because a recycled row holder would otherwise
        // keep the grey set for a finished or cancelled order.
        aq.id(holder.getView(R.id.id_order_status)).textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3));

        // Status codes map to labels: 1 created, 2 returning, 3 awaiting invoice, 4 invoice in
        // transit, 5 completed and -1 cancelled. Codes 5 and -1 are greyed, and any other code
        // clears the label.
        if (orderStatus == 1) {
            aq.id(holder.getView(R.id.id_order_status)).text("订单创建");
        } else if (orderStatus == 2) {
            aq.id(holder.getView(R.id.id_order_status)).text("退货中");
        } else if (orderStatus == 3) {
            aq.id(holder.getView(R.id.id_order_status)).text("待开票");
        } else if (orderStatus == 4) {
            aq.id(holder.getView(R.id.id_order_status)).text("在途票");
        } else if (orderStatus == 5) {
            aq.id(holder.getView(R.id.id_order_status)).text("已完成");
            aq.id(holder.getView(R.id.id_order_status)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext7));
        } else if (orderStatus == -1) {
            aq.id(holder.getView(R.id.id_order_status)).text("已取消");
            aq.id(holder.getView(R.id.id_order_status)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext7));
        } else {
            aq.id(holder.getView(R.id.id_order_status)).text("");
        }

        // The nested list gets a new horizontal layout manager and adapter on every bind, with
        // nested scrolling turned off so the inner list does not join the outer list's vertical
        // scroll.
        RecyclerView mRvOne = (RecyclerView) holder.getView(R.id.id_rv);
        LinearLayoutManager head = new LinearLayoutManager(this);
        head.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvOne.setLayoutManager(head);
        mRvOne.setNestedScrollingEnabled(false);
        mRvOne.setFocusableInTouchMode(false);
        mRvOne.requestFocus();

        SupplyListItemAdapter shopAdapter = new SupplyListItemAdapter(this, list.get(i).getDetails());
        mRvOne.setAdapter(shopAdapter);
        // Taps on the item strip open the same detail screen as a row tap, with the same bundle
        // keys.
        shopAdapter.setOnItemClickListener(new SupplyListItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {

                Bundle bundle = new Bundle();
                bundle.putInt("id", list.get(i).getId());
                bundle.putInt("OrderStatus", list.get(i).getOrderStatus());

                skipAct(SMReturnDetailActivity.class, bundle);
            }
        });

        aq.id(holder.getView(R.id.id_Invoice)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the invoice list without passing which order was tapped.
                skipAct(SMInvoiceListActivity.class);

            }
        });

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewhholder, int i) {
        // The bundle keys match those set in the strip click handler in initAdapter, so both tap
        // paths hand the detail screen the same data.
        Bundle bundle = new Bundle();
        bundle.putInt("id", list.get(i).getId());
        bundle.putInt("OrderStatus", list.get(i).getOrderStatus());

        skipAct(SMReturnDetailActivity.class, bundle);
    }
}
