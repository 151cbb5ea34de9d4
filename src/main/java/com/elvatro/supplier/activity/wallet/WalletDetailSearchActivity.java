/*
 * Shows a date-ranged, type-filtered list of wallet transactions grouped by day, in one of two
 * modes chosen by the lastIndex intent extra: when it is 1 the type menu uses types and rows load
 * through getTransactions, otherwise it uses smtypes and getPursedetails. The filter state
 * (startDate, endDate, type, amountType) lives on the presenter. The date and type pickers write
 * those fields and then call onRefresh, and onResume does the same. RunAction picks the presenter
 * call, showData takes the result and hands the day groups to listSuccess, and initAdapter builds
 * one child view per transaction inside each day card.
 */
package com.elvatro.supplier.activity.wallet;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.TransactionDetail;
import com.elvatro.supplier.presenter.WalletDetailSearchPresenter;
import com.elvatro.supplier.utils.CalendarUtil;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.view.DrawableTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@CreatePresenter(presenter = {
        WalletDetailSearchPresenter.class
})
public class WalletDetailSearchActivity extends BaseMvpListActivity<CommonAdapter<TransactionDetail.TransactionBean>, TransactionDetail.TransactionBean> {

    // init reads and writes this directly, so it has to be in place before init runs; every filter
    // field and request goes through it.
    @PresenterVariable
    WalletDetailSearchPresenter presenter;

    @Override
    protected int getContentView() {
        return R.layout.act_wallet_detail_search;
    }

    DrawableTextView dtv_start_date, dtv_end_date;
    DrawableTextView tv_type_wallet_detail;

    OptionsPickerView pvCustomOptions;
    // Labels for the lastIndex == 1 mode. In onOptionsSelect the row position, not the text,
    // decides the filter, so reordering entries changes which type and amountType get sent.
    String[] types = new String[]{"采购钱包", "货物钱包", "", "提现", "全部"};
    // Labels for the other mode. init indexes this directly with the type extra, while the picker
    // maps any row k above 0 to type k + 1.
    String[] smtypes = new String[]{"全部", "授信", "采购", "货物", "采购加货物", "提现"};
    // 1 selects the transaction mode. Any other value, including the default -1 when the extra is
    // absent, selects the purse-details mode.
    public int lastIndex;

    @Override
    public void init() {
        lastIndex = getIntent().getIntExtra("lastIndex", -1);
        Calendar tomorrow = Calendar.getInstance();
        // The presenter keeps its own date strings, set here through different CalendarUtil
        // methods than the labels below; later, the time picker rewrites both together.
        presenter.startDate = CalendarUtil.getMonth3FirstTwo();
        presenter.endDate = CalendarUtil.getDefaultDayhorTow();
        tomorrow.add(Calendar.MONTH, 0);
        tomorrow.set(Calendar.DAY_OF_MONTH, 1);

        dtv_start_date = findViewById(R.id.dtv_start_date);
        dtv_end_date = findViewById(R.id.dtv_end_date);
        dtv_start_date.setText(CalendarUtil.getMonth3First());
        dtv_end_date.setText(CalendarUtil.getDefaultDayhor());
        // Each tap builds and shows a new time picker; 1 targets the start date and 2 the end
        // date.
        dtv_start_date.setOnClickListener(v -> initCustomTimePicker(1, true, true, true));
        dtv_end_date.setOnClickListener(v -> initCustomTimePicker(2, true, true, true));

        tv_type_wallet_detail = findViewById(R.id.tv_type_wallet_detail);
        // Must run after lastIndex is read and tv_type_wallet_detail is found, because the
        // picker's rows depend on lastIndex and its listener writes to that label.
        initCustomOptionPicker();
        tv_type_wallet_detail.setOnClickListener(v -> pvCustomOptions.show());
        // Defaults to 0 when the extra is absent.
        presenter.type = getIntent().getIntExtra("type", 0);
        // In transaction mode only types 0, 1 and 2 get a label here; any other value leaves the
        // layout's own text.
        if (lastIndex == 1) {
            switch (presenter.type) {
                case 0:
                    tv_type_wallet_detail.setText("全部");
                    break;
                case 1:
                    tv_type_wallet_detail.setText("采购+货物");
                    break;
                case 2:
                    tv_type_wallet_detail.setText("押金");
                    break;
            }
        } else {
            // Indexes smtypes directly, so a type outside 0 to 5 throws
            // ArrayIndexOutOfBoundsException.
            tv_type_wallet_detail.setText(smtypes[presenter.type]);
        }
        item_layout = R.layout.item_transaction_card;
        initListView(new LinearLayoutManager(this));
    }

    // Builds the type picker once. Its rows are a copy of types or smtypes depending on lastIndex,
    // and a selection turns the row into presenter.type and presenter.amountType.
    private void initCustomOptionPicker() {//条件选择器初始化
        ArrayList<String> tmp = new ArrayList<String>(Arrays.asList(lastIndex == 1 ? types : smtypes));
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (lastIndex == 1) {
                    // Rows 0 and 1 both send type 1 and differ only in amountType (1 or 2). Rows 2
                    // and 3 send their own index with amountType 0, and row 4 sets both to 0.
                    switch (options1) {
                        case 0:
                            presenter.type = 1;
                            presenter.amountType = 1;
                            break;
                        case 1:
                            presenter.type = 1;
                            presenter.amountType = 2;
                            break;
                        case 2:
                        case 3:
                            presenter.type = options1;
                            presenter.amountType = 0;
                            break;
                        case 4:
                            presenter.type = 0;
                            presenter.amountType = 0;
                            break;
                    }

                } else {
                    // This mode skips type 1: row 0 stays 0 and row k maps to k + 1, so the last
                    // row, 5, gives type 6. amountType is left as it was.
                    if (options1 == 0) {
                        presenter.type = options1; // 全部
                    } else {
                        presenter.type = options1 + 1;
                    }
                }
                // The label is read from the same array at the same index that drove the mapping,
                // so it matches the chosen row.
                tv_type_wallet_detail.setText(lastIndex == 1 ? types[options1] : smtypes[options1]);
                // Runs after the presenter fields are written, so the refresh uses the new filter.
                onRefresh();
            }
        })
                .setLayoutRes(R.layout.dia_picker_bank, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final View tvSubmit = v.findViewById(R.id.tv_submit_dia_bankcard);
                        tvSubmit.setOnClickListener(v1 -> {
                            // returnData() passes the current wheel position to onOptionsSelect
                            // above. Cancel below only dismisses, so there the filter stays
                            // unchanged.
                            pvCustomOptions.returnData();
                            pvCustomOptions.dismiss();
                        });

                        final TextView tvTItle = (TextView) v.findViewById(R.id.tv_title_dia_bankcard);
                        tvTItle.setText("选择类型");

                        View ivCancel = v.findViewById(R.id.tv_cancel_dia_bankcard);
                        ivCancel.setOnClickListener(v12 -> pvCustomOptions.dismiss());
                    }
                })
                .isDialog(true)
                .setOutSideCancelable(true)//点击外部dismiss
                .build();
        // 设置dialog
        Dialog mDialog = pvCustomOptions.getDialog();
        // A dialog exists here because isDialog(true) was set. The container is pinned to the
        // bottom at full width, and the window is resized, animated and dimmed to match.
        if (null != mDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;    //高度
                dialogWindow.setAttributes(lp);
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // Rows are supplied after build(). Only the first wheel is filled, so option2 and options3
        // in the listener are not used.
        pvCustomOptions.setPicker(tmp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first display after init, so returning from another
        // screen reloads with the current filters.
        onRefresh();
    }

    @Override
    protected void RunAction(int action) {
        // The action code is ignored; only lastIndex decides which presenter request loads the
        // list.
        if (lastIndex == 1) {
            presenter.getTransactions();
        } else {
            presenter.getPursedetails();
        }
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        AQuery aQuery = aq;
        // Replaces the first two dashes and appends a day marker, e.g. yyyy-MM-dd becomes
        // yyyy年MM月dd日; a time with fewer dashes gets fewer markers.
        aQuery.id(holder.getView(R.id.tv_date_item_transaction_card)).text(list.get(position).getTime().replaceFirst("-", "年")
                .replaceFirst("-", "月") + "日");

        LinearLayout line_rss = (LinearLayout) holder.getView(R.id.ll_item_transaction_card);
        // Holders are reused, so the rows of a previously bound day are cleared before this day's
        // transactions are added.
        line_rss.removeAllViews();
        List<TransactionDetail.TransactionBean.TransactionListBean> rowSpans = list.get(position).getTransactionList();
        for (int i = 0; i < rowSpans.size(); i++) {
            final TransactionDetail.TransactionBean.TransactionListBean rowSpan = rowSpans.get(i);
            if (lastIndex == 1) {
                // Inflated without a parent, so the layout_ attributes on the XML root are not
                // applied when the view is added to line_rss.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_transaction, null);
                // The amount string is parsed only to pick the colour: zero or positive is dark
                // grey, negative is blue. A null or non-numeric amount throws here.
                if (Double.parseDouble(rowSpan.getAmount()) >= 0) {
                    aQuery.id(view.findViewById(R.id.tv_money_item_transaction)).text(DecimalUtil.Thousandsa(rowSpan.getAmount())).textColor(Color.parseColor("#333333"));
                } else {
                    aQuery.id(view.findViewById(R.id.tv_money_item_transaction)).text(DecimalUtil.Thousandsa(rowSpan.getAmount())).textColor(Color.parseColor("#3699ff"));
                }

                aQuery.id(view.findViewById(R.id.tv_order_no_item_transaction)).text(rowSpan.getOrderNumber());
                aQuery.id(view.findViewById(R.id.tv_type_item_transaction)).text(rowSpan.getTypeName());

                // Only withdrawals show a status badge. It reads failure if checkStatus is 2 or
                // status is neither 0 nor 1, success only when both are 1, and is hidden otherwise
                // (e.g. checkStatus 1 with status 0). A null type name throws here, unlike the
                // constant-first check in the other branch.
                if (rowSpan.getTypeName().equals("提现")) {
                    if (rowSpan.getCheckStatus() == 2 || (rowSpan.getStatus() != 1 && rowSpan.getStatus() != 0)) {
                        aQuery.id(view.findViewById(R.id.tv_status_item_transaction)).text("失败").textColor(Color.parseColor("#FB3434")).background(R.drawable.shape_red2).visible();
                    } else if (rowSpan.getCheckStatus() == 1 && rowSpan.getStatus() == 1) {
                        aQuery.id(view.findViewById(R.id.tv_status_item_transaction)).text("转账成功").textColor(Color.parseColor("#24B48C")).background(R.drawable.shape_green2).visible();
                    } else {
                        aQuery.id(view.findViewById(R.id.tv_status_item_transaction)).gone();
                    }
                } else {
                    aQuery.id(view.findViewById(R.id.tv_status_item_transaction)).gone();
                }
                // The divider under the last transaction is removed entirely here, whereas the
                // other mode keeps its space with INVISIBLE.
                if (i == rowSpans.size() - 1) {
                    (view.findViewById(R.id.line_item_transaction)).setVisibility(View.GONE);
                } else {
                    (view.findViewById(R.id.line_item_transaction)).setVisibility(View.VISIBLE);
                }
                line_rss.addView(view);
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_sm_wallet_details, null);
                if (Double.parseDouble(rowSpan.getAmount()) >= 0) {
                    aQuery.id(view.findViewById(R.id.tv_money_item_transaction)).text(DecimalUtil.Thousandsa(rowSpan.getAmount())).textColor(Color.parseColor("#333333"));
                } else {
                    aQuery.id(view.findViewById(R.id.tv_money_item_transaction)).text(DecimalUtil.Thousandsa(rowSpan.getAmount())).textColor(Color.parseColor("#3699ff"));
                }

                aQuery.id(view.findViewById(R.id.tv_order_no_item_transaction)).text(rowSpan.getOrderNumber());
                aQuery.id(view.findViewById(R.id.tv_type_item_transaction)).text(rowSpan.getTypeName());

                if ("提现".equals(rowSpan.getTypeName())) {
                    if (rowSpan.getCheckStatus() == 2 || (rowSpan.getStatus() != 1 && rowSpan.getStatus() != 0)) {
                        aQuery.id(view.findViewById(R.id.tv_status_item_transaction)).text("失败").textColor(Color.parseColor("#FB3434")).background(R.drawable.shape_red2).visible();
                    } else if (rowSpan.getCheckStatus() == 1 && rowSpan.getStatus() == 1) {
                        aQuery.id(view.findViewById(R.id.tv_status_item_transaction)).text("转账成功").textColor(Color.parseColor("#24B48C")).background(R.drawable.shape_green2).visible();
                    } else {
                        aQuery.id(view.findViewById(R.id.tv_status_item_transaction)).gone();
                    }
                } else {
                    aQuery.id(view.findViewById(R.id.tv_status_item_transaction)).gone();
                }

                // trxType 1, 3, 4, 5 and 6 have labels; any other value, 2 included, shows an
                // empty label.
                if (rowSpan.getTrxType() == 1) {
                    aQuery.id(view.findViewById(R.id.tv_trxtype)).text("货款");
                } else if (rowSpan.getTrxType() == 3) {
                    aQuery.id(view.findViewById(R.id.tv_trxtype)).text("授信释放");
                } else if (rowSpan.getTrxType() == 4) {
                    aQuery.id(view.findViewById(R.id.tv_trxtype)).text("押金退还");
                } else if (rowSpan.getTrxType() == 5) {
                    aQuery.id(view.findViewById(R.id.tv_trxtype)).text("预付");
                } else if (rowSpan.getTrxType() == 6) {
                    aQuery.id(view.findViewById(R.id.tv_trxtype)).text("提现");
                } else {
                    aQuery.id(view.findViewById(R.id.tv_trxtype)).text("");
                }

                if (i == rowSpans.size() - 1) {
                    (view.findViewById(R.id.line_item_transaction)).setVisibility(View.INVISIBLE);
                } else {
                    (view.findViewById(R.id.line_item_transaction)).setVisibility(View.VISIBLE);
                }

                // The listener is set on every row, but the button is only visible for order
                // numbers containing PO. It passes this row's order number and the context to the
                // presenter.
                view.findViewById(R.id.tv_details).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.getPO(mContext, rowSpan.getOrderNumber());
                    }
                });

                // 只有采购单号可查看详情
                if (rowSpan.getOrderNumber().contains("PO")) {
                    view.findViewById(R.id.tv_details).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.tv_details).setVisibility(View.GONE);
                }

                line_rss.addView(view);
            }
        }
    }

    // Taps on a whole day card do nothing; details open only through each row's tv_details button.
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
    }

    // Kept in a field because the custom layout's buttons must reach the picker while it is still
    // being built; each call replaces it.
    private TimePickerView pvCustomTime;

    // type 1 edits the start date and 2 the end date. The three flags turn on the year, month and
    // day wheels, while hour, minute and second stay off.
    private void initCustomTimePicker(int type, boolean isShowYear, boolean Month, boolean day) {//时间选择器
        // The picker opens on today each time, not on the date chosen before.
        Calendar selectedDate = Calendar.getInstance();

        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (type == 1) {
                    dtv_start_date.setText(DateUtil.format(date));
                    // The presenter value is derived by parsing the shown text back to a timestamp
                    // and reformatting it, so it depends on DateUtil.format and date2TimeStamp
                    // agreeing on one pattern.
                    presenter.startDate = DateUtil.formatTow(DateUtil.date2TimeStamp(dtv_start_date.getText().toString()));
                } else if (type == 2) {
                    dtv_end_date.setText(DateUtil.format(date));
                    presenter.endDate = DateUtil.formatTow(DateUtil.date2TimeStamp(dtv_end_date.getText().toString()));
                }
                // Refreshes after either date changes. Start and end are not compared here, so a
                // start later than the end is sent as chosen.
                onRefresh();

            }
        })
                .setDividerColor(Color.parseColor("#FFE6E6E6"))
                .setTextColorCenter(Color.parseColor("#FF333333"))//设置选中项文字颜色
                .setLineSpacingMultiplier(2.0f)
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData() fires onTimeSelect with the wheels' date before the
                                // dialog closes.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{isShowYear, Month, day, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();

        // Shown at once, since a fresh picker is built on each tap.
        pvCustomTime.show();
    }

    // Fills the two totals from the loaded result and passes its day groups to listSuccess for the
    // list.
    public void showData(TransactionDetail transactionDetail) {
        aq.id(R.id.tv_income_wallet_detail).text("收入 ￥" + DecimalUtil.Thousandsa(transactionDetail.getIncomeAmount()));
        if (lastIndex == 1) {
            // The same withdrawAmount is labelled as withdrawals in transaction mode and as
            // spending in the other mode.
            aq.id(R.id.tv_withdraw_wallet_detail).text("提现 ￥" + DecimalUtil.Thousandsa(transactionDetail.getWithdrawAmount()));
        } else {
            aq.id(R.id.tv_withdraw_wallet_detail).text("支出 ￥" + DecimalUtil.Thousandsa(transactionDetail.getWithdrawAmount()));
        }

        listSuccess(transactionDetail.getTransaction());
    }

}
