/*
 * One RecyclerView serves both tabs. The tab field decides in RunAction which presenter request
 * fills the list, and initAdapter chooses the row form by the item's runtime type. A tab switch or
 * a return to the screen refreshes the list, and the counts reload on each resume. A company row
 * asks the presenter for its summary, which arrives in onExportSummary and opens
 * NewConfirmInvoiceActivity; a record row opens its detail by receiptId.
 */
package com.elvatro.supplier.activity.spotMining.smInvoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.invoice.NewBillingRecordListDetailActivity;
import com.elvatro.supplier.activity.invoice.NewConfirmInvoiceActivity;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.BillingRecord;
import com.elvatro.supplier.model.InvoiceExportSummary;
import com.elvatro.supplier.model.InvoiceQuantity;
import com.elvatro.supplier.model.InvoivesList;
import com.elvatro.supplier.model.TabEntity;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;

import java.util.ArrayList;

/**
 * 采购开票: tab 0 lists the companies with settlements still to invoice (a row opens the confirm
 * screen with the company's summary), tab 1 the invoice records (a row opens the record detail).
 * The first tab comes from the int extra "tab".
 */
@CreatePresenter(presenter = {SMInvoiceListPresenter.class})
public class SMInvoiceListActivity extends BaseMvpListActivity<CommonAdapter<Object>, Object> implements ISMInvoiceList {

    @PresenterVariable
    private SMInvoiceListPresenter smInvoiceListPresenter;

    private CommonTabLayout commonTabLayout;
    // The order gives the tab index: 0 is "to invoice", 1 is the records.
    private String[] commonTitles = {"待开票", "开票记录"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    // Read by RunAction on every load; any value other than 1 loads the "to invoice" companies.
    private int tab = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_sm_invoice_list;
    }

    @Override
    public void init() {
        titleView.setTitle("采购开票");
        tab = getIntent().getIntExtra("tab", 0);

        for (int i = 0; i < commonTitles.length; i++) {
            mTabEntities.add(new TabEntity(commonTitles[i], 0, 0));
        }
        commonTabLayout = findViewById(R.id.tl_sm_invoice);
        commonTabLayout.setTabData(mTabEntities);
        // Shows the tab from the extra; the first load happens in onResume, which reads the same
        // field.
        commonTabLayout.setCurrentTab(tab);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The field is set before the refresh so that RunAction issues the request for the
                // new tab.
                tab = position;
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // A single layout holds both row forms; initAdapter shows one block and hides the other.
        item_layout = R.layout.item_sm_invoice;
        initListView(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so an invoice just submitted leaves the "to invoice" tab and is counted.
        onRefresh();
        // The counts are independent of the tab, so they reload on each resume whichever tab is
        // shown.
        smInvoiceListPresenter.getInvoiceQuantity();
    }

    @Override
    protected void RunAction(int page) {
        if (tab == 1) {
            smInvoiceListPresenter.getInvoiceRecord(page);
        } else if (page == 1) {
            smInvoiceListPresenter.getUnInvoices();
        } else {
            // The companies come in one answer, so there is no further page.
            listNoMore();
        }
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // The rows are checked by type, so an answer for the other tab arriving late still draws.
        Object item = list.get(position);
        if (item instanceof SMUnInvoice) {
            SMUnInvoice company = (SMUnInvoice) item;
            aq.id(holder.getView(R.id.ll_uninvoice)).visible();
            aq.id(holder.getView(R.id.ll_record)).gone();
            aq.id(holder.getView(R.id.tv_corpName)).text(company.getCorpName());
            LinearLayout itemsView = holder.getView(R.id.ll_settle_items);
            // Holders are recycled, so old settlement rows are removed first; without this a
            // reused row would keep the previous company's settlements.
            itemsView.removeAllViews();
            int count = 0;
            // Null items leave the count at 0, which shows "结算单x0" with no rows.
            if (company.getItems() != null) {
                count = company.getItems().size();
                for (InvoivesList settle : company.getItems()) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_confirm_invoice, null);
                    aq.id(view.findViewById(R.id.tv_deliveryNumber)).text(settle.getSettleNo());
                    aq.id(view.findViewById(R.id.tv_quality)).text("¥" + DecimalUtil.Thousandsa(settle.getSettleAmount()));
                    itemsView.addView(view);
                }
            }
            aq.id(holder.getView(R.id.tv_settle_count)).text("结算单x" + count);
        } else {
            // Every item that is not a company is cast to a record, so the list must hold only
            // these two types.
            BillingRecord.ResultsBean record = (BillingRecord.ResultsBean) item;
            aq.id(holder.getView(R.id.ll_uninvoice)).gone();
            aq.id(holder.getView(R.id.ll_record)).visible();
            aq.id(holder.getView(R.id.tv_receiptNo)).text(record.getReceiptNo());
            // If the date cannot be parsed, the exception is only logged and the date view is left
            // as it was.
            try {
                aq.id(holder.getView(R.id.tv_billDate)).text(DateUtil.format(DateUtil.toDate(record.getBillDate())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            aq.id(holder.getView(R.id.tv_quantity)).text("供货单x" + record.getQuantity());
            String amount = "¥" + DecimalUtil.Thousandsa(record.getInvoiceAmount());
            // A red-flush amount is shown as its absolute value after 红冲, so -50 appears as 红冲¥
            // followed by the formatted 50; zero adds nothing.
            if (record.getRedFlushAmount() != 0) {
                amount += "  红冲¥" + DecimalUtil.Thousandsa(Math.abs(record.getRedFlushAmount()));
            }
            aq.id(holder.getView(R.id.tv_invoiceAmount)).text(amount);
            // Status 1 shows 已签收; every other value shows 待签收.
            aq.id(holder.getView(R.id.tv_invoiceStatus)).text(record.getInvoiceStatus() == 1 ? "已签收" : "待签收");
        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        Object item = list.get(position);
        if (item instanceof SMUnInvoice) {
            // Does not navigate yet; the confirm screen opens only when the summary comes back in
            // onExportSummary.
            smInvoiceListPresenter.getInvoiceExportSummary((SMUnInvoice) item);
        } else {
            Bundle bundle = new Bundle();
            // The detail screen receives only the receipt id.
            bundle.putString("receiptId", ((BillingRecord.ResultsBean) item).getReceiptId());
            skipAct(NewBillingRecordListDetailActivity.class, bundle);
        }
    }

    @Override
    public void onInvoiceQuantity(InvoiceQuantity quantity) {
        // For example, counts of 3 and 1 show "蓝字发票3张  红字发票1张".
        aq.id(R.id.tv_invoice_quantity).text("蓝字发票" + quantity.getInvoiceQuantity() + "张  红字发票" + quantity.getRedInvoiceQuantity() + "张");
    }

    @Override
    public void onExportSummary(InvoiceExportSummary summary, SMUnInvoice company) {
        Bundle bundle = new Bundle();
        // The confirm screen gets the summary plus the company's id and name from the row that was
        // clicked.
        bundle.putSerializable("InvoiceExportSummary", summary);
        bundle.putString("corpId", company.getCorpId());
        bundle.putString("corpName", company.getCorpName());
        skipAct(NewConfirmInvoiceActivity.class, bundle);
    }
}
