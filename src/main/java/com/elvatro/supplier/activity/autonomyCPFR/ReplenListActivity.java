/*
 * Lists replenishment plans for one calendar month and lets the user pick another month. init
 * stores the plan lot number and the current month's start and end times in the presenter's public
 * fields. onResume then refreshes, so each return to this screen reloads the list with whatever
 * window is set. The month picker rewrites the same fields and the label, then refreshes again.
 * initAdapter binds each plan row and its two buttons, and onSuccess fills the two header totals
 * from the response.
 */
package com.elvatro.supplier.activity.autonomyCPFR;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.elvatro.supplier.model.AutonomyReplenListBean;
import com.elvatro.supplier.utils.CalendarUtil;
import com.elvatro.supplier.utils.DecimalUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@CreatePresenter(presenter = AutonomyReplenListPresenter.class)
public class ReplenListActivity extends BaseMvpListActivity<CommonAdapter<AutonomyReplenListBean.ItemsDTO>, AutonomyReplenListBean.ItemsDTO> implements AutonomyReplenListView {

    @PresenterVariable
    private AutonomyReplenListPresenter autonomyReplenListPresenter;
    private TimePickerView timePickerView;
    /**
     * Formats the month label as a four-digit year followed by 年 and a two-digit month followed by
     * 月; init and the picker callback both use it, so the label keeps one shape.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");

    @Override
    protected int getContentView() {
        return R.layout.activity_replen_list;
    }

    @Override
    public void init() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so the white bar and dark
        // status icons are applied together; white icons on a white bar would be unreadable.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        item_layout = R.layout.item_autonomy_replenlist;
        initListView(new LinearLayoutManager(this));
        // getStringExtra returns null when the launching intent has no "planLotSn" extra, and that
        // null is stored as is.
        autonomyReplenListPresenter.planLotSn = getIntent().getStringExtra("planLotSn");
        Calendar calendar_date = Calendar.getInstance();
        // The query window starts as the bounds CalendarUtil derives from today's date, matching
        // the label set just below.
        autonomyReplenListPresenter.startTime = CalendarUtil.getFirstDayOfMonths(calendar_date.getTime());
        autonomyReplenListPresenter.endTime = CalendarUtil.getLastDayofMonths(calendar_date.getTime());
        aq.id(R.id.tvReplenListTime).text(simpleDateFormat.format(calendar_date.getTime()));
        initClick();
    }

    @Override
    protected void onResume() {
        // Refreshing on every resume, not only in init, makes the list reload each time the user
        // comes back, for example from the detail screens opened by the row buttons.
        super.onResume();
        onRefresh();
    }

    /**
     * Builds a new picker on each call, always opening at today's date rather than at the month
     * last chosen. setType shows only the year and month wheels, though labels and x offsets are
     * given for all six columns. The finish button calls returnData, which hands the selected date
     * to onTimeSelect before the dialog closes. Cancel only dismisses, so the window and label
     * stay unchanged.
     */
    private void showTimePicker() {
        Calendar calendar_date = Calendar.getInstance();
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar selected = Calendar.getInstance();
                selected.setTime(date);
                // Both bounds are replaced before onRefresh, so the refresh queries the chosen
                // month; setting only one bound would span two months.
                autonomyReplenListPresenter.startTime = CalendarUtil.getFirstDayOfMonths(date);
                autonomyReplenListPresenter.endTime = CalendarUtil.getLastDayofMonths(date);
                aq.id(R.id.tvReplenListTime).text(simpleDateFormat.format(selected.getTime()));
                onRefresh();
            }
        }).setDividerColor(Color.parseColor("#FFE6E6E6"))
                .setTextColorCenter(Color.parseColor("#FF333333"))
                .setLineSpacingMultiplier(2f)
                .setDate(calendar_date)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_finish = v.findViewById(R.id.tv_finish);
                        TextView tv_cancel = v.findViewById(R.id.tv_cancel);

                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerView.dismiss();
                            }
                        });
                    }
                }).setContentTextSize(18)
                .setType(new boolean[]{true, true,false,false,false,false})
                .setLabel("年", "月","", "", "", "")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();
        timePickerView.show();
    }

    private void initClick(){

        // Tapping the month label is the only way to open the picker.
        aq.id(R.id.tvReplenListTime).clicked(view -> {
            showTimePicker();
        });
    }

    @Override
    protected void RunAction(int page) {
        autonomyReplenListPresenter.getList();
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Each visibility below is set on every bind, so a recycled holder never keeps the
        // previous row's shown or hidden sections.
        AutonomyReplenListBean.ItemsDTO item = list.get(position);
        TextView tvItemAutonomyReplenListDetails = (TextView)  holder.getView(R.id.tvItemAutonomyReplenListDetails);
        holder.setText(R.id.tvItemAutonomyReplenListTime,item.getCreatedAt());

        // The remark text is written only when present; the tip group is hidden for a null or
        // empty remark, so stale text in a recycled holder is never seen.
        if(item.getRemark() != null){
            holder.setText(R.id.tvItemAutonomyReplenListTip,item.getRemark());
        }
        holder.getView(R.id.groupItemAutonomyReplenListTip).setVisibility(item.getRemark() == null  ? View.GONE:item.getRemark().isEmpty() ? View.GONE: View.VISIBLE);

        if(item.getReplenishInfo() != null){
            // For a plan quantity of 12 the text starts "计划补货:商品12个,共￥", followed by the total
            // amount as formatted by DecimalUtil.Thousandsa.
            holder.setText(R.id.tvItemAutonomyReplenListReplen,"计划补货:商品"+item.getReplenishInfo().getPlanQuantity()+"个,共￥"+ DecimalUtil.Thousandsa(item.getReplenishInfo().getTotalAmount()));
        }
        holder.getView(R.id.tvItemAutonomyReplenListReplen).setVisibility(item.getReplenishInfo() == null?View.GONE:View.VISIBLE);
        if(item.getReturnInfo() != null){
            holder.setText(R.id.tvItemAutonomyReplenListReturn,"计划退货:商品"+item.getReturnInfo().getPlanQuantity() + "个,共￥"+ DecimalUtil.Thousandsa(item.getReturnInfo().getTotalAmount()));
        }
        holder.getView(R.id.tvItemAutonomyReplenListReturn).setVisibility(item.getReturnInfo() == null?View.GONE:View.VISIBLE);
        // Status 1 and 2 get orange text on shap_fff5, 3 and -1 get grey text on shape_gray3; no
        // other value changes the badge.
        switch (item.getStatus()) {
            case 1:
                tvItemAutonomyReplenListDetails.setText("待补货");
                tvItemAutonomyReplenListDetails.setTextColor(Color.parseColor("#FF7806"));
                tvItemAutonomyReplenListDetails.setBackground(getResources().getDrawable(R.drawable.shap_fff5));
                break;
            case 2:
                tvItemAutonomyReplenListDetails.setText("待确认");
                tvItemAutonomyReplenListDetails.setTextColor(Color.parseColor("#FF7806"));
                tvItemAutonomyReplenListDetails.setBackground(getResources().getDrawable(R.drawable.shap_fff5));
                break;
            case 3:
                tvItemAutonomyReplenListDetails.setText("已完成");
                tvItemAutonomyReplenListDetails.setTextColor(getResources().getColor(R.color.color666));
                tvItemAutonomyReplenListDetails.setBackground(getResources().getDrawable(R.drawable.shape_gray3));
                break;
            case -1:
                tvItemAutonomyReplenListDetails.setText("已取消");
                tvItemAutonomyReplenListDetails.setTextColor(getResources().getColor(R.color.color666));
                tvItemAutonomyReplenListDetails.setBackground(getResources().getDrawable(R.drawable.shape_gray3));
                break;
        }
        // Statuses 1, 2, 3 and -1 all open AutonomyDetailsActivity with the same extras: the
        // status as "type" and the plan lot number. For any other status the button does nothing.
        holder.getView(R.id.btnItemAutonomyReplenListDetails).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            switch (item.getStatus()){
                case 2:
                case 3:
                case -1:
                    bundle.putInt("type",item.getStatus());
                    bundle.putString("planLotSn",item.getPlanLotSn());
                    skipAct(AutonomyDetailsActivity.class,bundle);
                    break;
                case 1:
                    bundle.putInt("type",item.getStatus());
                    bundle.putString("planLotSn",item.getPlanLotSn());
                    skipAct(AutonomyDetailsActivity.class,bundle);
                    break;
            }
        });
        // Opens AutonomyViewDetailsActivity for this plan whatever its status, with isVoucher and
        // planAutonmy both true.
        holder.getView(R.id.btnItemAutonomyReplenListVoucher).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("planLotSn",item.getPlanLotSn());
            bundle.putBoolean("isVoucher",true);
            bundle.putBoolean("planAutonmy",true);
            skipAct(AutonomyViewDetailsActivity.class,bundle);
        });

    }

    @Override
    public void onSuccess(AutonomyReplenListBean autonomyReplenListBean) {
        aq.id(R.id.tvReplenListReplenPrice).text("补货:￥"+DecimalUtil.Thousandsa(autonomyReplenListBean.getReplenishAmount()));
        aq.id(R.id.tvReplenListReturnPrice).text("退货:￥"+DecimalUtil.Thousandsa(autonomyReplenListBean.getReturnAmount()));
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

}
