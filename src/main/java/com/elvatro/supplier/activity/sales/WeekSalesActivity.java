/*
 * Shows a sales report: init styles the status bar, asks the presenter for the report and builds a
 * three-column grid of nine labelled counts. When the presenter calls WeekSalesData, four amounts
 * are formatted with DecimalUtil.Thousandsa and written straight into text views, and the nine
 * counts are copied into the value array before the grid is redrawn. The key list and value array
 * share indexes, so cell i shows key i beside value i.
 */
package com.elvatro.supplier.activity.sales;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.WeekSales;
import com.elvatro.supplier.utils.CalendarUtil;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {WeekSalesPresenter.class})
public class WeekSalesActivity extends BaseMvpActivity implements IWeekSales{

    @PresenterVariable
    private WeekSalesPresenter weekSalesPresenter;

    private RecyclerView mRecyclerView;
    private CommonAdapter TbaseAdapter;
    // Nine grid labels, in the same order as the counts stored into value by WeekSalesData.
    private  List<String> key=new ArrayList<>();
    // Counts behind the grid cells; they read 0 until the first report arrives, because int arrays
    // start zeroed.
    private  int []value=new int[9];

    @Override
    protected int getContentView() {
        return R.layout.activity_week_sales;
    }

	
    //初始化数据
    @Override
    public void init() {
             //白色状态栏，深色图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // The request starts before the adapter exists, yet WeekSalesData calls
        // notifyDataSetChanged on it, so the adapter must be built before any response is
        // delivered.
        weekSalesPresenter.GetSalesRport();

        key.add("昨日成交用户");
        key.add("前日成交用户");
        key.add("大前日成交用户");
        key.add(CalendarUtil.getMonth()+"月成交用户");
        key.add(CalendarUtil.getMonth_1()+"月成交用户");
        key.add(CalendarUtil.getMonth_2()+"月成交用户");

        key.add(CalendarUtil.getMonth()+"月断约用户");
        key.add(CalendarUtil.getMonth_1()+"月断约用户");
        key.add(CalendarUtil.getMonth_2()+"月断约客户");

        mRecyclerView=(RecyclerView)findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        TbaseAdapter=new CommonAdapter<String>(mContext, R.layout.item_week_sales, key) {
            @Override
            public void convert(BaseViewHolder holder,int position) {
                aq.id(holder.getView(R.id.tv_key)).text(key.get(position));
                // The count is concatenated onto an empty string to turn it into text for the
                // view.
                aq.id(holder.getView(R.id.tv_value)).text(""+value[position]);
            }
        };
       mRecyclerView.setAdapter(TbaseAdapter);
    }

    @Override
    public void WeekSalesData(WeekSales data) {

        long time = System.currentTimeMillis();

        // The update time shown is the phone clock at the moment the response was handled, not a
        // time sent with the report.
        aq.id(R.id.tv_time).text("本页面数据非实时显示"+"\n"+"更新时间："+ DateUtil.formatThree(time));
        // Unlike the three daily amounts below, this one gets no "¥" prefix.
        aq.id(R.id.tv_m0Gmv).text(DecimalUtil.Thousandsa(data.getM0Gmv()));//业绩
        aq.id(R.id.tv_d1Gmv).text("¥"+DecimalUtil.Thousandsa(data.getD1Gmv()));
        aq.id(R.id.tv_d2Gmv).text("¥"+DecimalUtil.Thousandsa(data.getD2Gmv()));
        aq.id(R.id.tv_d3Gmv).text("¥"+DecimalUtil.Thousandsa(data.getD3Gmv()));

        value[0]=data.getD1UserCount();
        value[1]=data.getD2UserCount();
        value[2]=data.getD3UserCount();

        value[3]=data.getM0UserCount();
        value[4]=data.getM1UserCount();
        value[5]=data.getM2UserCount();

        // Indexes 6 to 8 take the three break counts in getter order and line up by position with
        // the last three labels.
        value[6]=data.getM1BreakUserCount();
        value[7]=data.getM2BreakUserCount();
        value[8]=data.getM3BreakUserCount();
        TbaseAdapter.notifyDataSetChanged();
    }
}
