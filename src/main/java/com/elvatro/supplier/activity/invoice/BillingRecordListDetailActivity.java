/*
 * Shows one invoice record: a header with the invoice's fields, a list of its settlement numbers,
 * and a footer grid of attached images. init reads SMStatus and tabPosition from the intent,
 * builds the list with its header and footer, and calls RunAction, which picks the presenter
 * request by SMStatus. The presenter answers through BillingRecordDetail, which stores the record
 * in data and fills the header and image grid. The title's right text starts an export: with
 * SMStatus 0 it sends the joined settlement numbers at once. With SMStatus 1 it first fetches a
 * mailbox through handler, and EmailData then asks the user to confirm before sending.
 */
package com.elvatro.supplier.activity.invoice;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.basicservices.ToastUtils;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.accounts.SettlementDetailActivity;
import com.elvatro.supplier.activity.adapter.GridImageAdapter;
import com.elvatro.supplier.activity.spotMining.returmlist.SMReturnDetailActivity;
import com.elvatro.supplier.activity.spotMining.supplylist.SMSupplyDetailActivity;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.BillingRecordDetail;
import com.elvatro.supplier.model.ExportInvoice;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.DialogBase;
import com.elvatro.supplier.utils.GlideEngine;
import com.elvatro.supplier.utils.view.PicsSelector.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = BillingRecordDetailPresenter.class)
public class BillingRecordListDetailActivity extends BaseMvpListActivity<CommonAdapter<BillingRecordDetail.ItemsBean>, BillingRecordDetail.ItemsBean> implements IBillingRecordDetail {


    @PresenterVariable
    private BillingRecordDetailPresenter billingRecordDetailPresenter;
    /**
     * Inflated in init and attached to the list; the footer holds the image grid.
     */
    private View footerView;
    private View headView;
    /**
     * Last record from BillingRecordDetail; initAdapter and EmailData read its invoice type, so
     * rows bound while SMStatus is not 0 need it already set.
     */
    private BillingRecordDetail data;
    /**
     * Read from the intent with default 1; 1 labels the list as supply notes and routes rows by
     * settlement number, and other values label it as return notes.
     */
    private int tabPosition;
    private PictureParameterStyle mPictureParameterStyle;

    private RecyclerView mImageRecyclerView;

    private GridImageAdapter mAdapter;
    private int maxSelectNum = 100;
    /**
     * Set from the intent with default -1: 0 selects the invoice-record endpoints and the
     * settlement screen, 1 the invoice-detail endpoints and the spot-mining screens, and any other
     * value skips both RunAction requests and export.
     */
    private int SMStatus = 0;

    @Override
    public void init() {
        // Both extras must be read before the listeners and RunAction below, since every branch in
        // this screen tests them.
        SMStatus = getIntent().getIntExtra("SMStatus", -1);
        tabPosition = getIntent().getIntExtra("tabPosition", 1);
        titleView.getRightTextTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SMStatus == 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (BillingRecordDetail.ItemsBean item : list) {
                        stringBuilder.append(item.getSettleNo());
                        stringBuilder.append(",");
                    }
                    // Joins the settlement numbers with commas, then drops the trailing comma;
                    // items A1 and B2 give "A1,B2," and then "A1,B2".
                    billingRecordDetailPresenter.GetExportbatch(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                } else if (SMStatus == 1) {
                    List<String> list = new ArrayList<>();
                    for (BillingRecordDetail.ItemsBean item : BillingRecordListDetailActivity.this.list) {
                        list.add(item.getSettleNo());
                    }
                    // The presenter is handed the handler, which receives the mailbox and
                    // continues in EmailData.
                    billingRecordDetailPresenter.getProcureEmail(handler);
                }
            }
        });
        item_layout = R.layout.item_billing_record_detail_new;
        initListView(new LinearLayoutManager(this));

        headView = View.inflate(mContext, R.layout.head_billing_record_new, null);
        footerView = View.inflate(mContext, R.layout.footer_billing_record_new, null);
        // Header and footer scroll with the rows; the footer's image grid is looked up only after
        // inflation.
        mRecyclerView.addHeaderView(headView);
        mRecyclerView.addFooterView(footerView);
        mImageRecyclerView = footerView.findViewById(R.id.image_recyclerview);
        RunAction(page);
        mAdapter = new GridImageAdapter(mContext);
        mAdapter.setViewEnabled(true);
        // Four columns with 8dp spacing, no edge spacing.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4,
                GridLayoutManager.VERTICAL, false);
        mImageRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        mImageRecyclerView.setLayoutManager(manager);
        mImageRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                List<LocalMedia> selectList = mAdapter.getData();
                // Preview opens at the tapped index over all images, and only when the grid holds
                // at least one.
                if (selectList.size() > 0) {
                    PictureSelector.create(mContext)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList);
                }
            }
        });
    }

    /**
     * Expects what 0 with the mailbox string in obj; other what values are ignored after normal
     * dispatch.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 0) {
                String mailbox = (String) msg.obj;
                EmailData(mailbox);
            }
        }
    };

    @Override
    protected void RunAction(int page) {
        // The same receiptId extra feeds both requests; the page argument is not used for either.
        if (SMStatus == 0) {
            billingRecordDetailPresenter.GetInvoiceRecord(getIntent().getStringExtra("receiptId"));
        } else if (SMStatus == 1) {
            billingRecordDetailPresenter.GetInvoiceDetail(getIntent().getStringExtra("receiptId"));
        }
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        BillingRecordDetail.ItemsBean itemsBean = list.get(position);
        aq.id(holder.getView(R.id.tv_settleNo)).text(itemsBean.getSettleNo()).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // With SMStatus 0 the settlement screen gets the settlement number, a fixed title,
                // the invoice flag, and under the key "settleNo" the formatted settle date.
                if (SMStatus == 0) {
                    bundle.putInt("type", 1);
                    bundle.putString("OrderNumber", list.get(position).getSettleNo());
                    bundle.putString("settleNo", DateUtil.formatDate(DateUtil.toDate(list.get(position).getSettleDate())));
                    bundle.putString("Title", "已结算");
                    bundle.putInt("InvoiceFlag", 1);
                    skipAct(SettlementDetailActivity.class, bundle);
                } else {
                    if (tabPosition == 1) {
                        bundle.putString("orderNumber", list.get(position).getSettleNo());
                        // On tab 1 a settlement number containing "SR" opens return detail and any
                        // other opens supply detail; other tabs always open return detail.
                        if (list.get(position).getSettleNo().contains("SR")) {
                            skipAct(SMReturnDetailActivity.class, bundle);
                        } else {
                            skipAct(SMSupplyDetailActivity.class, bundle);
                        }
                    } else {
                        skipAct(SMReturnDetailActivity.class, bundle);
                    }
                }
            }
        });
        // An empty original order number still sets the text but hides the view, so no click
        // handler is attached.
        if (TextUtils.isEmpty(itemsBean.getOriginalOrderNumber())) {
            aq.id(holder.getView(R.id.tv_originalOrderNumber)).text("原供货单 " + itemsBean.getOriginalOrderNumber()).gone();
        } else {
            aq.id(holder.getView(R.id.tv_originalOrderNumber)).text("原供货单 " + itemsBean.getOriginalOrderNumber()).visible().clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    if (SMStatus == 0) {
                        bundle.putInt("type", 1);
                        bundle.putString("OrderNumber", list.get(position).getSettleNo());
                        bundle.putString("settleNo", DateUtil.formatDate(DateUtil.toDate(list.get(position).getSettleDate())));
                        bundle.putString("Title", "已结算");
                        bundle.putInt("InvoiceFlag", 1);
                        skipAct(SettlementDetailActivity.class, bundle);
                    } else {
                        bundle.putString("orderNumber", itemsBean.getOriginalOrderNumber());
                        skipAct(SMSupplyDetailActivity.class, bundle);
                    }
                }
            });
        }
        if (TextUtils.isEmpty(itemsBean.getOriginalReceiptNo())) {
            aq.id(holder.getView(R.id.tv_originalReceiptNo)).text("原发票 " + itemsBean.getOriginalReceiptNo()).gone();
        } else {
            aq.id(holder.getView(R.id.tv_originalReceiptNo)).text("原发票 " + itemsBean.getOriginalReceiptNo()).visible().clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // Opens another instance of this screen for the original invoice, passing the
                    // current SMStatus so the same request type is used; tabPosition is not
                    // passed, so the new screen uses 1.
                    bundle.putSerializable("receiptId", list.get(position).getOriginalId());
                    bundle.putInt("SMStatus", SMStatus);
                    skipAct(BillingRecordListDetailActivity.class, bundle);
                }
            });
        }
        // Invoice type "1" shows the settlement amount; any other type shows the red-flush
        // amount's absolute value, so -1200.5 is formatted as 1200.5.
        if (SMStatus == 0) {
            aq.id(holder.getView(R.id.tv_settleAmount)).text("" + DecimalUtil.Thousandsa(itemsBean.getSettleAmount()));
        } else {
            if ("1".equals(data.getInvoiceType())) {
                aq.id(holder.getView(R.id.tv_settleAmount)).text("" + DecimalUtil.Thousandsa(itemsBean.getSettleAmount()));
            } else {
                aq.id(holder.getView(R.id.tv_settleAmount)).text("" + DecimalUtil.Thousandsa(Math.abs(itemsBean.getRedFlushAmount())));
            }
        }
    }

    @Override
    public void BillingRecordDetail(BillingRecordDetail data) {
        // Kept for later row binding and export, which both branch on its invoice type.
        this.data = data;
        if (tabPosition == 1) {
            aq.id(R.id.tv_single_number).text("开票供货单");
        } else {
            aq.id(R.id.tv_single_number).text("开票退货单");
        }
        // The count is the number of items in this record.
        aq.id(R.id.tv_count).text("x" + data.getItems().size());
        aq.id(R.id.tv_receiptNo).text(data.getReceiptNo());
        aq.id(R.id.tv_billDate).text("开票日期：" + DateUtil.format(DateUtil.toDate(data.getBillDate())));
        aq.id(R.id.tv_taxIdentification).text("纳税人识别号：" + data.getTaxIdentification());
        aq.id(R.id.tv_bank).text("开户行：" + data.getBank());
        aq.id(R.id.tv_account).text("开户账号：" + data.getAccount());
        // Same choice as in the rows: type "1" shows the invoice amount, other types the absolute
        // red-flush amount.
        if ("1".equals(data.getInvoiceType())) {
            aq.id(R.id.tv_invoiceAmount).text("¥ " + DecimalUtil.Thousandsa(data.getInvoiceAmount()));
        } else {
            aq.id(R.id.tv_invoiceAmount).text("¥ " + DecimalUtil.Thousandsa(Math.abs(data.getRedFlushAmount())));
        }
        if (data.getImages() != null) {
            // Paths are comma separated; "a.jpg,b.jpg" becomes two grid entries, and a null images
            // field leaves the grid unchanged.
            String[] imagePath = data.getImages().split(",");
            List<LocalMedia> imageList = new ArrayList<>();
            for (String path : imagePath) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(path);
                imageList.add(localMedia);
            }
            mAdapter.setList(imageList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void ItemClicked(View itemView, RecyclerView.ViewHolder vh, int position) {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_billing_record_list_detail;
    }

    /**
     * 导出发票
     */
    public void EmailData(String Mailbox) {
        // An empty or null mailbox only shows a notice whose buttons do nothing.
        if (TextUtils.isEmpty(Mailbox)) {
            DialogBase dialog = new DialogBase.Builder(mContext)
                    .setmCloseVisibility(false)
                    .setMImagecloseVisibility(true)
                    .setmTitle("导出提示")
                    .setmContent("您尚未添加邮箱，请尽快联系\n供应商管理员添加！")
                    .setmClose("取消")
                    .setmConfirm("确定")
                    .setOnClickListener(new DialogBase.Builder.SetOnClickListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfim() {

                        }
                    }).create();
            dialog.show();
        } else {
            // The dialog shows the mailbox for checking; confirm sends the export, and the other
            // button only shows a toast.
            DialogBase dialog = new DialogBase.Builder(mContext)
                    .setmCloseVisibility(true)
                    .setMImagecloseVisibility(true)
                    .setmTitle("导出提示")
                    .setmContent("明细将发送至您的邮箱\n" + Mailbox + "请确认邮箱是否\n" +
                            "正确，邮箱错误可能影响您的货款结算。")
                    .setmClose("有误")
                    .setmConfirm("确定")
                    .setOnClickListener(new DialogBase.Builder.SetOnClickListener() {
                        @Override
                        public void onConfim() {
                            // Exports the settlement numbers of every row shown, together with the
                            // user's supplier id list and the mailbox.
                            List<String> list = new ArrayList<>();
                            for (BillingRecordDetail.ItemsBean item : BillingRecordListDetailActivity.this.list) {
                                list.add(item.getSettleNo());
                            }
                            // Only invoice type "1" uses the delivery export; any other type, or
                            // no record yet, uses the change export with the extra argument "2".
                            if (data != null && "1".equals(data.getInvoiceType())) {
                                ExportInvoice exportInvoice = new ExportInvoice(list, user.getSupplierInfo().getSupplier_id_list(), Mailbox);
                                billingRecordDetailPresenter.getDeliveryExport(exportInvoice);
                            } else {
                                ExportInvoice exportInvoice = new ExportInvoice(list, user.getSupplierInfo().getSupplier_id_list(), Mailbox, "2");
                                billingRecordDetailPresenter.getChangeExport(exportInvoice);
                            }
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showToast("请尽快联系供应商管理员更改邮箱！");
                        }
                    }).create();
            dialog.show();
        }
    }
}
