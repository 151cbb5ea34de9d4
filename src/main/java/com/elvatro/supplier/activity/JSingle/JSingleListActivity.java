/*
 * Shows a paged list of pre-settlement records for a date range chosen with two date pickers,
 * starting from a default range taken from CalendarUtil. Each load goes through RunAction to
 * JSinglePresenter.GetPreSettle with the current page, start and end time and keyword, and
 * initAdapter binds each returned row. Picking a date rebuilds startData and endData from the
 * on-screen labels and refreshes the list. The title's right text opens the prepayment rules
 * screen, and onSearch opens the keyword search screen.
 */
package com.elvatro.supplier.activity.JSingle;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.JSingle;
import com.elvatro.supplier.utils.CalendarUtil;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;

import java.util.Calendar;
import java.util.Date;

@CreatePresenter(presenter = JSinglePresenter.class)
public class JSingleListActivity extends BaseMvpListActivity<CommonAdapter<JSingle>, JSingle> implements View.OnClickListener {
    @PresenterVariable
    private JSinglePresenter jSinglePresenter;
    /**
     * Appended to the start date so the range begins at the first second of that day; hourEnd ends
     * the range at its last second, which makes both days inclusive.
     */
    private final String hourStart = " 00:00:00";
    private final String hourEnd = " 23:59:59";
    /**
     * Range sent with every request as date plus time text; set in init and rewritten after each
     * picker choice.
     */
    private String startData, endData;
    /**
     * Never changed in this class, so this screen always queries with an empty keyword; keyword
     * search happens in JSingleListSearchActivity.
     */
    private String keyWord = "";
    /**
     * Rebuilt on every label click; the picker's own Finish and Cancel listeners reach the current
     * picker through this field.
     */
    private TimePickerView pvCustomTime;

    @Override
    public void init() {
        item_layout = R.layout.item_j_single;
        initListView(new LinearLayoutManager(JSingleListActivity.this));
        findViewById(R.id.tv_start_month).setOnClickListener(this);
        findViewById(R.id.tv_end_month).setOnClickListener(this);
        // Labels and request strings come from separate CalendarUtil methods, so changing the
        // default range means changing both the label calls and the startData and endData lines.
        aq.id(findViewById(R.id.tv_yer)).text(CalendarUtil.getFirstDayOfYear());
        aq.id(findViewById(R.id.tv_start_month)).text(CalendarUtil.getMonth3First());
        aq.id(findViewById(R.id.tv_end_month)).text(CalendarUtil.getDefaultDayhor());
        startData = CalendarUtil.getMonth3FirstTwo() + hourStart;
        endData = CalendarUtil.getDefaultDayhorTow() + hourEnd;
        // First load uses the default range and the base class's current page.
        RunAction(page);
        titleView.getRightTextTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAct(PrepaymentRulesActivity.class);//查看预结规则
            }
        });
    }

    @Override
    protected void RunAction(int i) {
        // Every load, first page or later, sends the same range and keyword; only the page number
        // varies.
        jSinglePresenter.GetPreSettle(i, startData, endData, keyWord);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int pos) {
        aq.id(holder.getView(R.id.tv_date)).text(list.get(pos).getPrepaymentDate() + "预付");
        aq.id(holder.getView(R.id.tv_amount)).text(DecimalUtil.get2double0(list.get(pos).getPrepaymentAmount()));
        aq.id(holder.getView(R.id.tv_prepaidOrderNo)).text(list.get(pos).getPrepaidOrderNo());
        aq.id(holder.getView(R.id.tv_deliveryOrderNo)).text(list.get(pos).getDeliveryOrderNo());
        // A hasArrived of 1 shows the status label and any other value hides it, which also clears
        // a label left visible on a recycled row.
        if (list.get(pos).getHasArrived() == 1) {
            aq.id(holder.getView(R.id.tv_poStatusName)).visible();
        } else {
            aq.id(holder.getView(R.id.tv_poStatusName)).gone();
        }
    }

    /**
     * Rows have no click action.
     */
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int pos) {
    }

    /**
     * 使用自定义布局的时间选择器
     */
    private void initCustomTimePicker(int tab, boolean y, boolean M, boolean d) {
        // tab picks which label gets the chosen date: 1 the start label, 2 the end label, any
        // other value neither. The y, M, d flags go into setType, whose last three false entries
        // hide hours, minutes and seconds, so the callers' true, true, true gives a plain date
        // picker. The picker opens on the current time, not on the label's date.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        pvCustomTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (tab == 1) {
                    aq.id(findViewById(R.id.tv_start_month)).text(DateUtil.format(date));
                } else if (tab == 2) {
                    aq.id(findViewById(R.id.tv_end_month)).text(DateUtil.format(date));
                }
                // Both labels are read back, not just the changed one, so the range always matches
                // what is on screen; each is parsed to a timestamp and reformatted with formatTow
                // before the day bounds are added.
                startData = aq.id(R.id.tv_start_month).getText().toString();
                endData = aq.id(R.id.tv_end_month).getText().toString();
                startData = DateUtil.formatTow(DateUtil.date2TimeStamp(startData)) + hourStart;
                endData = DateUtil.formatTow(DateUtil.date2TimeStamp(endData)) + hourEnd;
                // onRefresh, from the base list activity, reloads with the new range.
                onRefresh();
            }
        })
                .setDividerColor(Color.parseColor("#FFE6E6E6"))
                .setTextColorCenter(Color.parseColor("#FF333333"))
                .setLineSpacingMultiplier(2.0f)
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the chosen date before the
                                // picker closes; Cancel only dismisses, leaving labels and range
                                // unchanged.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{y, M, d, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }

    @Override
    public void onClick(View view) {
        // Both labels open a year-month-day picker; the tab number tells the callback which label
        // to update.
        if (view.getId() == R.id.tv_start_month) {
            initCustomTimePicker(1, true, true, true);
        } else if (view.getId() == R.id.tv_end_month) {
            initCustomTimePicker(2, true, true, true);
        }
    }

    /**
     * The single View parameter is the signature a layout onClick attribute calls; opens the
     * keyword search screen.
     */
    public void onSearch(View view) {
        skipAct(JSingleListSearchActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_j_single;
    }
}
