/*
 * Shows the delivery forecast list, with one row per record: image, name, SKU, prices, stock
 * figures and warehouse. Tapping a row opens the stock detail screen. init prepares the list and
 * its empty view, then calls RunAction, which asks the injected DeliveryForecastPresenter for the
 * data. Results come back through the list view's success or error callbacks. The page argument is
 * never used, so each load requests the whole list.
 */
package com.elvatro.supplier.activity.deliveryForecast;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.stock.StockDetailActivity;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.DeliveryForecas;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.GlideUtil;

@CreatePresenter(presenter = {DeliveryForecastPresenter.class})
public class DeliveryForecastListActivity extends BaseMvpListActivity<CommonAdapter<DeliveryForecas>, DeliveryForecas> {

    @PresenterVariable
    private DeliveryForecastPresenter forecastPresenter;

    @Override
    public void init() {
        // The light-status-bar flag needs API 23 (M), so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));//设置白底黑字
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The row layout goes into the inherited field before initListView runs on the next line.
        item_layout = R.layout.item_delivery_forecast;
        initListView(new LinearLayoutManager(this));
        // The empty_data layout is set as the adapter's empty view before the first load.
        TbaseAdapter.setEmpty(R.layout.empty_data);
        // Starts the first load as soon as the screen is set up.
        RunAction(page);
    }

    @Override
    protected void RunAction(int page) {
        // The page value is ignored, so every call, first or repeated, fetches the same full
        // forecast list.
        forecastPresenter.GetPredictions();
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        DeliveryForecas item = list.get(position);
        GlideUtil.updateImage(mContext, item.getPictureUrl(), aq.id(holder.getView(R.id.iv_image)).getImageView());
        aq.id(holder.getView(R.id.tv_name)).text(item.getProductName());
        aq.id(holder.getView(R.id.tv_sku)).text(item.getSkuCode());
        // Only the purchase price goes through DecimalUtil.get2double0. The VMI price below is
        // concatenated as it comes, without that formatting.
        aq.id(holder.getView(R.id.tv_purchase_price)).text("最新采购价：¥" + DecimalUtil.get2double0(item.getNewPurchasePrice()));
        aq.id(holder.getView(R.id.tv_nowInventory)).text("现有库存：" + item.getNowInventory());
        aq.id(holder.getView(R.id.tv_inTransitQuantity)).text("在途库存：" + item.getInTransitQuantity());
        aq.id(holder.getView(R.id.tv_promiseDelivery)).text("承诺交期：" + item.getPromiseDelivery() + "天");
        aq.id(holder.getView(R.id.tv_term)).text("实际平均交期：" + item.getTerm() + "天");
        aq.id(holder.getView(R.id.tv_estimatedQuantity)).text("预计可售天数：" + item.getEstimatedQuantity() + "天");
        aq.id(holder.getView(R.id.tv_warehouseName)).text(item.getWarehouseName());
        aq.id(holder.getView(R.id.tv_vmi_price)).text("VMI结算价："+item.getVmiPrice());
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int pos) {
        Bundle bundle = new Bundle();
        // The SKU of the tapped row is passed under the "SKU" key.
        bundle.putString("SKU", list.get(pos).getSkuCode());
        // Warehouse "华东" maps to 1 and "华中" to 2. Any other name puts no "posititon" key into the
        // bundle. The key is spelled exactly as the code has it.
        if(list.get(pos).getWarehouseName().equals("华东")){
            bundle.putInt("posititon",1);
        }else if(list.get(pos).getWarehouseName().equals("华中")){
            bundle.putInt("posititon",2);
        }
        bundle.putString("title", "库存预警");
        skipAct(StockDetailActivity.class, bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_delivery_forecast;
    }
}
