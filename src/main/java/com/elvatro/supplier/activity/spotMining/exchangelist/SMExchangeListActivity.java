/*
 * Lists exchange orders in pages, filtered by three tabs. Choosing a tab stores its 1-based
 * position in TabPosition and refreshes. RunAction then sends the current page and that position
 * to the presenter. Each row shows the order number, the date, the total exchange count, a status
 * label, and a horizontal strip of the order's items. Tapping the row or the strip opens
 * SMExchangeDetailActivity with the order's id and OrderStatus, which that screen uses to draw its
 * progress header.
 */
package com.elvatro.supplier.activity.spotMining.exchangelist;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.adapter.SupplyListItemAdapter;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.SpotMiningForReturn;
import com.elvatro.supplier.model.TabEntity;

import java.util.ArrayList;

/**
 * 换货列表
 */
@CreatePresenter(presenter = SMExchangePresenter.class)
public class SMExchangeListActivity extends BaseMvpListActivity<CommonAdapter<SpotMiningForReturn>, SpotMiningForReturn> {

    @PresenterVariable
    private SMExchangePresenter smExchangePresenter;
    private CommonTabLayout commonTabLayout;
    /**
     * Tab titles are "all", "exchanging" and "completed". Their order sets the filter value: tab
     * index i maps to TabPosition i + 1.
     */
    private String[] commonTitles = {"全部", "换货中", "已完成"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Starts at 1 to match the first tab (index 0), which is selected when the screen opens.
     */
    private int TabPosition = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_s_m_exchange_list;
    }

    @Override
    public void init() {
        //初始化StatusBar背景颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        }
        for (int i = 0; i < commonTitles.length; i++) {
            // One entry is added per title, in the same order, so tab indices line up with
            // commonTitles.
            mTabEntities.add(new TabEntity(commonTitles[i], 0, 0));
        }
        commonTabLayout = (CommonTabLayout) findViewById(R.id.tl_3);
        commonTabLayout.setTabData(mTabEntities);
        item_layout = R.layout.sm_item_supply;
        initListView(new LinearLayoutManager(this));
        // Layout shown in place of the list when no orders come back.
        TbaseAdapter.setEmpty(R.layout.empty_data);
        RunAction(page);
        //改变换货单类型
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // For example, tapping "completed" at index 2 sets TabPosition to 3, and the
                // refresh then reloads the list with that filter.
                TabPosition = position + 1;
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void RunAction(int pageNum) {
        // Sends the inherited page field rather than the pageNum argument, together with the
        // current tab filter.
        smExchangePresenter.getChangeList(page, TabPosition);
    }


    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        aq.id(holder.getView(R.id.id_order_number)).text("换货订单 " + list.get(position).getOrderNumber());
        aq.id(holder.getView(R.id.id_createdOn)).text(list.get(position).getCreatedOn());
        aq.id(holder.getView(R.id.id_warehousingRate)).text("换货总数：" + list.get(position).getChangeCount());

        // The colour is reset to blue before the label is chosen because row holders are reused.
        // Without the reset, a row showing status 5 or -1 would pass its grey text on to the next
        // order bound into it.
        int orderStatus = list.get(position).getOrderStatus();
        //订单状态
        aq.id(holder.getView(R.id.id_order_status)).textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3));
        if (orderStatus == 1) {
            aq.id(holder.getView(R.id.id_order_status)).text("订单创建");
        } else if (orderStatus == 2) {
            aq.id(holder.getView(R.id.id_order_status)).text("换货中");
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
            // Unknown statuses clear the label, so a reused holder does not keep the previous
            // order's text.
            aq.id(holder.getView(R.id.id_order_status)).text("");
        }
        // The inner horizontal list is set up again on every bind with a new adapter over this
        // order's details. Nested scrolling is off so that the inner list does not take part in
        // the outer list's nested scrolling.
        RecyclerView rv = (RecyclerView) holder.getView(R.id.id_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        rv.setNestedScrollingEnabled(false);
        rv.setFocusableInTouchMode(false);
        rv.requestFocus();
        SupplyListItemAdapter supplyListItemAdapter = new SupplyListItemAdapter(this, list.get(position).getDetails());
        rv.setAdapter(supplyListItemAdapter);
        // A tap on the item strip opens the same detail screen with the same extras as
        // ItemClicked. The lambda uses the position captured at bind time.
        supplyListItemAdapter.setOnItemClickListener(() -> {
            //点击进入详情
            Bundle bundle = new Bundle();
            bundle.putInt("id", list.get(position).getId());
            bundle.putInt("OrderStatus", list.get(position).getOrderStatus());
            skipAct(SMExchangeDetailActivity.class, bundle);
        });
    }


    /**
     * Row tap: passes the order's id and its current status, which the detail screen reads as "id"
     * and "OrderStatus".
     */
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        //点击进入详情
        Bundle bundle = new Bundle();
        bundle.putInt("id", list.get(position).getId());
        bundle.putInt("OrderStatus", list.get(position).getOrderStatus());
        skipAct(SMExchangeDetailActivity.class, bundle);
    }


}
