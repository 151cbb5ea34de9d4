/*
 * Shows the details of one exchange order. It reads the order's "id" and "OrderStatus" from the
 * launching intent, inflates a header and asks the presenter for the detail. The presenter calls
 * back into SupplyDetailData, which fills the header and passes the detail lines to listSuccess,
 * and initAdapter then draws them as rows. The export button asks the presenter for the
 * procurement email. The presenter answers through EmailData, which shows a confirmation dialog;
 * confirming calls getChangeExport with the same intent id. The header must exist before any of
 * these callbacks arrive, because they all write into headview.
 */
package com.elvatro.supplier.activity.spotMining.exchangelist;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.basicservices.ToastUtils;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.spotMining.supplylist.SMSupplyDetailActivity;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.SMSupplyDetail;
import com.elvatro.supplier.utils.DialogBase;
import com.elvatro.supplier.utils.GlideUtil;

import java.util.Objects;

/**
 * 换货详情
 */
@CreatePresenter(presenter = SMExchangeDetailPresenter.class)
public class SMExchangeDetailActivity extends BaseMvpListActivity<CommonAdapter<SMSupplyDetail.DetailsBean>, SMSupplyDetail.DetailsBean> {

    @PresenterVariable
    private SMExchangeDetailPresenter smExchangeDetailPresenter;
    /**
     * Status passed in by the list screen, defaulting to 1 when the extra is missing. init draws
     * the progress header only for 1, 2, 5 and -1. For 3 or 4 the progress row is still made
     * visible, but it keeps the look it has in the layout.
     */
    private int OrderStatus = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_s_m_exchange_detail;
    }

    @Override
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        }
        // Read once here, so the progress header reflects the status at launch, not the status in
        // the fetched detail.
        OrderStatus = getIntent().getIntExtra("OrderStatus", 1);
        item_layout = R.layout.item_sm_exchangedetail;
        initListView(new LinearLayoutManager(this));
        // The detail arrives in one response and RunAction ignores the page number, so paging is
        // turned off.
        mRecyclerView.setLoadMoreEnabled(false);
        // Inflated and added as a header before RunAction, because SupplyDetailData writes every
        // field into this view.
        headview = View.inflate(this, R.layout.head_sm_exchangedetail, null);
        mRecyclerView.addHeaderView(headview);
        RunAction(page);
        LinearLayout layoutClose = headview.findViewById(R.id.ll_close);
        // Toggles the collapsible block ll_close and switches the button label between "collapse
        // all" (shown while expanded) and "expand all" (shown while collapsed).
        aq.id(headview.findViewById(R.id.tv_open)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (View.GONE == layoutClose.getVisibility()) {
                    layoutClose.setVisibility(View.VISIBLE);
                    aq.id(headview.findViewById(R.id.tv_open)).text("全部收起");
                } else {
                    layoutClose.setVisibility(View.GONE);
                    aq.id(headview.findViewById(R.id.tv_open)).text("展开全部");
                }
            }
        });
        headview.findViewById(R.id.tv_export_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //导出明细
                smExchangeDetailPresenter.getProcureEmail();
            }
        });
        // Tapping the exchange number copies whatever text SupplyDetailData has put into that
        // view.
        headview.findViewById(R.id.id_change_Number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制换货单号
                copy2Clipboard(aq.id(headview.findViewById(R.id.id_change_Number)).getText().toString());
            }
        });
        // setCompoundDrawables draws nothing unless the drawable has bounds, so both icons are
        // sized to their minimum size first. requireNonNull throws if the resource cannot be
        // loaded.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_7);
        Objects.requireNonNull(drawable).setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        Drawable drawable1 = ContextCompat.getDrawable(mContext, R.mipmap.icon_8);
        Objects.requireNonNull(drawable1).setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        // Made visible by default. Only the -1 branch below hides it again.
        aq.id(headview.findViewById(R.id.rl_progress)).visible();
        // Each branch colours the three step labels and their icons, and sets the two connector
        // images between them. For example, status 2 gives the first two labels white text with
        // icon_7, the third label ruigutext12 with icon_8, and connectors icon_11 then icon_14.
        if (OrderStatus == 1) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable1, null, null);
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_13);
        } else if (OrderStatus == 2) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable1, null, null);
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_14);
        } else if (OrderStatus == 5) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable, null, null);
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_11);
        } else if (OrderStatus == -1) {
            // For a cancelled order, the cancel marker replaces the whole progress row.
            aq.id(headview.findViewById(R.id.iv_cancel)).visible();
            aq.id(headview.findViewById(R.id.rl_progress)).gone();
        }
    }

    @Override
    protected void RunAction(int pageNum) {
        // The id comes from the intent, or -1 if it is absent. pageNum is not used.
        smExchangeDetailPresenter.getPurchaseDetail(getIntent().getIntExtra("id", -1));
    }

    /**
     * Assigned in init and read by the click listeners and by SupplyDetailData.
     */
    private View headview;

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Binds one detail line from the inherited list that listSuccess fills. The numeric stock
        // counts are turned into text by concatenating with "".
        GlideUtil.updateImage(mContext, list.get(position).getImgUrl(), (ImageView) holder.getView(R.id.iv_image));
        aq.id(holder.getView(R.id.id_name)).text(list.get(position).getProductName());
        aq.id(holder.getView(R.id.id_sku)).text(list.get(position).getProductCode());
        aq.id(holder.getView(R.id.tv_instocked)).text(list.get(position).getInstocked() + "");
        aq.id(holder.getView(R.id.id_minUnitQuantity)).text("换货数量：" + list.get(position).getMinUnitQuantity());
        aq.id(holder.getView(R.id.tv_outStocked)).text(list.get(position).getOutStocked() + "");
    }

    /**
     * Takes the supply order number from the header view that SupplyDetailData filled, and opens
     * the supply detail screen with it under "orderNumber".
     */
    public void goSupply(View view) {

        Bundle bundle = new Bundle();
        bundle.putString("orderNumber", aq.id(R.id.id_order_number).getText().toString());
        skipAct(SMSupplyDetailActivity.class, bundle);
    }

    //换货单详情
    public void SupplyDetailData(SMSupplyDetail supplyDetail) {
        //换货单号
        aq.id(headview.findViewById(R.id.id_change_Number)).text(supplyDetail.getChangeNumber());
        //供货单号
        aq.id(headview.findViewById(R.id.id_order_number)).text(supplyDetail.getOrderNumber());
        // This view is given the invoice flag text, the same value that is written to
        // id_invoiceFlag below.
        aq.id(headview.findViewById(R.id.id_supplier_name)).text(supplyDetail.getInvoiceFlagText() + "");

        //供货方式
        aq.id(headview.findViewById(R.id.id_purchaseType)).text(supplyDetail.getPurchaseType());
        //换货时间
        aq.id(headview.findViewById(R.id.id_channge_time)).text(supplyDetail.getChangeTime());
        //收货库房
        aq.id(headview.findViewById(R.id.id_warehouseName)).text(supplyDetail.getWarehouseName());
        //库位号
        aq.id(headview.findViewById(R.id.id_location)).text(supplyDetail.getLocation());
        //备注
        aq.id(headview.findViewById(R.id.id_comments)).text(supplyDetail.getComments());

        //发票标识
        aq.id(headview.findViewById(R.id.id_invoiceFlag)).text(supplyDetail.getInvoiceFlagText() + "");
        //供货方式
        aq.id(headview.findViewById(R.id.id_purchaseType)).text(supplyDetail.getPurchaseType());
        //创建时间
        aq.id(headview.findViewById(R.id.id_createdOn)).text(supplyDetail.getCreatedOn());
        //详情
        listSuccess(supplyDetail.getDetails());
    }

    //供应商导出明细保存邮箱弹框
    public void EmailData(String email) {
        // TextUtils.isEmpty is true for both null and "". Either way, the user only sees a notice,
        // and neither button handler does anything.
        if (TextUtils.isEmpty(email)) {
            new DialogBase.Builder(mContext).setmCloseVisibility(false).setMImagecloseVisibility(true).setmTitle("导出提示")
                    .setmContent("您尚未添加邮箱，请尽快联系\n" + "供应商管理员添加！").setmClose("取消")
                    .setmConfirm("确定").setOnClickListener(new DialogBase.Builder.SetOnClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfim() {

                }

            }).create().show();
        } else {
            // With an email, the dialog shows the address for checking. Confirm sends the export
            // for the same intent id, and the other button only shows a toast asking the user to
            // have the email changed.
            new DialogBase.Builder(mContext).setmCloseVisibility(true).setMImagecloseVisibility(true).setmTitle("导出提示")
                    .setmContent("明细将发送至您的邮箱\n" + email + "请确认邮箱是否\n" + "正确，邮箱错误可能影响您的货款结算。").setmClose("有误")
                    .setmConfirm("确定").setOnClickListener(new DialogBase.Builder.SetOnClickListener() {
                @Override
                public void onConfim() {
                    //导出明细
                    smExchangeDetailPresenter.getChangeExport(getIntent().getIntExtra("id", -1), email);
                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast("请尽快联系供应商管理员更改邮箱！");
                }
            }).create().show();
        }

    }
}
