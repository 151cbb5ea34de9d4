/*
 * Shows a paged list of invoicing records, either settlement records or, when the launching intent
 * carries non-zero flags, procurement records split into blue and red invoice tabs. The mode and
 * the selected tab pick which presenter call loads the list and how each row's amounts are shown.
 * Each row can expand to list its invoice lines, which are fetched on demand and come back through
 * InvoiceTtemsData. That callback stores them on the record and rebinds the row.
 */
package com.elvatro.supplier.activity.invoice;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.BillingRecord;
import com.elvatro.supplier.model.BillingRecordItem;
import com.elvatro.supplier.model.TabEntity;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单开票记录
 */
@CreatePresenter(presenter = {BillingRecordPresenter.class})
public class BillingRecordListActivity extends BaseMvpListActivity<CommonAdapter<BillingRecord.ResultsBean>, BillingRecord.ResultsBean> implements IBillingRecordList {

    // Injected through the CreatePresenter annotation on the class and used for all data loading.
    @PresenterVariable
    private BillingRecordPresenter billingRecordPresenter;
    // Read from the launching intent's flags in init and fixed for the activity's lifetime.
    private int SMStatus = 0;//  0结算单开票记录；否则采购开票记录

    private CommonTabLayout commonTabLayout;
    // Tab titles mean blue invoice and red invoice; their order maps to tabPosition values 1 and
    // 2.
    private String[] commonTitles = {"蓝字发票", "红字发票"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    // One-based tab index, starting at 1 (blue), so records shown before any tab is picked are
    // treated as blue invoices.
    private int tabPosition = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_billing_record;
    }

    @Override
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));//修改状态栏颜色
            //修改状态栏的字体颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Intent flags carry the mode instead of an extra; in settlement mode (0) the tab bar is
        // hidden, so tabPosition stays 1.
        SMStatus = getIntent().getFlags();
        ((RelativeLayout) findViewById(R.id.rl_tab)).setVisibility(SMStatus == 0 ? View.GONE : View.VISIBLE);

        // The row layout must be set before initListView builds the adapter.
        item_layout = R.layout.item_billing_record;
        initListView(new LinearLayoutManager(this));
        RunAction(page);

        for (int i = 0; i < commonTitles.length; i++) {
            mTabEntities.add(new TabEntity(commonTitles[i], 0, 0));
        }
        commonTabLayout = findViewById(R.id.tl_3);
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab index 0 becomes 1 and index 1 becomes 2, the value the procurement request
                // and the row binding expect.
                tabPosition = position + 1;
                // Clears the tv_all check before reloading, so the check is not carried over into
                // the other tab's list.
                aq.id(R.id.tv_all).checked(false);
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void RunAction(int paages) {
        // Settlement mode passes the page number, while procurement mode passes only the tab value
        // and ignores the page.
        if (SMStatus == 0) {
            billingRecordPresenter.GetInvoiceRecord(paages);
        } else {
            billingRecordPresenter.GetProcureInvoiceRecord(tabPosition);
        }

    }

    @Override
    protected void initAdapter(final BaseViewHolder holder, final int position) {
        aq.id(holder.getView(R.id.tv_receiptNo)).text(list.get(position).getReceiptNo());
        // A bill date that fails to parse is only logged, and the date view keeps whatever text it
        // had.
        try {
            aq.id(holder.getView(R.id.tv_billDate)).text(DateUtil.format(DateUtil.toDate(list.get(position).getBillDate())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (SMStatus == 0) {
            aq.id(holder.getView(R.id.tv_quantity)).text("结算单x" + list.get(position).getQuantity());

        } else {
            aq.id(holder.getView(R.id.tv_quantity)).text("供货单x" + list.get(position).getQuantity());
        }
        // Blue tab shows the invoice amount; red tab shows the red-flush amount with its minus
        // sign removed, so -1200 is formatted as 1200.
        if (tabPosition == 1) {
            aq.id(holder.getView(R.id.tv_invoiceAmount)).text("¥" + DecimalUtil.Thousandsa(list.get(position).getInvoiceAmount()));
        } else {
            // Here the minus is stripped before formatting, whereas the line rows below strip it
            // from the formatted text.
            if (String.valueOf(list.get(position).getRedFlushAmount()).contains("-")) {
                aq.id(holder.getView(R.id.tv_invoiceAmount)).text("¥" + DecimalUtil.Thousandsa(String.valueOf(list.get(position).getRedFlushAmount()).replace("-", "")));
            } else {
                aq.id(holder.getView(R.id.tv_invoiceAmount)).text("¥" + DecimalUtil.Thousandsa(list.get(position).getRedFlushAmount()));
            }

        }
        // Only statuses 0 and 1 restyle the badge; any other value leaves the view as it was.
        if (list.get(position).getInvoiceStatus() == 0) {//0 待签收 1 已签收
            aq.id(holder.getView(R.id.tv_invoiceStatus)).background(R.drawable.shape_yellow1).textColor(ContextCompat.getColor(mContext, R.color.ruiguyellow5)).text("待签收");

        } else if (list.get(position).getInvoiceStatus() == 1) {
            aq.id(holder.getView(R.id.tv_invoiceStatus)).background(R.drawable.shape_green1).textColor(ContextCompat.getColor(mContext, R.color.ruigugreen4)).text("已签收");
        }

        final LinearLayout rl_item = holder.getView(R.id.rl_item);
        // Row views are recycled, so the child rows are cleared before being rebuilt from this
        // record; otherwise lines would pile up.
        rl_item.removeAllViews();
        aq.id(holder.getView(R.id.rl_expand_collapse)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visibility is read from the view itself, while the stored expand flag is
                // changed only on collapse here. On expand the flag is set later by
                // InvoiceTtemsData.
                if (rl_item.isShown()) {
                    list.get(position).setExpandCollapse(false);
                    aq.id(holder.getView(R.id.tv_expand_collapse)).text("展开全部");
                    rl_item.setVisibility(View.GONE);
                } else {
                    aq.id(holder.getView(R.id.tv_expand_collapse)).text("收起全部");
                    rl_item.setVisibility(View.VISIBLE);
                    // The request carries the adapter position so the reply can be attached to the
                    // same record.
                    if (SMStatus == 0) {
                        billingRecordPresenter.GetInvoiceTime(list.get(position).getReceiptId(), position);
                    } else {
                        billingRecordPresenter.GetProcureInvoiceTime(list.get(position).getReceiptId(), position);
                    }
                }
            }
        });

        // Rebuilds one child view per fetched line, using the settlement amount on the blue tab
        // and the unsigned red-flush amount on the red tab.
        if (list.get(position).getBeanNumberList() != null && list.get(position).getBeanNumberList().size() > 0) {
            for (BillingRecordItem.ResultsBean bean : list.get(position).getBeanNumberList()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_confirm_invoice, null);
                aq.id(view.findViewById(R.id.tv_deliveryNumber)).text(bean.getSettleNo());
                if (tabPosition == 1) {
                    aq.id(view.findViewById(R.id.tv_quality)).text("" + DecimalUtil.Thousandsa(bean.getSettleAmount()));
                } else {
                    if (String.valueOf(bean.getRedFlushAmount()).contains("-")) {
                        aq.id(view.findViewById(R.id.tv_quality)).text("" + DecimalUtil.Thousandsa(bean.getRedFlushAmount()).replace("-", ""));
                    } else {
                        aq.id(view.findViewById(R.id.tv_quality)).text("" + DecimalUtil.Thousandsa(bean.getRedFlushAmount()));
                    }
                }

                aq.id(view.findViewById(R.id.tv_quality)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext9));
                aq.id(view.findViewById(R.id.tv_quality)).getTextView().setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                rl_item.addView(view);
            }
        }
        // The stored flag decides the final state on every bind, so a rebind after the fetch shows
        // the row expanded.
        if (list.get(position).isExpandCollapse()) {
            aq.id(holder.getView(R.id.tv_expand_collapse)).text("收起全部");
            rl_item.setVisibility(View.VISIBLE);
        } else {
            aq.id(holder.getView(R.id.tv_expand_collapse)).text("展开全部");
            rl_item.setVisibility(View.GONE);
        }

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        // The detail screen gets the record id together with the mode and tab, so it can load the
        // same kind of record.
        Bundle bundle = new Bundle();
        bundle.putSerializable("receiptId", list.get(position).getReceiptId());
        bundle.putInt("SMStatus", SMStatus);
        bundle.putInt("tabPosition", tabPosition);
        skipAct(BillingRecordListDetailActivity.class, bundle);
    }

    @Override
    public void InvoiceTtemsData(List<BillingRecordItem.ResultsBean> billingRecordItemList, int position) {
        // A null or empty reply stores nothing and leaves the expand flag unset, so the row is not
        // rebound.
        if (billingRecordItemList != null && billingRecordItemList.size() > 0) {
            list.get(position).setBeanNumberList(billingRecordItemList);
            list.get(position).setExpandCollapse(true);
            // Rebinding only this position runs initAdapter again, which adds the new child rows
            // and applies the expanded state.
            TbaseAdapter.notifyItemChanged(position);
        }
    }
}
