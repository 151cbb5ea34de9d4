/*
 * Shows a paged list of the user's supply orders under three sort tabs and sends each row to one
 * of two detail screens. The three fields created, count and order_status form the query; tab
 * callbacks set them, then call onRefresh(). RunAction passes the current fields and page to
 * SupplyListPresenter, which returns rows to the base list class. initAdapter binds each row from
 * list, including a nested horizontal list of the order's details. Rows with status 0 or 1 open
 * SupplyDetailAActivity with request code 99, and a RESULT_OK answer to that code refreshes the
 * list.
 */
package com.elvatro.supplier.activity.supplylist;

import android.content.Intent;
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
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.Supply;
import com.elvatro.supplier.model.TabEntity;

import java.util.ArrayList;

@CreatePresenter(presenter = SupplyListPresenter.class)
public class SupplyListActivity extends BaseMvpListActivity<CommonAdapter<Supply>, Supply> {

    private CommonTabLayout commonTabLayout;
    /**
     * Tab titles, paired by index with mIconSelectIds when init() builds mTabEntities.
     */
    private String[] commonTitles = {"时间", "状态", "总量"};
    /**
     * Index 1 has no icon resource because the middle tab is never toggled in onTabReselect.
     */
    private int[] mIconSelectIds = {R.mipmap.sort_down,0,R.mipmap.sort_down};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @PresenterVariable
    private SupplyListPresenter supplyListPresenter;
    /**
     * Sent with every request but never changed here, so it stays empty.
     */
    private String keyword = "";
    /**
     * At most one of created, count and order_status is non-empty at a time. "1" or "2" gives the
     * sort direction on that key. The initial values match tab 0 sorting with "1".
     */
    private String created = "1";
    private String count = "";
    private String order_status = "";
    /**
     * A single direction flag shared by tabs 0 and 2. If tab 0 is reselected once (flag goes
     * false), a later reselect of tab 2 flips it back to true and sends count="1".
     */
    private boolean isOrder_by_type = true;

    @Override
    protected int getContentView() {
        return R.layout.activity_supply_list;
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void init() {
        initMenu("我的供货单", "");
        // Assumes commonTitles and mIconSelectIds have the same length.
        for (int i = 0; i < commonTitles.length; i++) {
            mTabEntities.add(new TabEntity(commonTitles[i], mIconSelectIds[i],0));
        }
        commonTabLayout = findViewById(R.id.tl_3);
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A fresh selection always requests direction "1" and does not read
                // isOrder_by_type or reset the icon.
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
                // Reselecting the status tab (position 1) does nothing.
                if (position != 1) {
                    isOrder_by_type = !isOrder_by_type;
                    String cnt;
                    // Example: on tab 2 with the flag true, reselecting sets it to false, shows
                    // sort_up and sends count="2" with created and order_status cleared.
                    if (isOrder_by_type) {
                        commonTabLayout.getIconView(position).setImageResource(R.mipmap.sort_down);
                        cnt = "1";
                    } else {
                        commonTabLayout.getIconView(position).setImageResource(R.mipmap.sort_up);
                        cnt = "2";
                    }
                    if (position == 0) {
                        created = cnt;
                        count = "";
                        order_status = "";
                    } else if (position == 2) {
                        created = "";
                        count = cnt;
                        order_status = "";
                    }
                    onRefresh();
                }
            }
        });
        // Row layout, assigned before initListView() is called.
        item_layout = R.layout.item_supply;

        initListView(new LinearLayoutManager(this));
        // Uses TbaseAdapter right after initListView(), so this line must follow it.
        this.TbaseAdapter.setEmpty(R.layout.empty_data);
        // Initial load uses the page value held by the base class.
        RunAction(page);
    }

    @Override
    protected void RunAction(int page) {
        // Sends the current filter fields, so callers change the fields first and then trigger a
        // load.
        supplyListPresenter.GetSupplyList(user, page, keyword, created, count, order_status);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // The Supply is captured by the click handlers below, but the intents read the id again
        // through list.get(position).
        Supply supply = list.get(position);
        aq.id(holder.getView(R.id.id_order_number)).text(supply.getOrder_number());
        aq.id(holder.getView(R.id.id_createdOn)).text(supply.getCreatedOn());
        aq.id(holder.getView(R.id.id_count)).text("计划供货总量：" + supply.getCount());
        // Statuses 0 and 1 get a blue shipping button and 2 and 3 a grey view button. Any other
        // status sets neither view.
        if (supply.getOrder_status().equals("0")) {
            aq.id(holder.getView(R.id.id_order_status)).text("待发货");
            aq.id(holder.getView(R.id.id_image)).text("去发货")
                    .textColor(ContextCompat.getColor(mContext,R.color.ruigublue_3)).background(R.drawable.shape_blue5);
        } else if (supply.getOrder_status().equals("1")) {
            aq.id(holder.getView(R.id.id_order_status)).text("部分发货");
            aq.id(holder.getView(R.id.id_image)).text("去发货")
                    .textColor(ContextCompat.getColor(mContext,R.color.ruigublue_3)).background(R.drawable.shape_blue5);
        } else if (supply.getOrder_status().equals("2")) {
            aq.id(holder.getView(R.id.id_order_status)).text("已发货");
            aq.id(holder.getView(R.id.id_image)).text("查看")
                    .textColor(ContextCompat.getColor(mContext,R.color.ruigutext9)).background(R.drawable.shape_gray4);
        } else if (supply.getOrder_status().equals("3")) {
            aq.id(holder.getView(R.id.id_order_status)).text("已完成");
            aq.id(holder.getView(R.id.id_image)).text("查看")
                    .textColor(ContextCompat.getColor(mContext,R.color.ruigutext9)).background(R.drawable.shape_gray4);
        }
        // Only "1" selects the first label. Every other value, empty included, gets the second.
        if (supply.getProduct_type().equals("1")) {
            aq.id(holder.getView(R.id.id_image2)).text("整机")
                    .textColor(ContextCompat.getColor(mContext,R.color.steelblue_text)).background(R.drawable.shape_blue_topleftradius);
        } else {
            aq.id(holder.getView(R.id.id_image2)).text("配件")
                    .textColor(ContextCompat.getColor(mContext,R.color.steelblue_text)).background(R.drawable.shape_blue_topleftradius);
        }
        // Tapping the whole row follows the same status routing as the nested list below.
        aq.id(holder.getView(R.id.id_ll)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (supply.getOrder_status().equals("1") || supply.getOrder_status().equals("0")) {
                    // Request code 99 is what onActivityResult checks before refreshing.
                    startActivityForResult(new Intent(SupplyListActivity.this, SupplyDetailAActivity.class)
                            .putExtra("id",list.get(position).getId())
                            .putExtra("order_status",supply.getOrder_status()),99);
                } else if (supply.getOrder_status().equals("3") || supply.getOrder_status().equals("2")) {
                    // Started without a result, so returning from this screen never refreshes the
                    // list.
                    startActivity(new Intent(SupplyListActivity.this, SupplyDetailBActivity.class)
                            .putExtra("id",list.get(position).getId())
                            .putExtra("order_status",supply.getOrder_status()));
                }
            }
        });
        // A new layout manager and adapter are made for the nested list on every bind, filled from
        // supply.getDetail().
        RecyclerView id_rv = (RecyclerView) holder.getView(R.id.id_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_rv.setLayoutManager(manager);
        id_rv.setNestedScrollingEnabled(false); //阻止滚动
        id_rv.setFocusableInTouchMode(false);
        // Asks for focus on the nested list.
        id_rv.requestFocus();
        SupplyListItemAdapter mAdapter = new SupplyListItemAdapter(this, supply.getDetail());
        id_rv.setAdapter(mAdapter);
        // Repeats the row's routing so that taps inside the nested list also open the detail
        // screen.
        mAdapter.setOnItemClickListener(()->{
            if (supply.getOrder_status().equals("1") || supply.getOrder_status().equals("0")) {
                startActivityForResult(new Intent(SupplyListActivity.this, SupplyDetailAActivity.class)
                        .putExtra("id",list.get(position).getId())
                        .putExtra("order_status",supply.getOrder_status()),99);
            } else if (supply.getOrder_status().equals("3") || supply.getOrder_status().equals("2")) {
                startActivity(new Intent(SupplyListActivity.this, SupplyDetailBActivity.class)
                        .putExtra("id",list.get(position).getId())
                        .putExtra("order_status",supply.getOrder_status()));
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the request-99 screen refreshes. Other codes or a cancel keep the
        // current list.
        if (resultCode == RESULT_OK && requestCode == 99) {
            onRefresh();
        }
    }
}
