/*
 * Shows a paged list of return orders. init colours the status bar, sets up the list with an
 * empty-state layout and asks ReturnListPresenter for the first page through RunAction, and the
 * presenter pushes results back through the base list view callbacks. initAdapter binds each
 * Return row, picks the return-type label and action-button style from string codes, and nests a
 * horizontal list of the order's detail items. Tapping the row or any nested item opens
 * ReturnDetailActivity for a result, passing the order id and status.
 */
package com.elvatro.supplier2version.activity.returnlist;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.activity.adapter.SupplyListItemAdapter;
import com.elvatro.supplier2version.base.BaseMvpListActivity;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.Return;

/*
获取退货列表
*/
@CreatePresenter(presenter = ReturnListPresenter.class)
public class ReturnListActivity extends BaseMvpListActivity<CommonAdapter<Return>, Return> {
    @PresenterVariable
    private ReturnListPresenter returnListPresenter;
    /**
     * Status filter sent with every request. It is private and never reassigned here, so each
     * request sends an empty string.
     */
    private String order_status = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_return_list_v2;
    }

    @Override
    public void init() {
        //初始化沉浸
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        }
        //初始化adapter
        item_layout = R.layout.item_return_v2;
        initListView(new LinearLayoutManager(this));
        TbaseAdapter.setEmpty(R.layout.empty_data_v2);
        RunAction(page);

    }

    @Override
    protected void RunAction(int pageNum) {
        //网络请求
        returnListPresenter.GetReturnList(user, pageNum, order_status);
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }


    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        // position is final so the click listeners below can look the row up again; returnOrder is
        // the row as it was at bind time.
        final Return returnOrder = list.get(position);
        // Header fields are copied straight from the model, and the count gets a fixed label, so a
        // count of 5 shows as 退货总量：5.
        aq.id(holder.getView(R.id.id_order_number)).text(returnOrder.getOrder_number());
        aq.id(holder.getView(R.id.id_order_time)).text(returnOrder.getOrder_time());
        aq.id(holder.getView(R.id.id_count)).text("退货总量：" + returnOrder.getCount());
        aq.id(holder.getView(R.id.id_order_status)).text(returnOrder.getOrder_status_word());

        //按退货单类型显示退回方式
        if (returnOrder.getReturnType().equals("1") ){
            // Type "1" is labelled as a goods return; every other value falls through to the
            // purchase-return label.
            aq.id(holder.getView(R.id.id_returntype)).text("商品退回");
        }else  {
            aq.id(holder.getView(R.id.id_returntype)).text("采购退回");
        }
        // Status "2" gets a blue button with a prompt to sign for the goods, while statuses "1"
        // and "3" get a grey view button.
        if (returnOrder.getOrder_status().equals("1")) {
            aq.id(holder.getView(R.id.id_image)).text("查看").textColor(ContextCompat.getColor(mContext, R.color.ruigutext9)).background(R.drawable.shape_gray4);
        } else if (returnOrder.getOrder_status().equals("2")) {
            aq.id(holder.getView(R.id.id_image)).text("去签收").textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3)).background(R.drawable.shape_blue5);
        } else if (returnOrder.getOrder_status().equals("3")) {
            aq.id(holder.getView(R.id.id_image)).text("查看").textColor(ContextCompat.getColor(mContext, R.color.ruigutext9)).background(R.drawable.shape_gray4);
        }
        // Opens the detail screen with request code 99, passing the order id and status as the
        // "id" and "order_status" extras.
        aq.id(holder.getView(R.id.id_ll)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看退货单详情
                startActivityForResult(new Intent(ReturnListActivity.this, ReturnDetailActivity.class).putExtra("id", list.get(position).getId()).putExtra("order_status", returnOrder.getOrder_status()), 99);
            }
        });
        // Each bind configures the nested horizontal list of the order's detail items and gives it
        // a new SupplyListItemAdapter.
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.id_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the inner horizontal list does not take vertical
        // scrolling away from the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        SupplyListItemAdapter supplyListItemAdapter = new SupplyListItemAdapter(this, returnOrder.getDetail());
        recyclerView.setAdapter(supplyListItemAdapter);
        // A tap on any nested item opens the same detail screen as the row itself, with the same
        // extras and request code.
        supplyListItemAdapter.setOnItemClickListener(new SupplyListItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                //查看详情
                startActivityForResult(new Intent(ReturnListActivity.this, ReturnDetailActivity.class).putExtra("id", list.get(position).getId()).putExtra("order_status", returnOrder.getOrder_status()), 99);
            }
        });

    }


}
