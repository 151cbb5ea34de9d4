/*
 * Shows one supply order: a header with order fields, a four-step progress bar and a horizontal
 * strip of delivery images, above a list of order lines. init reads the order id and status from
 * the launching intent, builds the list and the header, then asks the presenter for data.
 * SupplyDetailData later fills the header, adds image URLs and hands the lines to listSuccess. The
 * header, image list and image adapter are fields because both setup and that later callback use
 * them, so getImg must run before any data can arrive.
 */
package com.elvatro.supplier2version.activity.supplylist;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.base.BaseMvpListActivity;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.model.SupplyDetail;
import com.elvatro.supplier.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@CreatePresenter(presenter = {SupplyDetailBPresenter.class})
public class SupplyDetailBActivity extends BaseMvpListActivity<CommonAdapter<Detail>, Detail> implements ISupplyDetail {

    // RunAction calls this field but nothing here assigns it, so it must already be set by the
    // time init reaches RunAction.
    @PresenterVariable
    private SupplyDetailBPresenter supplyDetailBPresenter;

    // Order id from the "id" extra; it is sent with the detail request and passed on to the
    // confirm list screen.
    private String id_2;

    // Expected to be "0" to "3" and must be present, because setStatus calls equals on it; any
    // other value leaves the progress marks as the layout draws them.
    private String order_status;
    private View headview;
    private RecyclerView id_rv;
    // Image URLs for the header strip; SupplyDetailData adds to this list rather than replacing
    // it.
    private List<String> img;
    private CommonAdapter<String> adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_supply_detail_b_v2;
    }

    @Override
    public void init() {

        id_2 = getIntent().getStringExtra("id");
        order_status = getIntent().getStringExtra("order_status");
        initMenu("供货单明细", "");
        // Assigned before initListView is called, so the list setup that follows already has the
        // row layout.
        item_layout = R.layout.item_supplydetailb_v2;
        initListView(new LinearLayoutManager(this));
        // The whole detail comes back in one response, and RunAction ignores its page argument, so
        // there is nothing to page.
        mRecyclerView.setLoadMoreEnabled(false);//关闭上拉加载更多

        // Inflated with no parent and added as a list header, so the order fields scroll together
        // with the item rows.
        headview = View.inflate(this, R.layout.head_supplydetailb_v2, null);
        mRecyclerView.addHeaderView(headview);
        // Builds img and adapter now, because the response callback started by RunAction appends
        // to them.
        getImg(headview);
        RunAction(page);
        // Uses only the status from the intent, not the response, so the progress bar is drawn
        // before any data loads.
        setStatus();
        // 点击标题右侧文字,打开确认列表
        titleView.getRightTextTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the confirm list for the same order id, with type "Supply".
                startActivity(new Intent(
                        mContext, ConfrimListActivity.class)
                        .putExtra("id", id_2).putExtra("type", "Supply"));
            }
        });

        LinearLayout layoutClose = headview.findViewById(R.id.ll_close);
        // 全部展开/全部收起
        aq.id(headview.findViewById(R.id.tv_open)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 8 is the value of View.GONE, so a collapsed section opens and the label changes
                // to "collapse all". Any other visibility, VISIBLE or INVISIBLE, hides it.
                if (8 == layoutClose.getVisibility()) {
                    layoutClose.setVisibility(View.VISIBLE);
                    aq.id(headview.findViewById(R.id.tv_open)).text("全部收起");
                } else {
                    layoutClose.setVisibility(View.GONE);
                    aq.id(headview.findViewById(R.id.tv_open)).text("展开全部");
                }
            }
        });
    }

    // 按订单状态设置进度标记
    private void setStatus() {

        // setCompoundDrawables draws with each drawable's own bounds, so the bounds are set to the
        // natural size first. requireNonNull throws if a resource cannot be loaded.
        Drawable open = ContextCompat.getDrawable(mContext, R.mipmap.icon_7);
        Objects.requireNonNull(open).setBounds(0, 0, open.getMinimumWidth(), open.getMinimumHeight());
        Drawable close = ContextCompat.getDrawable(mContext, R.mipmap.icon_8);
        Objects.requireNonNull(close).setBounds(0, 0, close.getMinimumWidth(), close.getMinimumHeight());

        // For status n, marks 0 through n get white text and icon_7, and later marks get
        // ruigublue_6 and icon_8. For example, "1" lights marks 0 and 1. Connectors before n use
        // icon_11, connector n uses icon_9, and later ones use icon_10.
        if (order_status.equals("0")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, open, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, close, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, close, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, close, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_9);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_10);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_10);

        } else if (order_status.equals("1")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, open, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, open, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, close, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, close, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_9);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_10);

        } else if (order_status.equals("2")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, open, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, open, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, open, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, close, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_9);

        } else if (order_status.equals("3")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.white));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, open, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, open, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, open, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, open, null, null);

            // There is no fourth connector, so at status "3" all three connectors use icon_11.
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_11);

        }

    }

    //图片列表
    private void getImg(View view) {
        id_rv = view.findViewById(R.id.id_rv);
        LinearLayoutManager Manager = new LinearLayoutManager(this);
        // Horizontal, so the delivery images sit in one scrollable row inside the header.
        Manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        img = new ArrayList<>();
        adapter = new CommonAdapter<String>(this, R.layout.item_img_v2, img) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                // Reads from the img field by position, so rows show whatever URLs
                // SupplyDetailData has added, loaded by aq from the URL.
                aq.id(holder.getView(R.id.id_img)).image(img.get(position));
            }
        };
        id_rv.setLayoutManager(Manager);
        id_rv.setAdapter(adapter);
    }

    @Override
    protected void RunAction(int page) {
        // page is not used. One request by user and order id returns everything, and the answer
        // arrives in SupplyDetailData or, on failure, listError.
        supplyDetailBPresenter.GetSupplyDetail(user, id_2);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        Detail item = list.get(position);
        // Each row shows the line's name, code, planned count, sent and received counts as given,
        // and the unit promotion price prefixed with ¥.
        aq.id(holder.getView(R.id.id_name)).text(item.getName());
        aq.id(holder.getView(R.id.id_sku)).text(item.getBianma());
        aq.id(holder.getView(R.id.id_count)).text("计划供货数：" + item.getCount());
        aq.id(holder.getView(R.id.id_delivery_count)).text(item.getHas_send_count());
        aq.id(holder.getView(R.id.id_receive_count)).text(item.getReceive_count());
        aq.id(holder.getView(R.id.id_min_unit_promotion_price)).text("¥" + item.getMin_unit_promotion_price());

        // The product picture is loaded through GlideUtil rather than aq, unlike the header
        // images.
        GlideUtil.updateImage(mContext, item.getI_picture(), (ImageView) holder.getView(R.id.iv_image));
    }

    @Override
    public void SupplyDetailData(SupplyDetail response) {
        // Fills the header's text fields straight from the response, one field per view found
        // inside headview.
        aq.id(headview.findViewById(R.id.id_order_number)).text(response.getOrder_number());
        aq.id(headview.findViewById(R.id.id_supplier_name)).text(response.getSupplier_name());
        aq.id(headview.findViewById(R.id.id_createdOn)).text(response.getCreatedOn());
        aq.id(headview.findViewById(R.id.id_modifiedOn)).text(response.getModifiedOn());
        aq.id(headview.findViewById(R.id.id_warehousename)).text(response.getWarehousename());
        aq.id(headview.findViewById(R.id.id_consign_location)).text(response.getConsign_location());
        aq.id(headview.findViewById(R.id.id_delivery_time)).text(response.getDelivery_time());
        aq.id(headview.findViewById(R.id.id_delivery_remark)).text(response.getDelivery_remark());
        aq.id(headview.findViewById(R.id.id_bill_no)).text(response.getBill_no());

        aq.id(headview.findViewById(R.id.id_all_count)).text(response.getAll_count());
        aq.id(headview.findViewById(R.id.id_all_delivery_count)).text(response.getAll_delivery_count());
        aq.id(headview.findViewById(R.id.id_actual_consign_time)).text(response.getActual_consign_time());
        // Wraps the total shipped count, so all_delivery_count 5 shows "(已发5)". This lookup goes
        // through aq by id, not through headview.
        aq.id(R.id.id_delivery_count).text("(" + "已发" + response.getAll_delivery_count() + ")");

        // 加载图片
        for (int i = 0; i < response.getDelivery_imgs().size(); i++) {
            img.add(response.getDelivery_imgs().get(i).getImg_url());
        }
        // One refresh after every URL has been added, rather than one per image.
        adapter.notifyDataSetChanged();

        // Sent last, after the header is filled, so the item rows fill the list below it.
        listSuccess(response.getDetail());

    }

    // ISupplyDetail requires these callbacks, but this screen takes no delivery or confirm action,
    // so they do nothing.
    @Override
    public void PurchasingOrderDelivery() {

    }

    @Override
    public void ConfrimPurchasingOrderDelivery() {

    }

    @Override
    public void ConfrimPurchasingOrderDeliveryError() {

    }

    // Tapping an item row does nothing here.
    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {

    }

}
