/*
 * Shows a ranked list of SKU sales rows passed in through the intent and lets the user export the
 * list by email. init reads the list and the dimension from the intent, fills the list without any
 * network request and wires the export button to the presenter. Export takes two steps: the
 * presenter fetches an address, onSuccessEmail shows a confirmation dialog with it, and only on
 * confirm does the presenter send the export request with the dimension.
 */
package com.elvatro.supplier.activity.sales.salesvolume;

import android.os.Build;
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
import com.elvatro.supplier.model.SalesVolumeSKUBean;
import com.elvatro.supplier.utils.DialogBase;
import com.elvatro.supplier.utils.MyTool;

import java.util.List;

@CreatePresenter(presenter = {SkuAllPriceListPresenter.class})
public class SkuAllPriceListActivity extends BaseMvpListActivity<CommonAdapter<SalesVolumeSKUBean>, SalesVolumeSKUBean> implements ISkuAllPriceList {
    @PresenterVariable
    private SkuAllPriceListPresenter mPresenter;
    // Dimension received from the intent extra "dimension" and passed on unchanged to the export
    // request.
    String dimension;

    List<SalesVolumeSKUBean> skuPriceAllList;
    @Override
    protected int getContentView() {
        return R.layout.activity_sku_all_price;
    }

    @Override
    protected void RunAction(int action) {

    }

    @Override
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The list arrives as a serializable extra under "skuList"; the cast is unchecked, and a
        // missing extra leaves it null.
        skuPriceAllList=(List<SalesVolumeSKUBean>) getIntent().getSerializableExtra("skuList");
        dimension=getIntent().getStringExtra("dimension");
        item_layout=R.layout.item_skuall_pricelist;
         initListView(new LinearLayoutManager(this));
         listSuccess(skuPriceAllList);

         aq.id(R.id.tv_skuAll_price_outPutList).clicked(v -> {
             mPresenter.getProcureEmail();
         });

    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {

        // Rows 0 to 2 show a rank image and hide the number; later rows show position+1, so
        // position 3 reads "4". Both views are set in every branch because recycled holders keep
        // the visibility left by their previous row.
        if(position==0){
            holder.getView(R.id.tv_item_skuallPrice_grade).setVisibility(View.GONE);
            holder.getView(R.id.iv_item_skuallPrice_img).setVisibility(View.VISIBLE);
            holder.setImageBitmap(R.id.iv_item_skuallPrice_img,getResources().getDrawable(R.mipmap.ic_one));
        }else if(position==1){
            holder.getView(R.id.tv_item_skuallPrice_grade).setVisibility(View.GONE);
            holder.getView(R.id.iv_item_skuallPrice_img).setVisibility(View.VISIBLE);
            holder.setImageBitmap(R.id.iv_item_skuallPrice_img,getResources().getDrawable(R.mipmap.ic_two));
        }else if(position==2){
            holder.getView(R.id.tv_item_skuallPrice_grade).setVisibility(View.GONE);
            holder.getView(R.id.iv_item_skuallPrice_img).setVisibility(View.VISIBLE);
            holder.setImageBitmap(R.id.iv_item_skuallPrice_img,getResources().getDrawable(R.mipmap.ic_there));
        }else {
            holder.getView(R.id.tv_item_skuallPrice_grade).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_item_skuallPrice_img).setVisibility(View.GONE);
            holder.setText(R.id.tv_item_skuallPrice_grade,""+(position+1));
        }
        // Row text is read from skuPriceAllList, the same list handed to listSuccess, so both must
        // stay in step.
        holder.setText(R.id.tv_item_skuallPrice_name,skuPriceAllList.get(position).getSkuName());
        holder.setText(R.id.tv_item_skuallPrice_price,skuPriceAllList.get(position).getTurnover());
        holder.setText(R.id.tv_item_skuallPrice_num,skuPriceAllList.get(position).getTransactionNumber());
        holder.setText(R.id.tv_item_skuallPrice_skuCode,skuPriceAllList.get(position).getSkuCode());
        holder.setText(R.id.tv_item_skuallPrice_brand,skuPriceAllList.get(position).getBrandName());
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onSuccessEmail(String email) {
        // The confirm button triggers the export with the dimension from the intent; cancel does
        // nothing.
        MyTool.EmailData(this, email, new DialogBase.Builder.SetOnClickListener() {
            @Override
            public void onConfim() {
                mPresenter.outPutToEmail(dimension);
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
