/*
 * Shows stock details for one SKU, named by the "SKU" intent extra. onRefresh fetches the full
 * detail object. StockDetailData fills the header and builds one tab per inventory, then shows the
 * first inventory's records. Selecting a tab sends that inventory's records back through
 * listSuccess, which replaces the list, recomputes the total quantity and shows that tab's VMI
 * price.
 */
package com.elvatro.supplier.activity.stock;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.StockDetailNewBean;
import com.elvatro.supplier.model.TabEntity;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.GlideUtil;
import com.elvatro.supplier.utils.MyTool;

import java.util.ArrayList;
import java.util.List;

/**
 * SKU库存明细
 */
@CreatePresenter(presenter = {StockDetailPresenter.class})
public class StockDetailActivity extends BaseMvpListActivity<CommonAdapter<StockDetailNewBean.SkuDetailListDTO.RepertoryDetailDTO>, StockDetailNewBean.SkuDetailListDTO.RepertoryDetailDTO> implements IStockDetail {
    @PresenterVariable
    private StockDetailPresenter stockDetailPresenter;
    // Null until the first response arrives; the tab listener reads it.
    private StockDetailNewBean stockDetail;
    private int posititon = 0;
    private CommonTabLayout commonTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    String skuCode = "";
    private String productSettleType;

    @Override
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Gives a white status bar with dark icons on Android M and above.
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));//设置状态栏背景色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏文字颜色及图标为深色
        }

        // Any non-empty "title" extra swaps the title for a fixed stock-warning label; the extra's
        // own text is not displayed.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            titleView.setTitle("库存预警");
        }
        item_layout = R.layout.item_deliverynote;
        initListView(new LinearLayoutManager(this));

        commonTabLayout = findViewById(R.id.CommonTabLayout);

        // Both extras are sent as request parameters, so a missing extra is sent as null.
        skuCode = getIntent().getStringExtra("SKU");
        productSettleType = getIntent().getStringExtra("productSettleType");

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Ignores any tab index past the end of the detail list.
                if (position >= stockDetail.getSkuDetailList().size()) {
                    return;
                }
                // Goes through listSuccess so the total quantity updates along with the rows.
                listSuccess(stockDetail.getSkuDetailList().get(position).getRepertoryDetail());

                aq.id(R.id.tv_vmi_price).text("VMI结算价：¥" + MyTool.get2double(stockDetail.getSkuDetailList().get(position).getVmiPrice())).visible();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Starts the load; the result comes back through StockDetailData.
        onRefresh();

    }

    @Override
    public void StockDetailData(StockDetailNewBean item) {

        // Kept so tab selection can read each inventory's records and price later.
        stockDetail = item;
        GlideUtil.updateImage(mContext, item.getSkuUrl(), aq.id(R.id.iv_image).getImageView());
        aq.id(R.id.tv_name).text(item.getSkuName());
        aq.id(R.id.tv_sku).text(item.getSku());
        aq.id(R.id.tv_purchase_price).text("最新采购价：¥" + DecimalUtil.get2double0(item.getNowPrice()));
        // Both lists are cleared first, so a repeat load does not add duplicate tabs.
        mTitles.clear();
        mTabEntities.clear();
        // Tab titles are the inventory names, in the same order as the detail list, so a tab index
        // is also a detail-list index.
        for (StockDetailNewBean.SkuDetailListDTO itemno : item.getSkuDetailList()) {
            mTitles.add(itemno.getInventoryName());
        }
        for (int a = 0; a < mTitles.size(); a++) {
            mTabEntities.add(new TabEntity(mTitles.get(a)));
        }

        // With no inventories, only a toast is shown and the tabs and VMI price are left
        // unchanged.
        if (item.getSkuDetailList().size() == 0) {
            Toast.makeText(getApplicationContext(), "供货单明细为空", Toast.LENGTH_SHORT).show();
        } else {
            commonTabLayout.setTabData(mTabEntities);
            // The first inventory is selected and its records and VMI price shown directly.
            commonTabLayout.setCurrentTab(0);

            listSuccess(item.getSkuDetailList().get(0).getRepertoryDetail());

            aq.id(R.id.tv_vmi_price).text("VMI结算价：¥" + MyTool.get2double(item.getSkuDetailList().get(0).getVmiPrice())).visible();
        }

    }

    private List<String> mTitles = new ArrayList<>();

    @Override
    protected void RunAction(int pageIndex) {
        // pageIndex is ignored; the whole detail comes in one response.
        stockDetailPresenter.getSkuRepertoryDetail(skuCode, productSettleType);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        StockDetailNewBean.SkuDetailListDTO.RepertoryDetailDTO stockDetailDeliver = list.get(position);
        holder.setText(R.id.tv_deliveryNumber, stockDetailDeliver.getDeliveryNumber());
        holder.setText(R.id.tv_quality, stockDetailDeliver.getQuantity() + "");

    }

    // Replaces the list rather than appending to it, since each tab brings a complete set. The
    // total is the sum of quantities; for example, records with 3 and 5 show 8.
    @Override
    public void listSuccess(List<StockDetailNewBean.SkuDetailListDTO.RepertoryDetailDTO> data) {
        list.clear();
        list.addAll(data);
        TbaseAdapter.setList(list);
        TbaseAdapter.notifyDataSetChanged();

        int sum = 0;
        for (StockDetailNewBean.SkuDetailListDTO.RepertoryDetailDTO a : data) {
            sum = sum + a.getQuantity();
        }

        aq.id(R.id.tv_total).text(String.valueOf(sum));

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_stock_detail;
    }
}
