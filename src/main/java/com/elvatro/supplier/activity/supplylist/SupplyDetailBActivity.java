/*
 * Shows one supply order: a header with the order's fields and a four-step progress strip, above a
 * list of its line items. init reads id, order_number and order_status from the launching Intent,
 * attaches the header and asks the presenter for the order. The presenter answers through
 * SupplyDetailData, which fills the header and passes the items to listSuccess, after which
 * initAdapter binds each row. setStatus colours the progress strip from order_status alone, before
 * any data arrives, and a header button shows or hides a collapsible section.
 */
package com.elvatro.supplier.activity.supplylist;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.model.SupplyDetail;
import com.elvatro.supplier.utils.GlideUtil;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@CreatePresenter(presenter = SupplyDetailBPresenter.class)
public class SupplyDetailBActivity extends BaseMvpListActivity<CommonAdapter<Detail>, Detail> implements ISupplyDetail {

    /**
     * Inflated once in init and kept so that setStatus, the expand toggle and SupplyDetailData can
     * find its child views; it must exist before setStatus runs.
     */
    private View headview;
    /**
     * Never assigned in this class, yet init reaches RunAction, which calls it, so it must already
     * be set when init runs.
     */
    @PresenterVariable
    private SupplyDetailBPresenter supplyDetailBPresenter;

    /**
     * id and order_number are sent with the request; order_status only picks the progress strip.
     */
    private String id;
    private String order_number;
    /**
     * Must be present in the Intent: getStringExtra returns null for a missing extra, and
     * setStatus calls equals on this value.
     */
    private String order_status;

    @Override
    public void init() {
        id = getIntent().getStringExtra("id");
        order_number = getIntent().getStringExtra("order_number");
        order_status = getIntent().getStringExtra("order_status");
        initMenu("供货单明细", "");
        // Row layout that initAdapter binds for each Detail.
        item_layout = R.layout.item_supplydetailb;
        initListView(new LinearLayoutManager(this));
        // The whole order arrives in one response, so paging is turned off; RunAction ignores its
        // page argument.
        mRecyclerView.setLoadMoreEnabled(false);
        headview = View.inflate(this, R.layout.head_supplydetailb, null);
        mRecyclerView.addHeaderView(headview);
        // Starts the request; the result arrives later through SupplyDetailData or listError.
        RunAction(page);
        // Runs after the header is inflated because it looks up views inside headview.
        setStatus();

        // The title's right-hand text opens ConfrimListActivity for this same order id, tagged
        // with type "Supply".
        titleView.getRightTextTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ConfrimListActivity.class).putExtra("id", id).putExtra("type", "Supply"));
            }
        });

        // Declared final so the click listener below can use it.
        final LinearLayout layoutClose = headview.findViewById(R.id.ll_close);
        aq.id(headview.findViewById(R.id.tv_open)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the hidden section and flips the button label between "collapse all"
                // when open and "expand all" when closed.
                if (View.GONE == layoutClose.getVisibility()) {//打开
                    layoutClose.setVisibility(View.VISIBLE);
                    aq.id(headview.findViewById(R.id.tv_open)).text("全部收起");

                } else {
                    layoutClose.setVisibility(View.GONE);
                    aq.id(headview.findViewById(R.id.tv_open)).text("展开全部");
                }

            }
        });
    }

    /**
     * Colours the four steps from order_status "0" to "3". Step k is active (white text, icon_7)
     * when k is not above the status, otherwise inactive (ruigublue_6, icon_8). Of the three
     * connectors, those fully passed get icon_11, the one leaving the current step gets icon_9 and
     * later ones get icon_10. Any other status leaves the header as inflated.
     */
    private void setStatus() {
        Drawable drawable0 = ContextCompat.getDrawable(mContext, R.mipmap.icon_7);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first, or the icon would not appear; requireNonNull throws if the resource
        // cannot be loaded.
        Objects.requireNonNull(drawable0).setBounds(0, 0, drawable0.getMinimumWidth(), drawable0.getMinimumHeight());

        Drawable drawable8 = ContextCompat.getDrawable(mContext, R.mipmap.icon_8);
        Objects.requireNonNull(drawable8).setBounds(0, 0, drawable8.getMinimumWidth(), drawable8.getMinimumHeight());

        if (order_status.equals("0")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable0, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable8, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable8, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable8, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_9);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_10);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_10);
        } else if (order_status.equals("1")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable0, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable0, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable8, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable8, null, null);

            // Example: status "1" makes steps 0 and 1 active and sets connectors to icon_11,
            // icon_9, icon_10.
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_9);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_10);
        } else if (order_status.equals("2")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable0, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable0, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable0, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable8, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_9);
        } else if (order_status.equals("3")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.white));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable0, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable0, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable0, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable0, null, null);

            // At the last status every connector is fully passed.
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_11);
        }
    }

    private  List<String> img;
    private  CommonAdapter<String> adapter;
    private RecyclerView id_rv;

    /**
     * Builds a horizontal image strip inside the given view: each row loads the URL string at its
     * position in img into item_img's ImageView.
     */
    private void getImg(View view) {
        id_rv = view.findViewById(R.id.id_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        img = new ArrayList<>();
        // The cast holds because img was just created as an ArrayList; the adapter reads from this
        // same list, so changes must go into it.
        adapter = new CommonAdapter<String>(this, R.layout.item_img, (ArrayList<String>) img) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                aq.id((ImageView) holder.getView(R.id.id_img)).image(img.get(position));
            }
        };
        id_rv.setLayoutManager(layoutManager);
        id_rv.setAdapter(adapter);
    }


    /**
     * Every call fetches the whole order, whatever the page value.
     */
    @Override
    protected void RunAction(int page) {
        supplyDetailBPresenter.GetSupplyDetail(user, id, order_number);
    }

    /**
     * Taps on a row do nothing; only the tip icon inside a row responds.
     */
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Binds one row from the base list that listSuccess filled. The planned count is prefixed with
     * the label "planned supply count" and the price with ¥; the sent and received counts are
     * shown as-is.
     */
    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        final Detail d = list.get(position);
        aq.id(holder.getView(R.id.id_name)).text(d.getName());
        aq.id(holder.getView(R.id.id_sku)).text(d.getBianma());
        aq.id(holder.getView(R.id.id_count)).text("计划供货数：" + d.getCount());
        aq.id(holder.getView(R.id.id_delivery_count)).text(d.getHas_send_count());
        aq.id(holder.getView(R.id.id_receive_count)).text(d.getReceive_count());
        aq.id(holder.getView(R.id.id_min_unit_promotion_price)).text("¥" + d.getMin_unit_promotion_price());


        GlideUtil.updateImage(mContext, d.getI_picture(), (ImageView) holder.getView(R.id.iv_image));
        // A has_tip of "1" shows the tip icon, any other value hides it; a null has_tip would
        // throw here.
        if (d.getHas_tip().equals("1")) {
            aq.id(holder.getView(R.id.ImItemSupply)).visible();
        } else {
            aq.id(holder.getView(R.id.ImItemSupply)).gone();
        }

        // Set on every bind, so a recycled row's listener always captures the Detail now shown in
        // it and the bubble shows the right tip.
        aq.id(holder.getView(R.id.ImItemSupply)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BubbleLayout bubbleLayout = new BubbleLayout(mContext);
                bubbleLayout.setBubbleColor(Color.WHITE);
                // The bubble is anchored to this row's tip icon, placed per mPosition, shifted by
                // 8 on the Y axis, on a transparent background.
                BubbleDialog bubbleDialog = new BubbleDialog(mContext);
                bubbleDialog.addContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_white_view, null))
                        .setClickedView(holder.getView(R.id.ImItemSupply))
                        .setPosition(mPosition)
                        .setBubbleLayout(bubbleLayout)
                        .setTransParentBackground()
                        .setOffsetY(8)
                        .calBar(true)
                        .show();
                // The tip text is set after show(), on the content view added above.
                TextView textView = (TextView) bubbleDialog.findViewById(R.id.DialogWhiteViewName);
                textView.setText(d.getTip_words());
            }
        });


    }

    @Override
    protected int getContentView() {
        return R.layout.activity_supply_detail_b;
    }

    /**
     * Every tip bubble opens above its icon.
     */
    private BubbleDialog.Position mPosition = BubbleDialog.Position.TOP;

    @Override
    public void SupplyDetailDataCheck(int position) {

    }

    /**
     * A null result changes nothing, leaving the header blank and the list empty. Otherwise each
     * header field is filled; product_type "1" labels the order as complete machines and any other
     * value as parts.
     */
    @Override
    public void SupplyDetailData(SupplyDetail supplyDetail) {
        if (supplyDetail != null) {
            aq.id(headview.findViewById(R.id.id_order_number)).text(supplyDetail.getOrder_number());
            aq.id(headview.findViewById(R.id.id_supplier_name)).text(supplyDetail.getSupplier_name());
            aq.id(headview.findViewById(R.id.id_createdOn)).text(supplyDetail.getCreatedOn());
            if (supplyDetail.getProduct_type().equals("1")) {
                aq.id(headview.findViewById(R.id.id_sponsor_LeiXing)).text("整机");
            } else {
                aq.id(headview.findViewById(R.id.id_sponsor_LeiXing)).text("配件");
            }
            aq.id(headview.findViewById(R.id.id_modifiedOn)).text(supplyDetail.getModifiedOn());
            aq.id(headview.findViewById(R.id.id_warehousename)).text(supplyDetail.getWarehousename());
            aq.id(headview.findViewById(R.id.id_consign_location)).text(supplyDetail.getConsign_location());
            aq.id(headview.findViewById(R.id.id_delivery_time)).text(supplyDetail.getDelivery_time());
            aq.id(headview.findViewById(R.id.id_delivery_remark)).text(supplyDetail.getDelivery_remark());
            aq.id(headview.findViewById(R.id.id_bill_no)).text(supplyDetail.getBill_no());
            aq.id(headview.findViewById(R.id.id_all_count)).text(supplyDetail.getAll_count());
            aq.id(headview.findViewById(R.id.id_all_delivery_count)).text(supplyDetail.getAll_delivery_count());
            aq.id(headview.findViewById(R.id.id_actual_consign_time)).text(supplyDetail.getActual_consign_time());
            // Looked up from the activity's root rather than headview; with an all_delivery_count
            // of 12 it reads "(sent 12)".
            aq.id(R.id.id_delivery_count).text("(已发" + supplyDetail.getAll_delivery_count() + ")");

            // A has_target_warehouse of "1" relabels the warehouse and address rows as the
            // transfer warehouse and its receiving address; other values use the plain receiving
            // warehouse labels.
            if (supplyDetail.getHas_target_warehouse().equals("1")) {
                aq.id(headview.findViewById(R.id.id_warehousenameName)).text("商城中转仓");
                aq.id(headview.findViewById(R.id.id_consign_location_Name)).text("中转仓收货地址");

            } else {
                aq.id(headview.findViewById(R.id.id_warehousenameName)).text("商城收货仓");
                aq.id(headview.findViewById(R.id.id_consign_location_Name)).text("收货地址");
            }
            // Hands the items to the base list, which then calls initAdapter for each row.
            listSuccess(supplyDetail.getDetail());
        }
    }


    /**
     * The presenter shown here only calls SupplyDetailData and listError, so these callbacks do
     * nothing on this screen.
     */
    @Override
    public void PurchasingOrderDelivery() {

    }

    @Override
    public void ConfrimPurchasingOrderDelivery() {

    }

    @Override
    public void ConfrimPurchasingOrderDeliveryError() {

    }
}
