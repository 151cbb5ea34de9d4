/*
 * Shows one return order as a header of order fields with a three-step progress bar, followed by a
 * list of its Detail rows. init reads the id and status from the intent, builds the list with the
 * header, paints the status from the intent value and asks ReturnDetailPresenter for the order.
 * ReturnDetailData later fills the header, repaints it from the server's status and hands the rows
 * to the list. Sign asks for confirmation and posts the signing; SignReturnOrderData then returns
 * RESULT_OK and closes the screen.
 */
package com.elvatro.supplier2version.activity.returnlist;

import android.graphics.drawable.Drawable;
import android.os.Build;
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
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.base.BaseMvpListActivity;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier2version.model.ReturnDetail;
import com.elvatro.supplier.utils.GlideUtil;
import com.elvatro.supplier.utils.view.ConfirmDialog;

import java.util.Objects;

@CreatePresenter(presenter = ReturnDetailPresenter.class)
public class ReturnDetailActivity extends BaseMvpListActivity<CommonAdapter<Detail>, Detail> implements IReturnDetail {

    @PresenterVariable
    private ReturnDetailPresenter returnDetailPresenter;
    /**
     * Return order id from the intent's "id" extra. Both the detail request and the sign request
     * send it as return_id.
     */
    private String id_2;
    /**
     * Set at the top of ReturnDetailData, before listSuccess is called, so initAdapter can read
     * the return type from it when it binds those rows.
     */
    private ReturnDetail r;
    private View headview;
    /**
     * Status code "1", "2" or "3". It is first taken from the intent, so the header shows a status
     * before the request returns, and is later overwritten by the server's value.
     */
    private String order_status;

    @Override
    protected int getContentView() {
        return R.layout.activity_return_detail_v2;
    }

    @Override
    public void init() {

        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        }

        id_2 = getIntent().getStringExtra("id");//获取退货ID

        order_status = getIntent().getStringExtra("order_status");

        item_layout = R.layout.item_returndetail_v2;

        initListView(new LinearLayoutManager(this));

        // RunAction ignores the page number and one detail response carries every row, so
        // load-more is switched off.
        mRecyclerView.setLoadMoreEnabled(false);

        //列表设置HeaderView
        headview = View.inflate(this, R.layout.head_returndetail_v2, null);
        // The header must exist before setStatus below, because setStatus writes into its views.
        mRecyclerView.addHeaderView(headview);

        // The request is asynchronous, so setStatus on the next line runs first and uses the
        // intent's status.
        RunAction(page);

        setStatus();

        // Tapping tv_open switches ll_close between GONE and VISIBLE and swaps the label between
        // "collapse all" and "expand all". Any state other than GONE, INVISIBLE included, counts
        // as expanded, so the next tap hides it.
        final LinearLayout layoutClose = headview.findViewById(R.id.ll_close);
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

    }

    /**
     * Paints the status icon, the id_sign view and the three progress marks from order_status. For
     * "2": the icon is icon_j_54, marks 0 and 1 get white text and the icon_7 dot, mark 2 keeps
     * ruigutext12 with the icon_8 dot, the connectors are icon_12 then icon_14, and id_sign is
     * shown. A value other than "1", "2" or "3" leaves the header unchanged.
     */
    private void setStatus() {

        if (order_status.equals("1")) {//待收货
            aq.id(headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_53);
            aq.id(R.id.id_sign).gone();
        } else if (order_status.equals("2")) {//已收货
            aq.id(headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_54);
            aq.id(R.id.id_sign).visible();
        } else if (order_status.equals("3")) {//已完成
            aq.id(headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_55);
            aq.id(R.id.id_sign).gone();
        }

        //待收货圆点：
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_7);
        // setCompoundDrawables draws with the bounds already set on the drawable, so each dot gets
        // bounds equal to its minimum size; without them the dot would not appear at its proper
        // size.
        Objects.requireNonNull(drawable).setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        //待完成圆点：
        Drawable drawable_1 = ContextCompat.getDrawable(mContext, R.mipmap.icon_8);
        Objects.requireNonNull(drawable_1).setBounds(0, 0, drawable_1.getMinimumWidth(), drawable_1.getMinimumHeight());


        if (order_status.equals("1")) {//待收货


            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable_1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable_1, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_13);

            aq.id(R.id.id_sign).gone();


        } else if (order_status.equals("2")) {//已收货


            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));


            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable_1, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_14);

            // id_sign is visible only for status "2" (received), so signing is offered only after
            // the goods are received.
            aq.id(R.id.id_sign).visible();


        } else if (order_status.equals("3")) {//已完成


            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));


            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_12);

            aq.id(R.id.id_sign).gone();

        }

    }

    @Override
    protected void RunAction(int page) {

        // The page argument is unused, so every call reloads the whole order for id_2 with the
        // inherited user's id and token.
        returnDetailPresenter.GetReturnDetail(user, id_2);
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void initAdapter(BaseViewHolder viewholder, int position) {

        // Binds one Detail row. The purchase-price row id_ll_06 depends on the return type of the
        // loaded order.
        Detail detail = list.get(position);
        aq.id(viewholder.getView(R.id.id_productName)).text(detail.getProductName());
        aq.id(viewholder.getView(R.id.id_sku)).text(detail.getBianma());
        aq.id(viewholder.getView(R.id.id_outstock_plan_quantity)).text("审核退货数：" + detail.getOutstock_plan_quantity());//审核退货数
        aq.id(viewholder.getView(R.id.id_minunitQuantity)).text(detail.getMinunitQuantity());//单位数
        aq.id(viewholder.getView(R.id.id_outstocked_quantity)).text(detail.getOutstocked_quantity());//已退数
        GlideUtil.updateImage(mContext, detail.getI_picture(), (ImageView) viewholder.getView(R.id.iv_image));


        // Only "1" counts as a product return. Any other value is treated as a purchase return,
        // which fills and shows the minimum purchasing price.
        if (r.getReturnType().equals("1")) {//商品退回

            //隐藏采购价格
            aq.id(viewholder.getView(R.id.id_ll_06)).gone();

        } else {//采购退货单

            //显示采购价格
            aq.id(viewholder.getView(R.id.id_min_purchasing_price)).text(detail.getMin_purchasing_price());
            aq.id(viewholder.getView(R.id.id_ll_06)).visible();
        }

    }

    public void Sign(View view) {
        // The sign request is sent only when id_confirm is tapped in this dialog.
        final ConfirmDialog dialog = new ConfirmDialog(this, R.style.IOSDialog, R.layout.confirm_dialog_v2, "是否确认签收");
        dialog.show();
        dialog.findViewById(R.id.id_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                returnDetailPresenter.GetSignReturnOrder(user, id_2);

                // The dialog closes as soon as the request starts, not when it answers. On
                // success, SignReturnOrderData closes the whole screen.
                dialog.dismiss();
            }
        });

    }

    @Override
    public void ReturnDetailData(ReturnDetail r) {
        // Stored first because initAdapter reads the return type for every row that listSuccess
        // below hands to the list.
        this.r = r;

        aq.id(headview.findViewById(R.id.id_order_number)).text(r.getOrder_number());//订单编号
        aq.id(headview.findViewById(R.id.id_sponsor_name)).text(r.getSponsor_name());//退货方名称
        aq.id(headview.findViewById(R.id.id_dealer_name)).text(r.getDealer_name());//客户名称
        aq.id(headview.findViewById(R.id.id_order_time)).text(r.getOrder_time());//录单时间
        aq.id(headview.findViewById(R.id.id_modifiedOn)).text(r.getModifiedOn());//更新时间
        aq.id(headview.findViewById(R.id.id_return_time)).text(r.getReturn_time());//预退货时间
        aq.id(headview.findViewById(R.id.id_return_reason)).text(r.getReturn_reason());//退货理由
        aq.id(headview.findViewById(R.id.id_consign_location)).text(r.getConsign_location());//调拔仓库
        aq.id(headview.findViewById(R.id.id_count)).text(r.getCount());//sku数
        aq.id(headview.findViewById(R.id.id_plan_quantity)).text(r.getPlan_quantity());//计划退货数
        aq.id(headview.findViewById(R.id.id_outstocked_quantity)).text(r.getOutstocked_quantity());//已退货数

        // Return type "1" hides the total and titles the screen as a product return. Any other
        // value shows the total and uses the purchase-return title.
        if (r.getReturnType().equals("1")) {//商品退回
            //隐藏合计金额
            aq.id(headview.findViewById(R.id.id_ll_total_amount)).gone();
            initMenu("商品退回单明细", "");
        } else {//采购退货单

            //显示合计金额
            aq.id(headview.findViewById(R.id.id_ll_total_amount)).visible();
            initMenu("采购退货单明细", "");
            // The total and the waybill are written only when they are non-empty, so an empty
            // value leaves whatever text the view already holds.
            if (!TextUtils.isEmpty(r.getTotal_amount())) {
                aq.id(headview.findViewById(R.id.id_total_amount)).text(r.getTotal_amount());//合计
            }


        }

        // The server's status replaces the intent's value, and setStatus below repaints the
        // header, so the header matches the loaded order even if the caller passed a different
        // status.
        order_status = r.getOrder_status();//物流 1：待收货 2：已收货 3:已完成

        if (!TextUtils.isEmpty(r.getWay_bill())) {
            aq.id(headview.findViewById(R.id.id_way_bill)).text(r.getWay_bill());//运单号
        }

        setStatus();

        // The rows are handed over last, after the stored order and the header are ready.
        listSuccess(r.getDetail());

    }

    @Override
    public void SignReturnOrderData() {
        // A caller that started this screen for a result receives RESULT_OK as its sign that the
        // order was signed.
        this.setResult(RESULT_OK);
        finish();
    }
}
