/*
 * Shows a supplier's settlement summary for one company: amounts not yet due and due, after-sales
 * counts, proportion bars made by moving ConstraintLayout guidelines, and a horizontal grouped bar
 * chart with one group per warehouse. init wires the views and the chart, then asks the presenter
 * for the supplier's business types. listSuccessCorpList fixes Tabposition and requests the
 * company list. listSuccessExpor then either picks enabled companies itself or, when isFirst is
 * true, opens a picker. Picking a company requests settlement and after-sales data, whose
 * callbacks fill the screen. Tabposition, CorpId, CorpName, isFirst and values1/values2 are shared
 * by these callbacks, the click handlers and the axis label formatter.
 */
package com.elvatro.supplier.activity.accounts;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.TabEntity;
import com.elvatro.supplier.utils.MyTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the SettlementTranType callbacks through which presenter results arrive; the SeekBar
 * listener methods are empty, and chart selection only logs bar geometry.
 */
@CreatePresenter(presenter = SettlementTranPresenter.class)
public class SettlementTranActivity extends BaseMvpActivity implements SettlementTranType, SeekBar.OnSeekBarChangeListener, OnChartValueSelectedListener {
    /**
     * Every request on this screen goes through this presenter: business types, company list,
     * settlement data and after-sales data.
     */
    @PresenterVariable
    private SettlementTranPresenter PresenterList;
    private HorizontalBarChart mChart1;
    private TextView tvPartsExpor, tvCheckDetail1, tvCheckDetail2;
    private Guideline line, line2, guide1, guide2;
    private Button btCommonTab1, btCommonTab2;
    private ConstraintLayout llTranClick4, ConLayoout1, ConLayoout2;
    /**
     * isTab picks which branch getTabBut runs and so sets Tabposition (true gives 1, false gives
     * 2). isTab1 and isTab2 say which tab button is drawn highlighted. The defaults select the
     * first button and Tabposition 2.
     */
    private boolean isTab = false, isTab1 = true, isTab2 = false;
    private PartsSettlementBean partsSettlementBean;
    private AfterSalesBean afterSalesBean;

    List<PartsSettlementBean.GoodsBean.WarehouseSettlementsBean> barBeanList = new ArrayList<>();
    private String[] mTitles = {"货", "采"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * CorpId and CorpName hold the company last chosen and are passed to the after-sales detail
     * screen. Tabposition is 2 for goods and 1 for purchase, the same mapping listSuccessCorpList
     * uses, and it starts at 2.
     */
    private int CorpId = 0,Tabposition=2;
    private String CorpName;
    /**
     * Decides what the next company-list response does: false means pick enabled companies
     * automatically, true means show the picker popup. The two picker click handlers set it to
     * true, and getTabBut and listSuccessExpor set it back to false.
     */
    private boolean isFirst=false;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    /**
     * Caps both how many bars setData/setData2 build and which x indices the axis formatter
     * labels, so 150 warehouses chart only the first 100.
     */
    private int maxSize=100;

    @Override
    public void init() {
        aq.id(R.id.iv_back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        line = findViewById(R.id.guideline1);
        line2 = findViewById(R.id.guideline2);
        guide1 = findViewById(R.id.guide1);
        guide2 = findViewById(R.id.guide2);
        tvPartsExpor = findViewById(R.id.tvPartsExpor);
        btCommonTab1 = findViewById(R.id.btCommonTab1);
        btCommonTab2 = findViewById(R.id.btCommonTab2);
        tvCheckDetail1 = findViewById(R.id.tvCheckDetail1);
        ConLayoout1 = findViewById(R.id.ConLayoout1);
        ConLayoout2 = findViewById(R.id.ConLayoout2);
        // The two halves of the proportion bar start with these drawables; listSuccessPartSe
        // replaces them with solid colours once settlement data arrives.
        ConLayoout2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_white_tran_gress));
        ConLayoout1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_white_tran));
        tvCheckDetail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("productSettleType", "saleParts");
                skipAct(AccountsActivity.class, bundle);//配件详情
            }
        });
        tvCheckDetail2 = findViewById(R.id.tvCheckDetail2);
        // Passes the current tab, company id and name so the detail screen opens on the same
        // selection. Until a company has been chosen, CorpId is 0 and CorpName is null.
        tvCheckDetail2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("Tabposition", Tabposition);
                bundle.putInt("CorpId", CorpId);
                bundle.putString("CorpName", CorpName);
                skipAct(SrttlementTranNewDetailActivity.class, bundle);//售后详情
            }
        });
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }

        // The first button clears isTab, so getTabBut picks Tabposition 2; the second button sets
        // isTab and gets Tabposition 1. Each click restyles the buttons and reloads the company
        // list for that tab.
        btCommonTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isTab = false;
                isTab1 = true;
                isTab2 = false;
                getTabBut();
            }
        });
        btCommonTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isTab = true;
                isTab1 = false;
                isTab2 = true;
                getTabBut();
            }
        });
        // Starts the load chain: the business-type response lands in listSuccessCorpList, which
        // then requests the company list.
        PresenterList.getSupplierCorpList();
        ImageView butt = findViewById(R.id.ImButton);
        butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting isFirst before the request makes listSuccessExpor open the company
                // picker instead of auto-selecting.
                isFirst=true;
                PresenterList.GetPartsExporList(Tabposition);
            }
        });
        tvPartsExpor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The company name text works as a second trigger for the same picker flow as the
                // image button.
                isFirst=true;
                PresenterList.GetPartsExporList(Tabposition);
            }
        });
        mChart1 = findViewById(R.id.chart1);
        mChart1.setPinchZoom(false);
        mChart1.setDrawBarShadow(false);
        mChart1.setDrawValueAboveBar(true);
        mChart1.getDescription().setEnabled(false);
        mChart1.setDrawGridBackground(false);
        // This text is shown whenever the chart holds no data, including after mChart1.clear() in
        // listSuccessAfter.
        mChart1.setNoDataText("暂无数据");
        mChart1.getLegend().setEnabled(true);
        // Value labels are drawn only while the entry count stays below this limit, far above the
        // 200 entries that two sets of at most 100 bars can hold.
        mChart1.setMaxVisibleValueCount(1000);
        // 不绘制左边Y轴数据
        mChart1.getAxisLeft().setEnabled(false);
        // 绘制右边Y轴数据
        mChart1.getAxisRight().setEnabled(true);

        // 让柱子完整显示在X轴范围内
        mChart1.setFitBars(true);
        // User zoom is off, so any horizontal scaling comes only from the viewport matrix set in
        // setBarCharData and setBarCharPurchaseData.
        mChart1.setScaleEnabled(false);
        mChart1.animateX(1500);


        mChart1.setOnChartValueSelectedListener(this);
        // Extra offsets are left, top, right, bottom; the wider right margin leaves room for value
        // text drawn past the end of the longest bar.
        mChart1.setExtraOffsets(1f, 10f, 40f, 10f);
        // 图例 标签 设置
        Legend legend = mChart1.getLegend();
        // 图例显示位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setFormSize(12f);
        legend.setXEntrySpace(4f);
        legend.setDrawInside(false);

        legend.setYOffset(0f);
        legend.setXOffset(10f);
        legend.setYEntrySpace(0f);
        legend.setTextSize(12f);
        // X坐标轴线
        XAxis xAxis = mChart1.getXAxis();
        // With granularity 1 and up to 100 labels, each warehouse index can get its own label,
        // matching the maxSize cap.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        // 不绘制X坐标上的网格线
        xAxis.setDrawGridLines(false);
        // 标签间隔为1
        xAxis.setGranularity(1.0f);
        // 字符串显示大小
        xAxis.setTextSize(9);
        // 设置在X轴坐标上的显示几个数说
        xAxis.setLabelCount(100);
        // Labels each category with a warehouse name taken from whichever list the latest data
        // filled, and values2 (purchase) wins when both lists are non-empty. The float position is
        // truncated, so 2.7 labels index 2, and indices outside 0 to maxSize-1 get an empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                    int index = (int) value;
                if (index>=0&&index<maxSize&&values1.size()!=0||index>=0&&index<maxSize&&values2.size()!=0) {
                    if(values2.size()!=0){
                        return values2.get(index).getWarehouseName();
                    }else if(values1.size()!=0){
                        return values1.get(index).getWarehouseName();
                    }
                } else {
                    return "";
                }
                return "";
            }
        });
        // 设置左边Y轴
        YAxis leftAxis = mChart1.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        // Both value axes start at zero, so every bar length is measured from zero rather than
        // from the smallest value.
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        YAxis rightAxis = mChart1.getAxisRight();
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(false);
        // Only the right axis is drawn, and it gives the scale the bar lengths are read against.
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)




    }



    /**
     * Highlights the selected tab button with purple text on shap_pirple5 and marks unselected
     * ones black on shap_white5. It then sets Tabposition to 1 when isTab is true and 2 otherwise.
     * Last, it clears isFirst and requests the company list, so the response auto-selects the
     * enabled companies for that tab.
     */
    public void getTabBut() {
        if (isTab) {
            if (isTab1) {
                btCommonTab1.setTextColor(getResources().getColor(R.color.text_purple));
                btCommonTab1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shap_pirple5));
            } else {
                btCommonTab1.setTextColor(getResources().getColor(R.color.black));
                btCommonTab1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shap_white5));
            }
            if (isTab2) {
                btCommonTab2.setTextColor(getResources().getColor(R.color.text_purple));
                btCommonTab2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shap_pirple5));
            } else {
                btCommonTab2.setTextColor(getResources().getColor(R.color.black));
                btCommonTab2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shap_white5));
            }
            // Tabposition 1 is the purchase view, the same value listSuccessCorpList uses when
            // only purchase is enabled.
            Tabposition=1;
        } else {
            if (isTab1) {
                btCommonTab1.setTextColor(getResources().getColor(R.color.text_purple));
                btCommonTab1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shap_pirple5));
            } else {
                btCommonTab2.setTextColor(getResources().getColor(R.color.black));
                btCommonTab2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shap_white5));
            }
            if (isTab2) {
                btCommonTab2.setTextColor(getResources().getColor(R.color.text_purple));
                btCommonTab2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shap_pirple5));
            } else {
                btCommonTab2.setTextColor(getResources().getColor(R.color.black));
                btCommonTab2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shap_white5));
            }
            // Tabposition 2 is the goods view, used when only goods is enabled or on first load
            // with both.
            Tabposition=2;
        }
        // Clearing isFirst before the request makes the response auto-select instead of opening
        // the picker.
        isFirst=false;
        PresenterList.GetPartsExporList(Tabposition);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_settlement_tran;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private RecyclerPopupWindow recyclerPopupWindow;
    private List<PartExporBean> transportMainBean;

    @SuppressLint("SetTextI18n")
    @Override
    public void listSuccessExpor(List<PartExporBean> bean) {
        transportMainBean = bean;
        // items is the list handed to the popup, so it is refilled in place rather than replaced.
        items.clear();
        items.addAll(transportMainBean);
        if(!isFirst){
            for (int j = 0; j < bean.size(); j++) {
                if (transportMainBean.get(j).getIsEnable() == 1) {
                    tvPartsExpor.setText(transportMainBean.get(j).getCorpName());
                    this.CorpId=transportMainBean.get(j).getCorpId();
                    this.CorpName=transportMainBean.get(j).getCorpName();
                    PresenterList.GetPartsSettlement(transportMainBean.get(j).getCorpId());
                    PresenterList.GetAfterSales(transportMainBean.get(j).getCorpId());
                }
            }
            isFirst=false;
            return;
        }
        recyclerPopupWindow = new RecyclerPopupWindow(items);
        // The popup is 900 wide and 180 tall per company, so four companies give a height of 720.
        recyclerPopupWindow.showPopupWindow(this, tvPartsExpor, 900, bean.size() * 180, true);

        // Choosing an entry does what auto-selection does, for that one company, and then drops
        // the popup reference.
        recyclerPopupWindow.setCallBack(new RecyclerPopupWindow.CallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void callback(PartExporBean bean) {
                tvPartsExpor.setText(bean.getCorpName());
                CorpId=bean.getCorpId();
                CorpName=bean.getCorpName();
                PresenterList.GetPartsSettlement(bean.getCorpId());
                PresenterList.GetAfterSales(bean.getCorpId());
                recyclerPopupWindow = null;
            }
        });

        // Reset so a later response that no picker click asked for auto-selects again.
        isFirst=false;
    }

    List<PartExporBean> items = new ArrayList<>();

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void listSuccessPartSe(PartsSettlementBean bean) {
        partsSettlementBean = bean;

        if (partsSettlementBean.getGoods() != null) {
            // Totals are turned into text, parsed back to float and printed with two decimals, so
            // 1234.5 shows as 1234.50; String.format uses the default locale for the decimal
            // separator.
            aq.id(R.id.tvTranSum1).text(String.format("%.2f", Float.parseFloat(String.valueOf(partsSettlementBean.getGoods().getNotBillTotalAmount()))));
            aq.id(R.id.tvTranSum2).text(String.format("%.2f", Float.parseFloat(String.valueOf(partsSettlementBean.getGoods().getArrivedBillTotalAmount()))));
            aq.id(R.id.tv_settlement1).text(String.valueOf(partsSettlementBean.getGoods().getNotBillSaleAmount()));
            aq.id(R.id.tv_settlement2).text(String.valueOf(partsSettlementBean.getGoods().getArrivedBillSaleAmount()));
            aq.id(R.id.tv_return1).text(String.valueOf(partsSettlementBean.getGoods().getNotBillReturnGoodsAmount()));
            aq.id(R.id.tv_return2).text(String.valueOf(partsSettlementBean.getGoods().getArrivedBillReturnGoodsAmount()));
//==========================计算左面比比例============================
            if (partsSettlementBean.getGoods().getNotBillSaleAmount() < 0 || partsSettlementBean.getGoods().getNotBillReturnGoodsAmount() < 0) {
                float f1a = Math.abs(partsSettlementBean.getGoods().getNotBillReturnGoodsAmount()) / Math.abs(partsSettlementBean.getGoods().getNotBillSaleAmount());
                line.setGuidelinePercent(f1a);
            } else {
                float f1l = partsSettlementBean.getGoods().getNotBillReturnGoodsAmount() / partsSettlementBean.getGoods().getNotBillSaleAmount();
                line.setGuidelinePercent(f1l);
            }
            // Solid colours replace the starting drawables for the two halves of the bar.
            ConLayoout2.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.elvatroGraeeNewBg));
            ConLayoout1.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.elvatroBlueNewBg));
//===================计算到账期的右面的比例===============================================
            if (partsSettlementBean.getGoods().getArrivedBillReturnGoodsAmount() < 0 || partsSettlementBean.getGoods().getArrivedBillSaleAmount() < 0) {
                float f2a = Math.abs(partsSettlementBean.getGoods().getArrivedBillReturnGoodsAmount()) / Math.abs(partsSettlementBean.getGoods().getArrivedBillSaleAmount());
                line2.setGuidelinePercent(1 - f2a);
            } else {
                float f2l = partsSettlementBean.getGoods().getArrivedBillReturnGoodsAmount() / partsSettlementBean.getGoods().getArrivedBillSaleAmount();
                line2.setGuidelinePercent(f2l);
            }
            //--------------------------图表===========================================

                setBarCharData(partsSettlementBean.getGoods());
        }

        if (partsSettlementBean.getPurchase() != null) {
            aq.id(R.id.tvTranSum1).text(String.format("%.2f", Float.parseFloat(String.valueOf(partsSettlementBean.getPurchase().getNotBillTotalAmount()))));
            aq.id(R.id.tvTranSum2).text(String.format("%.2f", Float.parseFloat(String.valueOf(partsSettlementBean.getPurchase().getArrivedBillTotalAmount()))));
            aq.id(R.id.tv_settlement1).text(String.valueOf(partsSettlementBean.getPurchase().getNotBillSaleAmount()));
            aq.id(R.id.tv_settlement2).text(String.valueOf(partsSettlementBean.getPurchase().getArrivedBillSaleAmount()));
            aq.id(R.id.tv_return1).text(String.valueOf(partsSettlementBean.getPurchase().getNotBillReturnGoodsAmount()));
            aq.id(R.id.tv_return2).text(String.valueOf(partsSettlementBean.getPurchase().getArrivedBillReturnGoodsAmount()));
            //==========================计算左面比比例============================
            if (partsSettlementBean.getPurchase().getNotBillSaleAmount() < 0 || partsSettlementBean.getPurchase().getNotBillReturnGoodsAmount() < 0) {
                // The purchase block divides the not-yet-due total amount, not the return amount,
                // by the sale amount; a total of 150 and sales of 300 give 0.5.
                float f1a = Math.abs(partsSettlementBean.getPurchase().getNotBillTotalAmount()) / Math.abs(partsSettlementBean.getPurchase().getNotBillSaleAmount());
                line.setGuidelinePercent(f1a);
            } else {
                float f1l = partsSettlementBean.getPurchase().getNotBillTotalAmount() / partsSettlementBean.getPurchase().getNotBillSaleAmount();
                line.setGuidelinePercent(f1l);
            }
            ConLayoout2.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.elvatroGraeeNewBg));
            ConLayoout1.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.elvatroBlueNewBg));
//===================计算到账期的右面的比例===============================================
            if (partsSettlementBean.getPurchase().getArrivedBillReturnGoodsAmount() < 0 || partsSettlementBean.getPurchase().getArrivedBillSaleAmount() < 0) {
                float f2a = Math.abs(partsSettlementBean.getPurchase().getArrivedBillReturnGoodsAmount()) / Math.abs(partsSettlementBean.getPurchase().getArrivedBillSaleAmount());
                line2.setGuidelinePercent(1 - f2a);
            } else {
                float f2l = partsSettlementBean.getPurchase().getArrivedBillReturnGoodsAmount() / partsSettlementBean.getPurchase().getArrivedBillSaleAmount();
                line2.setGuidelinePercent(f2l);
            }
            //--------------------------图表===========================================
            setBarCharPurchaseData(partsSettlementBean.getPurchase());
        }
        if (partsSettlementBean.getGoods() == null && partsSettlementBean.getPurchase() == null) {
            aq.id(R.id.tvTranSum1).text("0");
            aq.id(R.id.tvTranSum2).text("0");
            aq.id(R.id.tv_settlement1).text("0");
            aq.id(R.id.tv_settlement2).text("0");
            aq.id(R.id.tv_return1).text("0");
            aq.id(R.id.tv_return2).text("0");
            line.setGuidelinePercent(0f);
            line2.setGuidelinePercent(0f);
            // With both lists empty, the axis formatter returns empty labels; the after-sales
            // guides guide1 and guide2 are also reset here.
            values1.clear();
            values2.clear();
            mChart1.notifyDataSetChanged();
            mChart1.invalidate();
            guide1.setGuidelinePercent(0f);
            guide2.setGuidelinePercent(0f);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void listSuccessAfter(AfterSalesBean bean) {
        afterSalesBean = bean;
        float f1;
        if (afterSalesBean.getGoods() != null) {
            // The cast makes this a float division: not-recovered 2, boot-unqualified 5 and
            // returned 3 give guide1 = 2 / 10 = 0.2 and guide2 = 3 / 10 = 0.3. A zero total yields
            // NaN or Infinity rather than an exception.
            float f1a = (float) afterSalesBean.getGoods().getNotRecovered().getQuantity() / (afterSalesBean.getGoods().getBootUnqualified().getQuantity() + afterSalesBean.getGoods().getNotRecovered().getQuantity() + afterSalesBean.getGoods().getReturnFactory().getQuantity());
            guide1.setGuidelinePercent(f1a);
            f1 = (float) afterSalesBean.getGoods().getReturnFactory().getQuantity() / (afterSalesBean.getGoods().getBootUnqualified().getQuantity() + afterSalesBean.getGoods().getNotRecovered().getQuantity() + afterSalesBean.getGoods().getReturnFactory().getQuantity());
            guide2.setGuidelinePercent(f1);
            // Quantity cells get the 个 suffix, amount cells show the raw value, and the
            // unconfirmed amount cell always shows "---".
            aq.id(R.id.tvSettlementTran12).text(String.valueOf(afterSalesBean.getGoods().getNotRecovered().getQuantity()) + "个");
            aq.id(R.id.tvSettlementTran13).text(String.valueOf(afterSalesBean.getGoods().getNotRecovered().getAmount()));
            aq.id(R.id.tvSettlementTran14).text(String.valueOf(afterSalesBean.getGoods().getNotRecovered().getSkuQuantity()) + "个");
            aq.id(R.id.tvSettlementTran22).text(String.valueOf(afterSalesBean.getGoods().getReturnFactory().getQuantity()) + "个");
            aq.id(R.id.tvSettlementTran23).text(String.valueOf(afterSalesBean.getGoods().getReturnFactory().getAmount()));
            aq.id(R.id.tvSettlementTran24).text(String.valueOf(afterSalesBean.getGoods().getReturnFactory().getSkuQuantity()) + "个");
            aq.id(R.id.tvSettlementTran32).text(String.valueOf(afterSalesBean.getGoods().getBootUnqualified().getQuantity()) + "个");
            aq.id(R.id.tvSettlementTran33).text(String.valueOf(afterSalesBean.getGoods().getBootUnqualified().getAmount()));
            aq.id(R.id.tvSettlementTran34).text(String.valueOf(afterSalesBean.getGoods().getBootUnqualified().getSkuQuantity()) + "个");
            aq.id(R.id.tvtranList1).text(String.valueOf(afterSalesBean.getGoods().getActualUse().getQuantity()) + "个");
            aq.id(R.id.tvtranList2).text(String.valueOf(afterSalesBean.getGoods().getActualUse().getAmount()));
            aq.id(R.id.tvtranList3).text(String.valueOf(afterSalesBean.getGoods().getActualUse().getSkuQuantity()) + "个");
            aq.id(R.id.tvSettlementTran42).text(String.valueOf(afterSalesBean.getGoods().getSettled().getQuantity()) + "个");
            aq.id(R.id.tvSettlementTran43).text(String.valueOf(afterSalesBean.getGoods().getSettled().getAmount()));
            aq.id(R.id.tvSettlementTran44).text(String.valueOf(afterSalesBean.getGoods().getSettled().getSkuQuantity()) + "个");
            aq.id(R.id.tvSettlementTran52).text(String.valueOf(afterSalesBean.getGoods().getUnconfirmed().getQuantity()) + "个");
            aq.id(R.id.tvSettlementTran53).text("---");
            aq.id(R.id.tvSettlementTran54).text(String.valueOf(afterSalesBean.getGoods().getUnconfirmed().getSkuQuantity()) + "个");

        }
        if (afterSalesBean.getPurchase() != null) {
            float f1a = (float) afterSalesBean.getPurchase().getNotRecovered().getQuantity() / (afterSalesBean.getPurchase().getBootUnqualified().getQuantity() + afterSalesBean.getPurchase().getNotRecovered().getQuantity() + afterSalesBean.getPurchase().getReturnFactory().getQuantity());
            guide1.setGuidelinePercent(f1a);
            f1 = (float) afterSalesBean.getPurchase().getReturnFactory().getQuantity() / (afterSalesBean.getPurchase().getBootUnqualified().getQuantity() + afterSalesBean.getPurchase().getNotRecovered().getQuantity() + afterSalesBean.getPurchase().getReturnFactory().getQuantity());
            guide2.setGuidelinePercent(f1);
            aq.id(R.id.tvSettlementTran12).text(String.valueOf(afterSalesBean.getPurchase().getNotRecovered().getQuantity()) + "个");
            aq.id(R.id.tvSettlementTran13).text(String.valueOf(afterSalesBean.getPurchase().getNotRecovered().getAmount()));
            aq.id(R.id.tvSettlementTran14).text(String.valueOf(afterSalesBean.getPurchase().getNotRecovered().getSkuQuantity()) + "个");
            aq.id(R.id.tvSettlementTran22).text(String.valueOf(afterSalesBean.getPurchase().getReturnFactory().getQuantity()) + "个");
            aq.id(R.id.tvSettlementTran23).text(String.valueOf(afterSalesBean.getPurchase().getReturnFactory().getAmount()));
            aq.id(R.id.tvSettlementTran24).text(String.valueOf(afterSalesBean.getPurchase().getReturnFactory().getSkuQuantity()) + "个");
            aq.id(R.id.tvSettlementTran32).text(String.valueOf(afterSalesBean.getPurchase().getBootUnqualified().getQuantity()) + "个");
            aq.id(R.id.tvSettlementTran33).text(String.valueOf(afterSalesBean.getPurchase().getBootUnqualified().getAmount()));
            aq.id(R.id.tvSettlementTran34).text(String.valueOf(afterSalesBean.getPurchase().getBootUnqualified().getSkuQuantity()) + "个");
            aq.id(R.id.tvtranList1).text(String.valueOf(afterSalesBean.getPurchase().getActualUse().getQuantity()) + "个");
            aq.id(R.id.tvtranList2).text(String.valueOf(afterSalesBean.getPurchase().getActualUse().getAmount()));
            aq.id(R.id.tvtranList3).text(String.valueOf(afterSalesBean.getPurchase().getActualUse().getSkuQuantity()) + "个");
            aq.id(R.id.tvSettlementTran42).text(String.valueOf(afterSalesBean.getPurchase().getSettled().getQuantity()) + "个");
            aq.id(R.id.tvSettlementTran43).text(String.valueOf(afterSalesBean.getPurchase().getSettled().getAmount()));
            aq.id(R.id.tvSettlementTran44).text(String.valueOf(afterSalesBean.getPurchase().getSettled().getSkuQuantity()) + "个");
            aq.id(R.id.tvSettlementTran52).text(String.valueOf(afterSalesBean.getPurchase().getUnconfirmed().getQuantity()) + "个");
            aq.id(R.id.tvSettlementTran53).text("---");
            aq.id(R.id.tvSettlementTran54).text(String.valueOf(afterSalesBean.getPurchase().getUnconfirmed().getSkuQuantity()) + "个");
        }

        // With neither block present, every cell shows "---" and the chart is cleared, while
        // guide1 and guide2 keep whatever positions they last had in this method.
        if (afterSalesBean.getPurchase() == null && afterSalesBean.getGoods() == null) {
            aq.id(R.id.tvSettlementTran12).text("---");
            aq.id(R.id.tvSettlementTran13).text("---");
            aq.id(R.id.tvSettlementTran14).text("---");
            aq.id(R.id.tvSettlementTran22).text("---");
            aq.id(R.id.tvSettlementTran23).text("---");
            aq.id(R.id.tvSettlementTran24).text("---");
            aq.id(R.id.tvSettlementTran32).text("---");
            aq.id(R.id.tvSettlementTran33).text("---");
            aq.id(R.id.tvSettlementTran34).text("---");
            aq.id(R.id.tvtranList1).text("---");
            aq.id(R.id.tvtranList2).text("---");
            aq.id(R.id.tvtranList3).text("---");
            aq.id(R.id.tvSettlementTran42).text("---");
            aq.id(R.id.tvSettlementTran43).text("---");
            aq.id(R.id.tvSettlementTran44).text("---");
            aq.id(R.id.tvSettlementTran52).text("---");
            aq.id(R.id.tvSettlementTran53).text("---");
            aq.id(R.id.tvSettlementTran54).text("---");
            mChart1.clear();
        }
    }

    @Override
    public void listErrorEr(String errorMsg) {

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void listSuccessCorpList(SupplierCorpBean bean) {

        if (bean.isGoods() && !bean.isPurchase() || bean.isPurchase() && !bean.isGoods()) {
            btCommonTab1.setVisibility(View.GONE);
            btCommonTab2.setVisibility(View.GONE);
            if (bean.isGoods()) {
                Tabposition=2;
                PresenterList.GetPartsExporList(2);
            } else if (bean.isPurchase()) {
                Tabposition=1;
                PresenterList.GetPartsExporList(1);
            }else {

                PresenterList.GetPartsExporList(Tabposition);
            }
        } else {
            btCommonTab1.setVisibility(View.VISIBLE);
            btCommonTab2.setVisibility(View.VISIBLE);
            getTabBut();
        }
    }

    /**
     * Reused on every selection so that a tap does not allocate a new rectangle.
     */
    private final RectF mOnValueSelectedRectF = new RectF();

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;

        RectF bounds = mOnValueSelectedRectF;
        mChart1.getBarBounds((BarEntry) e, bounds);
        MPPointF position = mChart1.getPosition(e, ((BarData) mChart1.getData()).getDataSetByIndex(h.getDataSetIndex()).getAxisDependency());

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());

        // Returns the point to the MPPointF pool, so position must not be used after this line.
        MPPointF.recycleInstance(position);
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Warehouse rows last charted for goods and purchase. The axis formatter reads them by index,
     * and they are refilled before the chart redraws so the labels match the new bars.
     */
    ArrayList<PartsSettlementBean.GoodsBean.WarehouseSettlementsBean> values1 = new ArrayList<>();
    ArrayList<PartsSettlementBean.PurchaseBean.WarehouseSettlementsBean> values2 = new ArrayList<>();

    /**
     * Copies the goods warehouse rows into values1 and sets the chart's minimum height to 230 px
     * per warehouse plus 250, so three warehouses give 940. It then draws the rows and passes a
     * horizontal scale of 0.15 per warehouse to the viewport (four warehouses give 0.6).
     */
    private void setBarCharData(PartsSettlementBean.GoodsBean bean) {
        values1.clear();
        for (int i = 0; i < bean.getWarehouseSettlements().size(); i++) {
            PartsSettlementBean.GoodsBean.WarehouseSettlementsBean entry = bean.getWarehouseSettlements().get(i);
            values1.add(entry);
        }
        mChart1.setMinimumHeight(bean.getWarehouseSettlements().size() * 230 + 250);
        setData(values1, mChart1);
        Matrix mMatrix = new Matrix();
        mMatrix.postScale(scaleNum(bean.getWarehouseSettlements().size()), 1f);
        mChart1.getViewPortHandler().refresh(mMatrix, mChart1, false);
    }

    BarDataSet set1, set2;
    /**
     * Per-warehouse factor that scaleNum multiplies by the row count.
     */
    float scalePercent = 0.15f;

    /**
     * Builds two entry lists from at most maxSize rows: set 0 from the due amount and set 1 from
     * the not-yet-due amount, each parsed with Float.parseFloat, so a non-numeric string throws
     * NumberFormatException. If the chart already holds data sets, sets 0 and 1 get the new values
     * in place and keep their labels, colours and formatters; otherwise both sets are created.
     */
    private void setData(List<PartsSettlementBean.GoodsBean.WarehouseSettlementsBean> mlist, HorizontalBarChart mChart) {
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();
        //最多显示maxSize条
        int count = mlist.size() > maxSize ? maxSize : mlist.size();
        yVals1.clear();
        yVals2.clear();
        for (int i = 0; i < count; i++) {
            float v1 = Float.parseFloat(mlist.get(i).getArrivedBillAmount());
            float v2 = Float.parseFloat(mlist.get(i).getNotBillAmount());
            float offsetDis = 0.35f;
            // Each entry starts at index + 0.35, and groupBars later reassigns these x positions.
            // The third argument is stored as the entry's data object; the bar colour comes from
            // setColor.
            yVals1.add(new BarEntry(i + offsetDis, v1, getResources().getColor(R.color.elvatroBlueNewBg)));
            yVals2.add(new BarEntry(i + offsetDis, v2, getResources().getColor(R.color.elvatroGraeeNewBg)));
        }
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) mChart.getData().getDataSetByIndex(1);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, "到账期待支付");
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#12D9AE"));
            // Each bar's value text comes from MyTool.getFullWanTextString.
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return MyTool.getFullWanTextString(value);
                }
            });

            BarDataSet set2 = new BarDataSet(yVals2, "未到账期");
            set2.setDrawIcons(false);
            set2.setColor(Color.parseColor("#588EFB"));
            set2.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return MyTool.getFullWanTextString(value);
                }
            });

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.clear();
            dataSets.add(set1);
            dataSets.add(set2);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(9f);
            // Bar width is 0.2 x units, and groupBars below uses it to lay out each group.
            data.setBarWidth(0.2f);
            try {
                mChart.setData(data);
            } catch (Exception e) {
                e.toString();
            }
        }
        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();
        mChart.invalidate();
        // Groups from x = -0.2 with group space 0.05 and bar space 0.12, so each warehouse's pair
        // spans 0.05 + 2 × (0.2 + 0.12) = 0.69 units. It runs last because grouping needs both
        // data sets already in the chart.
        mChart1.groupBars(-0.2F, 0.05F, 0.12F);
    }

    /**
     * Same steps as setBarCharData for the purchase rows, but filling values2 and using 220 px per
     * warehouse, so three warehouses give 910.
     */
    private void setBarCharPurchaseData(PartsSettlementBean.PurchaseBean bean) {
        values2.clear();
        for (int i = 0; i < bean.getWarehouseSettlements().size(); i++) {
            PartsSettlementBean.PurchaseBean.WarehouseSettlementsBean entry = bean.getWarehouseSettlements().get(i);
            values2.add(entry);
        }


        mChart1.setMinimumHeight(bean.getWarehouseSettlements().size() * 220 + 250);
        setData2(values2, mChart1);
        Matrix mMatrix = new Matrix();
        mMatrix.postScale(scaleNum(bean.getWarehouseSettlements().size()), 1f);
        mChart1.getViewPortHandler().refresh(mMatrix, mChart1, false);
    }

    /**
     * Same construction as setData for purchase rows; the only difference is the grouping
     * parameters at the end.
     */
    private void setData2(List<PartsSettlementBean.PurchaseBean.WarehouseSettlementsBean> mlist, HorizontalBarChart mChart) {
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();
        //最多显示maxSize条
        int count = mlist.size() > maxSize ? maxSize : mlist.size();
        yVals1.clear();
        yVals2.clear();
        for (int i = 0; i < count; i++) {
            float v1 = Float.parseFloat(mlist.get(i).getArrivedBillAmount());
            float v2 = Float.parseFloat(mlist.get(i).getNotBillAmount());
            float offsetDis = 0.35f;
            yVals1.add(new BarEntry(i + offsetDis, v1, getResources().getColor(R.color.elvatroBlueNewBg)));
            yVals2.add(new BarEntry(i + offsetDis, v2, getResources().getColor(R.color.elvatroGraeeNewBg)));
        }
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) mChart.getData().getDataSetByIndex(1);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, "到账期待支付");
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#12D9AE"));
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return MyTool.getFullWanTextString(value);
                }
            });

            BarDataSet set2 = new BarDataSet(yVals2, "未到账期");
            set2.setDrawIcons(false);
            set2.setColor(Color.parseColor("#588EFB"));
            set2.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return MyTool.getFullWanTextString(value);
                }
            });

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(9f);
            data.setBarWidth(0.2f);
            try {
                mChart.setData(data);
            } catch (Exception e) {
                e.toString();
            }
        }
        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();
        mChart.invalidate();
        // Groups from x = -0.3 with bar space 0.15, so each pair spans 0.05 + 2 × (0.2 + 0.15) =
        // 0.75 units.
        mChart1.groupBars(-0.3f, 0.05F, 0.15F);
    }

    /**
     * Scale grows linearly with the row count: 10 warehouses give 1.5 and none gives 0.
     */
    private float scaleNum(int size) {
        return size * scalePercent;
    }

    private BarDataSet setBarDtaSet(ArrayList<BarEntry> yVales, String color) {
        BarDataSet set = new BarDataSet(yVales, "");
        set.setColor(Color.parseColor(color));
        set.setDrawValues(true);
        return set;
    }
}
