/*
 * Shows the settled-bill tab as a list filtered by date. init writes a default three-month range
 * into the two date labels, then RunAction asks the presenter for the list and reports the same
 * range and tab id to the host activity through MyListener. The presenter's rows arrive in
 * listSuccessYesSettle, which hands them to the base list, and initAdapter binds each row. Tapping
 * either date label opens a newly built picker; confirming a date rewrites that label, converts
 * both labels into startData and endData, and calls onRefresh.
 */
package com.elvatro.supplier.activity.accounts;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListFragment;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.InvoiveList;
import com.elvatro.supplier.utils.CalendarUtil;
import com.elvatro.supplier.utils.DateUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 历史账单中已结算 tab 的账单列表
 */
@CreatePresenter(presenter = {TranNewDetailPresenter.class})
public class HistoricalTranDetailFragment extends BaseMvpListFragment<CommonAdapter<PartSettleYesBean.ContentBean>, PartSettleYesBean.ContentBean>
        implements TranRecordType {

    // Host activity, set by the cast in onAttach. Every RunAction call reports its request here,
    // so the activity learns the current tab label, range and id.
    private MyListener listener;
    @PresenterVariable
    private TranNewDetailPresenter presenter;
    private RecyclerView recyclerview;

    // Picker from the latest date-label tap. It is rebuilt on each tap, and the finish and cancel
    // buttons in its custom layout act on whichever instance this field holds.
    private TimePickerView pvCustomTime;
    private Date date;
    private String mon3;
    // Range sent to the presenter and the activity. init fills these from CalendarUtil, not from
    // the label text, so the first request uses that helper's format. After a pick, they are
    // rebuilt from the labels through DateUtil.formatTow.
    private String startData, endData;
    // Settle number of the row bound most recently. Every bind overwrites it, so it follows
    // scrolling rather than any user choice.
    private String partSettleNo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hi_tran_settlement;
    }

    @Override
    protected void init() {
        item_layout = R.layout.item_untran_detail;
        initListView(new LinearLayoutManager(getActivity()));
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        // Tab 1 targets the start label, and the three true flags show the year, month and day
        // columns.
        mRootView.findViewById(R.id.tv_start_monthUns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initCustomTimePicker(1, true, true, true);

            }
        });
        // Tab 2 targets the end label.
        mRootView.findViewById(R.id.tv_end_monthUns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCustomTimePicker(2, true, true, true);

            }
        });

        // The visible default range runs from three months ago to today, in the form DateUtil.format
        // writes and the picker reads back; for example, 2024年05月20日 gives a start of 2024年02月20日.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        // 获取当前时间
        date = new Date(System.currentTimeMillis());

        aq.id(mRootView.findViewById(R.id.tv_end_monthUns)).text(formatter.format(date));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -3);
        mon3 = formatter.format(calendar.getTime());

        aq.id(mRootView.findViewById(R.id.tv_start_monthUns)).text(mon3);



        startData = CalendarUtil.getMonth3FirstTwo();
        endData = CalendarUtil.getDefaultDayhorTow();
        findViewById(R.id.AccountsGressUns);
        findViewById(R.id.AccountsGress1Uns);
        // First load uses id 1, which goes to the presenter and, as the tabs argument, to the
        // activity.
        RunAction(1);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement MyListener.
        listener = (MyListener) getActivity();
    }

    @Override
    protected void RunAction(int id) {
        // Requests the settled list for the current range; the answer is rendered in
        // listSuccessYesSettle. The activity is then told the label 已结算, type 0, and the same
        // range and id.
        presenter.GetSettleYesList(startData, endData, id);
        listener.sendValue("已结算", 0, startData, endData, id);//传递到activity
    }

    // Implemented by the host activity. value is the tab label, type is always 0 from this tab,
    // and tabs carries RunAction's id.
    public interface MyListener {
        void sendValue(String value, int type, String startData, String endData, int tabs);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        PartSettleYesBean.ContentBean item = list.get(position);
        aq.id(holder.getView(R.id.tvTopText1)).text(item.getSettleNo());
        // Trade type 1 picks the cai icon and the settlement-sheet date label. Any other value,
        // including 0, picks the huo icon and the bill date label.
        if (item.getTradeType() == 1) {
            aq.id(holder.getView(R.id.tvTopImage1)).image(R.mipmap.icon_cai_right);
            aq.id(holder.getView(R.id.tvTimeDate1)).text("结算单生成日期：" + item.getSettleOn());

        } else {
            aq.id(holder.getView(R.id.tvTopImage1)).image(R.mipmap.icon_huo_right);
            aq.id(holder.getView(R.id.tvTimeDate1)).text("账单生成日期：" + item.getSettleOn());
        }
        // A null status skips the switch and an unlisted one reaches default. In both cases the
        // status label keeps whatever text and visibility a recycled row last set.
        if (item.getSettleStatus() != null) {
            switch (item.getSettleStatus()) {

                case "2":
                case "103":
                    aq.id(holder.getView(R.id.tvTimeRightText1)).text("已入钱袋")
                            .textColorId(R.color.text_color_green_tran).visible();
                    break;

                case "45":
                case "50":
                case "55":
                    aq.id(holder.getView(R.id.tvTimeRightText1)).text("待线下支付")
                            .textColorId(R.color.text_purple).visible();
                    break;

                case "60": //已线下支付
                    aq.id(holder.getView(R.id.tvTimeRightText1)).text("已线下支付")
                            .textColorId(R.color.text_color_green_tran).visible();
                    break;

                // Status 100 hides the label; the other listed statuses make it visible again on
                // a recycled row.
                case "100":
                    aq.id(holder.getView(R.id.tvTimeRightText1)).gone();
                    break;

                case "101":
                    aq.id(holder.getView(R.id.tvTimeRightText1)).text("待开票")
                            .textColorId(R.color.bt_color_yellow).visible();
                    break;

                case "102":
                    aq.id(holder.getView(R.id.tvTimeRightText1)).text("在途票")
                            .textColorId(R.color.bt_color_yellow).visible();
                    break;

                default:
                    break;
            }
        }

        // Rounds to two places with HALF_DOWN, so 12.345 becomes 12.34 and 12.346 becomes 12.35.
        // Converting to double then drops trailing zeros, so 12.30 shows as 12.3.
        BigDecimal bTotlaAmount = new BigDecimal(item.getSettleAmount());
        double mTotalAmount = bTotlaAmount.setScale(2, BigDecimal.ROUND_HALF_DOWN)
                .doubleValue();
        aq.id(holder.getView(R.id.tvListText1)).text(String.valueOf(mTotalAmount));

        // Quantities arrive as strings and are shown as whole numbers rounded half up, so "2.5"
        // shows 3. A non-numeric string throws NumberFormatException and null throws
        // NullPointerException.
        aq.id(holder.getView(R.id.tvListText2)).text(String.valueOf(Math.round(Float.parseFloat(item
                .getSettleQuantity())))); // 结算数量
        aq.id(holder.getView(R.id.tvListText3)).text(String.valueOf(Math.round(Float.parseFloat(item
                .getSkuQuantity())))); // 品种数
        partSettleNo = item.getSettleNo();
        //订单详情
        aq.id(holder.getView(R.id.ll_topButton)).clicked(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("settleNo", item.getSettleNo());
            skipAct(HisTranNewActivity.class, bundle);
        });

    }

    // Builds a new picker on each call, opening at today rather than at the date in the label. The
    // hour, minute and second columns are always hidden.
    private void initCustomTimePicker(int tab, boolean year, boolean month, boolean day) {

        Calendar selectedDate = Calendar.getInstance();

        pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                // Tab 1 writes the start label and tab 2 the end label. Any other tab changes
                // neither label but still recomputes the range and refreshes.
                if (tab == 1) {
                    aq.id(mRootView.findViewById(R.id.tv_start_monthUns)).text(DateUtil.format(date));
                } else if (tab == 2) {
                    aq.id(mRootView.findViewById(R.id.tv_end_monthUns)).text(DateUtil.format(date));
                }
                // Both labels are reread, so the range pairs the new pick with the other label's
                // current text. Each label is parsed to a timestamp and reformatted with formatTow
                // before it reaches the presenter.
                startData = aq.id(mRootView.findViewById(R.id.tv_start_monthUns)).getText().toString();
                endData = aq.id(mRootView.findViewById(R.id.tv_end_monthUns)).getText().toString();

                startData = DateUtil.formatTow(DateUtil.date2TimeStamp(startData));
                endData = DateUtil.formatTow(DateUtil.date2TimeStamp(endData));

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
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheel's date to onTimeSelect before the
                                // dialog closes. Cancel only dismisses, leaving the labels and the
                                // range unchanged.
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
                .setType(new boolean[]{year, month, day, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }


    @Override
    public void listSuccessSettked(PartSettledBean result) {

    }

    @Override
    public void listSuccessYesSettle(List<PartSettleYesBean.ContentBean> result) {
        listSuccess(result);

    }

    @Override
    public void listSuccessIn(List<InvoiveList.ResultsBean> result) {

    }

    @Override
    public void listSuccessExpor(List<PartExporBean> result) {

    }

    // Text results and errors from the presenter are both shown only as short toasts.
    @Override
    public void listSuccessStr(String result) {
        Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void listErrorEr(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {


    }

}
