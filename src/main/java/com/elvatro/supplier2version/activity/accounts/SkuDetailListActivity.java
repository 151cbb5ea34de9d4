/*
 * Shows the flow records of one SKU, optionally narrowed to a settlement cycle. init reads
 * cycleNumber and sku from the launching Intent and requests the data once. SkuDetaliListPresenter
 * hands the rows to listSuccess and then the whole record to SkuDetaliData, which fills the header
 * with the image, name, SKU and date range. The page argument is not forwarded, so each load asks
 * for the same data.
 */
package com.elvatro.supplier2version.activity.accounts;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.base.BaseMvpListActivity;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.SkuDeatali;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.GlideUtil;

@CreatePresenter(presenter = SkuDetaliListPresenter.class)
public class SkuDetailListActivity
        extends BaseMvpListActivity<CommonAdapter<SkuDeatali.FlowListBean>, SkuDeatali.FlowListBean> implements ISkuDetali {

    /**
     * Both values come from Intent extras. UnsettlementFragment sends an empty cycleNumber
     * together with a real sku.
     */
    private String cycleNumber;
    private String sku;

    @Override
    protected int getContentView() {
        return R.layout.activity_sku_detail_v2;
    }

    @PresenterVariable
    private SkuDetaliListPresenter skuDetaliListPresenter;


    @Override
    public void init() {
        item_layout = R.layout.item_sku_detail_v2;
        initListView(new LinearLayoutManager(this));
        TbaseAdapter.setEmpty(R.layout.empty_data_v2);
        // getStringExtra returns null when an extra is absent, and that null is passed on to the
        // presenter unchanged.
        cycleNumber = getIntent().getStringExtra("cycleNumber");
        sku = getIntent().getStringExtra("sku");
        RunAction(1);
    }

    @Override
    protected void RunAction(int page) {
        // The page parameter is ignored; only the supplier id, cycleNumber and sku are sent.
        skuDetaliListPresenter.GetSkuDetali(user.getSupplier_id(), cycleNumber,sku);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        aq.id(holder.getView(R.id.tv_date)).text(list.get(position).getDate());
        aq.id(holder.getView(R.id.tv_receipt)).text(list.get(position).getReceipt());
        aq.id(holder.getView(R.id.tv_warehouse)).text(list.get(position).getWarehouse());
        // The quota's string form decides the sign display by its first character. For example, -3
        // becomes "-3", which is shown with its own minus sign in ruiguyellow3. Any other value
        // gets a "+" prefix and ruigublue_5.
        String q =list.get(position).getQuota()+"";
        if (q.substring(0,1).equals("-")){
            aq.id(holder.getView(R.id.tv_quota)).textColor(ContextCompat.getColor(mContext, R.color.ruiguyellow3)).text(DecimalUtil.get2double0(list.get(position).getQuota()));
        } else {
            aq.id(holder.getView(R.id.tv_quota)).textColor(ContextCompat.getColor(mContext, R.color.ruigublue_5)).text("+"+DecimalUtil.get2double0(list.get(position).getQuota()));
        }

        aq.id(holder.getView(R.id.tv_purchasePrice)).text("采购价："+DecimalUtil.get2double0(list.get(position).getPurchasePrice()));
        aq.id(holder.getView(R.id.tv_number)).text("数量："+list.get(position).getNumber());

        // The activity discount and activity quantity views are hidden on every row.
        aq.id(holder.getView(R.id.tv_activityDiscount)).gone();
        aq.id(holder.getView(R.id.tv_activityQuantity)).gone();

        // The mark icon appears for any mark other than 0.
        if (list.get(position).getMark()==0){
            aq.id(holder.getView(R.id.iv_mark)).gone();
        }else {
            aq.id(holder.getView(R.id.iv_mark)).visible();
        }
    }

    /**
     * Row taps are ignored on this screen.
     */
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void SkuDetaliData(SkuDeatali data) {
        // Fills the screen header from the full record. These aq.id lookups target the activity's
        // own views, unlike initAdapter, which works on each row's holder.
        GlideUtil.updateImage(mContext,data.getPic(),aq.id(R.id.iv_image).getImageView());
        aq.id(R.id.tv_name).text(data.getProductName());
        aq.id(R.id.tv_sku).text(data.getSku());
        aq.id(R.id.tv_date).text(DateUtil.format(DateUtil.date3TimeStamp(data.getStartTime()))+"-"+DateUtil.format(DateUtil.date3TimeStamp(data.getEndTime())));

    }
}
