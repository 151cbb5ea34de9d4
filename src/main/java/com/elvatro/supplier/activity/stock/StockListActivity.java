/*
 * Shows a stock list screen with one row per SKU, each with a progress bar for its share of the
 * overall stock. The list can be switched between a count view and an amount view, and filtered by
 * inventory tabs. init wires both switches, builds the list and tabs, then asks StockListPresenter
 * for the first page and, through the same endpoint, for the tab list. The presenter answers
 * through getData, which stores the totals used as progress denominators, then listSuccess for the
 * rows, and getTabData for the tabs. Tab selection and switch clicks change tab or type and then
 * call onRefresh, while every page request goes through RunAction with the current tab and type.
 */
package com.elvatro.supplier.activity.stock;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.StockNewBean;
import com.elvatro.supplier.model.TabEntity;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.MyTool;
import com.elvatro.supplier.utils.view.MyProgress;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {StockListPresenter.class})
public class StockListActivity extends BaseMvpListActivity<CommonAdapter<StockNewBean.RepertoryDetailDTO.SkuListsDTO>, StockNewBean.RepertoryDetailDTO.SkuListsDTO> implements IStockView {
    private String caseItem;
    private CommonTabLayout commonTabLayout;
    // Read from the intent, sent as productSettleType on every request and passed on to the detail
    // screen.
    private String partsInventory;
    // Totals from the latest getData. It is null until the first response, so rows bound before
    // then fall into the catch blocks in initAdapter and show zero progress.
    private StockNewBean.RepertoryDetailDTO stock;

    @PresenterVariable
    private StockListPresenter stockPresenter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    // Parallel to the tabs by index: onTabSelect reads the tab's position here to get its
    // inventory code, so it must hold the same beans, in the same order, that the tabs were built
    // from.
    List<StockNewBean> stockNewList = new ArrayList();
    // "4" selects the count view and "5" the amount view; initAdapter and the header switch
    // styling branch on it.
    private String type = "4";

    // Inventory code of the selected tab, sent as the tab parameter; 0 until a tab is chosen.
    private int tab = 0;


    @Override
    public void init() {
        caseItem = getIntent().getStringExtra("caseItem");
        partsInventory = getIntent().getStringExtra("partsInventory");
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        }
        aq.id(R.id.iv_back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StockListActivity.this.finish();
            }
        });

        initTabSwitch();
        // The row layout is assigned before initListView runs.
        this.item_layout = R.layout.item_stock;
        initListView(new LinearLayoutManager(this));
        TbaseAdapter.setEmpty(R.layout.empty_data);
        // initTab runs before the tab request below so that commonTabLayout is set when getTabData
        // fills it.
        initTab();
        // Loads the first page with tab 0 and the count type. The tab request that follows sends
        // the same parameters with page 1, but only its bean list is used, for tab titles.
        RunAction(page);
        stockPresenter.getTabString(0, type, 1, partsInventory);
        // caseItem comes straight from the intent extra; absent (the old home's Stock), the second style shows.
        if ("inventory".equals(this.caseItem)) {
            aq.id(R.id.ReStockBg).background(R.color.ruigubluebg);
            aq.id(R.id.ClStockBg).background(R.color.ruigubluebg);
            aq.id(R.id.iv_log).background(R.mipmap.stock_icon2);
        } else {
            aq.id(R.id.ReStockBg).background(R.color.ruigugress);
            aq.id(R.id.ClStockBg).background(R.color.ruigugress);
            aq.id(R.id.iv_log).background(R.mipmap.stock_icon2_1);
        }
    }

    private void initTab() {
        this.commonTabLayout = (CommonTabLayout) findViewById(R.id.CommonTabLayout);
        this.commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps the tab position to its bean's inventory code, which becomes the tab
                // parameter of the next request.
                tab = stockNewList.get(position).getInventoryCode();
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initTabSwitch() {
        aq.id(R.id.ll_stock_total).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Count view: this switch turns blue and the amount switch white, then the list
                // reloads with type "4".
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
        aq.id(R.id.ll_stock_Amount).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Amount view mirrors the count branch with the colors swapped, then reloads with
                // type "5".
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
    protected void RunAction(int page) {
        // Each page request carries the current tab and type, so changing either before a refresh
        // changes what the server returns.
        stockPresenter.GetInfoDynamic(tab, type, page, partsInventory);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        MyProgress progressBar = (MyProgress) holder.getView(R.id.MyProgress);


        aq.id(holder.getView(R.id.tv_name)).text(((StockNewBean.RepertoryDetailDTO.SkuListsDTO) list.get(position)).getProductName());
        aq.id(holder.getView(R.id.tv_sku)).text(((StockNewBean.RepertoryDetailDTO.SkuListsDTO) list.get(position)).getSku());
        // progress shows this SKU's share of the whole stock, in percent
        if ("4".equals(type)) {
            aq.id(holder.getView(R.id.tv_total)).text(((StockNewBean.RepertoryDetailDTO.SkuListsDTO) list.get(position)).getSkuRepertoryNum() + "");
            try {
                // Example: a count of 25 out of a total of 200 gives 25 / 200 * 100 = 12.5, shown
                // as 12.50, and a negative count is clamped to 0 first. A zero total gives
                // Infinity or NaN in float, which BigDecimal rejects with NumberFormatException,
                // so the catch shows 0. A null stock or a null number ends up there too.
                float v = ((float) Math.max(((StockNewBean.RepertoryDetailDTO.SkuListsDTO) list.get(position)).getSkuRepertoryNum().intValue(), 0)) / ((float) stock.getRepertoryNum().intValue()) * 100.0f;
                // setScale(2, 4) rounds half-up to two decimals.
                progressBar.setProgress(new BigDecimal((double) v).setScale(2, 4).floatValue());
            } catch (Exception e) {
                progressBar.setProgress(0.0f);
                e.printStackTrace();
            }

        } else {
            aq.id(holder.getView(R.id.tv_total)).text(DateUtil.Thousandsa(MyTool.get2double(((StockNewBean.RepertoryDetailDTO.SkuListsDTO) list.get(position)).getSkuRepertoryAmount())) + "");
            try {
                // Same share by amount: negative amounts count as 0, and a zero total yields
                // Infinity or NaN, which the BigDecimal step rejects so the catch shows 0
                // progress.
                float v = (float) ((MyTool.get2double(((StockNewBean.RepertoryDetailDTO.SkuListsDTO) list.get(position)).getSkuRepertoryAmount()) < 0.0d ? 0.0d : MyTool.get2double(((StockNewBean.RepertoryDetailDTO.SkuListsDTO) list.get(position)).getSkuRepertoryAmount())) / MyTool.get2double(stock.getRepertoryAmount()) * 100.0);
                progressBar.setProgress(new BigDecimal((double) v).setScale(2, 4).floatValue());
            } catch (Exception e2) {
                progressBar.setProgress(0.0f);
                e2.printStackTrace();
            }
        }

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        Bundle bundle = new Bundle();
        // The detail screen gets the SKU, the row position under the key "posititon" as spelled,
        // and partsInventory under productSettleType.
        bundle.putString("SKU", ((StockNewBean.RepertoryDetailDTO.SkuListsDTO) list.get(position)).getSku());
        bundle.putInt("posititon", position);
        bundle.putString("productSettleType", this.partsInventory);
        skipAct(StockDetailActivity.class, bundle);
    }

    @Override
    public void getData(StockNewBean.RepertoryDetailDTO stock) {
        // The presenter calls this before sending rows through listSuccess, so initAdapter can
        // divide by these totals.
        this.stock = stock;
        aq.id(R.id.tv_salesAmount).text(DateUtil.Thousandsa(MyTool.get2double(stock.getSalesAmount())) + "");
        aq.id(R.id.tv_stock_total_num).text(stock.getRepertoryNum() + "");
        aq.id(R.id.tv_stock_Amount_num).text(DateUtil.Thousandsa(MyTool.get2double(stock.getRepertoryAmount())) + "");


    }

    @Override
    public void getTabData(List<StockNewBean> list) {
        // All three lists are cleared and rebuilt from the response in order, keeping titles, tab
        // entities and stockNewList aligned by index.
        mTitles.clear();
        mTabEntities.clear();
        stockNewList.clear();
        for (StockNewBean bean : list) {
            mTitles.add(bean.getInventoryName());
        }
        // With an empty response, setTabData is not called and stockNewList stays empty.
        if (mTitles.size() > 0) {
            for (int i = 0; i < mTitles.size(); i++) {
                mTabEntities.add(new TabEntity(mTitles.get(i)));
            }
            commonTabLayout.setTabData(mTabEntities);
            stockNewList.addAll(list);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_stock;
    }
}
