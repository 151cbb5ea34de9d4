/*
 * Shows a paged list of exchange orders, filtered by status tabs. Each row shows the order number,
 * time, total quantity and status, plus a horizontal strip of its items. init builds the four
 * tabs, sets up the list and requests the first page. Selecting a tab rewrites order_status and
 * calls onRefresh. RunAction passes user, page, created and order_status to ExchangeListPresenter.
 * initAdapter binds each Change and uses its status word to style the action button and choose
 * which screen a tap opens, both started with request code 99.
 */
package com.elvatro.supplier2version.activity.exchangelist;

import android.content.Intent;
import android.os.Build;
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
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.activity.adapter.SupplyListItemAdapter;
import com.elvatro.supplier2version.base.BaseMvpListActivity;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.Change;
import com.elvatro.supplier2version.model.TabEntity;

import java.util.ArrayList;

/**
 * 换货
 */
@CreatePresenter(presenter = ExchangeListPresenter.class)
public class ExchangeListActivity extends BaseMvpListActivity<CommonAdapter<Change>, Change> {

    /**
     * Tab captions in order: all, awaiting receipt, awaiting shipment, shipped; a caption's index
     * is the position that onTabSelect receives.
     */
    private String[] commonTitles = new String[]{"全部", "待收货", "待发货", "已发货"};
    /**
     * Filled once in init with one TabEntity per caption, so it stays parallel to commonTitles.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private CommonTabLayout commonTabLayout;

    /**
     * Date filter sent with every request; nothing in this class changes it, so it is always sent
     * as an empty string.
     */
    private String created = "";

    /**
     * Status filter for the next request, set by the selected tab; an empty string means the All
     * tab.
     */
    private String order_status = "";

    @PresenterVariable
    private ExchangeListPresenter exchangeListPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_exchange_list_v2;
    }

    @Override
    public void init() {

        // The status bar color is only set on API 23 (M) and up; older devices keep the theme's
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        }

        // One tab per caption; the two zero arguments are passed for every tab.
        for (int i = 0; i < commonTitles.length; i++) {
            mTabEntities.add(new TabEntity(commonTitles[i], 0, 0));
        }

        commonTabLayout = findViewById(R.id.tl_3);

        //设置数据
        commonTabLayout.setTabData(mTabEntities);
        //点击切换
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps tab position to the server status code: 0 clears the filter, 1 sends "4", 2
                // sends "7" and 3 sends "8". Any other position keeps the previous value.
                if (position == 0) {
                    order_status = "";
                } else if (position == 1) {
                    order_status = "4";
                } else if (position == 2) {
                    order_status = "7";
                } else if (position == 3) {
                    order_status = "8";
                }

                // Called right after the filter is set, so the reload uses the newly chosen tab's
                // status.
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Row layout for each exchange order, bound in initAdapter.
        item_layout = R.layout.item_exchange_v2;

        initListView(new LinearLayoutManager(this));

        // Layout the adapter shows when the list has no rows.
        TbaseAdapter.setEmpty(R.layout.empty_data_v2);

        // The first load runs with the current page value and no status filter, because no tab has
        // been selected yet.
        RunAction(page);
    }

    @Override
    protected void RunAction(int page) {

        // created and order_status are read when this is called, so a refresh after a tab change
        // sends the new filter.
        exchangeListPresenter.GetChangeOrderList(user, page, created, order_status);
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        // The row's Change is read once here for the labels; the click listeners below call
        // list.get(position) again at tap time.
        final Change info = list.get(position);

        aq.id(holder.getView(R.id.id_order_number))
                .text("单号：" + info.getOrder_number());

        aq.id(holder.getView(R.id.id_order_time))
                .text(info.getOrder_time());

        aq.id(holder.getView(R.id.id_count))
                .text("换货总量：" + info.getCount());

        aq.id(holder.getView(R.id.id_order_status))
                .text(info.getOrder_status_word_ch());

        // The status word chooses the action button. "1", "5" and "6" show a gray View button, "2"
        // shows a blue Sign-for button, and "3" and "4" both show a blue Ship button. Any other
        // value leaves the button untouched.
        if (info.getOrder_status_word().equals("1")) {

            aq.id(holder.getView(R.id.id_image))
                    .text("查看")
                    .textColor(ContextCompat.getColor(mContext, R.color.ruigutext9))
                    .background(R.drawable.shape_gray4);
        } else if (info.getOrder_status_word().equals("2")) {

            aq.id(holder.getView(R.id.id_image))
                    .text("去签收")
                    .textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3))
                    .background(R.drawable.shape_blue5);
        } else if (info.getOrder_status_word().equals("3")) {

            aq.id(holder.getView(R.id.id_image))
                    .text("去发货")
                    .textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3))
                    .background(R.drawable.shape_blue5);
        } else if (info.getOrder_status_word().equals("4")) {

            aq.id(holder.getView(R.id.id_image))
                    .text("去发货")
                    .textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3))
                    .background(R.drawable.shape_blue5);
        } else if (info.getOrder_status_word().equals("5")) {

            aq.id(holder.getView(R.id.id_image))
                    .text("查看")
                    .textColor(ContextCompat.getColor(mContext, R.color.ruigutext9))
                    .background(R.drawable.shape_gray4);
        } else if (info.getOrder_status_word().equals("6")) {

            aq.id(holder.getView(R.id.id_image))
                    .text("查看")
                    .textColor(ContextCompat.getColor(mContext, R.color.ruigutext9))
                    .background(R.drawable.shape_gray4);
        }

        // A row tap with status "3" or "4" opens DeliverGoodsActivity, and "1", "2", "5" or "6"
        // opens ExchangeDetailActivity. Any other status does nothing. Both paths pass the order
        // id and status word with request code 99.
        aq.id(holder.getView(R.id.id_ll)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (list.get(position).getOrder_status_word().equals("3")
                        || list.get(position).getOrder_status_word().equals("4")) {

                    //点击进入到发货页面
                    startActivityForResult(new Intent(ExchangeListActivity.this, DeliverGoodsActivity.class)
                            .putExtra("id", list.get(position).getId())
                            .putExtra("order_status", list.get(position).getOrder_status_word()), 99);
                } else if (list.get(position).getOrder_status_word().equals("1")
                        || list.get(position).getOrder_status_word().equals("2")
                        || list.get(position).getOrder_status_word().equals("5")
                        || list.get(position).getOrder_status_word().equals("6")) {

                    //点击进入到换货单详情页面
                    startActivityForResult(new Intent(ExchangeListActivity.this, ExchangeDetailActivity.class)
                            .putExtra("id", list.get(position).getId())
                            .putExtra("order_status", list.get(position).getOrder_status_word()), 99);
                }
            }
        });

        // Every bind builds a new item adapter and layout manager for the row's detail items, laid
        // out as a horizontal strip.
        SupplyListItemAdapter mAdapter = new SupplyListItemAdapter(mContext, info.getDetail());
        RecyclerView mRecyclerView = holder.getView(R.id.id_rv);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Nested scrolling is off so the inner horizontal list takes no part in the outer list's
        // vertical scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        //设置点击事件
        mAdapter.setOnItemClickListener(new SupplyListItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {

                if (list.get(position).getOrder_status_word().equals("3")
                        || list.get(position).getOrder_status_word().equals("4")) {

                    //点击进入到发货页面
                    startActivityForResult(new Intent(ExchangeListActivity.this, DeliverGoodsActivity.class)
                            .putExtra("id", list.get(position).getId())
                            .putExtra("order_status", list.get(position).getOrder_status_word()), 99);
                } else if (list.get(position).getOrder_status_word().equals("1")
                        || list.get(position).getOrder_status_word().equals("2")
                        || list.get(position).getOrder_status_word().equals("5")
                        || list.get(position).getOrder_status_word().equals("6")) {

                    //点击进入到换货单详情页面
                    startActivityForResult(new Intent(ExchangeListActivity.this, ExchangeDetailActivity.class)
                            .putExtra("id", list.get(position).getId())
                            .putExtra("order_status", list.get(position).getOrder_status_word()), 99);
                }
            }
        });
    }
}
