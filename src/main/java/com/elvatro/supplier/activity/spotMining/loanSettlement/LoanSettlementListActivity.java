/*
 * Shows a paged list of loan settlements filtered by a date range, a status tab and a keyword,
 * each row expanding into one child line per settlement item. init fills the default date labels
 * and the matching startData/endData strings, wires the tab and date-label listeners, then asks
 * the presenter for the first page and for the in-progress count. The count comes back through
 * numberInProgress, which builds the tabs. Picking a tab or a date rewrites the shared filter
 * fields and calls onRefresh. RunAction always sends whatever those fields currently hold, so
 * every reload uses the latest filter.
 */
package com.elvatro.supplier.activity.spotMining.loanSettlement;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.spotMining.returmlist.SMReturnDetailActivity;
import com.elvatro.supplier.activity.spotMining.smInvoice.SMInvoiceListActivity;
import com.elvatro.supplier.activity.spotMining.supplylist.SMSupplyDetailActivity;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.LoanSettlement;
import com.elvatro.supplier.model.TabEntity;
import com.elvatro.supplier.utils.CalendarUtil;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@CreatePresenter(presenter = LoanSettlementPresenter.class)
public class LoanSettlementListActivity extends BaseMvpListActivity<CommonAdapter<LoanSettlement>, LoanSettlement> implements View.OnClickListener, ILoanSettlement {

    @PresenterVariable
    private LoanSettlementPresenter loanSettlementPresenter;

    private TimePickerView pvCustomTime;
    private CommonTabLayout commonTabLayout;
    /**
     * Rebuilt from scratch on each numberInProgress call, so the layout always ends up with
     * exactly three tabs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Index of the selected tab, sent unchanged as the request's status value: 0, 1 or 2 for the
     * three tabs built in numberInProgress.
     */
    private int tabPosition = 0;

    /**
     * Full start and end timestamps sent to the server, each a date followed by hourStart or
     * hourEnd. Both the init defaults and the picker callback produce them.
     */
    private String startData;
    private String endData;

    /**
     * The start of the range begins at midnight and the end runs to the last second of its day, so
     * both chosen days are included in full.
     */
    private final String hourStart = " 00:00:00";
    private final String hourEnd = " 23:59:59";

    /**
     * Nothing in this screen changes it, so requests always carry an empty keyword; tapping the
     * search field opens a separate search activity instead.
     */
    private String keyWord = "";

    @Override
    public void init() {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.white));
        }

        aq.id(R.id.iv_left).clicked(v -> finish());

        commonTabLayout = findViewById(R.id.tl_3);

        findViewById(R.id.tv_start_month).setOnClickListener(this);
        findViewById(R.id.tv_end_month).setOnClickListener(this);

        // The labels show the default range in display form, while startData/endData hold the
        // request form of the same dates with their time suffixes.
        aq.id(findViewById(R.id.tv_yer)).text(CalendarUtil.getFirstDayOfYear());
        aq.id(findViewById(R.id.tv_start_month)).text(CalendarUtil.getMonth3First());
        aq.id(findViewById(R.id.tv_end_month)).text(CalendarUtil.getDefaultDayhor());
        startData = CalendarUtil.getMonth3FirstTwo() + hourStart;
        endData = CalendarUtil.getDefaultDayhorTow() + hourEnd;

        item_layout = R.layout.item_loan_settlement;
        initListView(new LinearLayoutManager(this));
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Stored before onRefresh so the reload sends the new tab's status.
                tabPosition = position;
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        aq.id(R.id.et_search).clicked(v -> skipAct(LoanSettlementSearchListActivity.class));

        // Requests the first list page and the tab count separately; the tabs only get their
        // labels once the count arrives.
        RunAction(page);

        loanSettlementPresenter.getListIngCount();
    }

    @Override
    protected void RunAction(int page) {
        loanSettlementPresenter.getPaymentSettles(page, startData, endData, tabPosition, keyWord);
    }

    /**
     * Binds one settlement row; position indexes the list that the base class fills.
     */
    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        LoanSettlement loanSettlement = list.get(position);

        aq.id(holder.getView(R.id.tv_purchaseOrderType)).text(loanSettlement.getPurchaseOrderType());
        aq.id(holder.getView(R.id.tv_purchaseOrderNo)).text(loanSettlement.getPurchaseOrderNo());
        aq.id(holder.getView(R.id.tv_payTypeName)).text(loanSettlement.getPayTypeName());
        aq.id(holder.getView(R.id.tv_totalAmount)).text("¥" + DecimalUtil.Thousandsa(loanSettlement.getTotalAmount()));
        aq.id(holder.getView(R.id.tv_purchaseCreateOn)).text(loanSettlement.getPurchaseCreateOn());
        // The label counts the settlement's items, matching the number of child views added below.
        aq.id(holder.getView(R.id.tv_childe_size)).text("收款单 x " + loanSettlement.getItems().size());

        if (loanSettlement.getShowGoInvoice() == 0) {
            aq.id(holder.getView(R.id.tv_showGoInvoice)).gone();
        } else {
            aq.id(holder.getView(R.id.tv_showGoInvoice)).visible();
        }

        aq.id(holder.getView(R.id.tv_showGoInvoice)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Invoice type 1 opens the invoice list on its first tab and type 2 on its second;
                // any other type makes the tap do nothing.
                if (loanSettlement.getInvoiceType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab", 0);
                    skipAct(SMInvoiceListActivity.class, bundle);
                } else if (loanSettlement.getInvoiceType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab", 1);
                    skipAct(SMInvoiceListActivity.class, bundle);
                }
            }
        });

        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_view);
        // Recycled holders still contain the previous row's children, so they are cleared before
        // this row's items are added.
        linearLayout.removeAllViews();

        for (int i = 0; i < loanSettlement.getItems().size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_loan_settlement_child, null);
            aq.id(view.findViewById(R.id.tv_title)).text(loanSettlement.getItems().get(i).getTitle());

            // The sign is checked on the number's string form: a negative amount keeps the minus
            // sign from its formatting, and anything else, zero included, gets a leading "+". For
            // example, 120.5 shows as "+" plus its formatted value.
            if (String.valueOf(loanSettlement.getItems().get(i).getAmount()).contains("-")) {
                aq.id(view.findViewById(R.id.tv_amount)).text("" + DecimalUtil.Thousandsa(loanSettlement.getItems().get(i).getAmount()));
            } else {
                aq.id(view.findViewById(R.id.tv_amount)).text("+" + DecimalUtil.Thousandsa(loanSettlement.getItems().get(i).getAmount()));
            }

            // The return order line is shown only when the item has a return order number.
            if (TextUtils.isEmpty(loanSettlement.getItems().get(i).getReturnOrderNo())) {
                aq.id(view.findViewById(R.id.tv_returnOrderNo)).gone();
            } else {
                aq.id(view.findViewById(R.id.tv_returnOrderNo)).visible().text("退货订单 " + loanSettlement.getItems().get(i).getReturnOrderNo());
            }

            // The loop index is copied into a final local so the click listener can read it later.
            int finalI = i;
            // The listener is attached even when the line is hidden; a hidden view receives no
            // taps.
            aq.id(view.findViewById(R.id.tv_returnOrderNo)).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNumber", loanSettlement.getItems().get(finalI).getReturnOrderNo());
                    skipAct(SMReturnDetailActivity.class, bundle);
                }
            });

            aq.id(view.findViewById(R.id.tv_paymentOrderNo)).text("" + loanSettlement.getItems().get(i).getPaymentOrderNo());

            int poStatus = loanSettlement.getItems().get(i).getPoStatus();

            // Statuses 2 and 3 share the yellow badge, 4 gets red, 5 gets green and -10 gets gray.
            // Any other status hides the badge, though its text is still set.
            if (poStatus == 2 || poStatus == 3) {
                aq.id(view.findViewById(R.id.tv_poStatusName))
                        .visible()
                        .text(loanSettlement.getItems().get(i).getPoStatusName())
                        .background(R.drawable.shape_yellow1)
                        .textColor(ContextCompat.getColor(mContext, R.color.ruiguyellow5));
            } else if (poStatus == 4) {
                aq.id(view.findViewById(R.id.tv_poStatusName))
                        .visible()
                        .text(loanSettlement.getItems().get(i).getPoStatusName())
                        .background(R.drawable.shape_red2)
                        .textColor(Color.parseColor("#FB3434"));
            } else if (poStatus == 5) {
                aq.id(view.findViewById(R.id.tv_poStatusName))
                        .visible()
                        .text(loanSettlement.getItems().get(i).getPoStatusName())
                        .background(R.drawable.shape_green1)
                        .textColor(ContextCompat.getColor(mContext, R.color.ruigugreen4));
            } else if (poStatus == -10) {
                aq.id(view.findViewById(R.id.tv_poStatusName))
                        .visible()
                        .text(loanSettlement.getItems().get(i).getPoStatusName())
                        .background(R.drawable.shape_gray6)
                        .textColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                aq.id(view.findViewById(R.id.tv_poStatusName))
                        .text(loanSettlement.getItems().get(i).getPoStatusName())
                        .gone();
            }

            // Only status 5 gets the darker amount color; every other status shows the amount in
            // light gray.
            if (poStatus == 5) {
                aq.id(view.findViewById(R.id.tv_amount)).textColor(Color.parseColor("#555555"));
            } else {
                aq.id(view.findViewById(R.id.tv_amount)).textColor(Color.parseColor("#C2C2C2"));
            }

            // The divider is hidden under the last child so the group does not end with a
            // separator line.
            if (i == loanSettlement.getItems().size() - 1) {
                aq.id(view.findViewById(R.id.view_lin)).gone();
            } else {
                aq.id(view.findViewById(R.id.view_lin)).visible();
            }
            linearLayout.addView(view);
        }

        aq.id(holder.getView(R.id.tv_purchaseOrderNo)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Reads the list again at tap time, using the position this row was bound with.
                bundle.putString("orderNumber", list.get(position).getPurchaseOrderNo());
                skipAct(SMSupplyDetailActivity.class, bundle);
            }
        });

    }

    @Override
    public void ItemClicked(View mView, RecyclerView.ViewHolder holder, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("purchaseOrderNo", list.get(index).getPurchaseOrderNo());
        skipAct(LoanSettlementDetailActivity.class, bundle);
    }

    //自定义时间
    private void initCustomTimePicker(int tab, boolean year, boolean month, boolean day) {
        Calendar selectedDate = Calendar.getInstance();

        pvCustomTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (tab == 1) {
                    aq.id(findViewById(R.id.tv_start_month)).text(DateUtil.format(date));
                } else if (tab == 2) {
                    aq.id(findViewById(R.id.tv_end_month)).text(DateUtil.format(date));
                }
                // Both labels are read back, not only the one just changed, so the untouched end
                // of the range keeps its current value.
                startData = aq.id(R.id.tv_start_month).getText().toString();
                endData = aq.id(R.id.tv_end_month).getText().toString();

                // Each label's text is turned into a timestamp and back into request form, then
                // given its time suffix, before the list reloads with the new range.
                startData = DateUtil.formatTow(DateUtil.date2TimeStamp(startData)) + hourStart;
                endData = DateUtil.formatTow(DateUtil.date2TimeStamp(endData)) + hourEnd;

                onRefresh();
            }
        }).setDividerColor(Color.parseColor("#FFE6E6E6"))       // 设置中间选中行的 分隔线 颜色
                .setTextColorCenter(Color.parseColor("#FF333333"))  // 设置中间选中行的 字体 颜色
                .setLineSpacingMultiplier(2)                           // 设置选项条目间隔行比例（实际像素值 = 行高 * 该比例）
                .setDate(selectedDate)                                // 设置当前时间为初始选中时间
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's current date to the
                                // OnTimeSelectListener above; cancel only dismisses, so the filter
                                // stays unchanged.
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
                .setContentTextSize(18)//设置滚轮文字大小
                .setType(new boolean[]{year, month, day, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvCustomTime.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_start_month) {
            initCustomTimePicker(1, true, true, true);
        } else if (v.getId() == R.id.tv_end_month) {
            initCustomTimePicker(2, true, true, true);
        }
    }

    @Override
    public void numberInProgress(String number) {
        mTabEntities.clear();
        mTabEntities.add(new TabEntity("全部", 0, 0));
        mTabEntities.add(new TabEntity("进行中(" + number + ")", 0, 0));
        mTabEntities.add(new TabEntity("已完成", 0, 0));
        commonTabLayout.setTabData(mTabEntities);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_loan_settlement;
    }
}
