/*
 * Shows a searchable list of loan settlement records, where each card lists its child receipt
 * rows. The IME search action stores the typed text in keyword and calls onRefresh. Each page
 * request goes through RunAction, which sends that keyword to the presenter with the other filters
 * left empty or zero. initAdapter binds one LoanSettlement per row and rebuilds its child rows
 * inside ll_view on every bind. Taps open purchase details (order number), return details (return
 * order number) or settlement details (whole row).
 */
package com.elvatro.supplier.activity.spotMining.loanSettlement;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.spotMining.returmlist.SMReturnDetailActivity;
import com.elvatro.supplier.activity.spotMining.supplylist.SMSupplyDetailActivity;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.LoanSettlement;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.MyTool;

/**
 * 货现-贷款结算
 */
@CreatePresenter(presenter = LoanSettlementPresenter.class)
public class LoanSettlementSearchListActivity extends BaseMvpListActivity<CommonAdapter<LoanSettlement>, LoanSettlement> implements View.OnClickListener, ILoanSettlement {

    @PresenterVariable
    private LoanSettlementPresenter loanSettlementPresenter;
    /**
     * Stays null until the first search action; RunAction passes whatever it holds at request
     * time.
     */
    private String keyword;

    @Override
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        }
        // Asks for the soft keyboard to be shown when the window takes focus, so the search box is
        // ready to type in.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        item_layout = R.layout.item_loan_settlement;
        //设置LinearlayoutManager布局模式
        initListView(new LinearLayoutManager(this));
        //点击回车执行搜索
        aq.id(R.id.id_search_edt).getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reads the box, so typing alone never changes keyword.
                // Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = aq.id(R.id.id_search_edt).getText().toString();
                    MyTool.hideKeyboard(mContext);
                    // keyword is stored before the refresh, so any page request that follows
                    // carries the new text.
                    onRefresh();
                }
                return false;
            }
        });

        aq.id(R.id.iv_left).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void numberInProgress(String number) {}

    @Override
    public void onClick(View view) {}

    @Override
    protected void RunAction(int page) {
        // The page number is passed through unchanged. The two empty strings and the 0 are fixed,
        // so this screen filters only by keyword.
        loanSettlementPresenter.getPaymentSettles(page, "", "", 0, keyword);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        LoanSettlement loanSettlement = list.get(position);
        aq.id(holder.getView(R.id.tv_purchaseOrderType)).text(loanSettlement.getPurchaseOrderType());
        aq.id(holder.getView(R.id.tv_purchaseOrderNo)).text(loanSettlement.getPurchaseOrderNo());
        aq.id(holder.getView(R.id.tv_payTypeName)).text(loanSettlement.getPayTypeName());
        aq.id(holder.getView(R.id.tv_totalAmount)).text("¥" + DecimalUtil.Thousandsa(loanSettlement.getTotalAmount()));
        aq.id(holder.getView(R.id.tv_purchaseCreateOn)).text(loanSettlement.getPurchaseCreateOn());
        // getItems() must not be null, because size() is called on it directly here and in the
        // loop below.
        aq.id(holder.getView(R.id.tv_childe_size)).text("收款单 x " + loanSettlement.getItems().size());

        // A value of 0 hides the invoice marker. Any other value, including negatives, shows it.
        if (loanSettlement.getShowGoInvoice() == 0) {
            aq.id(holder.getView(R.id.tv_showGoInvoice)).gone();
        } else {
            aq.id(holder.getView(R.id.tv_showGoInvoice)).visible();
        }

        LinearLayout view = holder.getView(R.id.ll_view);
        // Holders are recycled, so child rows from an earlier binding must be cleared or they
        // would pile up under this card.
        view.removeAllViews();
        for (int i=0;i<loanSettlement.getItems().size();i++) {
            View initview = LayoutInflater.from(mContext).inflate(R.layout.item_loan_settlement_child, null);
            aq.id(initview.findViewById(R.id.tv_title)).text(loanSettlement.getItems().get(i).getTitle());
            // The sign is found by text: an amount of -12.5 prints as "-12.5", while 30 prints as
            // "+30" and 0 prints as "+0".
            if (String.valueOf(loanSettlement.getItems().get(i).getAmount()).contains("-"))
                aq.id(initview.findViewById(R.id.tv_amount)).text(""+loanSettlement.getItems().get(i).getAmount());
            else
                aq.id(initview.findViewById(R.id.tv_amount)).text("+"+loanSettlement.getItems().get(i).getAmount());

            // A null or empty return order number hides the link. Otherwise the link is shown with
            // a prefix.
            if (TextUtils.isEmpty(loanSettlement.getItems().get(i).getReturnOrderNo()))
                aq.id(initview.findViewById(R.id.tv_returnOrderNo)).gone();
            else
                aq.id(initview.findViewById(R.id.tv_returnOrderNo)).visible().text("退货订单 "+loanSettlement.getItems().get(i).getReturnOrderNo());

            // Copied into a final local so the click listener can find the same child item later.
            final int finalI = i;
            // The listener is attached even when the view is gone. A gone view receives no taps,
            // so it only fires for rows that have a return order number.
            aq.id(initview.findViewById(R.id.tv_returnOrderNo)).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNumber", loanSettlement.getItems().get(finalI).getReturnOrderNo());
                    skipAct(SMReturnDetailActivity.class, bundle);
                }
            });

            aq.id(initview.findViewById(R.id.tv_paymentOrderNo)).text(""+loanSettlement.getItems().get(i).getPaymentOrderNo());

            // Statuses 2 and 3 share the yellow badge, 5 gets green, 4 gets red and -10 gets gray
            // with white text. Any other status hides the badge.
            switch (loanSettlement.getItems().get(i).getPoStatus()) {
                case 2:
                case 3:
                    aq.id(initview.findViewById(R.id.tv_poStatusName)).text(loanSettlement.getItems().get(i).getPoStatusName()).background(R.drawable.shape_yellow1).textColor(ContextCompat.getColor(mContext,R.color.ruiguyellow5)).visible();
                    break;
                case  5:
                    aq.id(initview.findViewById(R.id.tv_poStatusName)).text(loanSettlement.getItems().get(i).getPoStatusName()).background(R.drawable.shape_green1).textColor(ContextCompat.getColor(mContext,R.color.ruigugreen4)).visible();
                    break;
                case 4:
                    aq.id(initview.findViewById(R.id.tv_poStatusName)).text(loanSettlement.getItems().get(i).getPoStatusName()).background(R.drawable.shape_red2).textColor(Color.parseColor("#FB3434")).visible();
                    break;
                case -10:
                    aq.id(initview.findViewById(R.id.tv_poStatusName)).text(loanSettlement.getItems().get(i).getPoStatusName()).background(R.drawable.shape_gray6).textColor(ContextCompat.getColor(mContext,R.color.white)).visible();
                    break;
                default:
                    aq.id(initview.findViewById(R.id.tv_poStatusName)).text(loanSettlement.getItems().get(i).getPoStatusName()).gone();
            }

            // Only status 5 gets the darker amount color. All other statuses, including those with
            // no badge, get the lighter one.
            if (loanSettlement.getItems().get(i).getPoStatus() == 5)
                aq.id(initview.findViewById(R.id.tv_amount)).textColor(Color.parseColor("#555555"));
            else
                aq.id(initview.findViewById(R.id.tv_amount)).textColor(Color.parseColor("#C2C2C2"));

            // The divider is hidden under the last child only; with 3 items, rows 0 and 1 keep it
            // and row 2 does not.
            if (i==loanSettlement.getItems().size()-1)
                aq.id(initview.findViewById(R.id.view_lin)).gone();
            else
                aq.id(initview.findViewById(R.id.view_lin)).visible();

            view.addView(initview);
        }

        // Reads list.get(position) at tap time and sends it under the key "orderNumber", which is
        // the key the supply detail screen is opened with here.
        aq.id(holder.getView(R.id.tv_purchaseOrderNo)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", list.get(position).getPurchaseOrderNo());
                skipAct(SMSupplyDetailActivity.class, bundle);
            }
        });
    }

    /**
     * A tap on the whole card sends the same purchase order number, but under the key
     * "purchaseOrderNo".
     */
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("purchaseOrderNo", list.get(position).getPurchaseOrderNo());
        skipAct(LoanSettlementDetailActivity.class, bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_loan_settlement_search_list;
    }

}
