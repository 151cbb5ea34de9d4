/*
 * Builds a confirmation dialog from an invoice export summary and hands the user's choice to the
 * listener. The summary appears as labelled lines, with the blue and red settlement lines under
 * their amounts, followed by the receiving e-mail. onCreate does all the work: it sizes the
 * window, fills the two text views, and wires the left button to onEmailIncorrect and the right
 * button to onConfirmExport. The summary and the listener are fixed at construction and are read
 * only in onCreate.
 */
package com.elvatro.supplier.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.elvatro.supplier.R;
import com.elvatro.supplier.model.InvoiceExportSummary;

import java.util.List;

/**
 * Shows the invoice export summary and the e-mail it will be sent to. The user confirms the export
 * or reports that the e-mail is wrong.
 */
public class ExportInvoiceConfirmDialog extends Dialog {

    public interface OnActionListener {
        void onConfirmExport();

        void onEmailIncorrect();
    }

    private final InvoiceExportSummary summary;
    private final OnActionListener listener;

    public ExportInvoiceConfirmDialog(Context context, InvoiceExportSummary summary, OnActionListener listener) {
        super(context);
        this.summary = summary;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_util_export_invoice);
        // The window takes 85% of the screen width, e.g. 918 px on a screen 1080 px wide, and
        // wraps its content in height.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85);
        getWindow().setLayout(width, android.view.WindowManager.LayoutParams.WRAP_CONTENT);

        // Every line, including each settlement line, ends with a newline. trim removes the last
        // trailing one when the text is set.
        StringBuilder text = new StringBuilder();
        text.append("发票抬头：").append(valueOf(summary.getInvoiceTitle())).append('\n');
        text.append("统一社会信用代码：").append(valueOf(summary.getCreditCode())).append('\n');
        text.append("总销售金额：").append(valueOf(summary.getTotalSalesAmount())).append('\n');
        text.append("总退货金额：").append(valueOf(summary.getTotalReturnAmount())).append('\n');
        text.append("蓝字金额：").append(valueOf(summary.getBlueAmount())).append('\n');
        appendItems(text, summary.getBlueItems());
        text.append("红字金额：").append(valueOf(summary.getRedAmount())).append('\n');
        appendItems(text, summary.getRedItems());
        ((TextView) findViewById(R.id.dialog_util_message)).setText(text.toString().trim());
        ((TextView) findViewById(R.id.dialog_util_email)).setText("接收邮箱：" + valueOf(summary.getEmail()));

        // Both buttons dismiss the dialog before calling the listener, so a callback that opens
        // another dialog or screen runs with this one already closed.
        findViewById(R.id.dialog_util_left).setOnClickListener(v -> {
            dismiss();
            listener.onEmailIncorrect();
        });
        findViewById(R.id.dialog_util_right).setOnClickListener(v -> {
            dismiss();
            listener.onConfirmExport();
        });
    }

    /**
     * One line per settlement: "  settleNo  amount".
     */
    private static void appendItems(StringBuilder text, List<InvoiceExportSummary.Item> items) {
        // A null list adds nothing, and an empty list adds no lines either, so the amount line is
        // followed directly by the next label.
        if (items == null) {
            return;
        }
        for (InvoiceExportSummary.Item item : items) {
            text.append("  ").append(valueOf(item.getSettleNo())).append("  ").append(valueOf(item.getAmount())).append('\n');
        }
    }

    /**
     * Null fields show as empty text rather than the word null; a missing credit code leaves its
     * label alone on the line.
     */
    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
