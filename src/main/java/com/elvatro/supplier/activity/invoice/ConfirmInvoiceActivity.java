/*
 * Builds one row per settlement passed in the intent and shows the count and the summed settle and
 * red-flush amounts. The date and the express company are chosen in pickers that write straight
 * into text views. onConfirmInvoice reads those views back, together with the typed invoice and
 * tracking numbers, so the screen itself holds the state between picking and submitting. A
 * complete form goes to ConfirmInvoicePresenter, which calls confirmInvoiceSuccess when the server
 * accepts it, and that closes the screen.
 */
package com.elvatro.supplier.activity.invoice;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import com.elvatro.basicservices.ToastUtils;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.InvoiveList;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Confirms the invoice for the settlements checked on InvoiceListActivity (extra "InvoiveList",
 * with the invoice "type"): the user enters the invoice number, picks the date and the express
 * company of the paper invoice, enters its tracking number, then submits (xml onClick handlers, as
 * on NewConfirmInvoiceActivity).
 */
@CreatePresenter(presenter = {ConfirmInvoicePresenter.class})
public class ConfirmInvoiceActivity extends BaseMvpActivity {

    @PresenterVariable
    private ConfirmInvoicePresenter confirmInvoicePresenter;
    // Read from the intent in init and read again at submit to collect the settlement numbers;
    // init iterates it directly, so the extra must be present.
    private List<InvoiveList.ResultsBean> invoiceList;
    // Passed through unchanged to the presenter as the "type" field.
    private String type;
    // Rebuilt on every date tap; kept in a field so the custom layout's buttons can reach the
    // built picker when clicked.
    private TimePickerView datePicker;
    // Built once in init. The button listeners read this field at click time, after build() has
    // assigned it.
    private OptionsPickerView<String> deliveryCompanyPicker;
    // Filled once by initDeliveryCompanies; the picker's selected index is looked up in this list.
    private final List<String> deliveryCompanies = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_confirm_invoice;
    }

    @Override
    public void init() {
        titleView.setTitle("确认开票");
        // Unchecked cast: the extra is whatever serializable list the caller put under
        // "InvoiveList".
        invoiceList = (List<InvoiveList.ResultsBean>) getIntent().getSerializableExtra("InvoiveList");
        type = getIntent().getStringExtra("type");

        LinearLayout container = findViewById(R.id.ll_item);
        // Running totals over all rows. For example, settlements of 100.50 and 200.25 give 300.75,
        // which is shown after formatting by DecimalUtil.Thousandsa.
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
        // The row count becomes the label, for example 3 settlements give "结算单x3".
        aq.id(R.id.tv_invoice_number).text("结算单x" + invoiceList.size());
        aq.id(R.id.tv_total_amount).text("¥" + DecimalUtil.Thousandsa(settleAmount));
        aq.id(R.id.tv_red_total_amount).text("¥" + DecimalUtil.Thousandsa(redFlushAmount));

        // The list must be filled before any selection can happen, because the select callback
        // indexes into it by options1.
        initDeliveryCompanies();
        // options1 is the index picked in the only column, so choosing the third entry writes 中通快递
        // into tv_express_delivery.
        deliveryCompanyPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) ->
                aq.id(R.id.tv_express_delivery).text(deliveryCompanies.get(options1)))
                .setLayoutRes(R.layout.dia_picker_bank, view -> {
                    // The custom confirm button has to call returnData to fire the select callback
                    // before dismissing. Cancel only dismisses, so the previously shown company
                    // stays.
                    view.findViewById(R.id.tv_submit_dia_bankcard).setOnClickListener(v -> {
                        deliveryCompanyPicker.returnData();
                        deliveryCompanyPicker.dismiss();
                    });
                    view.findViewById(R.id.tv_cancel_dia_bankcard).setOnClickListener(v -> deliveryCompanyPicker.dismiss());
                    ((TextView) view.findViewById(R.id.tv_title_dia_bankcard)).setText("选择快递公司");
                })
                .isDialog(true)
                .setOutSideCancelable(true)
                .build();
    }

    private void initDeliveryCompanies() {
        deliveryCompanies.add("申通快递");
        deliveryCompanies.add("韵达快递");
        deliveryCompanies.add("中通快递");
        deliveryCompanies.add("圆通快递");
        deliveryCompanies.add("百世快递");
        deliveryCompanies.add("邮政快递包裹");
        deliveryCompanies.add("EMS");
        deliveryCompanies.add("德邦快递");
        deliveryCompanies.add("顺丰快递");
        deliveryCompanies.add("天天快递");
        deliveryCompanies.add("其他");
    }

    /**
     * Picks the invoice date, at the latest today, and writes it as yyyy-MM-dd into tv_SelectDate.
     */
    public void onSelectDate(View view) {
        // Calendar months count from zero, so set(2000, 1, 1) is 1 February 2000, the earliest
        // pickable day. The upper bound is the current moment, so no future date can be picked.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 1, 1);
        // A new picker is built on each tap and opens on today.
        datePicker = new TimePickerBuilder(mContext, (date, v) -> aq.id(R.id.tv_SelectDate).text(DateUtil.formatDate(date)))
                .setDividerColor(Color.parseColor("#FFE6E6E6"))
                .setTextColorCenter(Color.parseColor("#FF333333"))
                .setLineSpacingMultiplier(2.0f)
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.tv_finish).setOnClickListener(view -> {
                            datePicker.returnData();
                            datePicker.dismiss();
                        });
                        v.findViewById(R.id.tv_cancel).setOnClickListener(view -> datePicker.dismiss());
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();
        datePicker.show();
    }

    public void onSelectExpressDelivery(View view) {
        // The data is attached on every show, since the picker is built in init without data.
        deliveryCompanyPicker.setPicker(deliveryCompanies);
        deliveryCompanyPicker.show();
    }

    /**
     * Invoice number, date, express company and tracking number are all required; the date is
     * sent as midnight of the picked day (yyyy-MM-dd 00:00:00, the form the record screens read).
     */
    public void onConfirmInvoice(View view) {
        // The picked date and company exist only as the text of these views, so they are read back
        // here and trimmed.
        String receiptNo = aq.id(R.id.et_receiptNo).getText().toString().trim();
        String billDate = aq.id(R.id.tv_SelectDate).getText().toString().trim();
        String deliveryCompany = aq.id(R.id.tv_express_delivery).getText().toString().trim();
        String trackingNumber = aq.id(R.id.ev_express_delivery_number).getText().toString().trim();
        // The fields are checked in this order, and the first empty one shows its toast and stops,
        // so the user sees one message at a time.
        if (TextUtils.isEmpty(receiptNo)) {
            ToastUtils.showToast("请输入发票号");
            return;
        }
        if (TextUtils.isEmpty(billDate)) {
            ToastUtils.showToast("请选择开票日期");
            return;
        }
        if (TextUtils.isEmpty(deliveryCompany)) {
            ToastUtils.showToast("请选择快递公司");
            return;
        }
        if (TextUtils.isEmpty(trackingNumber)) {
            ToastUtils.showToast("请输入快递单号");
            return;
        }
        // Only the settlement numbers are sent, in the order the list arrived.
        List<String> settleNos = new ArrayList<>();
        for (InvoiveList.ResultsBean item : invoiceList) {
            settleNos.add(item.getSettleNo());
        }
        confirmInvoicePresenter.confirmInvoice(settleNos, receiptNo, billDate + " 00:00:00",
                deliveryCompany, trackingNumber, type);
    }

    // Called by the presenter after an accepted response: it shows the success toast image, then
    // finishes back to the caller.
    public void confirmInvoiceSuccess() {
        ToastUtils.showImage(mContext);
        finish();
    }
}
