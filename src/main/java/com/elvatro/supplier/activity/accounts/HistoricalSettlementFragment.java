/*
 * Shows a supplier's settled bills grouped by time, for a date range that defaults to the last
 * three months up to today, and lets the user open a bill's detail screen. init sets up the list,
 * the colour theme and the default range, then asks the presenter for data through RunAction.
 * listSuccess passes the order numbers it receives up to the host activity. Each group row holds
 * its own inner list, and tapping an inner row opens the detail activity. Tapping either date
 * label builds a picker whose choice replaces that end of the range and calls onRefresh.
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
 * The presenter is created from the annotation and injected into the field marked with
 * PresenterVariable, so historicalPresenter is only usable after the base class has done that.
 */
@CreatePresenter(presenter = HistoricalPresenter.class)
public class HistoricalSettlementFragment extends BaseMvpListFragment<CommonAdapter<SettlementBill>, SettlementBill> implements View.OnClickListener {


    /**
     * Taken from the host activity in onAttach, so the activity must implement MyListener or the
     * cast there throws ClassCastException.
     */
    private MyListener listener;
    /**
     * Read back from the arguments in onAttach, so it survives recreation through the empty
     * constructor.
     */
    private String productSettleType;//区分渠道

    public HistoricalSettlementFragment() {
    }

    /**
     * The settlement type picks the colour theme and is sent with every query and to the detail
     * screen. It is also kept in the arguments, which the system restores on the instance it
     * recreates.
     */
    public HistoricalSettlementFragment(String productSettleType) {

        this.productSettleType=productSettleType;
        Bundle args = new Bundle();
        args.putString("productSettleType", productSettleType);
        setArguments(args);

    }

    /**
     * Implemented by the host activity, which receives a fixed label and the order numbers
     * collected so far from the latest load.
     */
    public interface MyListener{
        void sendValue(String val, ArrayList orderNumber);
    }

    @PresenterVariable
    private HistoricalPresenter historicalPresenter;


    /**
     * The range strings are stored as yyyy-MM-dd because that is the form sent to the presenter.
     * The labels show the same text until the user picks a new date.
     */
    @Override
    protected void init() {
        item_layout = R.layout.item_settle_title;
        initListView(new LinearLayoutManager(getActivity()));
        TbaseAdapter.setEmpty(R.layout.empty_data);
        mRootView.findViewById(R.id.tv_start_monthUns).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_end_monthUns).setOnClickListener(this);


        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = new Date(System.currentTimeMillis());
        aq.id(mRootView.findViewById(R.id.tv_end_monthUns)).text(simpleDateFormat.format(date));
        endData = simpleDateFormat.format(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar clamps the day when the target month is shorter. For example, day 31 moved back
        // three months to a 30-day month becomes day 30.
        calendar.add(Calendar.MONTH, -3);
        mon3 = simpleDateFormat.format(calendar.getTime());
        aq.id(mRootView.findViewById(R.id.tv_start_monthUns)).text(mon3);
        startData = mon3;

        View AccountsGressUns=findViewById(R.id.AccountsGressUns);
        View AccountsGress1Uns=findViewById(R.id.AccountsGress1Uns);
        DrawableTextView tv_start_monthUns=(DrawableTextView)findViewById(R.id.tv_start_monthUns);
        DrawableTextView tv_end_monthUns=(DrawableTextView)findViewById(R.id.tv_end_monthUns);
        // "saleParts" gets the green theme and any other value, null included, gets the blue one.
        if("saleParts".equals(productSettleType)){
            AccountsGressUns.setBackgroundColor(ContextCompat.getColor(mContext,R.color.ruigugress));
            AccountsGress1Uns.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shap_gress_jianbian));
            tv_start_monthUns.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_gress3));
            tv_end_monthUns.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_gress3));
        }else {
            AccountsGressUns.setBackgroundColor(ContextCompat.getColor(mContext,R.color.ruigubluebg));
            AccountsGress1Uns.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shap_bluebutton_jianbian));
            tv_start_monthUns.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_blue3));
            tv_end_monthUns.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_blue3));
        }
        // The page number is ignored by RunAction, so this single call loads the whole range.
        RunAction(1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is non-null here because onAttach runs once the fragment is attached to its
        // host.
        listener = (MyListener) getActivity();
        productSettleType = getArguments().getString("productSettleType");
    }

    @Override
    protected void RunAction(int page) {
        historicalPresenter.GetReconciliationSettleFlow(startData, endData,productSettleType);
    }

    @Override
    public void listSuccess(List<SettlementBill> datas) {
        super.listSuccess(datas);
        listArray.clear();
        for (SettlementBill settlementBill : datas) {
            for (SettlementBill.ListBean listBean : settlementBill.getSettleList()) {
                listArray.add(listBean.getOrderNumber());
                if (listArray != null) {
                    // This runs after each order number is added, so the host sees the growing
                    // list several times per load and the last call carries them all. For example,
                    // groups holding 2 and 3 bills give five calls, and the final one carries five
                    // numbers.
                    listener.sendValue("已到账期", listArray);
                }
            }
        }
    }

    /**
     * Holds order numbers as raw, untyped objects and is passed by reference, so the host sees it
     * change on the next load.
     */
    private ArrayList listArray = new ArrayList();
    private Date date;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_unsettlement;
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        final SettlementBill settlementBill = list.get(position);
        aq.id(holder.getView(R.id.tv_date)).text(DateUtil.Timestamp(settlementBill.getTime()));
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        // The nested list uses a non-scrolling layout manager with nested scrolling off, so it
        // expands inside the outer row and scrolling stays with the outer list.
        recyclerView.setLayoutManager(new NoSlidingLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        CommonAdapter<SettlementBill.ListBean> adapter = new CommonAdapter<SettlementBill.ListBean>(mContext, R.layout.item_historical_settlement, settlementBill.getSettleList()) {
            @Override
            public void convert(BaseViewHolder holder, final int paosition) {
                final SettlementBill.ListBean listBean=settlementBill.getSettleList().get(paosition);
                // Tax flag 1 and 2 each pick an icon. Any other value leaves the image view as it
                // already is.
                if (listBean.getTaxFlag()==1){
                    aq.id(holder.getView(R.id.iv_log)).image(R.mipmap.stock_icon1);
                }else if (listBean.getTaxFlag()==2){
                    aq.id(holder.getView(R.id.iv_log)).image(R.mipmap.stock_icon4);
                }
                aq.id(holder.getView(R.id.tv_settleNo)).text(listBean.getOrderNumber());
                // The settle date string is parsed to a Date and then formatted as a month, with a
                // fixed suffix added.
                aq.id(holder.getView(R.id.tv_settleOn)).text(DateUtil.
                        formatMonth((DateUtil.toDate(listBean.getSettleDate())))+"结算");
                aq.id(holder.getView(R.id.tv_returnAmount)).text(DecimalUtil.Thousandsa(listBean.getReturnAmount()));
                aq.id(holder.getView(R.id.tv_salesAmount)).text(DecimalUtil.Thousandsa(listBean.getForwardAmount()));
                aq.id(holder.getView(R.id.tv_settleAmount)).text(DecimalUtil.Thousandsa(listBean.getTotalSettleAmount()));
                // Status marks 1 to 4 each get their own badge colour and text. Any other value
                // hides the badge, so it takes no space.
                if(listBean.getStatusMark()==1){
                    aq.id(holder.getView(R.id.tv_status)).background(R.drawable.shape_red1)
                            .textColor(ContextCompat.getColor(mContext,R.color.elvatroTextRed2)).text("待开票").visible();
                }else if (listBean.getStatusMark()==2){
                    aq.id(holder.getView(R.id.tv_status)).background(R.drawable.shape_orange1)
                            .textColor(ContextCompat.getColor(mContext,R.color.ruiguyellow5)).text("在途票").visible();
                }else if (listBean.getStatusMark()==3){
                    aq.id(holder.getView(R.id.tv_status)).background(R.drawable.shape_green2)
                            .textColor(ContextCompat.getColor(mContext,R.color.ruigugreen4)).text("已入钱袋").visible();
                }else if (listBean.getStatusMark()==4){
                    aq.id(holder.getView(R.id.tv_status)).background(R.drawable.shape_blue6)
                            .textColor(ContextCompat.getColor(mContext,R.color.royalblue)).text("结算中").visible();
                }else {
                    aq.id(holder.getView(R.id.tv_status)).gone();
                }

                RelativeLayout rl_item=holder.getView(R.id.rl_item);
                // Only the last bill in a group gets the shape drawable, which presumably closes
                // the group's card. Earlier rows get a flat white colour.
                if(paosition==settlementBill.getSettleList().size()-1){
                    rl_item.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_white6));
                } else {
                    rl_item.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Opens the detail screen with the bill's order number, the group time as settleNo, and
        // the same settlement type, so the detail screen can match the theme.
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int pos) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("OrderNumber", settlementBill.getSettleList().get(pos).getOrderNumber());
                bundle.putString("settleNo", settlementBill.getTime());
                bundle.putString("Title", "已结算");
                // Tax flag 2 is sent as 0 and any other flag is passed through. For example, 1
                // gives 1, 2 gives 0 and 3 gives 3.
                bundle.putInt("InvoiceFlag", settlementBill.getSettleList().get(pos).getTaxFlag()!=2?
                        settlementBill.getSettleList().get(pos).getTaxFlag():0);
                bundle.putString("productSettleType", productSettleType);
                skipAct(SettlementDetailActivity.class, bundle);
            }
        });

    }

    /**
     * A new picker is built on each tap and stored here, because the finish and cancel buttons
     * inside its layout need a reference to it.
     */
    private TimePickerView pvCustomTime;
    private String mon3;
    private String startData;
    private String endData;

    /**
     * tab 1 sets the start of the range and tab 2 sets the end, and any other value changes
     * nothing but still refreshes. The three flags choose which of year, month and day columns
     * appear, while hour, minute and second are always hidden.
     */
    private void initCustomTimePicker(final int tab, boolean year, boolean month, boolean day) {
        Calendar selectedDate = Calendar.getInstance();
        pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                if (tab==1) {
                    // The label text comes from DateUtil.format, while the stored query value is
                    // always yyyy-MM-dd, so what is shown may differ from what is sent.
                    aq.id(mRootView.findViewById(R.id.tv_start_monthUns)).text(DateUtil.format(date));
                    startData=simpleDateFormat.format(date);
                } else if (tab==2) {
                    aq.id(mRootView.findViewById(R.id.tv_end_monthUns)).text(DateUtil.format(date));
                    endData=simpleDateFormat.format(date);
                }
                // Called after either end changes, so the list reloads with the new range. No
                // check keeps the start before the end.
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
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the selected date, and
                                // dismiss closes the picker afterwards. Cancel only dismisses, so
                                // the range and list stay as they were.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();

                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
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
    public void onClick(View v) {

        // Both labels open a picker with year, month and day columns. Only the tab value decides
        // which end gets updated.
        if (v.getId() == R.id.tv_start_monthUns) {
            initCustomTimePicker(1, true, true, true);
        } else if (v.getId() == R.id.tv_end_monthUns) {
            initCustomTimePicker(2, true, true, true);
        }

    }

    /**
     * Left empty because taps are handled by each inner list's own click listener set in
     * initAdapter.
     */
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

}
