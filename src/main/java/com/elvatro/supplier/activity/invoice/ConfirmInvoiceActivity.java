package com.elvatro.supplier.activity.invoice;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.elvatro.basicservices.ToastUtils;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.InvoiveList;
import com.elvatro.supplier.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Confirms the invoice for the settlements checked on InvoiceListActivity (extra "InvoiveList",
 * with the invoice "type"): the user enters the invoice number, date and the express delivery of
 * the paper invoice, then submits.
 */
@CreatePresenter(presenter = {ConfirmInvoicePresenter.class})
public class ConfirmInvoiceActivity extends BaseMvpActivity {

    @PresenterVariable
    private ConfirmInvoicePresenter confirmInvoicePresenter;
    private List<InvoiveList.ResultsBean> invoiceList;
    private String type;

    @Override
    protected int getContentView() {
        return R.layout.activity_confirm_invoice;
    }

    @Override
    public void init() {
        titleView.setTitle("确认开票");
        invoiceList = (List<InvoiveList.ResultsBean>) getIntent().getSerializableExtra("InvoiveList");
        type = getIntent().getStringExtra("type");

        LinearLayout container = findViewById(R.id.ll_item);
        double settleAmount = 0.00;
        double redFlushAmount = 0.00;
        for (InvoiveList.ResultsBean item : invoiceList) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_confirm_invoice, null);
            aq.id(view.findViewById(R.id.tv_deliveryNumber)).text(item.getSettleNo());
            aq.id(view.findViewById(R.id.tv_quality)).text("¥" + DecimalUtil.Thousandsa(item.getSettleAmount()));
            container.addView(view);
            settleAmount += item.getSettleAmount();
            redFlushAmount += item.getRedFlushAmount();
        }
        aq.id(R.id.tv_invoice_number).text("结算单x" + invoiceList.size());
        aq.id(R.id.tv_total_amount).text("¥" + DecimalUtil.Thousandsa(settleAmount));
        aq.id(R.id.tv_red_total_amount).text("¥" + DecimalUtil.Thousandsa(redFlushAmount));

        aq.id(R.id.tv_SelectDate).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectDate();
            }
        });
        aq.id(R.id.tv_confirm).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmInvoice();
            }
        });
    }

    private void onSelectDate() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                aq.id(R.id.tv_SelectDate).text(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void onConfirmInvoice() {
        String receiptNo = aq.id(R.id.et_receiptNo).getText().toString().trim();
        String billDate = aq.id(R.id.tv_SelectDate).getText().toString();
        if (TextUtils.isEmpty(receiptNo)) {
            ToastUtils.showToast("请输入发票号");
            return;
        }
        if (TextUtils.isEmpty(billDate)) {
            ToastUtils.showToast("请选择开票日期");
            return;
        }
        List<String> settleNos = new ArrayList<>();
        for (InvoiveList.ResultsBean item : invoiceList) {
            settleNos.add(item.getSettleNo());
        }
        confirmInvoicePresenter.confirmInvoice(settleNos, receiptNo, billDate,
                aq.id(R.id.et_deliveryCompany).getText().toString().trim(),
                aq.id(R.id.et_trackingNumber).getText().toString().trim(), type);
    }

    public void confirmInvoiceSuccess() {
        ToastUtils.showToast("开票成功");
        finish();
    }
}
