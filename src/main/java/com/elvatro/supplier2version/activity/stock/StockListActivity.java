/*
 * Shows supplier stock per SKU, switchable between four market tabs and between a quantity view
 * and an amount view. init wires the back button, the quantity/amount toggle and the tab bar,
 * builds the list and requests the first page. Changing the tab or the type updates the fields
 * that RunAction sends and then calls onRefresh. StockListPresenter delivers the Stock summary
 * through getData before the SKU rows arrive, so when rows are bound the stock field holds the
 * totals that initAdapter divides each row's value by to fill its progress bar.
 */
package com.elvatro.supplier2version.activity.stock;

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
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.base.BaseMvpListActivity;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier2version.model.Stock;
import com.elvatro.supplier2version.model.TabEntity;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.view.MyProgress;

import java.math.BigDecimal;
import java.util.ArrayList;

@CreatePresenter(presenter = StockListPresenter.class)
public class StockListActivity extends BaseMvpListActivity<CommonAdapter<Stock.SkuListsBean>, Stock.SkuListsBean> implements IStockView {

    private CommonTabLayout commonTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Tab titles in display order. Each tab's index plus one becomes the tab value sent to the
     * server, so 华中 at index 2 sends 3.
     */
    private String[] mTitles = new String[]{"汇总", "华东", "华中", "华南"};
    //    切换状态 、默认是数量
    private String type = "4";
    @PresenterVariable
    private StockListPresenter stockPresenter;
    /**
     * Summary from the last getData call. It is null until the first successful response, and row
     * binding uses its totals as denominators.
     */
    private Stock stock;
    private int tab = 1; // 市场tab，取值为选中位置+1，默认 1

    @Override
    protected int getContentView() {
        return R.layout.activity_stock_v2;
    }

    @Override
    public void init() {
        //初始化沉浸
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        }
        aq.id(R.id.iv_back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initTabSwitch();
        commonTabLayout = (CommonTabLayout) findViewById(R.id.CommonTabLayout);

        // One tab entity is added per title, so the tab bar always has four tabs.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        commonTabLayout.setTabData(mTabEntities);
        //初始化adapter
        item_layout = R.layout.item_stock_v2;
        initListView(new LinearLayoutManager(this));
        TbaseAdapter.setEmpty(R.layout.empty_data_v2);
        // Selecting a tab stores position + 1 and reloads the list; reselecting the current tab
        // does nothing.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab = position + 1;
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The first request uses the defaults: tab 1 and type "4" (quantity).
        RunAction(page);
    }

    /*初始化金额、数量切换*/
    private void initTabSwitch() {
        // Quantity button: sets type "4", highlights its own half of the toggle in blue, greys the
        // amount half and reloads the list.
        aq.id(R.id.ll_stock_total).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "4";
                aq.id(R.id.ll_stock_total).background(R.drawable.shape_blue_topleftradius);
                aq.id(R.id.ll_stock_Amount).background(R.drawable.shape_white_toprightradius);
                aq.id(R.id.tv_stock_total_tx).textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3));
                aq.id(R.id.tv_stock_total_num).textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3));
                aq.id(R.id.tv_stock_Amount_tx).textColor(ContextCompat.getColor(mContext, R.color.ruigutext8));
                aq.id(R.id.tv_stock_Amount_num).textColor(ContextCompat.getColor(mContext, R.color.ruigutext7));
                onRefresh();
            }
        });
        // The amount button mirrors the quantity button with type "5" and sets the opposite styles
        // on both halves.
        aq.id(R.id.ll_stock_Amount).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "5";
                aq.id(R.id.ll_stock_total).background(R.drawable.shape_white_topleftradius);
                aq.id(R.id.ll_stock_Amount).background(R.drawable.shape_blue_toprightradius);
                aq.id(R.id.tv_stock_total_tx).textColor(ContextCompat.getColor(mContext, R.color.ruigutext8));
                aq.id(R.id.tv_stock_total_num).textColor(ContextCompat.getColor(mContext, R.color.ruigutext7));
                aq.id(R.id.tv_stock_Amount_tx).textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3));
                aq.id(R.id.tv_stock_Amount_num).textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3));
                onRefresh();
            }
        });
    }

    @Override
    protected void RunAction(int pageNum) {
        //网络请求
        stockPresenter.GetStockList(tab, type, page);
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        MyProgress myProgress = holder.getView(R.id.MyProgress);
        aq.id(holder.getView(R.id.tv_name)).text(list.get(position).getProductName());
        aq.id(holder.getView(R.id.tv_sku)).text(list.get(position).getSku());
        // Type "4" shows the SKU's stock count and its share of the total count; any other type
        // shows the formatted amount and its share of the total amount.
        if ("4".equals(type)) {
            aq.id(holder.getView(R.id.tv_total)).text("" + list.get(position).getSkuRepertoryNum());
            try {
                // The share is a percentage, with negative stock counted as 0. For example, 25 out
                // of a total of 200 gives 12.5, which rounds half-up to two places as 12.50.
                // Because the numerator is a float, a zero total gives Infinity or NaN, and
                // BigDecimal rejects both. That exception, like a null stock, lands in the catch
                // and leaves the bar at 0.
                float v = ((float) (Math.max(list.get(position).getSkuRepertoryNum(), 0))) / stock.getRepertoryNum() * 100;
                BigDecimal b = new BigDecimal(v);
                float f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                myProgress.setProgress(f1);
            } catch (Exception e) {
                myProgress.setProgress(0);
                e.printStackTrace();

            }
        } else {
            aq.id(holder.getView(R.id.tv_total)).text("" + DateUtil.Thousandsa(list.get(position).getSkuRepertoryAmount()));
            try {
                // The amount uses the same clamping, percentage and two-place rounding; any
                // exception here also resets the bar to 0.
                float v = (float) ((list.get(position).getSkuRepertoryAmount() < 0 ? 0 : list.get(position).getSkuRepertoryAmount()) / stock.getRepertoryAmount() * 100);
                BigDecimal b = new BigDecimal(v);
                float f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                myProgress.setProgress(f1);
            } catch (Exception e) {
                myProgress.setProgress(0);
                e.printStackTrace();
            }
        }

    }

    @Override
    public void getData(Stock stock) {
        // The summary is stored before the rows are delivered so that initAdapter can divide by
        // its totals.
        this.stock = stock;
        // The sales amount and the total amount go through DateUtil.Thousandsa for display, while
        // the total count is shown as it is.
        aq.id(R.id.tv_salesAmount).text("" + DateUtil.Thousandsa(stock.getSalesAmount()));
//        数量
        aq.id(R.id.tv_stock_total_num).text("" + stock.getRepertoryNum());
//        金额
        aq.id(R.id.tv_stock_Amount_num).text("" + DateUtil.Thousandsa(stock.getRepertoryAmount()));
    }
}
