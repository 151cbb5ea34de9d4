/*
 * Shows the supplier's exchange orders as a paged list, filtered by a four-tab status bar, and
 * sends each row to a shipping screen or a detail screen. init builds the tabs and the list, then
 * RunAction asks ExchangeListPresenter for a page using the shared created and order_status
 * fields. Choosing a tab rewrites order_status and refreshes the list. initAdapter binds each
 * Change row, colouring its action button by order_status_word and picking the target screen from
 * the same code. Both screens are launched for result with request code 99.
 */
package com.elvatro.supplier.activity.exchangelist;

import android.content.Intent;
import android.os.Build;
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
import com.elvatro.supplier.model.Change;
import com.elvatro.supplier.model.TabEntity;

import java.util.ArrayList;

/**
 * 换货列表
 */
@CreatePresenter(presenter = {ExchangeListPresenter.class})
public class ExchangeListActivity extends BaseMvpListActivity<CommonAdapter<Change>, Change> {
    // Marked with @PresenterVariable; RunAction calls it, so it must be set before the first load
    // in init.
    @PresenterVariable
    private ExchangeListPresenter exchangeListPresenter;


    CommonTabLayout commonTabLayout;
    // Tab titles in order are All, Awaiting receipt, Awaiting shipment and Shipped. Each title's
    // index is the position handled in onTabSelect.
    private String[] commonTitles = new String[]{
            "全部",
            "待收货",
            "待发货",
            "已发货"};
    // init fills this with one TabEntity per title, passing 0 for both icon arguments.
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    // Nothing in the shown code changes this, so every request sends an empty created value.
    private String created = "";
    // Status code sent with each request. Empty means no filter, which is the All tab.
    private String order_status = "";


    @Override
    public void init() {
        // The status bar colour is set only on Android 6.0 (API 23) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext,
                    R.color.ruigublack3));
        }

        for (int i = 0; i < commonTitles.length; i++) {
            mTabEntities.add(new TabEntity(commonTitles[i], 0, 0));
        }
        commonTabLayout = (CommonTabLayout) findViewById(R.id.tl_3);
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps tab position to a server status code: 0 clears the filter, 1 sends "4", 2
                // sends "7" and 3 sends "8". For example, tapping Shipped sets "8", and the
                // onRefresh that follows uses it because RunAction reads this field.
                if (position == 0) order_status = "";
                else if (position == 1) order_status = "4";
                else if (position == 2) order_status = "7";
                else if (position == 3) order_status = "8";
                onRefresh();
            }

            // Tapping the current tab again does nothing, so the list is not reloaded.
            @Override
            public void onTabReselect(int position) {

            }
        });

        // item_layout and the empty-data layout are inherited settings applied around
        // initListView. The first RunAction then loads the inherited page while order_status is
        // still empty, so all orders are shown.
        item_layout = R.layout.item_exchange;
        initListView(new LinearLayoutManager(this));
        TbaseAdapter.setEmpty(R.layout.empty_data);
        RunAction(page);
    }

    @Override
    protected void RunAction(int page) {
        // Every page load, including refreshes after a tab change, passes the current created and
        // order_status filters along with the inherited user.
        exchangeListPresenter.GetChangeOrderList(user, page, created, order_status);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exchange_list;
    }

    // Left empty because row taps are handled by the listeners set in initAdapter.
    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {

    }

    // Binds the row at this position from the inherited list. getOrder_status_word and
    // getProduct_type must not return null, because equals is called on them.
    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        final Change change = list.get(position);
        aq.id(holder.getView(R.id.id_order_number)).text("单号：" + change.getOrder_number());
        aq.id(holder.getView(R.id.id_order_time)).text(change.getOrder_time());
        aq.id(holder.getView(R.id.id_count)).text("换货总量：" + change.getCount());
        aq.id(holder.getView(R.id.id_order_status)).text(change.getOrder_status_word_ch());

        // Sets the action button by status code: 1, 5 and 6 give a grey View, 2 gives a blue Sign
        // for receipt, and 3 and 4 give a blue Go ship. Any other code leaves the button untouched
        // in this call.
        if (change.getOrder_status_word().equals("1")) {//查看

            aq.id(holder.getView(R.id.id_image)).text("查看").
                    textColor(ContextCompat.getColor(mContext, R.color.ruigutext9)).
                    background(R.drawable.shape_gray4);
        } else if (change.getOrder_status_word().equals("2")) //去签收
        {
            aq.id(holder.getView(R.id.id_image)).text("去签收").
                    textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3)).
                    background(R.drawable.shape_blue5);
        } else if (change.getOrder_status_word().equals("3"))//去发货
        {
            aq.id(holder.getView(R.id.id_image)).text("去发货").
                    textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3)).
                    background(R.drawable.shape_blue5);
        } else if (change.getOrder_status_word().equals("4"))//去发货
        {
            aq.id(holder.getView(R.id.id_image)).text("去发货").
                    textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3)).
                    background(R.drawable.shape_blue5);
        } else if (change.getOrder_status_word().equals("5")) //查看
        {
            aq.id(holder.getView(R.id.id_image)).text("查看").
                    textColor(ContextCompat.getColor(mContext, R.color.ruigutext9)).
                    background(R.drawable.shape_gray4);
        } else if (change.getOrder_status_word().equals("6")) //查看
        {
            aq.id(holder.getView(R.id.id_image)).text("查看").
                    textColor(ContextCompat.getColor(mContext, R.color.ruigutext9)).
                    background(R.drawable.shape_gray4);
        }
        //商品类型 产品类型：1 整机，2 配件
        if (change.getProduct_type().equals("1")) {
            // Product type "1" labels the corner tag as whole machine; every other value,
            // including unknown codes, shows accessory.
            aq.id(holder.getView(R.id.id_image2)).text("整机").textColor(ContextCompat.getColor(mContext, R.color.steelblue_text)).background(R.drawable.shape_blue_topleftradius);
        } else {
            aq.id(holder.getView(R.id.id_image2)).text("配件").textColor(ContextCompat.getColor(mContext, R.color.steelblue_text)).background(R.drawable.shape_blue_topleftradius);
        }
        // Tapping the row routes by status: 3 or 4 opens DeliverGoodsActivity, and 1, 2, 5 or 6
        // opens ExchangeDetailActivity, each with the order id and status code as extras. Other
        // codes do nothing. The item is read from the list again at click time instead of using
        // the bound change.
        aq.id(holder.getView(R.id.id_ll)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getOrder_status_word().equals("3") || list.get(position).getOrder_status_word().equals("4")) //去发货
                {
                    startActivityForResult(new Intent(ExchangeListActivity.this, DeliverGoodsActivity.class).
                            putExtra("id", list.get(position).getId()).//订单id
                            putExtra("order_status", list.get(position).getOrder_status_word()), 99);
                } else if (list.get(position).getOrder_status_word().equals("1") || list.get(position).
                        getOrder_status_word().equals("2") || list.get(position).getOrder_status_word().
                        equals("5") || list.get(position).getOrder_status_word().equals("6")) {
                    startActivityForResult(new Intent(ExchangeListActivity.this,
                            ExchangeDetailActivity.class).putExtra("id", list.get(position).getId()).//order_id
                            putExtra("order_status", list.get(position).getOrder_status_word()), 99);
                }
            }
        });
        // Each bind creates a new horizontal adapter over the order's detail items, shown inside
        // the row.
        SupplyListItemAdapter supplyListItemAdapter = new SupplyListItemAdapter(mContext, change.getDetail());
        RecyclerView id_rv = (RecyclerView) holder.getView(R.id.id_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // With nested scrolling off, the inner list does not pass nested scroll events to its
        // parent.
        id_rv.setNestedScrollingEnabled(false);
        id_rv.setFocusableInTouchMode(false);
        id_rv.requestFocus();
        id_rv.setLayoutManager(linearLayoutManager);
        id_rv.setAdapter(supplyListItemAdapter);

        // Product taps use the same routing as the row click, so tapping a product opens the same
        // screen as tapping the row.
        supplyListItemAdapter.setOnItemClickListener(new SupplyListItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                if (list.get(position).getOrder_status_word().equals("3") || list.get(position).getOrder_status_word().equals("4")) //去发货
                {
                    startActivityForResult(new Intent(ExchangeListActivity.this, DeliverGoodsActivity.class).
                            putExtra("id", list.get(position).getId()).//订单id
                            putExtra("order_status", list.get(position).getOrder_status_word()), 99);
                } else if (list.get(position).getOrder_status_word().equals("1") || list.get(position).
                        getOrder_status_word().equals("2") || list.get(position).getOrder_status_word().
                        equals("5") || list.get(position).getOrder_status_word().equals("6")) {
                    startActivityForResult(new Intent(ExchangeListActivity.this,
                            ExchangeDetailActivity.class).putExtra("id", list.get(position).getId()).//order_id
                            putExtra("order_status", list.get(position).getOrder_status_word()), 99);
                }
            }
        });
    }
}
