/*
 * Shows a supplier's not-yet-settled settlement bills for a date range that starts three months
 * before today and ends today, filtered by productSettleType. init builds the list, fills both
 * date labels, themes the header and then asks UnsettlementPresenter for data through RunAction.
 * The presenter hands results to listSuccess, which passes every unsettled settle number to the
 * hosting activity. Each bill row holds a nested list of its entries, and tapping an entry opens
 * SettlementDetailActivity. Tapping a date label opens a year-month-day picker, and the chosen
 * date replaces startData or endData before onRefresh is called.
 */
package com.elvatro.supplier.activity.accounts;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListFragment;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.SettlementBill;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.view.DrawableTextView;
import com.elvatro.supplier.utils.view.NoSlidingLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 未结算
 */
@CreatePresenter(presenter = UnsettlementPresenter.class)
public class UnsettlementFragment extends BaseMvpListFragment<CommonAdapter<SettlementBill>, SettlementBill> implements View.OnClickListener {

    /**
     * Receives the fetch requests made by RunAction.
     */
    @PresenterVariable
    private UnsettlementPresenter presenter;
    /**
     * Settle numbers from the latest load, cleared at the start of each listSuccess so numbers
     * from earlier loads do not carry over.
     */
    private ArrayList<String> listArray = new ArrayList<>();
    private TimePickerView pvCustomTime;
    /**
     * Range bounds in "yyyy-MM-dd", sent as startTime and endTime on every request and replaced by
     * picker selections.
     */
    private String startData, endData;
    private Date date;
    /**
     * Sent with each request, copied into the detail bundle and used to choose between the
     * saleParts resources and the blue ones.
     */
    private String productSettleType;
    private String mon3;
    /**
     * The hosting activity, cast in onAttach, which receives the collected settle numbers.
     */
    private HistoricalSettlementFragment.MyListener listener;

    public UnsettlementFragment() {
    }

    // The type is also kept in the arguments, which the system restores on the instance it recreates.
    public UnsettlementFragment(String productSettleType) {
        this.productSettleType = productSettleType;
        Bundle args = new Bundle();
        args.putString("productSettleType", productSettleType);
        setArguments(args);
    }

    @Override
    protected void init() {
        // Row layout for each outer bill row, set before the list is built.
        item_layout = R.layout.item_settle_title;

        initListView(new LinearLayoutManager(getActivity()));

        TbaseAdapter.setEmpty(R.layout.empty_data);
        mRootView.findViewById(R.id.tv_start_month).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_end_month).setOnClickListener(this);
        // The same pattern is used for the labels and for the request values, so what is shown
        // matches what is sent.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        date = new Date(System.currentTimeMillis());
        aq.id(mRootView.findViewById(R.id.tv_end_month)).text(formatter.format(date));
        endData = formatter.format(date);

        // Calendar.add clamps the day when the target month is shorter, so going back three months
        // from the 31st into a 30-day month gives the 30th.
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -3);
        date = calendar.getTime();
        mon3 = formatter.format(date);
        aq.id(mRootView.findViewById(R.id.tv_start_month)).text(mon3);
        startData = mon3;

        // The header, the strip and both date labels are recoloured together so they always share
        // one theme.
        View headSaleParts = findViewById(R.id.AccountsGresshis);
        View drayParts = findViewById(R.id.AccountsGress1his);
        DrawableTextView begins = (DrawableTextView) findViewById(R.id.tv_start_month);
        DrawableTextView ends = (DrawableTextView) findViewById(R.id.tv_end_month);
        // Any type other than "saleParts", null included, gets the blue theme.
        if ("saleParts".equals(productSettleType)) {
            headSaleParts.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ruigugress));
            drayParts.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shap_gress_jianbian));
            begins.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gress3));
            ends.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gress3));
        } else {
            headSaleParts.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ruigubluebg));
            drayParts.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shap_bluebutton_jianbian));
            begins.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_blue3));
            ends.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_blue3));
        }

        // The first load uses the default range set just above.
        RunAction(1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement HistoricalSettlementFragment.MyListener, or this cast
        // throws ClassCastException.
        listener = (HistoricalSettlementFragment.MyListener) getActivity();
        // Reread on each attach so that an instance recreated with the no-argument constructor
        // still gets the type stored by the one-argument constructor.
        productSettleType = getArguments().getString("productSettleType");
    }

    @Override
    protected void RunAction(int id) {
        // The id is ignored, and each call fetches with the current range and type.
        presenter.GetReconciliationPayableFlow(startData, endData, productSettleType);
    }

    @Override
    public void listSuccess(List<SettlementBill> dataList) {
        // The base list handles the items first, then settle numbers are gathered for the host.
        super.listSuccess(dataList);
        listArray.clear();
        for (SettlementBill settlementBill : dataList) {
            // sendValue runs after each number is added, always with the same list, so after the
            // last call the host holds every number from all bills under "未到账期". With no entries
            // at all, sendValue is never called.
            for (SettlementBill.ListBean list : settlementBill.getUnSettleList()) {
                listArray.add(list.getSettleNo());
                if (listArray != null) {
                    listener.sendValue("未到账期", listArray);
                }
            }
        }
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // list is the base fragment's data for the outer rows.
        final SettlementBill settlementBill = list.get(position);

        aq.id(holder.getView(R.id.tv_date)).text(DateUtil.Timestamp(settlementBill.getTime()));
        // Reads the first unsettled entry, so each bill needs at least one entry or get(0) throws.
        aq.id(holder.getView(R.id.tv_settleOn)).text(DateUtil.TimestampTwo(settlementBill.getUnSettleList().get(0).getSettleOn(), "") + "结算").visible();

        // Status 1 shows a yellow "结算中" badge, and any other status sets the badge to gone so a
        // recycled row does not keep it.
        if (settlementBill.getUnSettleList().get(0).getSettleStatus() == 1) {
            aq.id(holder.getView(R.id.tv_settleStatus)).background(R.drawable.shape_yellow3).textColor(ContextCompat.getColor(mContext, R.color.ruiguyellow5)).text("结算中").visible();
        } else {
            aq.id(holder.getView(R.id.tv_settleStatus)).gone();
        }

        // Each bind gives the nested list a new layout manager and adapter over this bill's
        // entries.
        RecyclerView item_list = (RecyclerView) holder.getView(R.id.recyclerview);
        item_list.setLayoutManager(new NoSlidingLayoutManager(mContext));
        item_list.setNestedScrollingEnabled(true);
        item_list.setFocusableInTouchMode(false);

        CommonAdapter<SettlementBill.ListBean> mAdapter = new CommonAdapter<SettlementBill.ListBean>(mContext, R.layout.item_unsettlement, settlementBill.getUnSettleList()) {
            @Override
            public void convert(BaseViewHolder holder, int itemPosition) {
                final SettlementBill.ListBean listBean = settlementBill.getUnSettleList().get(itemPosition);

                // Flag 1 and flag 0 each select their own icon.
                if (listBean.getInvoiceFlag() == 1) {
                    aq.id(holder.getView(R.id.iv_log)).image(R.mipmap.stock_icon1);
                } else if (listBean.getInvoiceFlag() == 0) {
                    aq.id(holder.getView(R.id.iv_log)).image(R.mipmap.stock_icon4);
                }
                // All three amounts are formatted with DecimalUtil.Thousandsa.
                aq.id(holder.getView(R.id.tv_returnAmount)).text(DecimalUtil.Thousandsa(listBean.getReturnAmount()));
                aq.id(holder.getView(R.id.tv_salesAmount)).text(DecimalUtil.Thousandsa(listBean.getSalesAmount()));
                aq.id(holder.getView(R.id.tv_settleAmount)).text(DecimalUtil.Thousandsa(listBean.getSettleAmount()));
                RelativeLayout rl_item = (RelativeLayout) holder.getView(R.id.rl_item);

                // Only the final entry of a bill gets the shape_white6 drawable, and the others
                // get plain white.
                if (itemPosition == settlementBill.getUnSettleList().size() - 1) {
                    rl_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_white6));
                } else {
                    rl_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                }

                // totals are shown only in the first settlement group
                if (position == 0) {
                    aq.id(holder.getView(R.id.tv_quantity)).text("货物总数：" + DecimalUtil.getInteger(listBean.getQuantity())).visible();
                    aq.id(holder.getView(R.id.tv_totalSku)).text("SKU总数：" + DecimalUtil.getInteger(listBean.getTotalSku())).visible();
                } else {
                    aq.id(holder.getView(R.id.tv_quantity)).gone();
                    aq.id(holder.getView(R.id.tv_totalSku)).gone();
                }
            }
        };

        item_list.setAdapter(mAdapter);

        // Here position is the entry's index within this bill, not the outer row.
        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The detail screen gets the entry's settle number as OrderNumber, the bill's time
                // under settleNo, and the entry's invoice and tax flags.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("OrderNumber", settlementBill.getUnSettleList().get(position).getSettleNo());
                bundle.putString("settleNo", settlementBill.getTime());
                bundle.putString("Title", "待结算");
                bundle.putInt("InvoiceFlag", settlementBill.getUnSettleList().get(position).getInvoiceFlag());
                bundle.putString("productSettleType", productSettleType);
                bundle.putInt("taxFlag", settlementBill.getUnSettleList().get(position).getTaxFlag());
                skipAct(SettlementDetailActivity.class, bundle);
            }
        });
    }

    //自定义时间选择器按钮
    private void initCustomTimePicker(final int tab, boolean a, boolean b, boolean c) {

        // The picker always opens on the current time, not on the previously chosen date.
        Calendar selectedDate = Calendar.getInstance();//默认选中当前时间

        pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label is formatted by DateUtil.format, while the stored value uses
                // "yyyy-MM-dd".
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                // tab 1 updates the start date and tab 2 the end date.
                if (tab == 1) {
                    aq.id(mRootView.findViewById(R.id.tv_start_month)).text(DateUtil.format(date));
                    startData = formatter.format(date);
                } else if (tab == 2) {
                    aq.id(mRootView.findViewById(R.id.tv_end_month)).text(DateUtil.format(date));
                    endData = formatter.format(date);
                }
                // Reloads with the updated range.
                onRefresh();
            }
        }).setDividerColor(Color.parseColor("#FFE6E6E6"))
                .setTextColorCenter(Color.parseColor("#FF333333"))
                .setLineSpacingMultiplier(2.0f)
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView finish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData triggers onTimeSelect with the wheel's date before
                                // the picker closes, while cancel only closes it and leaves the
                                // range unchanged.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{a, b, c, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();
        // A new picker is built on each tap and kept in pvCustomTime so the custom buttons can
        // reach it.
        pvCustomTime.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_historical_settlement;
    }

    @Override
    public void onClick(View v) {
        // Both labels open the picker with year, month and day columns, and the hour, minute and
        // second columns are always off.
        if (v.getId() == R.id.tv_start_month) {
            initCustomTimePicker(1, true, true, true);
        } else if (v.getId() == R.id.tv_end_month) {
            initCustomTimePicker(2, true, true, true);
        }
    }

    /**
     * Outer rows react to nothing; taps are handled by each row's nested adapter.
     */
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }
    // 回调接口
    public interface MyListener {
        /**
         * Takes a title and a list of settle numbers.
         */
        void sendValue(String title, ArrayList listArray);
    }
}
