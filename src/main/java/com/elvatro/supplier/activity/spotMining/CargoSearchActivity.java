/*
 * Searches purchase orders by a keyword typed into the search field. The keyboard's search action
 * stores the text in keyword and starts a refresh. RunAction passes the page, the keyword and a
 * fixed 1 to SMSupplyListPresenter. Each row shows the order number, creation date, in-stock rate,
 * a status label and a horizontal nested list of the order's details. Tapping either the row or a
 * detail item opens SMSupplyDetailActivity with the order's id and OrderStatus.
 */
package com.elvatro.supplier.activity.spotMining;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.adapter.SupplyListItemAdapter;
import com.elvatro.supplier.activity.spotMining.smInvoice.SMInvoiceListActivity;
import com.elvatro.supplier.activity.spotMining.supplylist.SMSupplyDetailActivity;
import com.elvatro.supplier.activity.spotMining.supplylist.SMSupplyListPresenter;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.SpotMiningForReturn;

@CreatePresenter(presenter = SMSupplyListPresenter.class)
public class CargoSearchActivity extends BaseMvpListActivity<CommonAdapter<SpotMiningForReturn>, SpotMiningForReturn> {

    @PresenterVariable
    private SMSupplyListPresenter smSupplyListPresenter;

    /**
     * Holds the text from the last search action and stays null until one happens; RunAction sends
     * whatever value it has at that moment.
     */
    private String keyword;

    @Override
    public void init() {
        // The status bar colour is set only on Android 6.0 (API level M) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        // Asks for the soft keyboard to be shown when the window opens, so typing can start
        // straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        item_layout = R.layout.sm_item_supply;
        initListView(new LinearLayoutManager(this));

        // Sets the empty_data layout on the adapter for the case of an empty list.
        TbaseAdapter.setEmpty(R.layout.empty_data);

        aq.id(R.id.id_search_edt).getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled. Returning false for every action leaves the
                // event unconsumed.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = aq.id(R.id.id_search_edt).getText().toString();
                    onRefresh();

                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // After a search, the keyboard is hidden only when the input method manager
                    // reports it is active.
                    if (inputMethodManager.isActive()){
                        inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(),0);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cargo_search;
    }

    @Override
    protected void RunAction(int page) {
        // The third argument is always 1 here; page is supplied by the base list class.
        smSupplyListPresenter.getPurchaseList(page, keyword, 1);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        aq.id(holder.getView(R.id.id_order_number)).text("采购订单 " + list.get(position).getOrderNumber());
        aq.id(holder.getView(R.id.id_createdOn)).text(list.get(position).getCreatedOn());
        aq.id(holder.getView(R.id.id_warehousingRate)).text("入库比例：" + list.get(position).getInstockedRate() + "%");

        // Maps the status code to a label. For example, 3 gives "待开票" and also reveals the invoice
        // button. A code outside the listed values leaves the status text as the reused view had
        // it.
        int orderStatus = list.get(position).getOrderStatus();
        // Hides the invoice button first because row views are reused. Without this, a view that
        // last showed a status-3 order would keep the button visible for other statuses.
        aq.id(holder.getView(R.id.id_Invoice)).gone();
        //订单状态(1:订单创建；2:发货中; 3:待开票；4:在途票 5:已完成 6:发货完成 -1:已取消)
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
        } else if (orderStatus == 6) {
            aq.id(holder.getView(R.id.id_order_status)).text("发货完成");
        } else if (orderStatus == -1) {
            aq.id(holder.getView(R.id.id_order_status)).text("已取消");
        }

        // Every bind gives the nested list a new horizontal layout manager and a new adapter built
        // from this order's details.
        RecyclerView rv = holder.getView(R.id.id_rv);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager1);

        //关闭滑动惯性
        rv.setNestedScrollingEnabled(false);
        //让Recyclerview获取焦点
        rv.setFocusableInTouchMode(false);
        rv.requestFocus();

        // The nested adapter is given this order's details list.
        SupplyListItemAdapter adapter = new SupplyListItemAdapter(this, list.get(position).getDetails());
        rv.setAdapter(adapter);
        // Any detail item opens the same detail screen as the row itself, using the position
        // captured at bind time.
        adapter.setOnItemClickListener(() -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", list.get(position).getId());
            bundle.putInt("OrderStatus", list.get(position).getOrderStatus());
            skipAct(SMSupplyDetailActivity.class, bundle);
        });

        aq.id(holder.getView(R.id.id_Invoice)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the invoice list without passing anything about the tapped order.
                skipAct(SMInvoiceListActivity.class);
            }
        });
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder vh, int position) {
        // Uses the same bundle keys, id and OrderStatus, as the nested detail click.
        Bundle bundle = new Bundle();
        bundle.putInt("id", list.get(position).getId());
        bundle.putInt("OrderStatus", list.get(position).getOrderStatus());
        skipAct(SMSupplyDetailActivity.class, bundle);
    }

}
