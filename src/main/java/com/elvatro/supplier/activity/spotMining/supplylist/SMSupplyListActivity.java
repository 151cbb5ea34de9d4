/*
 * Shows a paged list of supply records for the current supplier, filtered by three tabs. Selecting
 * a tab turns its index into a list type and reloads. RunAction asks SMSupplyListPresenter for a
 * page using that type, and the presenter hands the rows back to the base list activity.
 * initAdapter binds each row: an order-number prefix chosen by invoice flag, a status label and
 * colour, an invoice button, and a nested horizontal list of the record's details. Tapping the row
 * or any nested item opens SMSupplyDetailActivity with the record's id and status.
 */
package com.elvatro.supplier.activity.spotMining.supplylist;

import android.os.Build;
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
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.adapter.SupplyListItemAdapter;
import com.elvatro.supplier.activity.spotMining.CargoSearchActivity;
import com.elvatro.supplier.activity.spotMining.smInvoice.SMInvoiceListActivity;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.SpotMiningForReturn;
import com.elvatro.supplier.model.TabEntity;

import java.util.ArrayList;

@CreatePresenter(presenter = {SMSupplyListPresenter.class})
public class SMSupplyListActivity extends BaseMvpListActivity<CommonAdapter<SpotMiningForReturn>, SpotMiningForReturn> {
    // Tab order matters: index 0, 1 and 2 become list types 1, 2 and 3, which the presenter
    // documents as all, unfinished and finished.
    private String[] commonTitles = {"全部", "未完成", "已完成"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout commonTabLayout;
    // Starts at 1 so the first load, before any tab is tapped, asks for list type 1, matching tab
    // 0 ("全部").
    private int TabPosition=1;
    @PresenterVariable
    private SMSupplyListPresenter smSupplyListPresenter;

    @Override
    public void init() {
        // The status bar colour is set only on Android M and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));//设置状态栏背景色
        }
        // One tab entity per title, with both icon resource ids passed as 0.
        for (int z = 0; z < commonTitles.length; z++) {
            mTabEntities.add(new TabEntity(commonTitles[z], 0, 0));
        }
        commonTabLayout = findViewById(R.id.tl_3);
        commonTabLayout.setTabData(mTabEntities);

        // Row layout used for every supply record in the outer list.
        item_layout = R.layout.sm_item_supply;
        initListView(new LinearLayoutManager(this));
        TbaseAdapter.setEmpty(R.layout.empty_data);
        // First load, run directly from init rather than through a tab selection.
        RunAction(page);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Converts the zero-based tab index to the server's one-based list type, e.g.
                // tapping "已完成" at index 2 sends listType 3.
                TabPosition=position+1;
                // Reloads so the list shows only records of the newly chosen type.
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void RunAction(int pageIndex) {
        // Keyword is always empty here, so this screen never filters by text; searching goes
        // through onSearch to CargoSearchActivity.
        smSupplyListPresenter.getPurchaseList(pageIndex,"",TabPosition);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        //订单号
        if (list.get(position).getInvoiceFlag()==1){
            // An invoice flag of 1 gives the purchase-order prefix; any other value gives the
            // cargo-list prefix.
            aq.id(holder.getView(R.id.id_order_number)).text("采购订单 " + list.get(position).getOrderNumber());
        }else {
            aq.id(holder.getView(R.id.id_order_number)).text("货物清单 " + list.get(position).getOrderNumber());
        }
        // 创建时间
        aq.id(holder.getView(R.id.id_createdOn)).text(list.get(position).getCreatedOn());
        // 商城入库率
        aq.id(holder.getView(R.id.id_warehousingRate)).text("商城收货率：" + list.get(position).getInstockedRate() + "%");
        //订单状态
        int orderStatus = list.get(position).getOrderStatus();
        // Row views are recycled, so the invoice button is hidden and the status colour reset on
        // every bind. Only status 3 shows the button again, and only 5 and -1 change the colour;
        // without the reset, a reused row could keep an earlier row's state.
        aq.id(holder.getView(R.id.id_Invoice)).gone();
        aq.id(holder.getView(R.id.id_order_status)).textColor(ContextCompat.getColor(mContext,
                R.color.ruigublue_3));
        // Status codes 1 to 6 and -1 each have a label; any other code clears the label.
        if (orderStatus == 1) {
            aq.id(holder.getView(R.id.id_order_status)).text("订单创建");
        } else if (orderStatus == 2) {
            aq.id(holder.getView(R.id.id_order_status)).text("发货中");
        } else if (orderStatus == 3) {
            aq.id(holder.getView(R.id.id_Invoice)).visible();
            aq.id(holder.getView(R.id.id_order_status)).text("待开票");
        } else if (orderStatus == 4) {
            aq.id(holder.getView(R.id.id_order_status)).text("在途票");
        } else if (orderStatus == 5) {
            aq.id(holder.getView(R.id.id_order_status)).text("已完成");
            aq.id(holder.getView(R.id.id_order_status)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext7));
        } else if (orderStatus == 6) {
            aq.id(holder.getView(R.id.id_order_status)).text("发货完成");
        } else if (orderStatus == -1) {
            aq.id(holder.getView(R.id.id_order_status)).text("已取消");
            aq.id(holder.getView(R.id.id_order_status)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext7));
        } else
            aq.id(holder.getView(R.id.id_order_status)).text("");

        //横向recyclerview
        RecyclerView recyclerView = holder.getView(R.id.id_rv);
        // A new horizontal layout manager and adapter are built on every bind, so a recycled row
        // always shows the current record's details.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the outer vertical list is not blocked by the inner
        // horizontal one.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // The inner adapter shows this record's detail lines.
        SupplyListItemAdapter recyclerViewAdapter = new SupplyListItemAdapter(SMSupplyListActivity.this, list.get(position).getDetails());
        recyclerView.setAdapter(recyclerViewAdapter);
        // Tapping any nested item opens the same detail screen as tapping the row, so taps that
        // land on the inner list still navigate. The position is the one captured when the row was
        // bound.
        recyclerViewAdapter.setOnItemClickListener(() -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", list.get(position).getId());
            bundle.putInt("OrderStatus", list.get(position).getOrderStatus());
            skipAct(SMSupplyDetailActivity.class, bundle);
        });
        // The invoice button opens the invoice list without passing anything about this record.
        aq.id(holder.getView(R.id.id_Invoice)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAct(SMInvoiceListActivity.class);
            }
        });
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

        // Builds the same bundle as the nested-item click: the record id under "id" and its status
        // under "OrderStatus".
        Bundle bundle = new Bundle();
        bundle.putInt("id", list.get(position).getId());
        bundle.putInt("OrderStatus", list.get(position).getOrderStatus());
        skipAct(SMSupplyDetailActivity.class, bundle);

    }

    // Public and taking a View, which is the signature Android needs for a handler named in a
    // layout's onClick attribute.
    public void onSearch(View view) {
        skipAct(CargoSearchActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_s_m_supply_list;
    }
}
