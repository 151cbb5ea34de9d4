/*
 * Shows a supplier's settlement cycles for a chosen year and month range as a paged list loaded
 * through HistoricalPresenter. init fills three date labels with defaults, sets the startData and
 * endData query bounds, and loads page 1. Tapping a label opens a time picker that shows only the
 * wheels for that label. Confirming writes the pick into its label, rebuilds both bounds from the
 * labels, and refreshes the list. Each row shows one cycle, and tapping a row opens
 * CurrentSettlementActivity for that cycle's cycleNumber.
 */
package com.elvatro.supplier2version.activity.accounts;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.base.BaseMvpListFragment;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier2version.model.HistoricaSettlement;
import com.elvatro.supplier2version.utils.CalendarUtil;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;

import java.util.Calendar;
import java.util.Date;

@CreatePresenter(presenter = HistoricalPresenter.class)
public class HistoricalSettlementFragment extends BaseMvpListFragment<CommonAdapter<HistoricaSettlement.ContentBean>, HistoricaSettlement.ContentBean> implements View.OnClickListener {

    /**
     * Rebuilt on every label tap. The finish and cancel handlers read this field, so they act on
     * the most recently built picker.
     */
    private TimePickerView pvCustomTime;

    @PresenterVariable
    private HistoricalPresenter historicalPresenter;
    /**
     * Query bounds sent with every request. They are set in init from the CalendarUtil "Tow"
     * helpers and replaced after each pick with DateUtil.formatTow output.
     */
    private String startData;
    private String endData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unsettlement_v2;
    }

    @Override
    protected void init() {
        item_layout = R.layout.item_unsettlemen_v2;
        initListView(new LinearLayoutManager(getActivity()));
        TbaseAdapter.setEmpty(R.layout.empty_data_v2);

        mRootView.findViewById(R.id.tv_yer).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_start_month).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_end_month).setOnClickListener(this);

        // The labels hold the display form of the dates, while startData and endData below hold
        // the query form. Picks are later rebuilt from these label texts.
        aq.id(mRootView.findViewById(R.id.tv_yer)).text(CalendarUtil.getFirstDayOfYear());
        aq.id(mRootView.findViewById(R.id.tv_start_month)).text(CalendarUtil.getFirstDayOfMonth());
        aq.id(mRootView.findViewById(R.id.tv_end_month)).text(CalendarUtil.getDefaultDayhor());

        startData = CalendarUtil.getFirstDayOfMonthTow();

        endData = CalendarUtil.getDefaultDayhorTow();
        // Must come after startData and endData are set, because RunAction reads both.
        RunAction(1);

    }


    @Override
    protected void RunAction(int page) {
        // The page number is passed through, and the date range comes from the current field
        // values.
        historicalPresenter.GetHistoricalSettlement(user.getSupplier_id(),startData,endData,page);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // An empty start or end time becomes "", so a row can show just "-" or a one-sided range.
        String startTime = TextUtils.isEmpty(list.get(position).getStartTime()) ? "" : DateUtil.format2(DateUtil.date3TimeStamp(list.get(position).getStartTime()));
        String endTime = TextUtils.isEmpty(list.get(position).getEndTime()) ? "" : DateUtil.format2(DateUtil.date3TimeStamp(list.get(position).getEndTime()));
        aq.id(holder.getView(R.id.tv_date)).text(startTime + "-" + endTime);
        // Sign is checked on the string form of the amount. A negative amount keeps its own minus
        // sign and gets ruiguyellow3. Anything else gets a "+" prefix and ruigublue_5; for
        // example, 12.5 is shown as "+" followed by get2double0's text.
        if (String.valueOf(list.get(position).getAmount()).contains("-")){
            aq.id(holder.getView(R.id.tv_amount)).text(DecimalUtil.get2double0(list.get(position).getAmount())).textColor(ContextCompat.getColor(mContext, R.color.ruiguyellow3));
        } else {
            aq.id(holder.getView(R.id.tv_amount)).text("+"+DecimalUtil.get2double0(list.get(position).getAmount())).textColor(ContextCompat.getColor(mContext, R.color.ruigublue_5));
        }

        aq.id(holder.getView(R.id.tv_skuNum)).text("SKU总数："+list.get(position).getSkuNum());
        aq.id(holder.getView(R.id.tv_goodsNum)).text("货物总数："+list.get(position).getGoodsNum());
        // Only status 0 and status 3 show a badge, each with its own text, background and color.
        // Any other status hides the badge.
        if (list.get(position).getStatus()==0){
            aq.id(holder.getView(R.id.tv_status)).visible().text("未对账").background(R.drawable.shape_red1).textColor(Color.parseColor("#FB3434"));
        }else if (list.get(position).getStatus()==3){
            aq.id(holder.getView(R.id.tv_status)).visible().text("已付款").background(R.drawable.shape_blue6).textColor(Color.parseColor("#27B559"));
        }else {
            aq.id(holder.getView(R.id.tv_status)).gone();
        }

        // Mark 0 gets one label, and every other mark value gets the second label.
        if (list.get(position).getMark()==0){
            aq.id(holder.getView(R.id.tv_mark)).text("(货物)");
        }else {
            aq.id(holder.getView(R.id.tv_mark)).text("(采购)");
        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        Bundle bundle = new Bundle();
        // The target activity reads the cycle from the "cycleNumber" extra.
        bundle.putString("cycleNumber",list.get(position).getCycleNumber());
        skipAct(CurrentSettlementActivity.class,bundle);
    }

    /**
     * tab picks which label the selection is written to: 0 is the year, 1 the start month, 2 the
     * end month. The three flags choose which of the year, month and day wheels are shown. The
     * picker opens on the current date, not on the label's value.
     */
    private void initCustomTimePicker(int tab,boolean isTyear, boolean isTmonth, boolean isTday) {
        Calendar selectedDate = Calendar.getInstance();

        pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (tab==0){
                    aq.id(R.id.tv_yer).text(DateUtil.formatYear(date));
                }else if (tab==1){
                    aq.id(R.id.tv_start_month).text(DateUtil.formatMonth(date));
                }else if (tab==2){
                    aq.id(R.id.tv_end_month).text(DateUtil.formatMonth(date));
                }

                // Both bounds share the year label, so the range always lies within one year.
                // Changing any one label recomputes both bounds.
                startData = aq.id(R.id.tv_yer).getText().toString()+aq.id(R.id.tv_start_month).getText().toString();
                endData = aq.id(R.id.tv_yer).getText().toString()+aq.id(R.id.tv_end_month).getText().toString();

                // The concatenated label texts are parsed by date2TimeStamp and reformatted by
                // formatTow. This relies on the label texts joining into a string that
                // date2TimeStamp can parse.
                startData = DateUtil.formatTow(DateUtil.date2TimeStamp(startData));
                endData = DateUtil.formatTow(DateUtil.date2TimeStamp(endData));
                // Reloads the list with the new bounds.
                onRefresh();
                System.out.println(startData+"-----"+endData);
            }
        })
                .setDividerColor(Color.parseColor("#FFE6E6E6"))
                .setTextColorCenter(Color.parseColor("#FF333333"))
                .setLineSpacingMultiplier(2.0f)
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time_v2, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // returnData fires the OnTimeSelectListener with the wheels' date,
                                // so the labels and bounds update before the dialog closes.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the picker, leaving labels and bounds
                                // unchanged.
                                pvCustomTime.dismiss();
                            }
                        });

                    }
                })
                .setContentTextSize(18)
                // only the year/month/day wheels can be shown
                .setType(new boolean[]{isTyear, isTmonth, isTday, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();

        pvCustomTime.show();
    }

    @Override
    public void onClick(View v) {
        // The year label shows only the year wheel. Both month labels show the month and day
        // wheels.
        if (v.getId() == R.id.tv_yer) {
            initCustomTimePicker(0, true, false, false);
        } else if (v.getId() == R.id.tv_start_month) {
            initCustomTimePicker(1, false, true, true);
        } else if (v.getId() == R.id.tv_end_month) {
            initCustomTimePicker(2, false, true, true);
        }
    }
}
