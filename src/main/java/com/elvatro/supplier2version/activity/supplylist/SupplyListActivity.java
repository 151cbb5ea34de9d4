/*
 * Shows the supplier's paged list of supply orders with three sort tabs (time, status, total) and
 * sends each order to a detail screen chosen by its status. The string fields created, count and
 * order_status hold the current sort choice. Tab callbacks rewrite them and call onRefresh, and
 * RunAction forwards them with the page to SupplyListPresenter, which answers through the list
 * base class. Each row binds its order fields, a status label and button, and a nested horizontal
 * list of its details. Returning from the editable detail screen with a success result reloads the
 * list.
 */
package com.elvatro.supplier2version.activity.supplylist;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.activity.adapter.SupplyListItemAdapter;
import com.elvatro.supplier2version.base.BaseMvpListActivity;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.Supply;
import com.elvatro.supplier2version.model.TabEntity;

import java.util.ArrayList;

/**
 * description：供货单列表
 */

@CreatePresenter(presenter = {SupplyListPresenter.class})
public class SupplyListActivity extends BaseMvpListActivity<CommonAdapter<Supply>, Supply>  {

    // Sent as the search keyword on every request; nothing in this class changes it, so it stays
    // empty.
    private String keyword = "";
    // After any tab callback exactly one of created, count and order_status is non-empty, naming
    // the sort key. created starts as "1" so the first load sorts by time, which is the first tab.
    private String created = "1";
    private String count = "";
    private String order_status = "";
    // A single direction flag shared by the time and total tabs. Reselecting either tab flips it:
    // true gives "1" and the down icon, false gives "2" and the up icon. Selecting a tab does not
    // reset it.
    private boolean isOrder_by_type = true;
    private String[] commonTitles = {"时间", "状态", "总量"};
    // Icons are index-aligned with commonTitles; the status tab has 0, meaning no icon, and
    // reselecting that tab is ignored.
    private int[] mIconSelectIds = {
            R.mipmap.sort_down, 0,
            R.mipmap.sort_down};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private CommonTabLayout commonTabLayout;
    @PresenterVariable
    private SupplyListPresenter supplyListPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_supply_list_v2;
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder viewholder, int position) {

    }

    @Override
    public void init() {

        initMenu("我的供货单", "");

        // Builds one tab entity per title, so mIconSelectIds needs at least as many entries as
        // commonTitles.
        for (int i = 0; i < commonTitles.length; i++) {
            mTabEntities.add(new TabEntity(commonTitles[i], mIconSelectIds[i], 0));
        }

        commonTabLayout = findViewById(R.id.tl_3);
        commonTabLayout.setTabData(mTabEntities);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab always sets its key to "1" and blanks the other two; for
                // example, choosing tab 2 sends created="", count="1", order_status="".
                if (position == 0) {
                    created = "1";
                    count = "";
                    order_status = "";
                } else if (position == 1) {
                    created = "";
                    count = "";
                    order_status = "1";
                } else if (position == 2) {
                    created = "";
                    count = "1";
                    order_status = "";
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {
                // Only the time and total tabs can sort both ways. Example: with the flag true,
                // reselecting tab 0 flips it to false, shows the up icon and sends created="2";
                // reselecting again sends created="1".
                if (position != 1) {
                    String order = "1";
                    isOrder_by_type = !isOrder_by_type;

                    if (isOrder_by_type) {
                        // Restores this tab's down icon from mIconSelectIds.
                        commonTabLayout.getIconView(position).setImageResource(mIconSelectIds[position]);
                    } else {
                        order = "2";
                        commonTabLayout.getIconView(position).setImageResource(R.mipmap.sort_up);
                    }

                    // Position 2 (总量) writes the toggled direction into count.
                    if (position == 0) {
                        created = order;
                        count = "";
                        order_status = "";
                    } else if (position == 2) {
                        created = "";
                        count = order;
                        order_status = "";
                    }
                    onRefresh();
                }

            }
        });

        // The row layout and the empty-state layout are set up before the first request is made.
        item_layout = R.layout.item_supply_v2;
        initListView(new LinearLayoutManager(this));
        TbaseAdapter.setEmpty(R.layout.empty_data_v2);

        // The first load uses the page value kept by the base class.
        RunAction(page);
    }

    @Override
    protected void RunAction(int page) {
        // Every request carries the current sort fields, so a refresh after a tab change keeps
        // that ordering.
        supplyListPresenter.GetSupplyList(user, page, keyword, created, count, order_status);
    }

    @Override
    protected void initAdapter(BaseViewHolder viewHolder, int position) {

        final Supply supply = list.get(position);

        aq.id(viewHolder.getView(R.id.id_order_number)).text(supply.getOrder_number());
        aq.id(viewHolder.getView(R.id.id_createdOn)).text(supply.getCreatedOn());
        aq.id(viewHolder.getView(R.id.id_count)).text("计划供货总量：" + supply.getCount());

        // Status codes "0" to "3" map to awaiting shipment, partly shipped, shipped and completed.
        // The first two get a blue "go ship" button and the last two a grey "view" button. Any
        // other code leaves the status label and button unchanged.
        if (supply.getOrder_status().equals("0")) {

            aq.id(viewHolder.getView(R.id.id_order_status)).text("待发货");
            aq.id(viewHolder.getView(R.id.id_image)).text("去发货").textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3)).background(R.drawable.shape_blue5);

        }else if (supply.getOrder_status().equals("1")) {

            aq.id(viewHolder.getView(R.id.id_order_status)).text("部分发货");
            aq.id(viewHolder.getView(R.id.id_image)).text("去发货").textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3)).background(R.drawable.shape_blue5);

        }else if (supply.getOrder_status().equals("2")) {

            aq.id(viewHolder.getView(R.id.id_order_status)).text("已发货");
            aq.id(viewHolder.getView(R.id.id_image)).text("查看").textColor(ContextCompat.getColor(mContext, R.color.ruigutext9)).background(R.drawable.shape_gray4);

        }else if (supply.getOrder_status().equals("3")) {

            aq.id(viewHolder.getView(R.id.id_order_status)).text("已完成");
            aq.id(viewHolder.getView(R.id.id_image)).text("查看").textColor(ContextCompat.getColor(mContext, R.color.ruigutext9)).background(R.drawable.shape_gray4);
        }

        aq.id(viewHolder.getView(R.id.id_ll)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Orders still to ship (0 or 1) open SupplyDetailAActivity for a result with
                // request code 99. Shipped or completed orders (2 or 3) open SupplyDetailBActivity
                // with no result expected. Both screens receive the order id and status.
                if (supply.getOrder_status().equals("1") || supply.getOrder_status().equals("0")) {

                    startActivityForResult(new Intent(SupplyListActivity.this, SupplyDetailAActivity.class)
                            .putExtra("id", list.get(position).getId())
                            .putExtra("order_status", supply.getOrder_status()), 99);

                }else if (supply.getOrder_status().equals("3") || supply.getOrder_status().equals("2")){

                    startActivity(new Intent(SupplyListActivity.this, SupplyDetailBActivity.class)
                            .putExtra("id", list.get(position).getId())
                            .putExtra("order_status", supply.getOrder_status()));

                }

            }
        });

        // Each row hosts its own horizontal list of the order's details, and a new layout manager
        // and adapter are attached on every bind.
        final RecyclerView recyclerView = (RecyclerView)viewHolder.getView(R.id.id_rv);
        LinearLayoutManager ms=new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(ms);

        // Turning off nested scrolling stops this inner list from dispatching nested scroll events
        // to the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        SupplyListItemAdapter adapter = new SupplyListItemAdapter(this, supply.getDetail());
        recyclerView.setAdapter(adapter);

        // Tapping a detail item routes exactly like tapping the row, so the two branches must be
        // changed together.
        adapter.setOnItemClickListener(() -> {

            if (supply.getOrder_status().equals("1") || supply.getOrder_status().equals("0")) {

                startActivityForResult(new Intent(SupplyListActivity.this, SupplyDetailAActivity.class)
                        .putExtra("id", list.get(position).getId())
                        .putExtra("order_status", supply.getOrder_status()), 99);

            }else if (supply.getOrder_status().equals("3") || supply.getOrder_status().equals("2")){

                startActivity(new Intent(SupplyListActivity.this, SupplyDetailBActivity.class)
                        .putExtra("id", list.get(position).getId())
                        .putExtra("order_status", supply.getOrder_status()));

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from SupplyDetailAActivity (request 99) reloads;
        // SupplyDetailBActivity is started without a result.
        if (resultCode == RESULT_OK && requestCode == 99){
            onRefresh();
        }
    }
}
