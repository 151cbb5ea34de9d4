/*
 * Lists settlement rows for invoicing, and shows totals of settle and red-flush amounts for all
 * rows and for ticked rows. Each onResume clears the shared list and asks InvoiceListPresenter for
 * rows. The presenter answers through listSuccessIn, which fills the list and the overall totals.
 * Row checkboxes and the select-all box set the ischeck flag on each bean, and the invoice and
 * export actions later read those flags. A row click opens SettlementDetailActivity, either
 * directly or, for the "ConMin" type, only after the presenter's settle-type lookup returns
 * through listSkuSettleType.
 */
package com.elvatro.supplier.activity.invoice;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.basicservices.ToastUtils;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.accounts.SettlementDetailActivity;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.InvoiveList;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {InvoiceListPresenter.class})
public class InvoiceListActivity extends BaseMvpListActivity<CommonAdapter<InvoiveList.ResultsBean>, InvoiveList.ResultsBean> implements InvoiceRecordType {
    @PresenterVariable
    private InvoiceListPresenter invoiceListPresenter;
    // This field and SettleNoDetial hold the clicked row's settle number and formatted settle date
    // between the settle-type request in ItemClicked and its answer in listSkuSettleType.
    private String OrderNumberDetail;
    private String SettleNoDetial;
    // Filter sent with every list request, and forwarded to the detail screen when a row opens it
    // directly.
    private String productSettleType;

    @Override
    public void init() {
        // The light status-bar icon flag needs API 23, so both window calls are skipped on older
        // devices.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));//设置状态栏背景色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色深色模式
        }
        // May be null (callers that pass no extra); such rows open the detail directly.
        productSettleType = getIntent().getStringExtra("productSettleType");

        // The title bar's right text opens the billing record list.
        titleView.getRightTextTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAct(BillingRecordListActivity.class,0);
            }
        });

        // Row layout for the list that initListView sets up on the next line.
        item_layout = R.layout.item_invoice_list;
        initListView(new LinearLayoutManager(InvoiceListActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, so rows are always reloaded; clearing first
        // drops the previous load's rows and their ticks.
        list.clear();
        RunAction(page);
    }

    @Override
    protected void RunAction(int pageIndex) {
        invoiceListPresenter.GetSkuDetali(pageIndex, productSettleType);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        aq.id(holder.getView(R.id.check_settleNo)).text(list.get(position).getSettleNo());
        // A settle date that fails to parse is only logged, and the rest of the row still binds.
        try {
            aq.id(holder.getView(R.id.tv_date)).text(DateUtil.formatMonth(DateUtil.toDate(list.get(position).getSettleDate())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        aq.id(holder.getView(R.id.tv_invoice_price1)).text(DecimalUtil.Thousandsa(list.get(position).getSettleAmount()));
        aq.id(holder.getView(R.id.tv_invoice_price2)).text(DecimalUtil.Thousandsa(list.get(position).getRedFlushAmount()));
        aq.id(holder.getView(R.id.check_settleNo)).checked(list.get(position).isIscheck());
        // After the tick is stored, both selection totals and the select-all box are rebuilt from
        // the whole list rather than adjusted by this one row. Example: row A (100, 10) ticked and
        // row B (50, 0) unticked gives totals of 100 and 10, and the select-all box is cleared
        // because B is unticked.
        aq.id(holder.getView(R.id.check_settleNo)).getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound, and it picks which bean
                // gets the new tick state.
                boolean ischecked = aq.id(holder.getView(R.id.check_settleNo)).isChecked();
                list.get(position).setIscheck(ischecked);
                boolean isCheck = true;
                double count1 = 0.00;
                double count2 = 0.00;
                for (InvoiveList.ResultsBean item : list) {
                    if (item.isIscheck()){
                        count1+=item.getSettleAmount();
                        count2+=item.getRedFlushAmount();
                    }else {
                        isCheck = false;
                    }
                }
                if (isCheck)
                    aq.id(R.id.tv_all).checked(true);
                else
                    aq.id(R.id.tv_all).checked(false);
                aq.id(R.id.tv_total_price_02_value).text("¥" + DecimalUtil.Thousandsa(count1));
                aq.id(R.id.tv_total_red_price_02_value).text("¥" + DecimalUtil.Thousandsa(count2));
            }
        });
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        // For "ConMin", the detail screen waits for the server's settle type. The click stores the
        // row's number and date so that listSkuSettleType can use them once the lookup answers.
        if ("ConMin".equals(productSettleType)) {
            invoiceListPresenter.GetSkuSettleType(list.get(position).getSettleNo());
            OrderNumberDetail = list.get(position).getSettleNo();
            SettleNoDetial = DateUtil.formatDate(DateUtil.toDate(list.get(position).getSettleDate()));
        } else {
            // Direct path: the detail screen receives this screen's own productSettleType filter.
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("OrderNumber", list.get(position).getSettleNo());
            bundle.putString("settleNo", DateUtil.formatDate(DateUtil.toDate(list.get(position).getSettleDate())));
            bundle.putString("Title", "已结算");
            bundle.putInt("InvoiceFlag", 1);
            bundle.putString("productSettleType", productSettleType);
            bundle.putString("productSettleTypeNull", "null");
            skipAct(SettlementDetailActivity.class, bundle);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_invoice;
    }

    @Override
    public void listErrorEr() {

    }

    @Override
    public void listSkuSettleType(String settleNo, String productSettleType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("OrderNumber", OrderNumberDetail);
        bundle.putString("settleNo", SettleNoDetial);
        bundle.putString("Title", "已结算");
        bundle.putInt("InvoiceFlag", 1);
        bundle.putString("productSettleType", productSettleType);
        bundle.putString("productSettleTypeNull", "null");
        skipAct(SettlementDetailActivity.class, bundle);
    }

    @Override
    public void listSuccess(List<InvoiveList.ResultsBean> list) {
        super.listSuccess(list);

        // Overall totals are summed over this.list, the activity's whole list after the base
        // handling, and not only over the rows just received.
        double count1 = 0.00;
        double count2 = 0.00;
        for (InvoiveList.ResultsBean item : this.list) {
            count1 += item.getSettleAmount();
            count2 += item.getRedFlushAmount();
        }
        aq.id(R.id.tv_price_01_value).text("¥" + DecimalUtil.Thousandsa(count1));
        aq.id(R.id.tv_red_price_01_value).text("¥" + DecimalUtil.Thousandsa(count2));
    }

    // Passes only the ticked rows to ConfirmInvoiceActivity as a Serializable list with type "0".
    // If no row is ticked, it only shows a toast.
    public void onAllInvoice(View view) {
        //生成发票
        boolean isCheck = false;
        List<InvoiveList.ResultsBean> InvoiceList = new ArrayList<>();
        for (InvoiveList.ResultsBean item : list) {
            if (item.isIscheck()) {
                isCheck = true;
                InvoiceList.add(item);
            }
        }
        if (isCheck) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("InvoiveList", (Serializable) InvoiceList);
            bundle.putString("type", "0");
            skipAct(ConfirmInvoiceActivity.class, bundle);
        } else {
            ToastUtils.showToast("请选择发票");
        }
    }

    // Same selection and hand-off as onAllInvoice.
    public void onInvoice(View view) {
        //开发票
        boolean isCheck = false;
        List<InvoiveList.ResultsBean> InvoiceList = new ArrayList<>();
        for (InvoiveList.ResultsBean item : list) {
            if (item.isIscheck()) {
                isCheck = true;
                InvoiceList.add(item);
            }
        }

        if (isCheck) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("InvoiveList", (Serializable) InvoiceList);
            bundle.putString("type", "0");

            skipAct(ConfirmInvoiceActivity.class, bundle);
        } else {
            ToastUtils.showToast("请选择发票");
        }
    }

    public void onExport(View view) {
        //导出
        StringBuilder SettleNo = new StringBuilder();
        for (InvoiveList.ResultsBean item : list) {
            if (item.isIscheck()) {
                SettleNo.append(item.getSettleNo());
                SettleNo.append(",");
            }
        }
        // Ticked settle numbers are joined with commas and the trailing comma is cut, so ticking
        // S1 and S2 sends "S1,S2". An empty builder means no row was ticked.
        if (SettleNo.toString().length() > 0)
            invoiceListPresenter.GetExportbatch(SettleNo.toString().substring(0, SettleNo.toString().length() - 1));
        else
            ToastUtils.showToast("请选择需要导出的发票");
    }

    // Runs after the select-all box has toggled, so its current state is applied to every row. The
    // selection totals become the sum of all rows, or 0 when the box is cleared, and the adapter
    // redraw makes each row checkbox match.
    public void onCheckAll(View view) {
        double count1 = 0.00;
        double count2 = 0.00;
        for (InvoiveList.ResultsBean item : list) {
            if (aq.id(R.id.tv_all).isChecked()) {
                item.setIscheck(true);
                count1 += item.getSettleAmount();
                count2 += item.getRedFlushAmount();
            } else
                item.setIscheck(false);
        }
        aq.id(R.id.tv_total_price_02_value).text("¥" + DecimalUtil.Thousandsa(count1));
        aq.id(R.id.tv_total_red_price_02_value).text("¥" + DecimalUtil.Thousandsa(count2));
        TbaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void listSuccessIn(List<InvoiveList.ResultsBean> list) {
        super.listSuccess(list);
        double count1 = 0.00;
        double count2 = 0.00;
        for (InvoiveList.ResultsBean item : this.list) {
            count1 += item.getSettleAmount();
            count2 += item.getRedFlushAmount();
        }
        aq.id(R.id.tv_price_01_value).text("¥" + DecimalUtil.Thousandsa(count1));
        aq.id(R.id.tv_red_price_01_value).text("¥" + DecimalUtil.Thousandsa(count2));
    }
}
