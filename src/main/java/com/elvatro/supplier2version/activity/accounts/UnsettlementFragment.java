/*
 * Lists the current supplier's unsettled SKUs. Each load asks UnsettlementPresenter for everything
 * at once, and the presenter returns the whole object to UnsettlementData. That method fills the
 * quota and start-date header, then passes the SKU list to listSuccess. Each row shows the
 * product, SKU, total, settlement amount, and one generated line per receipt. Tapping a row opens
 * SkuDetailListActivity for that SKU.
 */
package com.elvatro.supplier2version.activity.accounts;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.base.BaseMvpListFragment;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier2version.model.UnsettlementSettlement;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;

@CreatePresenter(presenter = UnsettlementPresenter.class)
public class UnsettlementFragment extends BaseMvpListFragment<CommonAdapter<UnsettlementSettlement.SkuListBean>, UnsettlementSettlement.SkuListBean> implements IUnsettlementSettlement {

    @PresenterVariable
    private UnsettlementPresenter presenter;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_historical_settlement_v2;
    }

    @Override
    protected void init() {
        item_layout = R.layout.item_current_settlement_v2;
        initListView(new LinearLayoutManager(getActivity()));
        TbaseAdapter.setEmpty(R.layout.empty_data_v2);
        RunAction(1);

    }


    @Override
    protected void RunAction(int page) {
        // Only the supplier id is sent; the page number is not used.
        presenter.GetUnsettlementSettlement(user.getSupplier_id());
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        aq.id(holder.getView(R.id.tv_name)).text(list.get(position).getProductName());
        aq.id(holder.getView(R.id.tv_sku)).text(list.get(position).getSku());
        aq.id(holder.getView(R.id.tv_total)).text("总量:"+list.get(position).getNumber());
        aq.id(holder.getView(R.id.tv_settlementAmount)).text("结算额:¥"+DecimalUtil.get2double0(list.get(position).getSettlementAmount()));

        // Rows are recycled, so the receipt lines from a previous binding are removed before new
        // ones are added. Without this, lines would pile up as rows are reused.
        LinearLayout ll_layout =holder.getView(R.id.ll_layout);
        ll_layout.removeAllViews();

        // Adds one TextView per receipt. For example, three receipts give three lines, each
        // showing a receipt number and its quantity. The text size is 11 sp, and the padding
        // values are in pixels.
        for (int i = 0; i <list.get(position).getJreceiptList().size() ; i++) {
            TextView tv = new TextView(getActivity());
            tv.setText(list.get(position).getJreceiptList().get(i).getReceiptNo()+"    数量："+list.get(position).getJreceiptList().get(i).getNum());
            tv.setTextSize(11);
            tv.setTextColor(Color.parseColor("#FF888888"));
            tv.setPadding(25,10,10,10);
            ll_layout.addView(tv);
        }

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        Bundle bundle = new Bundle();
        // Sends an empty cycleNumber with the row's sku. SkuDetailListActivity forwards both to
        // its presenter as-is.
        bundle.putString("cycleNumber","");
        bundle.putString("sku",list.get(position).getSku());
        skipAct(SkuDetailListActivity.class,bundle);
    }

    @Override
    public void UnsettlementData(UnsettlementSettlement data) {
        aq.id(R.id.tv_unSettlementQuota).text(DateUtil.Thousandsa(data.getUnSettlementQuota()));
        aq.id(R.id.tv_startTime).text(DateUtil.format(DateUtil.date3TimeStamp(data.getStartTime()))+"-至今");
        // When skuList is null the header is still filled, but listSuccess is not called.
        if (data.getSkuList()!=null){
            listSuccess(data.getSkuList());
        }
    }
}
