/*
 * Loads one invoicing record by the "receiptId" extra and shows its amounts, company and bank
 * data, settled orders, attachments and delivery details. init sets up the three lists first and
 * then asks the presenter for the detail, and invoiceDetailSuccess fills every section. The
 * adapters share the activity's own lists by reference, so each render step clears and refills
 * those lists and then notifies. The attachment string is split into URLs and sorted into images
 * and PDFs, and every PDF then gets a size request whose answer refreshes one row. Exporting takes
 * two requests: a summary shown in a confirmation dialog, then the export of the loaded orders'
 * settle numbers.
 */
package com.elvatro.supplier.activity.invoice;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.elvatro.basicservices.ToastUtils;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.spotMining.returmlist.SMReturnDetailActivity;
import com.elvatro.supplier.activity.spotMining.supplylist.SMSupplyDetailActivity;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.BillingRecordDetail;
import com.elvatro.supplier.model.BillingRecordDetail.ItemsBean;
import com.elvatro.supplier.model.InvoiceExportSummary;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.ExportInvoiceConfirmDialog;
import com.elvatro.supplier.utils.GlideUtil;
import com.elvatro.supplier.utils.view.PicsSelector.FullyGridLayoutManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Description: 现货采购开票记录详情页
 */
@CreatePresenter(presenter = NewBillingRecordListDetailPresenter.class)
public class NewBillingRecordListDetailActivity extends BaseMvpActivity {

    /**
     * Never assigned in this class. Detail, file-size and export requests all go through it.
     */
    @PresenterVariable
    private NewBillingRecordListDetailPresenter newBillingRecordListDetailPresenter;

    /**
     * Comes from the intent in init. It may be null when the extra is missing, and init treats
     * that the same as empty.
     */
    private String receiptId = "";
    /**
     * Copied from the loaded detail. Export refuses to start while it is empty.
     */
    private String corpId = "";
    /**
     * The same list object is passed to orderAdapter, so it is cleared and refilled, never
     * replaced.
     */
    private final List<ItemsBean> orderItems = new ArrayList<>();
    /**
     * Non-PDF attachment URLs. The image adapter shares this list by reference.
     */
    private final List<String> invoiceImages = new ArrayList<>();
    /**
     * PDF attachment URLs, shared by reference with the PDF adapter.
     */
    private final List<String> pdfFiles = new ArrayList<>();
    /**
     * Keyed by PDF URL. A missing key means the size request has not answered yet, and -1 means it
     * failed.
     */
    private final Map<String, Long> pdfFileSizes = new HashMap<>();

    private InvoiceOrderAdapter orderAdapter;
    private InvoiceImageAdapter imageAdapter;
    private InvoicePdfAdapter pdfAdapter;
    /**
     * Last detail delivered, which may be null. While it is null, export reports that loading has
     * not finished.
     */
    private BillingRecordDetail invoiceDetail;

    @Override
    protected int getContentView() {
        return R.layout.activity_spot_purchase_billing_record_detail;
    }

    @Override
    public void init() {
        // Adapters are created before the request is sent, so they already exist when the detail
        // callback renders into them.
        initOrderList();
        initInvoiceFiles();

        titleView.getRightTextTv().setOnClickListener(v -> {
            onExportInvoiceDetail();
            ClickTracker.trackViewOnClick(v);
        });

        receiptId = getIntent().getStringExtra("receiptId");
        // Without an id the request is skipped and the page stays empty apart from the error.
        if (TextUtils.isEmpty(receiptId)) {
            showError("开票记录ID不能为空");
            return;
        }
        newBillingRecordListDetailPresenter.getInvoiceDetail(receiptId);
    }

    /**
     * Checks run in order: detail loaded, at least one order, then a company id. Only then is the
     * summary requested, with the fixed module value "1" and the current settle numbers.
     */
    private void onExportInvoiceDetail() {
        if (invoiceDetail == null) {
            ToastUtils.showToast("开票详情尚未加载完成");
            return;
        }
        if (orderItems.isEmpty()) {
            ToastUtils.showToast("暂无可导出的开票明细");
            return;
        }
        if (TextUtils.isEmpty(corpId)) {
            ToastUtils.showToast("公司ID为空，无法导出开票明细");
            return;
        }
        String module = "1";
        newBillingRecordListDetailPresenter.getInvoiceExportSummary(
                user.getSupplierInfo().getSupplier_id_list(), corpId, module, getSettleNos());
    }

    /**
     * The dialog's confirm action sends the export. The incorrect-email action only shows a toast
     * and sends nothing.
     */
    public void exportSummarySuccess(InvoiceExportSummary summary) {
        if (summary == null) {
            ToastUtils.showToast("导出信息获取失败");
            return;
        }
        new ExportInvoiceConfirmDialog(mContext, summary, new ExportInvoiceConfirmDialog.OnActionListener() {
            @Override
            public void onConfirmExport() {
                submitInvoiceExport(summary);
            }

            @Override
            public void onEmailIncorrect() {
                ToastUtils.showToast("请尽快联系供应商管理员更改邮箱！");
            }
        }).show();
    }

    /**
     * Keeps list order and duplicates, and skips empty settle numbers. It is rebuilt on each call,
     * so it always reflects the latest rendered orders.
     */
    private List<String> getSettleNos() {
        List<String> settleNos = new ArrayList<>();
        for (ItemsBean order : orderItems) {
            if (!TextUtils.isEmpty(order.getSettleNo())) {
                settleNos.add(order.getSettleNo());
            }
        }
        return settleNos;
    }

    private void submitInvoiceExport(InvoiceExportSummary summary) {
        // Re-read at confirm time instead of reusing the numbers sent with the summary request.
        List<String> settleNos = getSettleNos();
        if (settleNos.isEmpty()) {
            ToastUtils.showToast("暂无可导出的开票明细");
            return;
        }
        // An empty supplier id in the summary falls back to the user's supplier id list. The email
        // is passed on as given.
        String supplierId = TextUtils.isEmpty(summary.getSupplierId()) ?
                user.getSupplierInfo().getSupplier_id_list() : summary.getSupplierId();
        String email = summary.getEmail();
        newBillingRecordListDetailPresenter.exportInvoice(supplierId, email, settleNos);
    }

    public void exportInvoiceSuccess() {
        ToastUtils.showToast("发送成功");
    }

    public void invoiceDetailSuccess(BillingRecordDetail detail) {
        // Stored before the null check, so a null result after an earlier success blocks export
        // again.
        invoiceDetail = detail;
        if (detail == null) {
            showError("暂无开票详情数据");
            return;
        }

        // corpId is set before rendering so export can use it as soon as the page shows.
        corpId = detail.getCorpId();
        renderInvoiceBaseInfo(detail);
        renderOrderItems(detail);
        renderInvoiceFiles(detail.getImages());
        renderInvoiceMethod(detail);
    }

    private void initOrderList() {
        RecyclerView rvOrderItems = findViewById(R.id.rvOrderItems);
        rvOrderItems.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new InvoiceOrderAdapter(orderItems);
        rvOrderItems.setAdapter(orderAdapter);
    }

    private void initInvoiceFiles() {
        RecyclerView rvInvoiceImages = findViewById(R.id.rvInvoiceImages);
        imageAdapter = new InvoiceImageAdapter(invoiceImages);
        // Three columns with 8dp spacing between cells.
        rvInvoiceImages.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rvInvoiceImages.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false));
        rvInvoiceImages.setAdapter(imageAdapter);

        RecyclerView rvPdfFiles = findViewById(R.id.rvPdfFiles);
        rvPdfFiles.setLayoutManager(new LinearLayoutManager(this));
        pdfAdapter = new InvoicePdfAdapter(pdfFiles);
        rvPdfFiles.setAdapter(pdfAdapter);
    }

    /**
     * For red invoices the amount comes from the red-flush amount, otherwise from the invoice
     * amount. Either way the sign is dropped, so -1200.5 and 1200.5 both show as "¥" followed by
     * the formatted 1200.5.
     */
    private void renderInvoiceBaseInfo(BillingRecordDetail detail) {
        boolean isRedInvoice = isRedInvoice(detail);
        setText(R.id.tvInvoiceAmount, "¥" + DecimalUtil.Thousandsa(isRedInvoice ?
                Math.abs(detail.getRedFlushAmount()) :
                Math.abs(detail.getInvoiceAmount())));
        setText(R.id.tvOrderTitle, isRedInvoice ? "开票采购退单" : "开票供货单");

        setText(R.id.tvInvoiceType, isRedInvoice ? "红字发票" : "蓝字发票");
        TextView tvInvoiceType = findViewById(R.id.tvInvoiceType);
        tvInvoiceType.setBackgroundResource(isRedInvoice ? R.drawable.bg_confirm_invoice_tag_red : R.drawable.bg_confirm_invoice_tag_blue);
        tvInvoiceType.setTextColor(ContextCompat.getColor(this, isRedInvoice ? R.color.elvatroTextRed2 : R.color.ruigublue_3));

        // The "公司: " prefix is added only when a name exists. Otherwise the field is blank.
        setText(R.id.tvCompany, TextUtils.isEmpty(detail.getCorpName()) ? "" : "公司: " + detail.getCorpName());
        setText(R.id.tvReceiptNo, detail.getReceiptNo());
        setText(R.id.tvBillDate, formatBillDate(detail.getBillDate()));
        setText(R.id.tvTaxIdentification, detail.getTaxIdentification());
        setText(R.id.tvBank, detail.getBank());
        setText(R.id.tvAccount, detail.getAccount());
    }

    /**
     * A null items list gives an empty section, and null entries are skipped.
     */
    private void renderOrderItems(BillingRecordDetail detail) {
        orderItems.clear();
        if (detail.getItems() != null) {
            for (ItemsBean item : detail.getItems()) {
                if (item != null) {
                    orderItems.add(item);
                }
            }
        }
        // The flag is set before notifying so every rebound row uses the new invoice type.
        orderAdapter.setRedInvoice(isRedInvoice(detail));
        orderAdapter.notifyDataSetChanged();
        // For example, three non-null items show "x3".
        setText(R.id.tvOrderCount, "x" + orderItems.size());
        findViewById(R.id.rvOrderItems).setVisibility(orderItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * All three collections are cleared together, including sizes from an earlier render. Size
     * answers for URLs that are no longer listed are then dropped by updatePdfFileSize.
     */
    private void renderInvoiceFiles(String invoiceImages) {
        this.invoiceImages.clear();
        this.pdfFiles.clear();
        this.pdfFileSizes.clear();
        List<String> fileUrls = parseInvoiceFileUrls(invoiceImages);
        for (String url : fileUrls) {
            if (isPdfFile(url)) {
                this.pdfFiles.add(url);
            } else {
                this.invoiceImages.add(url);
            }
        }
        imageAdapter.notifyDataSetChanged();
        pdfAdapter.notifyDataSetChanged();

        boolean hasImages = !this.invoiceImages.isEmpty();
        boolean hasPdfFiles = !this.pdfFiles.isEmpty();
        boolean hasFiles = hasImages || hasPdfFiles;
        // The divider and the attachment block show when either kind of file exists. Each list
        // shows only when it has entries.
        findViewById(R.id.dividerBeforeImages).setVisibility(hasFiles ? View.VISIBLE : View.GONE);
        findViewById(R.id.layoutInvoiceImages).setVisibility(hasFiles ? View.VISIBLE : View.GONE);
        findViewById(R.id.rvInvoiceImages).setVisibility(hasImages ? View.VISIBLE : View.GONE);
        findViewById(R.id.rvPdfFiles).setVisibility(hasPdfFiles ? View.VISIBLE : View.GONE);

        // Sent after the lists are filled so each answer can find its row. A URL listed twice is
        // requested twice.
        for (String pdfUrl : this.pdfFiles) {
            newBillingRecordListDetailPresenter.getPdfFileSize(pdfUrl);
        }
    }

    /**
     * Accepts a bracketed list or plain text separated by commas, semicolons or newlines. For
     * example, ["a.png","b.pdf"] loses its brackets, splits at the comma, and each quoted part is
     * cleaned by addFileUrl, giving a.png and b.pdf.
     */
    private List<String> parseInvoiceFileUrls(String value) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return urls;
        }
        String text = value.trim();
        if (text.startsWith("[") && text.endsWith("]")) {
            text = text.substring(1, text.length() - 1);
        }
        // Empty pieces between separators are trimmed to "" and rejected by addFileUrl.
        String[] parts = text.split("[,;\\n]");
        for (String part : parts) {
            addFileUrl(urls, part);
        }
        return urls;
    }

    private void addFileUrl(List<String> urls, String value) {
        if (value == null) {
            return;
        }
        value = value.trim();
        while (value.length() >= 2
                && ((value.startsWith("\"") && value.endsWith("\""))
                || (value.startsWith("'") && value.endsWith("'")))) {
            value = value.substring(1, value.length() - 1).trim();
        }
        value = value.replace("\\/", "/");
        if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
            urls.add(value);
        }
    }

    /**
     * Percent-decodes first so an encoded name still counts. It lowercases with the root locale,
     * then cuts the query and fragment. For example, a.PDF?t=1 becomes a.pdf and returns true.
     * Every URL that is not a PDF is treated as an image.
     */
    private boolean isPdfFile(String fileUrl) {
        String value = Uri.decode(fileUrl).toLowerCase(Locale.ROOT);
        int queryIndex = value.indexOf('?');
        if (queryIndex >= 0) {
            value = value.substring(0, queryIndex);
        }
        int hashIndex = value.indexOf('#');
        if (hashIndex >= 0) {
            value = value.substring(0, hashIndex);
        }
        return value.endsWith(".pdf");
    }

    private String getFileName(String fileUrl) {
        String value = fileUrl == null ? "" : fileUrl;
        int queryIndex = value.indexOf('?');
        if (queryIndex >= 0) {
            value = value.substring(0, queryIndex);
        }
        int hashIndex = value.indexOf('#');
        if (hashIndex >= 0) {
            value = value.substring(0, hashIndex);
        }
        int slashIndex = value.lastIndexOf('/');
        if (slashIndex >= 0 && slashIndex < value.length() - 1) {
            value = value.substring(slashIndex + 1);
        }
        value = Uri.decode(value);
        return TextUtils.isEmpty(value) ? "发票文件.pdf" : value;
    }

    private void renderInvoiceMethod(BillingRecordDetail detail) {
        // PAPER and ELECTRONIC match in any case. Any other value is shown as it is, and null
        // shows as blank through setText.
        boolean isPaper = "PAPER".equalsIgnoreCase(detail.getInvoiceMethod());
        boolean isElectronic = "ELECTRONIC".equalsIgnoreCase(detail.getInvoiceMethod());
        setText(R.id.tvInvoiceForm, isPaper ? "纸质发票" : (isElectronic ? "电子发票" : detail.getInvoiceMethod()));
        setText(R.id.tvDeliveryCompany, detail.getDeliveryCompany());
        setText(R.id.tvTrackingNumber, detail.getTrackingNumber());
        // The courier and tracking rows only make sense for paper invoices, so they are hidden for
        // every other method.
        findViewById(R.id.layoutDeliveryCompany).setVisibility(isPaper ? View.VISIBLE : View.GONE);
        findViewById(R.id.layoutTrackingNumber).setVisibility(isPaper ? View.VISIBLE : View.GONE);
    }

    /**
     * Out-of-range positions are ignored. All images go into the preview list so the viewer starts
     * at the tapped one and can move to the others.
     */
    private void previewImages(int position) {
        if (position < 0 || position >= invoiceImages.size()) {
            return;
        }
        List<LocalMedia> selectList = new ArrayList<>();
        for (String image : invoiceImages) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(image);
            selectList.add(localMedia);
        }
        PictureSelector.create(mContext)
                .themeStyle(R.style.picture_default_style)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isNotPreviewDownload(true)
                .loadImageEngine(InvoicePreviewGlideEngine.getInstance())
                .openExternalPreview(position, selectList);
    }

    public void pdfFileSizeSuccess(String fileUrl, long fileSize) {
        updatePdfFileSize(fileUrl, fileSize);
    }

    public void pdfFileSizeFailed(String fileUrl) {
        // A failure is stored as -1, which formatFileSize shows as "大小未知" instead of leaving the
        // row saying it is still calculating.
        updatePdfFileSize(fileUrl, -1L);
    }

    /**
     * URLs that are no longer listed are ignored. indexOf finds the first match, so only that row
     * is refreshed right away. A duplicate row picks up the shared map value when it is next
     * bound.
     */
    private void updatePdfFileSize(String fileUrl, long fileSize) {
        int position = pdfFiles.indexOf(fileUrl);
        if (position < 0) {
            return;
        }
        pdfFileSizes.put(fileUrl, fileSize);
        pdfAdapter.notifyItemChanged(position);
    }

    /**
     * Below 1024 the size is shown in whole bytes. Above that, "0.##" keeps at most two decimals
     * and drops trailing zeros, so 1536 gives 1.5KB and 1048576 gives 1MB.
     */
    private String formatFileSize(long size) {
        if (size < 0) {
            return "大小未知";
        }
        if (size < 1024) {
            return size + "B";
        }
        DecimalFormat format = new DecimalFormat("0.##");
        if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        }
        return format.format(size / (1024.0 * 1024.0)) + "MB";
    }

    private boolean isRedInvoice(BillingRecordDetail detail) {
        // Type "2" marks a red invoice. Any other type, and a null detail, counts as blue.
        return detail != null && "2".equals(detail.getInvoiceType());
    }

    private String formatBillDate(String billDate) {
        if (TextUtils.isEmpty(billDate)) {
            return "";
        }
        // If DateUtil cannot parse the value, the raw string is shown instead of a blank.
        Date date = DateUtil.toDate(billDate);
        return date != null ? DateUtil.format(date) : billDate;
    }

    private void setText(int viewId, String text) {
        TextView textView = findViewById(viewId);
        // null is shown as an empty string so a missing field does not break the layout.
        textView.setText(text == null ? "" : text);
    }

    private void openSettleDetail(String settleNo) {
        if (TextUtils.isEmpty(settleNo)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderNumber", settleNo);
        // A settle number containing "SR" anywhere opens the return detail page. Every other
        // number opens the supply detail page, both under the "orderNumber" key.
        if (settleNo.contains("SR")) {
            skipAct(SMReturnDetailActivity.class, bundle);
        } else {
            skipAct(SMSupplyDetailActivity.class, bundle);
        }
    }

    private void openPdf(String pdfUrl) {
        if (TextUtils.isEmpty(pdfUrl)) {
            return;
        }
        Intent intent = new Intent(this, InvoicePdfPreviewActivity.class);
        intent.putExtra("pdfUrl", pdfUrl);
        // The display name is worked out here so the preview page does not have to parse the URL
        // again.
        intent.putExtra("pdfName", getFileName(pdfUrl));
        startActivity(intent);
    }

    /**
     * Reads the activity's order list directly. One flag set per render decides the amount field
     * and colour for every row.
     */
    private class InvoiceOrderAdapter extends RecyclerView.Adapter<InvoiceOrderAdapter.OrderViewHolder> {

        private final List<ItemsBean> items;
        private boolean redInvoice;

        InvoiceOrderAdapter(List<ItemsBean> items) {
            this.items = items;
        }

        void setRedInvoice(boolean redInvoice) {
            this.redInvoice = redInvoice;
        }

        @NonNull
        @Override
        public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_spot_purchase_invoice_order, parent, false);
            return new OrderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
            ItemsBean item = items.get(position);
            holder.tvSettleNo.setText(item.getSettleNo());
            // On red invoices each row shows its red-flush amount with a "-¥" prefix, so -200 or
            // 200 shows as "-¥" followed by the formatted 200. Otherwise the settle amount is
            // shown with "¥".
            double amount = redInvoice ? Math.abs(item.getRedFlushAmount()) : Math.abs(item.getSettleAmount());
            holder.tvAmount.setText((redInvoice ? "-¥" : "¥") + DecimalUtil.Thousandsa(amount));
            holder.tvAmount.setTextColor(ContextCompat.getColor(NewBillingRecordListDetailActivity.this,
                    redInvoice ? R.color.elvatroTextRed2 : R.color.ruigublue_3));
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time because the list may have been refilled since
                // binding. With NO_POSITION the click is tracked but nothing opens.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                openSettleDetail(items.get(adapterPosition).getSettleNo());
                ClickTracker.trackViewOnClick(v);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class OrderViewHolder extends RecyclerView.ViewHolder {
            final TextView tvSettleNo;
            final TextView tvAmount;

            OrderViewHolder(@NonNull View itemView) {
                super(itemView);
                tvSettleNo = itemView.findViewById(R.id.tvSettleNo);
                tvAmount = itemView.findViewById(R.id.tvAmount);
            }
        }
    }

    /**
     * Each tapped image opens the full preview from its own position.
     */
    private class InvoiceImageAdapter extends RecyclerView.Adapter<InvoiceImageAdapter.ImageViewHolder> {

        private final List<String> items;

        InvoiceImageAdapter(List<String> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_spot_purchase_invoice_image, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            String imageUrl = items.get(position);
            GlideUtil.updateImage(mContext, imageUrl, holder.ivInvoiceImage);
            holder.itemView.setOnClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    previewImages(adapterPosition);
                }
                ClickTracker.trackViewOnClick(v);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            final ImageView ivInvoiceImage;

            ImageViewHolder(@NonNull View itemView) {
                super(itemView);
                ivInvoiceImage = itemView.findViewById(R.id.ivInvoiceImage);
                // Drawing is cut to the view's outline.
                ivInvoiceImage.setClipToOutline(true);
            }
        }
    }

    /**
     * Sizes are read from the activity's map at bind time, so notifyItemChanged from
     * updatePdfFileSize is enough to show a new value.
     */
    private class InvoicePdfAdapter extends RecyclerView.Adapter<InvoicePdfAdapter.PdfViewHolder> {

        private final List<String> items;

        InvoicePdfAdapter(List<String> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public PdfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_spot_purchase_invoice_pdf, parent, false);
            return new PdfViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PdfViewHolder holder, int position) {
            String pdfUrl = items.get(position);
            holder.tvPdfName.setText(getFileName(pdfUrl));

            Long fileSize = pdfFileSizes.get(pdfUrl);
            holder.tvPdfSize.setVisibility(View.VISIBLE);
            // A missing entry shows "计算中..." until the size callback arrives. -1 shows "大小未知".
            holder.tvPdfSize.setText(fileSize == null ? "计算中..." : formatFileSize(fileSize));
            holder.itemView.setOnClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    openPdf(items.get(adapterPosition));
                }
                ClickTracker.trackViewOnClick(v);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class PdfViewHolder extends RecyclerView.ViewHolder {
            final TextView tvPdfName;
            final TextView tvPdfSize;

            PdfViewHolder(@NonNull View itemView) {
                super(itemView);
                tvPdfName = itemView.findViewById(R.id.tvPdfName);
                tvPdfSize = itemView.findViewById(R.id.tvPdfSize);
            }
        }
    }
}
