/*
 * Shows one exchange order: a header with order fields, a status icon and a five-step progress
 * bar, and a list of product rows below it. init reads the order id and status from the launching
 * Intent, adds the header, draws the status from the Intent value and asks the presenter for the
 * order. When the presenter calls back with ChangeOrderDetailData, the header is filled,
 * order_status is replaced by the server's value, the progress bar is redrawn and the rows go to
 * the list. Signing runs through a confirm dialog and the presenter, and on success ends the
 * screen with RESULT_OK.
 */
package com.elvatro.supplier.activity.exchangelist;

import android.content.Intent;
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

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.supplylist.ConfrimListActivity;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier2version.model.ChangeDetail;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.utils.GlideUtil;
import com.elvatro.supplier.utils.view.ConfirmDialog;

import java.util.Objects;

@CreatePresenter(presenter = ExchangeDetailPresenter.class)
public class ExchangeDetailActivity extends BaseMvpListActivity<CommonAdapter<Detail>, Detail> implements IExchangeDetail {

    @PresenterVariable
    private ExchangeDetailPresenter exchangeDetailPresenter;
    /**
     * Order id taken from the Intent extra "id"; it is sent with both the detail request and the
     * sign request.
     */
    private String id;
    /**
     * Header view built once in init; every order field and the progress bar are looked up inside
     * it, so it must exist before setStatus or ChangeOrderDetailData run.
     */
    private View headview;

    @Override
    protected int getContentView() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    public void init() {
        // setStatusBarColor is called only on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        }
        // Both extras must be set by the caller, since setStatus calls equals on order_status
        // right away and a missing extra would throw.
        id = getIntent().getStringExtra("id");
        order_status = getIntent().getStringExtra("order_status");

        // item_layout must be set before initListView, which uses it to build the row adapter.
        item_layout=R.layout.item_exchangedetail;
        initListView(new LinearLayoutManager(this));
        // One detail response carries all rows, so paging is turned off.
        mRecyclerView.setLoadMoreEnabled(false);

        // The header is added before the request goes out so the callback has views to fill.
        headview=View.inflate(this,R.layout.head_exchangedetail,null);
        mRecyclerView.addHeaderView(headview);

        // setStatus runs on the Intent status so the progress bar shows something until the server
        // replies.
        RunAction(page);
        setStatus();

        // The title's right text opens the confirmation list for this order with type "Change".
        titleView.getRightTextTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext,ConfrimListActivity.class).putExtra("id",id).putExtra("type","Change"));
            }
        });

        // Declared final so the click listener below can toggle it.
        final LinearLayout layoutClose=headview.findViewById(R.id.ll_close);


        aq.id(headview.findViewById(R.id.tv_open)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The section starts in whatever visibility the layout sets; each tap flips it and
                // swaps the button label to match.
                if(View.GONE == layoutClose.getVisibility()) {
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
     * First picks the status icon and whether the sign button shows, then recolours the five step
     * labels (tv 0 to 4) and sets the four connector images (iv 0 to 3). A value outside "1" to
     * "6" changes no view. id_sign is looked up from the activity root, not the header.
     */
    private void setStatus(){
        if (order_status.equals("1")){
            aq.id(headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_46);
            aq.id(R.id.id_sign).gone();
        }else if (order_status.equals("2")){
            aq.id(headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_46);
            aq.id(R.id.id_sign).visible();
        }else if (order_status.equals("3")){
            aq.id(headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_47);
            aq.id(R.id.id_sign).gone();
        }else if (order_status.equals("4")){
            aq.id(headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_48);
            aq.id(R.id.id_sign).gone();
        }else if (order_status.equals("5")){
            aq.id(headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_49);
            aq.id(R.id.id_sign).gone();
        }else if (order_status.equals("6")){
            aq.id(headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_50);
            aq.id(R.id.id_sign).gone();
        }

        // icon_7 is the marker for reached steps and icon_8 for steps still ahead.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_7);
        // setCompoundDrawables draws a drawable at its current bounds, so without setBounds the
        // icons would have zero size; requireNonNull throws if a resource is missing.
        Objects.requireNonNull(drawable).setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        Drawable drawable2 = ContextCompat.getDrawable(mContext, R.mipmap.icon_8);
        Objects.requireNonNull(drawable2).setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

        // Status n lights the first max(1, n−1) labels in white with icon_7; the rest get
        // ruigutext12 and icon_8. Connectors before the current one get icon_12, the current one
        // icon_14, the later ones icon_13. For "4": labels 0–2 white, 3–4 grey; connectors 0–1
        // icon_12, 2 icon_14, 3 icon_13.
        if (order_status.equals("1")){
            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView)headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable2, null, null);

            // Statuses "1" and "2" draw the same bar; the only difference is the sign button.
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);

            aq.id(R.id.id_sign).gone();
        }else if (order_status.equals("2")){
            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView)headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable2, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);

            // "2" is the only status that shows the sign button.
            aq.id(R.id.id_sign).visible();
        }else if (order_status.equals("3")){
            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView)headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable2, null, null);

            // From "3" on, each step moves icon_14 one connector to the right and fills the ones
            // behind it with icon_12.
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);

            aq.id(R.id.id_sign).gone();
        }else if (order_status.equals("4")){
            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView)headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable2, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);

            aq.id(R.id.id_sign).gone();
        }else if (order_status.equals("5")){
            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable2, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_14);

            aq.id(R.id.id_sign).gone();
        }else if (order_status.equals("6")){
            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.white));

            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable, null, null);

            // At "6" every label is lit and no connector holds icon_14.
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_12);

            aq.id(R.id.id_sign).gone();
        }
    }

    /**
     * The page argument is not sent: every call fetches the whole order by id, and the reply
     * arrives in ChangeOrderDetailData.
     */
    @Override
    protected void RunAction(int page) {
        exchangeDetailPresenter.GetChangeOrderDetail(user,id);
    }

    /**
     * Binds one row from list at the given position; the list is filled by listSuccess.
     */
    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        Detail detail = list.get(position);
        aq.id(holder.getView(R.id.id_productName)).text(detail.getProductName());
        aq.id(holder.getView(R.id.id_sku)).text(detail.getBianma());
        // Only this field gets a label prefix; the other numbers are shown as the model returns
        // them.
        aq.id(holder.getView(R.id.id_minunitQuantity)).text("换货数："+detail.getMinunitQuantity());
        aq.id(holder.getView(R.id.id_outstocked_quantity)).text(detail.getOutstocked_quantity());
        aq.id(holder.getView(R.id.id_return_num)).text(detail.getReturn_num());
        // GlideUtil loads the picture URL into the row image.
        GlideUtil.updateImage(mContext,detail.getI_picture(),(ImageView) holder.getView(R.id.iv_image));
    }

    /**
     * Rows do nothing when tapped.
     */
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int postion) {

    }

    /**
     * Public and taking a View so it can serve as a click handler. Only the dialog's confirm
     * button is wired here; it sends the sign request for this order.
     */
    public void Sign(View view){
        final ConfirmDialog dialog = new ConfirmDialog(this, R.style.IOSDialog,R.layout.confirm_dialog,"是否确认签收");
        dialog.show();
        dialog.findViewById(R.id.id_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exchangeDetailPresenter.GetEditChangeOrder(user,id);
                // The dialog closes as soon as the request is sent; the screen closes only when
                // the presenter reports success.
                dialog.dismiss();
            }
        });
    }

    /**
     * Starts as the Intent value and is overwritten by the server status in ChangeOrderDetailData;
     * setStatus reads it.
     */
    private String order_status;
    /**
     * Called by the presenter once the detail request succeeds and the view is still attached.
     */
    @Override
    public void ChangeOrderDetailData(ChangeDetail changeDetail) {
        aq.id(headview.findViewById(R.id.id_order_number)).text(changeDetail.getOrder_number());
        aq.id(headview.findViewById(R.id.id_sponsor_name)).text(changeDetail.getSponsor_name());
        // Product type "1" picks the first label and any other value the second; a null type would
        // throw here.
        if (changeDetail.getProduct_type().equals("1")){
            aq.id(headview.findViewById(R.id.id_sponsor_LeiXing)).text("整机");
        }else {
            aq.id(headview.findViewById(R.id.id_sponsor_LeiXing)).text("配件");
        }
        aq.id(headview.findViewById(R.id.id_dealer_name)).text(changeDetail.getDealer_name());
        aq.id(headview.findViewById(R.id.id_order_time)).text(changeDetail.getOrder_time());
        aq.id(headview.findViewById(R.id.id_modifiedOn)).text(changeDetail.getModifiedOn());
        aq.id(headview.findViewById(R.id.id_return_time)).text(changeDetail.getReturn_time());
        aq.id(headview.findViewById(R.id.id_return_reason)).text(changeDetail.getReturn_reason());
        aq.id(headview.findViewById(R.id.id_consign_location)).text(changeDetail.getConsign_location());
        aq.id(headview.findViewById(R.id.id_count)).text(changeDetail.getCount());
        aq.id(headview.findViewById(R.id.id_changes_num)).text(changeDetail.getChanges_num());
        aq.id(headview.findViewById(R.id.id_resnum)).text(changeDetail.getResnum());
        // Looked up from the activity root rather than the header; shows the historical count in
        // brackets.
        aq.id(R.id.id_delivery_count).text("(已发"+changeDetail.getHistorical()+")");

        // The server value replaces the Intent status, so the redraw below reflects the server.
        order_status=changeDetail.getOrder_status_word();
        // An empty way bill leaves the layout's text as it is.
        if (!TextUtils.isEmpty(changeDetail.getWay_bill())){
            aq.id(headview.findViewById(R.id.id_way_bill)).text(changeDetail.getWay_bill());
        }
        setStatus();
        // Hands the product rows to the base class, which stores them in list and refreshes the
        // adapter.
        listSuccess(changeDetail.getDetail());
    }

    /**
     * Called after the sign request succeeds; RESULT_OK tells the caller that the order changed.
     */
    @Override
    public void EditChangeOrderData() {
        setResult(RESULT_OK);
        finish();
    }
}
