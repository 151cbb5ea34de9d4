/*
 * Lists return orders page by page through ReturnListPresenter and opens ReturnDetailActivity for
 * the one tapped. Each row shows the order fields, a status button, a product-type tag and a
 * horizontal strip of the order's items. Tapping the row or any item in the strip opens the detail
 * with the order's id and status. onResume refreshes the list, so both the first display and each
 * return from the detail screen trigger a load.
 */
package com.elvatro.supplier.activity.returnlist;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.adapter.SupplyListItemAdapter;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.Return;

@CreatePresenter(presenter = ReturnListPresenter.class)
public class ReturnListActivity extends BaseMvpListActivity<CommonAdapter<Return>, Return> {
	
	@PresenterVariable
	private ReturnListPresenter returnListPresenter;

    private String order_status = "";

	@Override
	protected int getContentView() {
		return R.layout.activity_return_list;
	}

	@Override
	public void init() {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        }

        item_layout = R.layout.item_return;
		initListView(new LinearLayoutManager(this));
        // Shows the empty_data layout when there are no rows.
        TbaseAdapter.setEmpty(R.layout.empty_data);
		// The first page is loaded by onResume, which refreshes on every return to the screen.
	}
	
	@Override
	protected void RunAction(int page) {
		// The page number decides which slice of orders the presenter asks for.
		returnListPresenter.GetReturnList(user, page);
	}

	@Override
	public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
	}

	@Override
	protected void initAdapter(BaseViewHolder ViewHolder, int position) {
		final Return returnItem = list.get(position);
		
		aq.id(ViewHolder.getView(R.id.id_order_number)).text(returnItem.getOrder_number()); // 退货单编号
		aq.id(ViewHolder.getView(R.id.id_order_time)).text(returnItem.getOrder_time()); // 日期
		aq.id(ViewHolder.getView(R.id.id_count)).text("退货总量：" + returnItem.getCount()); // 退货件数
		aq.id(ViewHolder.getView(R.id.id_order_status)).text(returnItem.getOrder_status_word()); // 退货状态
        // 订单类型
        if(returnItem.getReturnType().equals("1"))
		    aq.id(ViewHolder.getView(R.id.id_returntype)).text("商品退回");
        else
            aq.id(ViewHolder.getView(R.id.id_returntype)).text("采购退回");

		// Status "2" gets a blue sign button, and "1" and "3" get a gray view button. Any other
		// status matches no branch and keeps whatever look the recycled view had.
		if(returnItem.getOrder_status().equals("1")){
			aq.id(ViewHolder.getView(R.id.id_image)).text("查看")
					.textColor(ContextCompat.getColor(mContext, R.color.ruigutext9))
					.background(R.drawable.shape_gray4);
		}else if(returnItem.getOrder_status().equals("2")){
			aq.id(ViewHolder.getView(R.id.id_image)).text("去签收")
					.textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3))
					.background(R.drawable.shape_blue5);
		}else if(returnItem.getOrder_status().equals("3")){
			aq.id(ViewHolder.getView(R.id.id_image)).text("查看")
					.textColor(ContextCompat.getColor(mContext, R.color.ruigutext9))
					.background(R.drawable.shape_gray4);
		}
		
		// Product type "1" is tagged as a whole unit and every other value as parts, with the same
		// colors and background for both.
		if (returnItem.getProduct_type().equals("1")) {
			aq.id(ViewHolder.getView(R.id.id_image2)).text("整机")
					.textColor(ContextCompat.getColor(mContext, R.color.steelblue_text))
					.background(R.drawable.shape_blue_topleftradius);
		} else {
			aq.id(ViewHolder.getView(R.id.id_image2)).text("配件")
					.textColor(ContextCompat.getColor(mContext, R.color.steelblue_text))
					.background(R.drawable.shape_blue_topleftradius);
		}
		
		aq.id(ViewHolder.getView(R.id.id_ll)).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The status is sent along so that the detail can draw its progress before its own
				// request returns; request code 99 identifies this launch.
				startActivityForResult(new Intent(ReturnListActivity.this, ReturnDetailActivity.class)
						.putExtra("id", list.get(position).getId()).putExtra("order_status", returnItem.getOrder_status()), 99);
			}
		});
		
		// A fresh horizontal adapter is built on every bind, because a recycled row may have shown
		// a different order's items.
		final SupplyListItemAdapter adapter;
		RecyclerView rv = ViewHolder.getView(R.id.id_rv);

		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv.setLayoutManager(manager);
		// Nested scrolling is off so that vertical drags scroll the outer list rather than the
		// strip.
		rv.setNestedScrollingEnabled(false);
		rv.setFocusableInTouchMode(false);
		rv.requestFocus();
		// The strip shows this order's Detail items through SupplyListItemAdapter.
		adapter = new SupplyListItemAdapter(this, returnItem.getDetail());
		rv.setAdapter(adapter);
		// Tapping any item in the strip opens the same detail as tapping the row.
		adapter.setOnItemClickListener(new SupplyListItemAdapter.OnItemClickListener() {
			@Override
			public void onItemClick() {
				startActivityForResult(new Intent(ReturnListActivity.this, ReturnDetailActivity.class)
						.putExtra("id", list.get(position).getId()).putExtra("order_status", returnItem.getOrder_status()), 99);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onRefresh runs on the first display and on every return to this screen, including after
		// the detail screen closes following a sign.
		onRefresh();
	}
}
