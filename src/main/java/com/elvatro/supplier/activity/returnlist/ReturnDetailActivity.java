/*
 * Shows one return order as a header and a list. The header holds the order fields and a
 * three-step progress bar, the list holds the order's Detail lines, and a sign button sits below.
 * init reads id and order_status from the Intent, draws the status once from that value, and asks
 * ReturnDetailPresenter for the order. ReturnDetailData then fills the header, replaces
 * order_status with the server value, redraws the status and hands the lines to the list. Signing
 * goes through a confirm dialog to the presenter, and SignReturnOrderData shows a toast and closes
 * the screen. returnDetail has to be set before listSuccess runs, because row binding reads its
 * return type.
 */
package com.elvatro.supplier.activity.returnlist;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.model.ReturnDetail;
import com.elvatro.supplier.utils.GlideUtil;
import com.elvatro.supplier.utils.view.ConfirmDialog;

import java.util.Objects;

@CreatePresenter(presenter = ReturnDetailPresenter.class)
public class ReturnDetailActivity extends BaseMvpListActivity<CommonAdapter<Detail>,Detail> implements IReturnDetail{
    /**
     * id is sent as return_id in both requests. order_status is a code from "1" to "3" that picks
     * the progress display; it starts as the Intent value and is overwritten by the server value
     * once the order arrives.
     */
    private String id,order_status;
    @PresenterVariable
    private ReturnDetailPresenter returnDetailPresenter;

    /**
     * Header inflated without a parent and attached to the RecyclerView, so its views are looked
     * up through headview rather than through the activity.
     */
    private View headview;
    /**
     * Last order received from the server; it stays null until ReturnDetailData runs, and
     * initAdapter reads its return type for every row.
     */
    private ReturnDetail returnDetail;

    @Override
    protected int getContentView() {
        return R.layout.activity_return_detail;
    }
    
    @Override
    public void init() {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        }
        id = getIntent().getStringExtra("id");
        order_status = getIntent().getStringExtra("order_status");

        item_layout = R.layout.item_returndetail;
        initListView(new LinearLayoutManager(this));
        // RunAction ignores the page number and always fetches the whole order, so load-more would
        // only repeat the same lines.
        mRecyclerView.setLoadMoreEnabled(false);
        headview = View.inflate(this,R.layout.head_returndetail,null);
        mRecyclerView.addHeaderView(headview);
        // Starts the fetch; the result arrives later in ReturnDetailData.
        RunAction(page);

        Button button = findViewById(R.id.id_signreturn);
        button.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		// Signing needs confirmation: only the dialog's confirm button sends the request,
        		// and cancelling sends nothing.
        		ConfirmDialog dialog = new ConfirmDialog(ReturnDetailActivity.this, R.style.IOSDialog, R.layout.confirm_dialog, "是否确认签收");
        		dialog.show();
        		dialog.findViewById(R.id.id_confirm).setOnClickListener(new View.OnClickListener() {
        					@Override
        					public void onClick(View view) {
        						// The presenter answers through SignReturnOrderData, and that
        						// callback closes this screen.
        						returnDetailPresenter.GetSignReturnOrder(user, id);
        						dialog.dismiss();
        					}
        				});
        	}
        });

        // Draws the Intent's status at once so the header is not blank while the request runs;
        // ReturnDetailData draws it again with the server value.
        setStatus();

        // Tapping tv_open toggles this extra header section between GONE and VISIBLE and switches
        // the label between collapse-all and expand-all text.
        LinearLayout layoutClose = headview.findViewById(R.id.ll_close);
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
     * Maps order_status to the header badge, the three progress marks, the two connectors and the
     * sign button. "1" lights mark one, "2" lights marks one and two, and "3" lights all three.
     * The sign button is visible only for "2". Any other value matches no branch and leaves every
     * view as it was.
     */
    private void setStatus() {
    	if(order_status.equals("1")){
    		aq.id(headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_53);
    		aq.id(R.id.id_signreturn).gone();
    	}else if(order_status.equals("2")){
    		aq.id(headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_54);
    		aq.id(R.id.id_signreturn).visible();
    	}else if(order_status.equals("3")){
    		aq.id(headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_55);
    		aq.id(R.id.id_signreturn).gone();
    	}

		// icon_7 marks a reached step and icon_8 an unreached one. setCompoundDrawables draws with
		// the drawable's own bounds, so the bounds are set to its minimum size first.
		// requireNonNull throws if either resource cannot be loaded.
		Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_7);
		Objects.requireNonNull(drawable).setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		Drawable drawable1 = ContextCompat.getDrawable(mContext, R.mipmap.icon_8);
		Objects.requireNonNull(drawable1).setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        // Example: for "2", marks 0 and 1 get white text and icon_7, mark 2 keeps the ruigutext12
        // color with icon_8, and the connectors become icon_12 then icon_14.
        if(order_status.equals("1")){
            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null,drawable,null,null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null,drawable1,null,null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null,drawable1,null,null);
            // For status "1", the first connector gets icon_14 and the second icon_13; status "3"
            // sets both connectors to icon_12.
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_13);
            aq.id(R.id.id_signreturn).gone();
        }else if(order_status.equals("2")){
            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null,drawable,null,null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null,drawable,null,null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null,drawable1,null,null);
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_14);
            aq.id(R.id.id_signreturn).visible();
        }else if(order_status.equals("3")){
            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null,drawable,null,null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null,drawable,null,null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null,drawable,null,null);
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_12);
            aq.id(R.id.id_signreturn).gone();
        }
    }

    @Override
    protected void RunAction(int pageNum) {
        // pageNum is unused; every call refetches the full order by id.
        returnDetailPresenter.GetReturnDetail(user,id);
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, final int position) {

    }

    @Override
    protected void initAdapter(BaseViewHolder ViewHolder, int position) {
        // Binds one Detail line; the planned return quantity is prefixed with its label text,
        // while the other fields are shown as they arrive.
        final Detail bean = list.get(position);
        aq.id(ViewHolder.getView(R.id.id_productName)).text(bean.getProductName());
        aq.id(ViewHolder.getView(R.id.id_sku)).text(bean.getBianma());
        aq.id(ViewHolder.getView(R.id.id_outstock_plan_quantity)).text("审核退货数："+bean.getOutstock_plan_quantity());
        aq.id(ViewHolder.getView(R.id.id_minunitQuantity)).text(bean.getMinunitQuantity());
        aq.id(ViewHolder.getView(R.id.id_outstocked_quantity)).text(bean.getOutstocked_quantity());
        GlideUtil.updateImage(mContext, bean.getI_picture(),(ImageView)ViewHolder.getView(R.id.iv_image));
        
        // Return type "1" hides the price row. Any other type fills in the minimum purchasing
        // price and shows the row. This relies on returnDetail, which ReturnDetailData assigns
        // before it passes the lines to the list.
        if(returnDetail.getReturnType().equals("1")){
            aq.id(ViewHolder.getView(R.id.id_ll_06)).gone();
        }
        else{
            aq.id(ViewHolder.getView(R.id.id_min_purchasing_price)).text(bean.getMin_purchasing_price());
            aq.id(ViewHolder.getView(R.id.id_ll_06)).visible();
        }
    }

    @Override
    public void ReturnDetailData(ReturnDetail returnDetail) {
        // Stored first so that initAdapter can read the return type when listSuccess binds the
        // rows.
        this.returnDetail = returnDetail;

        aq.id(headview.findViewById(R.id.id_order_number)).text(returnDetail.getOrder_number());
    	aq.id(headview.findViewById(R.id.id_sponsor_name)).text(returnDetail.getSponsor_name());
		// Product type "1" is labelled as a whole unit; every other value is labelled as parts.
		if(returnDetail.getProduct_type().equals("1")){
			aq.id(headview.findViewById(R.id.id_sponsor_LeiXing)).text("整机");
		}else{
			aq.id(headview.findViewById(R.id.id_sponsor_LeiXing)).text("配件");
		}
    	aq.id(headview.findViewById(R.id.id_dealer_name)).text(returnDetail.getDealer_name());
    	aq.id(headview.findViewById(R.id.id_order_time)).text(returnDetail.getOrder_time());
    	aq.id(headview.findViewById(R.id.id_modifiedOn)).text(returnDetail.getModifiedOn());
    	aq.id(headview.findViewById(R.id.id_return_time)).text(returnDetail.getReturn_time());
    	aq.id(headview.findViewById(R.id.id_return_reason)).text(returnDetail.getReturn_reason());
    	aq.id(headview.findViewById(R.id.id_consign_location)).text(returnDetail.getConsign_location());
    	aq.id(headview.findViewById(R.id.id_count)).text(returnDetail.getCount());
    	aq.id(headview.findViewById(R.id.id_plan_quantity)).text(returnDetail.getPlan_quantity());
    	aq.id(headview.findViewById(R.id.id_outstocked_quantity)).text(returnDetail.getOutstocked_quantity());
    	
    	// Return type "1" hides the total amount and titles the screen as a goods-return detail.
    	// Other types show the total row and use the purchase-return title. An empty total leaves
    	// the layout's own text in place.
    	if(returnDetail.getReturnType().equals("1")){
    	    aq.id(headview.findViewById(R.id.id_ll_total_amount)).gone();
            initMenu("商品退回单明细","");
        }else{
            aq.id(headview.findViewById(R.id.id_ll_total_amount)).visible();
            initMenu("采购退货单明细","");
            if(!TextUtils.isEmpty(returnDetail.getTotal_amount())) {
                aq.id(headview.findViewById(R.id.id_total_amount)).text(returnDetail.getTotal_amount());
            }
        }

        // The server status replaces the Intent value before the redraw. For example, an order
        // passed in as "2" that the server reports as "3" loses its sign button and gets all three
        // marks lit.
        order_status = returnDetail.getOrder_status();

        // The way bill is written only when it is non-empty; otherwise the layout's text stays.
        if(!TextUtils.isEmpty(returnDetail.getWay_bill()))
            aq.id(headview.findViewById(R.id.id_way_bill)).text(returnDetail.getWay_bill());

        setStatus();

        // Fills the list last, after returnDetail is set, since every row bind reads it.
        listSuccess(returnDetail.getDetail());
    }

    @Override
    public void SignReturnOrderData(int code) {
        // code is the HTTP status of the sign response: 200 shows a success toast, and any other
        // value shows a retry prompt.
        if(code==200)
        	Toast.makeText(this, "签收成功", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, "签收失败，请重新尝试", Toast.LENGTH_SHORT).show();
        // The screen closes on success and on failure alike; ReturnListActivity refreshes in
        // onResume, so the list picks up the new status.
        finish();
    }
}
