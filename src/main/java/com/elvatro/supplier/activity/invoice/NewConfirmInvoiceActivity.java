/*
 * Screen that turns an invoice export summary, passed in the launching Intent, into one merge
 * request for each non-empty group of settlement items, blue and red, each with an invoice number,
 * an issue date and uploaded images or PDFs. init reads the extras, renders the item rows and
 * wires up every picker; picked images and PDFs go to the presenter for upload, and setImageLoad
 * and setPdfLoad add the resulting URL to that group's lists. Each group has its own image
 * adapter, URL list, PDF list and PDF adapter, chosen everywhere by the group constant. A
 * broadcast receiver keeps the image lists aligned when the external preview deletes one.
 * onConfirmInvoice validates both groups and the paper-delivery fields before handing the requests
 * to the presenter, and mergeInvoiceSuccess closes the screen.
 */
package com.elvatro.supplier.activity.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.elvatro.basicservices.ToastUtils;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.adapter.GridImageAdapter;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.InvoiceExportSummary;
import com.elvatro.supplier.model.MergeInvoiceRequest;
import com.elvatro.supplier.utils.CalendarUtil;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.DialogPickerFileType;
import com.elvatro.supplier.utils.GlideEngine;
import com.elvatro.supplier.utils.view.PicsSelector.FullyGridLayoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The presenter class named here pairs with the field marked PresenterVariable below, which every
 * upload and the final merge call go through.
 */
@CreatePresenter(presenter = NewConfirmInvoicePresenter.class)
public class NewConfirmInvoiceActivity extends BaseMvpActivity {
    /**
     * Caps both the images and the PDFs of one group at nine each; the picker, the PDF chooser and
     * the result handler all check it.
     */
    private static final int MAX_IMAGE_COUNT = 9;
    /**
     * Group keys: every per-group lookup compares against IMAGE_GROUP_RED and treats any other
     * value as blue.
     */
    private static final int IMAGE_GROUP_BLUE = 1;
    private static final int IMAGE_GROUP_RED = 2;
    /**
     * Separate request codes let onActivityResult tell which group a picked PDF belongs to, since
     * the chooser returns no group of its own.
     */
    private static final int REQUEST_CODE_PICK_PDF_BLUE = 0x1101;
    private static final int REQUEST_CODE_PICK_PDF_RED = 0x1102;
    /**
     * Sent as the invoice method of every request, chosen by paperInvoice at build time.
     */
    private static final String INVOICE_METHOD_PAPER = "PAPER";
    private static final String INVOICE_METHOD_ELECTRONIC = "ELECTRONIC";

    @PresenterVariable
    private NewConfirmInvoicePresenter newConfirmInvoicePresenter;
    private GridImageAdapter blueImageAdapter;
    private GridImageAdapter redImageAdapter;
    private InvoicePdfAdapter bluePdfAdapter;
    private InvoicePdfAdapter redPdfAdapter;
    private TimePickerView datePicker;
    private OptionsPickerView<String> deliveryCompanyPicker;
    private DialogPickerFileType fileTypePicker;
    /**
     * Both lists start empty and are replaced only by non-null lists from the summary, so later
     * code can call isEmpty without null checks.
     */
    private List<InvoiceExportSummary.Item> blueItems = new ArrayList<>();
    private List<InvoiceExportSummary.Item> redItems = new ArrayList<>();
    private InvoiceExportSummary invoiceExportSummary;
    private LinearLayout blueItemContainer;
    private LinearLayout redItemContainer;
    private PictureParameterStyle pictureStyle;
    /**
     * Mirrors the invoice-type radio group; it decides whether delivery fields are validated and
     * whether they are sent.
     */
    private boolean paperInvoice;
    /**
     * Uploaded image URLs for each group, kept index-aligned with the LocalMedia list of the
     * matching GridImageAdapter because setImageLoad appends to both together.
     */
    private final List<String> blueImageUrls = new ArrayList<>();
    private final List<String> redImageUrls = new ArrayList<>();
    /**
     * The same list instances are shared with the PDF adapters, so deletions made in the list rows
     * are seen by validation and request building.
     */
    private final List<InvoicePdfFile> bluePdfFiles = new ArrayList<>();
    private final List<InvoicePdfFile> redPdfFiles = new ArrayList<>();
    private final List<String> deliveryCompanies = new ArrayList<>();
    /**
     * Records which group opened the external preview last, because the delete broadcast carries
     * only a position and not a group.
     */
    private int previewImageGroup = IMAGE_GROUP_BLUE;
    /**
     * Fallback corp id from the Intent, used only when no summary was passed.
     */
    private String corpId = "";
    // Keeps the uploaded URL list in sync when an image is deleted from the external preview.
    private final BroadcastReceiver previewDeleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered for this action only, but the check still ignores any
            // other action delivered to it.
            if (!"com.luck.picture.lib.action.delete_preview_position".equals(intent.getAction())) {
                return;
            }
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            // Position of the deleted image within the list that was handed to
            // openExternalPreview, which is the adapter's data for the previewed group.
            int deletedPosition = extras.getInt("position");
            GridImageAdapter targetAdapter = previewImageGroup == IMAGE_GROUP_RED ? redImageAdapter : blueImageAdapter;
            List<String> targetUrls = previewImageGroup == IMAGE_GROUP_RED ? redImageUrls : blueImageUrls;
            // Out-of-range positions are dropped so a stale broadcast cannot remove the wrong item
            // or throw.
            if (deletedPosition < 0 || deletedPosition >= targetAdapter.getData().size()) {
                return;
            }
            // The URL list can be shorter than the adapter data, so its removal is guarded
            // separately; with both at size 3 and position 1, both lose their second entry.
            if (deletedPosition < targetUrls.size()) {
                targetUrls.remove(deletedPosition);
            }
            targetAdapter.remove(deletedPosition);
            targetAdapter.notifyItemRemoved(deletedPosition);
            ToastUtils.showToast("\u5220\u9664\u6210\u529f");
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_new_confirm_invoice;
    }

    @Override
    public void init() {
        // Any extra may be missing: a null summary leaves the item lists empty, and a null corp
        // name shows as an empty suffix.
        invoiceExportSummary = (InvoiceExportSummary) getIntent().getSerializableExtra("InvoiceExportSummary");
        corpId = getIntent().getStringExtra("corpId");
        String corpName = getIntent().getStringExtra("corpName");
        aq.id(R.id.tvCompany).text("\u516c\u53f8: " + (corpName == null ? "" : corpName)).visible();
        blueItemContainer = findViewById(R.id.ll_item);
        redItemContainer = findViewById(R.id.ll_item_red);
        // Rendering runs before the selectors are set up, and the receiver is registered last,
        // after both image adapters it touches exist.
        bindSummaryData();
        initImageSelectors();
        initPdfLists();
        initInvoiceTypeSwitch();
        initDeliveryCompanies();
        initDeliveryCompanyPicker();
        initDateSelectors();
        initPictureStyle();
        BroadcastManager.getInstance(mContext).registerReceiver(previewDeleteReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }

    /**
     * Fills the two item cards; a group with no items hides its whole card, so the user only sees
     * sections that will produce a request.
     */
    private void bindSummaryData() {
        if (invoiceExportSummary != null) {
            if (invoiceExportSummary.getBlueItems() != null) {
                blueItems = invoiceExportSummary.getBlueItems();
            }
            if (invoiceExportSummary.getRedItems() != null) {
                redItems = invoiceExportSummary.getRedItems();
            }
        }
        boolean hasBlue = !blueItems.isEmpty();
        boolean hasRed = !redItems.isEmpty();
        findViewById(R.id.ll_invoice_number).setVisibility(hasBlue ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_red_invoice_card).setVisibility(hasRed ? View.VISIBLE : View.GONE);
        if (hasBlue) {
            // The count label is the item count including any null entries, while
            // renderInvoiceItems skips nulls, so the label can exceed the rows shown.
            aq.id(R.id.tv_invoice_number).text(blueItems.size() + "\u5f20");
            renderInvoiceItems(blueItems, blueItemContainer, false);
        }
        if (hasRed) {
            aq.id(R.id.tv_red_invoice_number).text(redItems.size() + "\u5f20");
            renderInvoiceItems(redItems, redItemContainer, true);
        }
        if (invoiceExportSummary != null) {
            // Totals come straight from the summary strings without reformatting, and are shown
            // only when a summary exists.
            aq.id(R.id.tv_total_amount).text(invoiceExportSummary.getBlueAmount());
            aq.id(R.id.tv_red_total_amount).text(invoiceExportSummary.getRedAmount());
        }
    }

    /**
     * Rebuilds the container from scratch, one inflated row per non-null item showing its settle
     * number and thousands-formatted amount.
     */
    private void renderInvoiceItems(List<InvoiceExportSummary.Item> items,
                                    LinearLayout container, boolean redItem) {
        container.removeAllViews();
        for (InvoiceExportSummary.Item item : items) {
            if (item == null) {
                continue;
            }
            // Colour is chosen per item from its positive field: "2" gives the red text colour,
            // any other value, null included, gives blue.
            boolean red = TextUtils.equals(item.getPositive(), "2");
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_confirm_invoice, container, false);
            TextView tvDeliveryNumber = view.findViewById(R.id.tv_deliveryNumber);
            TextView tvQuality = view.findViewById(R.id.tv_quality);
            tvDeliveryNumber.setText(item.getSettleNo());
            tvQuality.setText(DecimalUtil.Thousandsa(item.getAmount()));
            tvQuality.setTextColor(ContextCompat.getColor(mContext,
                    red ? R.color.elvatroTextRed2 : R.color.ruigublue_3));
            container.addView(view);
        }
    }

    /**
     * Strips thousands separators before parsing, so "1,234.50" yields 1234.5; empty, null and
     * unparseable text all yield 0.
     */
    private double parseAmount(String amount) {
        try {
            return TextUtils.isEmpty(amount) ? 0D : Double.parseDouble(amount.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0D;
        }
    }

    private void initImageSelectors() {
        blueImageAdapter = new GridImageAdapter(mContext);
        redImageAdapter = new GridImageAdapter(mContext);
        setupImageSelector(findViewById(R.id.recycler), blueImageAdapter, blueImageUrls, IMAGE_GROUP_BLUE);
        setupImageSelector(findViewById(R.id.recycler_red), redImageAdapter, redImageUrls, IMAGE_GROUP_RED);
    }

    /**
     * Sets up one four-column image grid; the lambdas capture this group's adapter, URL list and
     * group key, so the add, preview and delete actions never cross groups.
     */
    private void setupImageSelector(RecyclerView recyclerView, GridImageAdapter adapter, List<String> urls, int imageGroup) {
        adapter.setSelectMax(MAX_IMAGE_COUNT);
        adapter.setAddPicResId(R.mipmap.ic_invoice_upload);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setmOnAddPicClickListener(() -> showFileTypePicker(adapter, urls, imageGroup));
        adapter.setOnItemClickListener((position, v) -> previewImages(adapter, position, imageGroup));
        // Only the URL list is trimmed here; the index matches the adapter's because images and
        // URLs are appended in the same order in setImageLoad.
        adapter.setmOnDeleteClickListener(position -> {
            if (position >= 0 && position < urls.size()) {
                urls.remove(position);
            }
        });
    }

    private void initPdfLists() {
        bluePdfAdapter = setupPdfList(findViewById(R.id.rvPdfFiles), bluePdfFiles, IMAGE_GROUP_BLUE);
        redPdfAdapter = setupPdfList(findViewById(R.id.rvPdfFiles_red), redPdfFiles, IMAGE_GROUP_RED);
    }

    /**
     * Returns the adapter so refreshPdfList can notify it later; the list passed in is the live
     * per-group list, not a copy.
     */
    private InvoicePdfAdapter setupPdfList(RecyclerView recyclerView, List<InvoicePdfFile> files, int imageGroup) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        InvoicePdfAdapter adapter = new InvoicePdfAdapter(files, imageGroup);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Call after any change to a group's PDF list: it redraws the rows and hides the list entirely
     * when it is empty.
     */
    private void refreshPdfList(int imageGroup) {
        boolean red = imageGroup == IMAGE_GROUP_RED;
        List<InvoicePdfFile> files = red ? redPdfFiles : bluePdfFiles;
        InvoicePdfAdapter adapter = red ? redPdfAdapter : bluePdfAdapter;
        adapter.notifyDataSetChanged();
        findViewById(red ? R.id.rvPdfFiles_red : R.id.rvPdfFiles)
                .setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * One file-type dialog is shared by both groups, and its confirm listener is replaced on every
     * open so it acts for the group whose add button was tapped last.
     */
    private void showFileTypePicker(GridImageAdapter adapter, List<String> urls, int imageGroup) {
        if (fileTypePicker == null) {
            fileTypePicker = new DialogPickerFileType(NewConfirmInvoiceActivity.this);
        }
        // A second tap while the dialog is already showing closes it instead of reopening it.
        if (fileTypePicker.isShowing()) {
            fileTypePicker.dismiss();
            return;
        }
        fileTypePicker.setCancelable(true);
        fileTypePicker.setCanceledOnTouchOutside(true);
        fileTypePicker.setOnClickConfirmListener((data, position) -> {
            // Choice 0 opens the PDF chooser; every other choice opens the image picker.
            if (position == 0) {
                openPdfSelector(imageGroup);
            } else {
                openImageSelector(adapter, urls, imageGroup);
            }
        });
        fileTypePicker.show();
        // initNPV is called after show, once the dialog is on screen.
        fileTypePicker.initNPV();
    }

    private void openPdfSelector(int imageGroup) {
        List<InvoicePdfFile> files = imageGroup == IMAGE_GROUP_RED ? redPdfFiles : bluePdfFiles;
        // Checked before opening the chooser so the user is not sent to pick a file that would be
        // refused.
        if (files.size() >= MAX_IMAGE_COUNT) {
            ToastUtils.showToast("\u6700\u591a\u53ea\u80fd\u4e0a\u4f20" + MAX_IMAGE_COUNT + "\u4e2aPDF\u6587\u4ef6");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The system chooser is limited to openable PDF content, and the request code encodes the
        // group.
        startActivityForResult(Intent.createChooser(intent, "\u9009\u62e9PDF\u6587\u4ef6"),
                imageGroup == IMAGE_GROUP_RED ? REQUEST_CODE_PICK_PDF_RED : REQUEST_CODE_PICK_PDF_BLUE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results meant for other requests are left to the base class call above.
        if (requestCode != REQUEST_CODE_PICK_PDF_BLUE && requestCode != REQUEST_CODE_PICK_PDF_RED) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        int imageGroup = requestCode == REQUEST_CODE_PICK_PDF_RED ? IMAGE_GROUP_RED : IMAGE_GROUP_BLUE;
        List<InvoicePdfFile> files = imageGroup == IMAGE_GROUP_RED ? redPdfFiles : bluePdfFiles;
        // Checked again on return because the list may have grown while the chooser was open.
        if (files.size() >= MAX_IMAGE_COUNT) {
            ToastUtils.showToast("\u6700\u591a\u53ea\u80fd\u4e0a\u4f20" + MAX_IMAGE_COUNT + "\u4e2aPDF\u6587\u4ef6");
            return;
        }
        // The content Uri is copied to a local file first because the upload call takes a File.
        File pdfFile = copyPdfToCache(data.getData());
        if (pdfFile == null) {
            ToastUtils.showToast("PDF\u6587\u4ef6\u8bfb\u53d6\u5931\u8d25");
            return;
        }
        newConfirmInvoicePresenter.uploadPdf(pdfFile, imageGroup);
    }

    // Copies the picked PDF into a fresh cache directory so it can be uploaded as a File.
    private File copyPdfToCache(Uri uri) {
        // A fresh timestamped directory per pick keeps two PDFs with the same display name from
        // overwriting each other.
        File directory = new File(getCacheDir(), "invoice_pdf/" + System.currentTimeMillis());
        if (!directory.exists() && !directory.mkdirs()) {
            return null;
        }
        // queryPdfName always returns a non-empty name ending in .pdf, so the target file name is
        // never blank.
        File pdfFile = new File(directory, queryPdfName(uri));
        try (InputStream inputStream = getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(pdfFile)) {
            // openInputStream can return null for some providers; the empty output file is then
            // left behind and null is returned.
            if (inputStream == null) {
                return null;
            }
            // Streams in 8 KB chunks until read returns -1, so large PDFs are never held in memory
            // whole.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return pdfFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes the provider's display name when one is available, falling back to a fixed default
     * name when the query fails or gives nothing.
     */
    private String queryPdfName(Uri uri) {
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(name)) {
            // Keeps only the last path segment, so a name with separators still lands inside the
            // new cache directory.
            name = new File(name).getName();
        }
        if (TextUtils.isEmpty(name)) {
            name = "\u53d1\u7968\u6587\u4ef6.pdf";
        }
        // The extension test ignores case: "Scan.PDF" stays as it is, while "scan" becomes
        // "scan.pdf".
        return name.toLowerCase(Locale.ROOT).endsWith(".pdf") ? name : name + ".pdf";
    }

    /**
     * Records an uploaded PDF under the given URL, taking its name and byte size from the local
     * cached copy, then refreshes that group's list so it becomes visible.
     */
    public void setPdfLoad(String fileUrl, File file, int imageGroup) {
        List<InvoicePdfFile> files = imageGroup == IMAGE_GROUP_RED ? redPdfFiles : bluePdfFiles;
        files.add(new InvoicePdfFile(file.getName(), file.length(), fileUrl));
        refreshPdfList(imageGroup);
    }

    /**
     * Uses 1024-based units with up to two decimals: 500 gives "500B", 1536 gives "1.5KB" and
     * 2621440 gives "2.5MB"; negative sizes get the unknown label.
     */
    private String formatFileSize(long size) {
        if (size < 0) {
            return "\u5927\u5c0f\u672a\u77e5";
        }
        if (size < 1024) {
            return size + "B";
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        if (size < 1024 * 1024) {
            return decimalFormat.format(size / 1024D) + "KB";
        }
        return decimalFormat.format(size / (1024D * 1024D)) + "MB";
    }

    /**
     * Rows without a URL do nothing when tapped; otherwise the URL and name are passed to
     * InvoicePdfPreviewActivity.
     */
    private void openPdf(InvoicePdfFile pdfFile) {
        if (pdfFile == null || TextUtils.isEmpty(pdfFile.url)) {
            return;
        }
        Intent intent = new Intent(this, InvoicePdfPreviewActivity.class);
        intent.putExtra("pdfUrl", pdfFile.url);
        intent.putExtra("pdfName", pdfFile.name);
        startActivity(intent);
    }

    /**
     * The group's current images are preselected in PictureSelector, so the result is the full new
     * selection rather than an addition to it.
     */
    private void openImageSelector(GridImageAdapter adapter, List<String> urls, int imageGroup) {
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(MAX_IMAGE_COUNT)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .hideBottomControls(true)
                .isGif(false)
                .previewEggs(true)
                .minimumCompressSize(30)
                .synOrAsy(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMedia(adapter.getData())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Both the grid and the URL list are emptied before uploading, and each
                        // selected image is uploaded again; setImageLoad then refills both lists
                        // as each upload returns.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        urls.clear();
                        for (LocalMedia media : result) {
                            newConfirmInvoicePresenter.uploadImage(media, imageGroup);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Previews the group's local images starting at the tapped position; an empty grid does
     * nothing.
     */
    private void previewImages(GridImageAdapter adapter, int position, int imageGroup) {
        List<LocalMedia> data = adapter.getData();
        if (data.isEmpty()) {
            return;
        }
        // Set before opening the preview so a delete broadcast from it edits this group's lists.
        previewImageGroup = imageGroup;
        PictureSelector.create(mContext)
                .themeStyle(R.style.picture_default_style)
                .setPictureStyle(pictureStyle)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, data);
    }

    /**
     * Appends the image and its URL together; this pairing is what keeps the delete handlers
     * index-aligned.
     */
    public void setImageLoad(String imageUrl, LocalMedia localMedia, int imageGroup) {
        GridImageAdapter adapter = imageGroup == IMAGE_GROUP_RED ? redImageAdapter : blueImageAdapter;
        List<String> urls = imageGroup == IMAGE_GROUP_RED ? redImageUrls : blueImageUrls;
        adapter.getList().add(localMedia);
        adapter.notifyDataSetChanged();
        urls.add(imageUrl);
    }

    /**
     * Only the second date field gets a listener here; onSelectDate serves any view routed to it
     * by id.
     */
    private void initDateSelectors() {
        findViewById(R.id.tv_SelectDate_red).setOnClickListener(view -> {
            showDatePicker(R.id.tv_SelectDate_red);
            ClickTracker.trackViewOnClick(view);
        });
    }

    /**
     * The clicked view's id names the text view that receives the chosen date.
     */
    public void onSelectDate(View view) {
        showDatePicker(view.getId());
    }

    /**
     * Builds a new date-only picker on every call; the latest date a user can pick is today.
     */
    private void showDatePicker(int dateViewId) {
        String nowTime = CalendarUtil.getNowTime("yyyy-MM-dd");
        String[] timeAll = nowTime.split("-");
        Calendar nowDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The month from "yyyy-MM-dd" is decreased by one because Calendar months start at 0, so
        // "03" becomes index 2.
        endDate.set(Integer.parseInt(timeAll[0]), Integer.parseInt(timeAll[1]) - 1, Integer.parseInt(timeAll[2]));

        // The field is reassigned before the custom buttons run, so their listeners act on the
        // picker being shown.
        datePicker = new TimePickerBuilder(mContext, (date, v) -> aq.id(dateViewId).text(DateUtil.formatDate(date)))
                .setDividerColor(Color.parseColor("#FFE6E6E6"))
                .setTextColorCenter(Color.parseColor("#FF333333"))
                .setLineSpacingMultiplier(2.0f)
                .setDate(nowDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.tv_finish).setOnClickListener(view -> {
                            // returnData sends the wheel selection to the builder's callback,
                            // which writes the formatted date into the target view; cancel only
                            // dismisses.
                            datePicker.returnData();
                            datePicker.dismiss();
                            ClickTracker.trackViewOnClick(view);
                        });
                        v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                            datePicker.dismiss();
                            ClickTracker.trackViewOnClick(view);
                        });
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

    private void initInvoiceTypeSwitch() {
        RadioGroup radioGroup = findViewById(R.id.rg_invoice_type);
        LinearLayout paperInfoLayout = findViewById(R.id.paper_invoice_info);
        // The flag and the paper-info section are set from the radio group's initial state, then
        // kept in step on every change.
        paperInvoice = radioGroup.getCheckedRadioButtonId() == R.id.rb_paper_invoice;
        paperInfoLayout.setVisibility(paperInvoice ? View.VISIBLE : View.GONE);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            paperInvoice = checkedId == R.id.rb_paper_invoice;
            paperInfoLayout.setVisibility(paperInvoice ? View.VISIBLE : View.GONE);
            ClickTracker.trackRadioGroup(group, checkedId);
        });
    }

    /**
     * Fixed option list for the delivery picker; the picker index maps straight to this list's
     * order.
     */
    private void initDeliveryCompanies() {
        deliveryCompanies.add("\u7533\u901a\u5feb\u9012");
        deliveryCompanies.add("\u97f5\u8fbe\u5feb\u9012");
        deliveryCompanies.add("\u4e2d\u901a\u5feb\u9012");
        deliveryCompanies.add("\u5706\u901a\u5feb\u9012");
        deliveryCompanies.add("\u767e\u4e16\u5feb\u9012");
        deliveryCompanies.add("\u90ae\u653f\u5feb\u9012\u5305\u88f9");
        deliveryCompanies.add("EMS");
        deliveryCompanies.add("\u5fb7\u90a6\u5feb\u9012");
        deliveryCompanies.add("\u987a\u4e30\u5feb\u9012");
        deliveryCompanies.add("\u5929\u5929\u5feb\u9012");
        deliveryCompanies.add("\u5176\u4ed6");
    }

    /**
     * Builds the delivery-company picker once as a dialog with custom submit and cancel buttons,
     * then restyles its window as a full-width sheet anchored to the bottom.
     */
    private void initDeliveryCompanyPicker() {
        deliveryCompanyPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) ->
                aq.id(R.id.tv_express_delivery).text(deliveryCompanies.get(options1)))
                .setLayoutRes(R.layout.dia_picker_bank, view -> {
                    view.findViewById(R.id.tv_submit_dia_bankcard).setOnClickListener(v -> {
                        deliveryCompanyPicker.returnData();
                        deliveryCompanyPicker.dismiss();
                        ClickTracker.trackViewOnClick(v);
                    });
                    view.findViewById(R.id.tv_cancel_dia_bankcard).setOnClickListener(v -> {
                        deliveryCompanyPicker.dismiss();
                        ClickTracker.trackViewOnClick(v);
                    });
                    ((TextView) view.findViewById(R.id.tv_title_dia_bankcard)).setText("\u9009\u62e9\u5feb\u9012\u516c\u53f8");
                })
                .isDialog(true)
                .setOutSideCancelable(true)
                .build();

        Dialog pickerDialog = deliveryCompanyPicker.getDialog();
        // Without a dialog the window styling is skipped and the picker keeps its default layout.
        if (pickerDialog == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        deliveryCompanyPicker.getDialogContainerLayout().setLayoutParams(params);
        Window window = pickerDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowParams);
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setGravity(Gravity.BOTTOM);
            window.setDimAmount(0.3f);
        }
    }

    /**
     * The options are set again on every open, just before the picker is shown.
     */
    public void onSelectExpressDelivery(View view) {
        deliveryCompanyPicker.setPicker(deliveryCompanies);
        deliveryCompanyPicker.show();
    }

    /**
     * Checks run in a fixed order, blue group, red group, then the delivery fields, and stop at
     * the first failure with a toast.
     */
    public void onConfirmInvoice(View view) {
        if (!validateInvoiceGroup(blueItems, R.id.et_receiptNo, R.id.tv_SelectDate, blueImageUrls, bluePdfFiles, "\u84dd\u5b57")) {
            return;
        }
        if (!validateInvoiceGroup(redItems, R.id.et_receiptNo_red, R.id.tv_SelectDate_red, redImageUrls, redPdfFiles, "\u7ea2\u5b57")) {
            return;
        }
        // Delivery company and tracking number are required only for paper invoices; electronic
        // invoices send both as empty strings.
        if (paperInvoice && TextUtils.isEmpty(aq.id(R.id.tv_express_delivery).getText().toString())) {
            ToastUtils.showToast("\u8bf7\u9009\u62e9\u5feb\u9012\u516c\u53f8");
            return;
        }
        if (paperInvoice && TextUtils.isEmpty(aq.id(R.id.ev_express_delivery_number).getText().toString())) {
            ToastUtils.showToast("\u8bf7\u8f93\u5165\u5feb\u9012\u5355\u53f7");
            return;
        }
        String logisticsName = paperInvoice ? aq.id(R.id.tv_express_delivery).getText().toString().trim() : "";
        String logisticsNo = paperInvoice ? aq.id(R.id.ev_express_delivery_number).getText().toString().trim() : "";
        // The summary's corp id takes priority over the Intent extra whenever a summary exists;
        // missing or non-numeric ids become 0.
        long corpIdLong = parseLong(invoiceExportSummary == null ? corpId : invoiceExportSummary.getCorpId());
        long supplierIdLong = parseLong(invoiceExportSummary == null ? null : invoiceExportSummary.getSupplierId());
        List<MergeInvoiceRequest> requests = new ArrayList<>();
        // A group with no items passes validation and adds no request, so a request list of one or
        // two entries can be sent.
        if (!blueItems.isEmpty()) {
            requests.add(buildMergeInvoiceRequest(blueItems, R.id.et_receiptNo, R.id.tv_SelectDate,
                    blueImageUrls, bluePdfFiles, corpIdLong, supplierIdLong, logisticsName, logisticsNo));
        }
        if (!redItems.isEmpty()) {
            requests.add(buildMergeInvoiceRequest(redItems, R.id.et_receiptNo_red, R.id.tv_SelectDate_red,
                    redImageUrls, redPdfFiles, corpIdLong, supplierIdLong, logisticsName, logisticsNo));
        }
        // Reached only when both groups are empty, so the presenter is never called with an empty
        // list.
        if (requests.isEmpty()) {
            ToastUtils.showToast("\u6682\u65e0\u53ef\u5f00\u7968\u6570\u636e");
            return;
        }
        newConfirmInvoicePresenter.mergeInvoice(requests);
    }

    /**
     * Reads the group's invoice number and date from their views at submit time and combines them
     * with the shared corp, supplier and delivery values.
     */
    private MergeInvoiceRequest buildMergeInvoiceRequest(List<InvoiceExportSummary.Item> items,
                                                         int receiptNoViewId,
                                                         int dateViewId,
                                                         List<String> imageUrls,
                                                         List<InvoicePdfFile> pdfFiles,
                                                         long corpId,
                                                         long supplierId,
                                                         String logisticsName,
                                                         String logisticsNo) {
        EditText etReceiptNo = findViewById(receiptNoViewId);
        TextView tvSelectDate = findViewById(dateViewId);
        List<String> allImageUrls = buildFileUrls(imageUrls, pdfFiles);
        return new MergeInvoiceRequest(
                tvSelectDate.getText().toString().trim() + " 00:00:00",
                etReceiptNo.getText().toString().trim(),
                corpId,
                supplierId,
                logisticsName,
                logisticsNo,
                TextUtils.join(",", allImageUrls),
                allImageUrls,
                buildSettleNos(items),
                paperInvoice ? INVOICE_METHOD_PAPER : INVOICE_METHOD_ELECTRONIC
        );
    }

    /**
     * Copies the image URLs first and then adds the URLs of PDF entries that have one, so the
     * inputs stay unchanged.
     */
    private List<String> buildFileUrls(List<String> imageUrls, List<InvoicePdfFile> pdfFiles) {
        List<String> allImageUrls = new ArrayList<>(imageUrls);
        for (InvoicePdfFile pdfFile : pdfFiles) {
            if (pdfFile != null && !TextUtils.isEmpty(pdfFile.url)) {
                allImageUrls.add(pdfFile.url);
            }
        }
        return allImageUrls;
    }

    /**
     * Skips null items and blank settle numbers, so items "A1", null and "B2" give "A1,B2".
     */
    private String buildSettleNos(List<InvoiceExportSummary.Item> items) {
        List<String> settleNos = new ArrayList<>();
        for (InvoiceExportSummary.Item item : items) {
            if (item != null && !TextUtils.isEmpty(item.getSettleNo())) {
                settleNos.add(item.getSettleNo());
            }
        }
        return TextUtils.join(",", settleNos);
    }

    /**
     * Empty, null or non-numeric input gives 0, for example "12a" gives 0.
     */
    private long parseLong(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Shows the image toast and closes the screen.
     */
    public void mergeInvoiceSuccess() {
        ToastUtils.showImage(mContext);
        finish();
    }

    /**
     * A group with no items always passes; otherwise invoice number, date and at least one image
     * or PDF are required, checked in that order.
     */
    private boolean validateInvoiceGroup(List<InvoiceExportSummary.Item> items,
                                         int receiptNoViewId,
                                         int dateViewId,
                                         List<String> imageUrls,
                                         List<InvoicePdfFile> pdfFiles,
                                         String groupName) {
        if (items.isEmpty()) {
            return true;
        }
        EditText etReceiptNo = findViewById(receiptNoViewId);
        TextView tvSelectDate = findViewById(dateViewId);
        if (TextUtils.isEmpty(etReceiptNo.getText().toString().trim())) {
            // The group label passed in is placed inside each message so the user knows which
            // section is incomplete.
            ToastUtils.showToast("\u8bf7\u8f93\u5165" + groupName + "\u53d1\u7968\u53f7");
            return false;
        }
        if (TextUtils.isEmpty(tvSelectDate.getText().toString().trim())) {
            ToastUtils.showToast("\u8bf7\u9009\u62e9" + groupName + "\u5f00\u7968\u65e5\u671f");
            return false;
        }
        if (imageUrls.isEmpty() && pdfFiles.isEmpty()) {
            ToastUtils.showToast("\u8bf7\u4e0a\u4f20" + groupName + "\u53d1\u7968\u6587\u4ef6");
            return false;
        }
        return true;
    }

    /**
     * Style object handed to previewImages; it is built once in init and reused for every preview.
     */
    private void initPictureStyle() {
        pictureStyle = new com.luck.picture.lib.style.PictureParameterStyle();
        pictureStyle.isChangeStatusBarFontColor = false;
        pictureStyle.isOpenCompletedNumStyle = false;
        pictureStyle.isOpenCheckNumStyle = false;
        pictureStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        pictureStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        pictureStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        pictureStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        pictureStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        pictureStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        pictureStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        pictureStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        pictureStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        pictureStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_grey);
        pictureStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        pictureStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        pictureStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        pictureStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        pictureStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        pictureStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_grey);
        pictureStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        pictureStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        pictureStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.white);
        pictureStyle.pictureExternalPreviewGonePreviewDelete = true;
        pictureStyle.pictureNavBarColor = Color.parseColor("#393a3e");
    }

    /**
     * Unregisters the receiver added in init, using the same action string.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(mContext).unregisterReceiver(previewDeleteReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }

    /**
     * Row adapter over a live per-group PDF list; it holds the group key so a delete can refresh
     * the right list.
     */
    private class InvoicePdfAdapter extends RecyclerView.Adapter<InvoicePdfAdapter.PdfViewHolder> {
        private final List<InvoicePdfFile> items;
        private final int imageGroup;

        InvoicePdfAdapter(List<InvoicePdfFile> items, int imageGroup) {
            this.items = items;
            this.imageGroup = imageGroup;
        }

        @NonNull
        @Override
        public PdfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm_invoice_pdf, parent, false);
            return new PdfViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PdfViewHolder holder, int position) {
            // Each row shows the file name and the size from formatFileSize.
            InvoicePdfFile pdfFile = items.get(position);
            holder.nameView.setText(pdfFile.name);
            holder.sizeView.setText(formatFileSize(pdfFile.size));
            holder.itemView.setOnClickListener(v -> {
                // The holder's current position is read at click time, not the bound position,
                // because earlier deletes shift the rows; stale or out-of-range positions are
                // ignored.
                int clickPosition = holder.getAdapterPosition();
                if (clickPosition != RecyclerView.NO_POSITION && clickPosition < items.size()) {
                    openPdf(items.get(clickPosition));
                }
                com.quick.qt.analytics.autotrack.ClickTracker.trackViewOnClick(v);
            });
            holder.deleteView.setOnClickListener(v -> {
                int deletePosition = holder.getAdapterPosition();
                if (deletePosition != RecyclerView.NO_POSITION && deletePosition < items.size()) {
                    // Removes the entry from the shared list, then refreshPdfList redraws it and
                    // hides the list if it is now empty.
                    items.remove(deletePosition);
                    refreshPdfList(imageGroup);
                }
                com.quick.qt.analytics.autotrack.ClickTracker.trackViewOnClick(v);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Caches the name, size and delete views of one row layout.
         */
        class PdfViewHolder extends RecyclerView.ViewHolder {
            final TextView nameView;
            final TextView sizeView;
            final ImageView deleteView;

            PdfViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tvPdfName);
                sizeView = itemView.findViewById(R.id.tvPdfSize);
                deleteView = itemView.findViewById(R.id.ivPdfDelete);
            }
        }
    }

    /**
     * Immutable record of one uploaded PDF: display name, local byte size and the URL that is sent
     * with the request.
     */
    private static class InvoicePdfFile {
        final String name;
        final long size;
        final String url;

        InvoicePdfFile(String name, long size, String url) {
            this.name = name;
            this.size = size;
            this.url = url;
        }
    }
}
