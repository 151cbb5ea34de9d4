/*
 * Shows a supplier's spot procurement summary as two donut pie charts, badge counts and amount and
 * count text fields. init binds the views, gives both charts the same setup and arms the
 * pull-to-refresh spinner. onResume and each pull call SpotMiningPresenter.GetIndexProcure, whose
 * success calls HomeData with the loaded HomeSpotMining. HomeData stops the spinner, sets the host
 * activity's title, fills the badges and text, then clamps and normalizes the numbers before
 * building the chart data. HomeData uses the fields that init assigns, so init must run first, and
 * the host must be MainActivity.
 */
package com.elvatro.supplier.activity.fragment;

import android.graphics.Color;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.flyco.tablayout.widget.MsgView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.MainActivity;
import com.elvatro.supplier.base.BaseMvpFragment;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.HomeSpotMining;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.MyUnreadMsgUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 用于体现现货集采数据的各种详情模块
 */
@CreatePresenter(presenter = SpotMiningPresenter.class)
public class SpotMiningFtagment extends BaseMvpFragment {

    /**
     * Annotated for the MVP base classes; onResume and the refresh listener both call it to start
     * a load, so it must be assigned before either runs.
     */
    @PresenterVariable
    private SpotMiningPresenter spotMiningPresenter;
    /**
     * Named like its type; in expressions Java resolves the bare name to this field, so calls such
     * as setRefreshing go to the view instance and not to static members.
     */
    private SwipeRefreshLayout SwipeRefreshLayout;
    /**
     * chart1 shows stored against pending counts and chart2 shows day amount against unpaid
     * amount; init gives both the same settings and HomeData fills both.
     */
    private PieChart chart1, chart2;

    @Override
    protected void init() {
        SwipeRefreshLayout = mRootView.findViewById(R.id.SwipeRefreshLayout);
        chart1 = mRootView.findViewById(R.id.chart1);
        // Percent mode draws each slice as its share of the total, and HomeData labels it with a
        // PercentFormatter: stored 3 and pending 1 read as 75 and 25 percent.
        chart1.setUsePercentValues(true);
        chart1.getDescription().setEnabled(false);
        chart1.setExtraOffsets(0, 0, 0, 0);
        chart1.setDragDecelerationFrictionCoef(0.95f);
        chart1.setDrawHoleEnabled(true);//设置是否绘制中心圆孔
        chart1.setHoleColor(Color.WHITE);//设置圆孔颜色为白色
        chart1.setTransparentCircleColor(Color.WHITE);//设置透明圈颜色
        chart1.setTransparentCircleAlpha(110);//设置透明圈透明度
        chart1.setHoleRadius(38f);//半径
        chart1.setTransparentCircleRadius(11f);//设置透明圈半径
        chart1.setDrawCenterText(true);
        // A start angle of -90 degrees puts the first slice at the top, not at the 3 o'clock
        // position.
        chart1.setRotationAngle(-90f);
        chart1.setRotationEnabled(true);//设置饼状图是否可以旋转（默认为true）
        chart1.setHighlightPerTapEnabled(true);//设置点击每一个模块是否突出
        chart1.animateY(1400, Easing.EaseInOutQuad);
        Legend l = chart1.getLegend();
        l.setDrawInside(false);
        // The legend is off and the slices have empty labels, so only their colors tell them
        // apart.
        l.setEnabled(false);


        chart2 = mRootView.findViewById(R.id.chart2);
        chart2.setUsePercentValues(true);
        chart2.getDescription().setEnabled(false);
        chart2.setExtraOffsets(0, 0, 0, 0);
        chart2.setDragDecelerationFrictionCoef(0.95f);
        chart2.setDrawHoleEnabled(true);//设置是否绘制中心圆孔
        chart2.setHoleColor(Color.WHITE);//设置圆孔颜色为白色
        chart2.setTransparentCircleColor(Color.WHITE);//设置透明圈颜色
        chart2.setTransparentCircleAlpha(110);//设置透明圈透明度
        chart2.setHoleRadius(38f);//半径
        chart2.setTransparentCircleRadius(11f);//设置透明圈半径
        chart2.setDrawCenterText(true);
        chart2.setRotationAngle(-90f);
        chart2.setRotationEnabled(true);//设置饼状图是否可以旋转（默认为true）
        chart2.setHighlightPerTapEnabled(true);//设置点击每一个模块是否突出
        chart2.animateY(1400, Easing.EaseInOutQuad);
        Legend l2 = chart2.getLegend();
        l2.setDrawInside(false);
        l2.setEnabled(false);


        // The spinner is shown at once because onResume loads data right after setup, and HomeData
        // turns it off.
        SwipeRefreshLayout.setRefreshing(true);
        SwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    // Each pull re-arms a 30-second fallback that stops the spinner even when no
                    // response ever reaches HomeData, for example after a failed request.
                    SwipeRefreshLayout.postDelayed(() -> SwipeRefreshLayout.setRefreshing(false), 30000);
                    spotMiningPresenter.GetIndexProcure();
                });
        // The same 30-second fallback, for the spinner shown by the first load.
        SwipeRefreshLayout.postDelayed(() -> SwipeRefreshLayout.setRefreshing(false), 30000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so the numbers are fetched again after returning
        // from another screen.
        spotMiningPresenter.GetIndexProcure();
    }

    /**
     * The presenter calls this only with non-null data. The text fields are filled from the raw
     * values before the clamping below, which changes the data object itself, so only the charts
     * see the clamped and normalized values.
     */
    public void HomeData(HomeSpotMining data) {
        SwipeRefreshLayout.setRefreshing(false);

        ((MainActivity) Objects.requireNonNull(getActivity())).settitleView(data.getSupplierName());

        // The badge is shown only for a positive count; zero or a negative count hides it.
        if (data.getPaymentCount() > 0) {//放款结算单
            MyUnreadMsgUtils.show((MsgView) aq.id(R.id.mv_loanSettlement).getView(), data.getPaymentCount(), getActivity());
        } else {
            aq.id(R.id.mv_loanSettlement).gone();
        }

        if (data.getUnInvoiceCount() > 0) {//申请开票
            MyUnreadMsgUtils.show((MsgView) aq.id(R.id.mv_invoice).getView(), data.getUnInvoiceCount(), getActivity());
        } else {
            aq.id(R.id.mv_invoice).gone();
        }

        aq.id(R.id.tv_cumulativeAmounts).text("" + DateUtil.Thousandsa(data.getCumulativeAmount()));//累计销售总额  累计采购金额  Cumulative amount of procurement
        aq.id(R.id.tv_dayAmounts).text("¥" + DateUtil.Million(data.getDayAmount()));//,高低探  日采购金额   daily procurement amount
        aq.id(R.id.tv_unPayAmounts).text("¥" + DateUtil.Million(data.getUnPayAmount()));//,高低探  日应收
        aq.id(R.id.tv_pendingCount).text("" + data.getPendingCount());//待入库 在途量
        aq.id(R.id.tv_storedCount).text("" + data.getStoredCount());//已入库 到货量

        // Three colors: chart1 takes the first two, and chart2 is given all three but has only two
        // slices, so only the first two are drawn.
        int[] colorclassArray = new int[]{
                getResources().getColor(R.color.ruigugreen2),
                getResources().getColor(R.color.ruiguyellow2),
                getResources().getColor(R.color.ruigublue_3)
        };

        //排除数据为负数
        if (data.getDayAmount() < 0) {
            // Negative values are clamped to 0 because a pie slice cannot be negative.
            data.setDayAmount(0);
        }
        if (data.getUnPayAmount() < 0) {
            data.setUnPayAmount(0);
        }
        if (data.getPendingCount() < 0) {
            data.setPendingCount(0);
        }
        if (data.getStoredCount() < 0) {
            data.setStoredCount(0);
        }


        //排除数据为0
        if ((float) data.getDayAmount() == 0 && (float) data.getUnPayAmount() == 0) {
            // When both values of a pair are 0 there is nothing to divide, so both become 1 and
            // the chart shows two equal halves (50/50) instead of a blank chart; if only one is 0,
            // the other takes 100 percent.
            data.setDayAmount(1);
            data.setUnPayAmount(1);
        }
        if (data.getPendingCount() == 0 && data.getStoredCount() == 0) {
            data.setPendingCount(1);
            data.setStoredCount(1);
        }
        // The first slice is the stored count (color 0) and the second the pending count (color
        // 1); stored 6 and pending 2 give 75 and 25 percent.
        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        yVals1.add(new PieEntry(data.getStoredCount(), ""));//已入库 到货量
        yVals1.add(new PieEntry(data.getPendingCount(), ""));//待入库 在途量
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(2f);
        // A tapped slice moves out by 2 pixels, matching the tap highlighting enabled in init.
        dataSet.setSelectionShift(2f);
        dataSet.setColors(new int[]{colorclassArray[0], colorclassArray[1]});

        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter(chart1));
        pieData.setValueTextSize(13f);
        pieData.setValueTextColor(Color.WHITE);
        chart1.setData(pieData);
        // Clears any slice highlighted during an earlier load before the chart redraws.
        chart1.highlightValues(null);
        chart1.invalidate();

        ArrayList<PieEntry> yVals2 = new ArrayList<>();
        // Cast to float because PieEntry takes float values.
        yVals2.add(new PieEntry((float) data.getDayAmount(), ""));//,高低探  日采购金额
        yVals2.add(new PieEntry((float) data.getUnPayAmount(), ""));//,高低探  日应收
        PieDataSet dataSet2 = new PieDataSet(yVals2, "");
        dataSet2.setSliceSpace(2f);
        dataSet2.setSelectionShift(2f);
        dataSet2.setColors(colorclassArray);

        PieData pieData2 = new PieData(dataSet2);
        pieData2.setValueFormatter(new PercentFormatter(chart1));
        pieData2.setValueTextSize(13f);
        pieData2.setValueTextColor(Color.WHITE);
        chart2.setData(pieData2);
        chart2.highlightValues(null);
        chart2.invalidate();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every view id looked up in init and HomeData.
        return R.layout.fragment_mining;
    }


}
