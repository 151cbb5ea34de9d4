/*
 * Shows one return order: a list header holds the order fields, a three-step progress bar and the
 * export and copy actions, and the rows below list the returned products. init adds the header
 * first and then calls RunAction directly, with load-more turned off. RunAction looks the order up
 * by the "orderNumber" extra, or by the int "id" extra when that string is empty. SupplyDetailData
 * writes the result into the header through drawableOrderStatus, then passes the product details
 * to listSuccess. Export runs in two steps: the header button asks the presenter for the email,
 * and EmailData then shows a dialog whose confirm button starts the export for the same order.
 */
package com.elvatro.supplier.activity.spotMining.returmlist;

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
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.DialogBase;
import com.elvatro.supplier.utils.GlideUtil;

import java.util.Objects;

/**
 * 货现-退货-明细
 */
@CreatePresenter(presenter = SMReturnDetailPresenter.class)
public class SMReturnDetailActivity extends BaseMvpListActivity<CommonAdapter<SMSupplyDetail.DetailsBean>, SMSupplyDetail.DetailsBean> {

    @PresenterVariable
    private SMReturnDetailPresenter smReturnDetailPresenter;
    private View headview;
    private int OrderStatus = 1;

    @Override
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        }

        // Falls back to 1 when the caller supplied no "OrderStatus" extra.
        OrderStatus = getIntent().getIntExtra("OrderStatus", 1);

        item_layout = R.layout.item_sm_returndetail;
        //设置LinearlayoutManager布局模式
        initListView(new LinearLayoutManager(this));
        // One detail request returns every product line, so there is no further page to load.
        mRecyclerView.setLoadMoreEnabled(false);
        headview = View.inflate(this, R.layout.head_sm_returndetail, null);
        // The header must exist before data arrives, because SupplyDetailData and
        // drawableOrderStatus write straight into headview.
        mRecyclerView.addHeaderView(headview);

        // Loads at once with the inherited page value, rather than waiting for a refresh.
        RunAction(page);

        LinearLayout layoutClose = headview.findViewById(R.id.ll_close);

        aq.id(headview.findViewById(R.id.tv_open)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 8 is the value of View.GONE, so a collapsed section expands and the label
                // changes to collapse. Any other visibility, including INVISIBLE, collapses it.
                if (8 == layoutClose.getVisibility()) {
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
            public void onClick(View view) {
                // Only fetches the email here; the dialog and the actual export follow in
                // EmailData.
                smReturnDetailPresenter.getProcureEmail();
            }
        });

        headview.findViewById(R.id.tv_changeNumber).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever change number the header currently shows, which is empty before
                // SupplyDetailData has run.
                copy2Clipboard(aq.id(headview.findViewById(R.id.tv_changeNumber)).getText().toString());
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_s_m_return_detail;
    }

    @Override
    protected void RunAction(int page) {
        // A missing or empty "orderNumber" selects the int overload, with -1 when "id" is also
        // absent. A caller that passes "orderNumber" (for example, the loan settlement list) gets
        // the string overload.
        if (TextUtils.isEmpty(getIntent().getStringExtra("orderNumber")))
            smReturnDetailPresenter.getPurchaseDetail(getIntent().getIntExtra("id",-1));
        else
            smReturnDetailPresenter.getPurchaseDetail(getIntent().getStringExtra("orderNumber"));
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        GlideUtil.updateImage(mContext, list.get(position).getImgUrl(), (ImageView) holder.getView(R.id.iv_image));
        aq.id(holder.getView(R.id.id_name)).text(list.get(position).getProductName());
        aq.id(holder.getView(R.id.id_sku)).text(list.get(position).getProductCode());
        aq.id(holder.getView(R.id.id_purchasePrice)).text("¥" + DecimalUtil.Thousandsa(list.get(position).getPurchasePrice()));
        aq.id(holder.getView(R.id.id_minUnitQuantity)).text("退货数量："  + list.get(position).getMinUnitQuantity());
        // Concatenating with an empty string turns the value into text before it is set on the
        // view.
        aq.id(holder.getView(R.id.tv_outStocked)).text("" + list.get(position).getOutStocked());
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Marks progress steps by status: 1 marks step 0, 2 marks steps 0 and 1, and 5 marks all
     * three. A marked step gets white text and icon_7; an unmarked one gets ruigutext12 and
     * icon_8. The -1 status hides the bar and shows the cancel mark. For any other value, the bar
     * is made visible but keeps the look set by its layout.
     */
    public void drawableOrderStatus(int orderStatus) {
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_7);
        // setCompoundDrawables draws with the bounds already set on the drawable, so the bounds
        // are fixed here at the minimum size. requireNonNull throws if the resource cannot be
        // loaded.
        Objects.requireNonNull(drawable).setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable_1 = ContextCompat.getDrawable(mContext, R.mipmap.icon_8);
        Objects.requireNonNull(drawable_1).setBounds(0, 0, drawable_1.getMinimumWidth(), drawable_1.getMinimumHeight());

        // Made visible before the branches so that the -1 case can hide it again.
        aq.id(headview.findViewById(R.id.rl_progress)).visible();

        if (orderStatus == 1) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable_1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable_1, null, null);

            // The two connector images between the steps change together with the step marks in
            // each branch.
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_13);
        } else if (orderStatus == 2) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable_1, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_14);
        } else if (orderStatus == 5) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_11);
        } else if (orderStatus == -1) {
            aq.id(headview.findViewById(R.id.iv_cancel)).visible();
            aq.id(headview.findViewById(R.id.rl_progress)).gone();
        }
    }

    /**
     * Reads the order number shown in tv_orderNumber at tap time and opens the supply detail with
     * it under "orderNumber".
     */
    public void goSupply(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNumber", aq.id(R.id.tv_orderNumber).getText().toString());
        skipAct(SMSupplyDetailActivity.class, bundle);
    }

    /**
     * Progress is drawn first, the header text next, and the product rows are handed to
     * listSuccess last.
     */
    public void SupplyDetailData(SMSupplyDetail smSupplyDetail) {
        drawableOrderStatus(smSupplyDetail.getOrderStatus());

        aq.id(headview.findViewById(R.id.tv_changeNumber)).text(smSupplyDetail.getChangeNumber());
        aq.id(headview.findViewById(R.id.tv_sponsorName)).text(smSupplyDetail.getSponsorText());
        aq.id(headview.findViewById(R.id.tv_changeTime)).text(smSupplyDetail.getChangeTime());
        aq.id(headview.findViewById(R.id.tv_comments)).text(smSupplyDetail.getComments());
        aq.id(headview.findViewById(R.id.tv_location)).text(smSupplyDetail.getLocation());

        aq.id(headview.findViewById(R.id.tv_orderNumber)).text(smSupplyDetail.getOrderNumber());
        aq.id(headview.findViewById(R.id.tv_invoiceFlag)).text(""+smSupplyDetail.getInvoiceFlagText());
        aq.id(headview.findViewById(R.id.tv_purchaseType)).text(smSupplyDetail.getPurchaseType());
        aq.id(headview.findViewById(R.id.tv_createdOn)).text(smSupplyDetail.getCreatedOn());
        listSuccess(smSupplyDetail.getDetails());

    }

    public void EmailData(final String email) {
        // A null or empty email gets a notice with the close button hidden, and both callbacks do
        // nothing.
        if (TextUtils.isEmpty(email)) {
            new DialogBase.Builder(mContext)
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
                    }).create().show();
        } else {
            // A known email is shown for the user to check. "有误" only shows a toast, and "确定"
            // starts the export.
            new DialogBase.Builder(mContext)
                    .setmCloseVisibility(true)
                    .setMImagecloseVisibility(true)
                    .setmTitle("导出提示")
                    .setmContent("明细将发送至您的邮箱\n" + email + "请确认邮箱是否\n正确，邮箱错误可能影响您的货款结算。")
                    .setmClose("有误")
                    .setmConfirm("确定")
                    .setOnClickListener(new DialogBase.Builder.SetOnClickListener() {
                        @Override
                        public void onCancel() {
                            ToastUtils.showToast("请尽快联系供应商管理员更改邮箱！");
                        }

                        @Override
                        public void onConfim() {
                            // Uses the same choice between orderNumber and id as RunAction, so the
                            // export targets the order that was loaded.
                            if (TextUtils.isEmpty(getIntent().getStringExtra("orderNumber")))
                                smReturnDetailPresenter.getChangeExport(getIntent().getIntExtra("id",-1),email);
                            else
                                smReturnDetailPresenter.getChangeExport(getIntent().getStringExtra("orderNumber"),email);
                        }
                    }).create().show();
        }
    }

}
