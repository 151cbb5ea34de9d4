/*
 * Shows the flow entries of one SKU within a settlement cycle as a list, under a header with the
 * product image, name, SKU and date. init reads cycleNumber and sku from the launching intent,
 * then triggers RunAction, which asks SkuDetaliListPresenter for the data. The presenter passes
 * the flow list to the base list machinery, which calls initAdapter for each row. It passes the
 * whole record to SkuDetaliData, which fills the header.
 */
package com.elvatro.supplier.activity.accounts;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.SkuDeatali;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.GlideUtil;

@CreatePresenter(presenter = SkuDetaliListPresenter.class)
public class SkuDetailListActivity extends BaseMvpListActivity<CommonAdapter<SkuDeatali.FlowListBean>, SkuDeatali.FlowListBean> implements ISkuDetali{
    @PresenterVariable
    private SkuDetaliListPresenter skuDetaliListPresenter;
    private String cycleNumber;
    private String sku;

    @Override
    protected int getContentView() {
        return R.layout.activity_sku_detail;
    }

    @Override
    public void init() {
        item_layout = R.layout.item_sku_detail;//传入布局
        initListView(new LinearLayoutManager(this));
        // An empty result shows the empty_data layout instead of a blank list.
        TbaseAdapter.setEmpty(R.layout.empty_data);
        cycleNumber = getIntent().getStringExtra("cycleNumber");
        sku = getIntent().getStringExtra("sku");
        // The extras are read before the first request so it carries them; getStringExtra leaves a
        // field null when its extra is missing.
        RunAction(1);
    }

    @Override
    protected void RunAction(int action) {
        // The action code is not used, so every refresh reloads the same cycle and SKU.
        skuDetaliListPresenter.GetSkuDetali(cycleNumber, sku);
    }

    @Override
    protected void initAdapter(BaseViewHolder viewHolder, int position) {
        aq.id(viewHolder.getView(R.id.tv_date)).text(DateUtil.Timestamp(list.get(position).getDate()));
        aq.id(viewHolder.getView(R.id.tv_receipt)).text(list.get(position).getReceipt());
        aq.id(viewHolder.getView(R.id.tv_warehouse)).text(list.get(position).getWarehouse());
        list.get(position).getQuota();
        // Type 1 rows show the quota without a sign in one color, and every other type gets
        // another color and a leading plus; Double.parseDouble throws on a null or non-numeric
        // quota or purchase price string.
        if (list.get(position).getType() == 1){
            aq.id(viewHolder.getView(R.id.tv_quota)).textColor(ContextCompat.getColor(mContext, R.color.ruiguyellow3)).text(DecimalUtil.get2double0(Double.parseDouble(list.get(position).getQuota())));
        }else {
            aq.id(viewHolder.getView(R.id.tv_quota)).textColor(ContextCompat.getColor(mContext, R.color.ruigublue_5)).text("+" + DecimalUtil.get2double0(Double.parseDouble(list.get(position).getQuota())));
        }
        aq.id(viewHolder.getView(R.id.tv_purchasePrice)).text("采购价：" + DecimalUtil.get2double0(Double.parseDouble(list.get(position).getPurchasePrice())));
        aq.id(viewHolder.getView(R.id.tv_number)).text("数量：" + list.get(position).getNumber());
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int pos) {
    }

    @Override
    public void SkuDetaliData(SkuDeatali data) {
        // Fills the header views from the full record. The presenter calls this right after
        // delivering the flow list.
        GlideUtil.updateImage(mContext, data.getPic(), aq.id(R.id.iv_image).getImageView());
        aq.id(R.id.tv_name).text(data.getProductName());
        aq.id(R.id.tv_sku).text(data.getSku());
        aq.id(R.id.tv_date).text(DateUtil.Timestamp(data.getDate()));
    }
}
