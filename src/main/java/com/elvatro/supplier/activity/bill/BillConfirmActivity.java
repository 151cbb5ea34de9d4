/*
 * Drives the pending activity reconciliation screen: a three-tab bar (to confirm, approved, under
 * appeal), a start and end month range chosen with a month picker, an export button and a list of
 * rows. init seeds the list with three empty rows, reads the tab, company id and company name from
 * the launching Intent, and fills the month labels with the previous and current month. It then
 * runs the first load and builds the tabs. Tab changes set positionNew and orderStatus, and picker
 * confirmations set startData or endData; both then call the inherited onRefresh. The export
 * button passes positionNew, the month range and CorpId on to BillConfirmPresenter, which sends
 * the requests.
 */
package com.elvatro.supplier.activity.bill;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.InvoiveList;
import com.elvatro.supplier.model.RuleList;
import com.elvatro.supplier.model.TabEntity;
import com.elvatro.supplier.utils.CalendarUtil;
import com.elvatro.supplier.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 待关员活动对账
 */
@CreatePresenter(presenter = BillConfirmPresenter.class)
public class BillConfirmActivity extends BaseMvpListActivity<CommonAdapter<RuleList.ContentBean>, RuleList.ContentBean>
        implements BillConfirmType {

    @PresenterVariable
    private BillConfirmPresenter presenter; //业务绑定
    private CommonTabLayout commonTabLayout;
    private ViewPager mViewPager;
    /**
     * Tab titles in display order. The tab listener maps positions 0, 1 and 2 to these same
     * strings when it sets orderStatus.
     */
    private String[] mTitles = {"待确认", "已审批", "申述中"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private TimePickerView pvCustomTime;
    private String mon3;
    /**
     * Stays 0 until a tab is selected, so before any selection the export button takes the
     * not-exported branch.
     */
    private int positionNew; // tab 的 position
    private int Tabposition; // 进入的 tab 位置
    /**
     * Falls back to 0 when the Intent has no CorpId extra. It is sent as corpId in the
     * not-exported request.
     */
    private int CorpId;
    private String CorpName;
    private ArrayList listArrayHi = new ArrayList<>();
    private ArrayList listArrayUn = new ArrayList<>();
    private RecyclerView recyclerview;
    private String listArrayName;
    private Date date;
    private int pageNum;
    /**
     * Month range sent with the exported-parts request. init fills both from CalendarUtil, and the
     * picker later overwrites one of them with yyyy-MM text.
     */
    private String startData;
    private String endData;
    /**
     * Starts at the first tab's title, which matches positionNew being 0 before any tab is
     * selected.
     */
    private String orderStatus = "待确认";

    @Override
    public void init() {


        item_layout = R.layout.item_bill_complan_in_detail;

        // Three empty ContentBean entries go into the inherited list before the list view is set
        // up. The list therefore starts with three rows, and initAdapter fills each with the same
        // fixed text.
        list.add(new RuleList.ContentBean());
        list.add(new RuleList.ContentBean());
        list.add(new RuleList.ContentBean());

        initListView(new LinearLayoutManager(this));

        recyclerview = findViewById(R.id.recyclerview);

        // Both int extras fall back to 0 when absent, and getStringExtra gives null when CorpName
        // is missing.
        Tabposition = (int) getIntent().getIntExtra("Tabposition", 0);
        CorpId = (int) getIntent().getIntExtra("CorpId", 0);
        CorpName = (String) getIntent().getStringExtra("CorpName");


        aq.id(R.id.iv_back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
                ClickTracker.trackViewOnClick(view);
            }
        });

        aq.id(R.id.tvDaoChu).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // positionNew follows the selected tab; tab 1 sends the month range, the others
                // take the not-exported branch with CorpId.
                if (positionNew == 1) { // 配件已出
                    if (listArrayUn != null) {
                        presenter.GetPartsExporList(startData, endData, pageNum);
                    }
                } else {
                    if (listArrayUn != null) {//配件出未
                        presenter.GetPartsNotExporList(CorpId);
                    }

                }
                ClickTracker.trackViewOnClick(view);
            }
        });

        commonTabLayout = findViewById(R.id.CommonTabLayout);
        aq.id(R.id.tv_start_monthUns).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initCustomTimePicker(1, true, true, true);
                ClickTracker.trackViewOnClick(view);
            }
        });
        aq.id(R.id.tv_end_monthUns).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initCustomTimePicker(2, true, true, true);
                ClickTracker.trackViewOnClick(view);
            }
        });

        // Month labels use the yyyy-MM pattern, the same pattern the picker later uses for
        // startData and endData.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        date = new Date(System.currentTimeMillis());
        aq.id(R.id.tv_end_monthUns).text(simpleDateFormat.format(date));

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Calendar.add carries into the year, so in January this gives December of the previous
        // year.
        cal.add(Calendar.MONTH, -1);
        mon3 = simpleDateFormat.format(cal.getTime());
        aq.id(R.id.tv_start_monthUns).text(mon3);

        // The request range comes from CalendarUtil, not from the label text set above, so labels
        // and request values are filled separately.
        startData = CalendarUtil.getMonth3FirstTwo();
        endData = CalendarUtil.getDefaultDayhorTow();
        // First load runs with orderStatus at its initial value, before initBar attaches the tab
        // listener.
        RunAction(1);

        initBar();

    }


    /**
     * Clears mTabEntities first, so a second call does not double the tabs, then adds one entry
     * per title and installs the listener. Selecting a tab stores its index in positionNew, which
     * the export button reads, sets orderStatus to that tab's title and calls onRefresh.
     * Reselecting the current tab does nothing.
     */
    private void initBar() {

        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {

            mTabEntities.add(new TabEntity(mTitles[i]));
        }

        commonTabLayout.setTabData(mTabEntities);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                positionNew = position;
                switch (position) {
                    case 1:
                        orderStatus = "已审批";
                        break;

                    case 2:
                        orderStatus = "申述中";
                        break;
                    case 0:
                        orderStatus = "待确认";
                        break;
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * Shows the current orderStatus as a short toast. After a tab change it therefore shows that
     * tab's title.
     */
    @Override
    protected void RunAction(int page) {

        Toast.makeText(this, orderStatus, Toast.LENGTH_SHORT).show();

    }

    /**
     * Every row gets the same fixed deduction-month label, and clicks on its button are only
     * reported to ClickTracker.
     */
    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        aq.id(holder.getView(R.id.tvBillComplanTime)).text("活动扣款月  ");
        aq.id(holder.getView(R.id.btBillComplan)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ClickTracker.trackViewOnClick(view);
            }
        });
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Builds and shows a new picker on each call, replacing pvCustomTime. tab 1 writes the choice
     * to the start label and startData, and tab 2 writes it to the end label and endData. Any
     * other value changes neither but still refreshes. The picker opens at today's date, not at
     * the month chosen before.
     */
    private void initCustomTimePicker(int tab, boolean year2, boolean month, boolean day) {
        Calendar selectedDate = Calendar.getInstance();

        // The chained options turn on only the year and month wheels, through year2 and month,
        // with year and month unit labels. The confirm and cancel buttons come from the
        // pickerview_custom_time layout.
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The request value is formatted here as yyyy-MM, separately from the label text
                // that DateUtil produces.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                if (tab == 1) {
                    aq.id(R.id.tv_start_monthUns).text(DateUtil.formatYearAndMonthNew(date));
                    startData = simpleDateFormat.format(date);
                } else if (tab == 2) {
                    aq.id(R.id.tv_end_monthUns).text(DateUtil.formatYearAndMonthNew(date));
                    endData = simpleDateFormat.format(date);
                }

                onRefresh();
            }
        }).setDividerColor(Color.parseColor("#FFE6E6E6"))
                .setTextColorCenter(Color.parseColor("#FF333333"))
                .setLineSpacingMultiplier(2.0f)
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the current wheel choice, and
                                // only after that is the picker dismissed.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                                ClickTracker.trackViewOnClick(v);
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only dismisses, so the stored month and the list stay as
                                // they were.
                                pvCustomTime.dismiss();
                                ClickTracker.trackViewOnClick(v);
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{year2, month, false, false, false, false})

                // 单位


                .setLabel("年", "月", "", "", "", "")

                .setTextXOffset(0, 0, 0, 40, 0, -40)


                .isCenterLabel(false)


                .build();


        pvCustomTime.show();

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bill_confirm;
    }

    @Override
    public void listSuccessIn(List<InvoiveList.ResultsBean> mresults) {

    }
}
