/*
 * Shows one purchase order's payment settlement as a header plus a vertical timeline of settlement
 * nodes. init sets the row layout and asks the presenter for the header and the list, both keyed
 * by the "purchaseOrderNo" intent extra. The presenter answers through
 * LoanSettlementDetailHeadData and listSuccess. initAdapter styles each row from its node status,
 * and colours the connector line below a row from the next row's status. The header tap targets
 * open the supply order detail or the invoice list, and the row's return order number opens the
 * return detail.
 */
package com.elvatro.supplier.activity.spotMining.loanSettlement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.spotMining.returmlist.SMReturnDetailActivity;
import com.elvatro.supplier.activity.spotMining.smInvoice.SMInvoiceListActivity;
import com.elvatro.supplier.activity.spotMining.supplylist.SMSupplyDetailActivity;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.LoanSettlementDetail;
import com.elvatro.supplier.model.LoanSettlementList;
import com.elvatro.supplier.utils.DecimalUtil;

/**
 * 货款结算详情
 */
@CreatePresenter(presenter = LoanSettlementDetailPresenter.class)
public class LoanSettlementDetailActivity extends BaseMvpListActivity<CommonAdapter<LoanSettlementList>, LoanSettlementList> {

    /**
     * Presenter instance tied to this screen through the annotation; init and RunAction send all
     * data requests through it.
     */
    @PresenterVariable
    private LoanSettlementDetailPresenter loanSettlementDetailPresenter;

    /**
     * Header data, which stays null until LoanSettlementDetailHeadData runs; the invoicing button
     * reads it to choose a tab.
     */
    private LoanSettlementDetail loanSettlementDetail;

    @Override
    /**
     * 生成布局
     */
    protected int getContentView() {
        // Layout holding the header views and the settlement list.
        return R.layout.activity_loan_settlement_detail;
    }

    @Override
    /**
     * 页面初始化
     */
    public void init() {
        // Row layout for the settlement list, assigned before the list is initialised.
        item_layout = R.layout.item_loan_settlement_detail;//设置这个指定列表ITEM布局；
        initListView(new LinearLayoutManager(this));
        //初始化页面头部信息
        loanSettlementDetailPresenter.getLoanSettlementDetailHead(this.getIntent().getStringExtra("purchaseOrderNo"));
        // Runs the list request right after the header request, so the two load in parallel.
        RunAction(page);

        //跳转订货单
        aq.id(R.id.tv_purchaseOrderNo).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order number view is empty until the header arrives, so taps before then do
                // nothing.
                if (!TextUtils.isEmpty(aq.id(R.id.tv_purchaseOrderNo).getText())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNumber", aq.id(R.id.tv_purchaseOrderNo).getText().toString());
                    skipAct(SMSupplyDetailActivity.class, bundle);
                }
            }
        });

        //跳转开票列表
        aq.id(R.id.tv_button_invoicing).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero or positive invoice amount opens tab 0 of the invoice list, a negative
                // one opens tab 1. Taps before the header data arrives are ignored.
                if (loanSettlementDetail == null) {
                    return;
                }
                if (loanSettlementDetail.getInvoiceAmount() >= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab", 0);
                    skipAct(SMInvoiceListActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab", 1);
                    skipAct(SMInvoiceListActivity.class, bundle);
                }

            }
        });
    }

    @Override
    /**
     * 读取结算明细列表数据
     */
    protected void RunAction(int mpage) {
        // The list endpoint takes only the order number, so each call reloads the whole list
        // whatever mpage is.
        loanSettlementDetailPresenter.getLoanSettlementDetailList(this.getIntent().getStringExtra("purchaseOrderNo"));
    }

    /**
     * Rows have no click action of their own; only the return order number inside a row is
     * clickable.
     */
    @Override
    /** 设置列表上ITEM的点击事件 */
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int postion) {
    }

    @Override
    /** 设置ITEM信息，用户输出信息*/
    protected void initAdapter(BaseViewHolder holder, final int position) {
        // Each text field is hidden when its value is empty, and shown with the value otherwise.
        final LoanSettlementList bean = list.get(position);
        if (TextUtils.isEmpty(bean.getReturnOrderNo())) {
            aq.id(holder.getView(R.id.tv_returnOrderNo)).gone();
        } else {
            aq.id(holder.getView(R.id.tv_returnOrderNo)).visible().text(bean.getReturnOrderNo());
        }

        if (TextUtils.isEmpty(bean.getNodeName())) {
            aq.id(holder.getView(R.id.tv_nodeName)).gone();
        } else {
            aq.id(holder.getView(R.id.tv_nodeName)).text(bean.getNodeName()).visible();
        }


        if (TextUtils.isEmpty(bean.getItemTitle())) {
            aq.id(holder.getView(R.id.tv_itemTitle)).gone();
        } else {
            aq.id(holder.getView(R.id.tv_itemTitle)).text(bean.getItemTitle()).visible();
        }

        if (TextUtils.isEmpty(bean.getAmount())) {
            aq.id(holder.getView(R.id.tv_amount)).gone();
        } else {
            aq.id(holder.getView(R.id.tv_amount)).text(DecimalUtil.Thousandsa(bean.getAmount())).visible();
        }

        if (TextUtils.isEmpty(bean.getPaymentOrderNo())) {
            aq.id(holder.getView(R.id.tv_paymentOrderNo)).gone();
        } else {
            aq.id(holder.getView(R.id.tv_paymentOrderNo)).text(bean.getPaymentOrderNo()).visible();
        }

        // The view becomes visible if either the status name or the bank info is non-empty, but
        // its text is always the status name.
        if (TextUtils.isEmpty(bean.getPoStatusName()) && TextUtils.isEmpty(bean.getBankInfo())) {
            aq.id(holder.getView(R.id.tv_bankInfo)).gone();
        } else {
            aq.id(holder.getView(R.id.tv_bankInfo)).text(bean.getPoStatusName()).visible();
        }

        if (TextUtils.isEmpty(bean.getPaymentTime())) {
            aq.id(holder.getView(R.id.tv_paymentTime)).gone();
        } else {
            aq.id(holder.getView(R.id.tv_paymentTime)).text(bean.getPaymentTime()).visible();
        }

        // Uses invisible rather than gone, so a row whose five text fields are all empty still
        // keeps the content block's space. Bank info is not part of this test.
        if (TextUtils.isEmpty(bean.getItemTitle())
                && TextUtils.isEmpty(bean.getAmount())
                && TextUtils.isEmpty(bean.getPaymentOrderNo())
                && TextUtils.isEmpty(bean.getPaymentTime())
                && TextUtils.isEmpty(bean.getPoStatusName())) {
            aq.id(holder.getView(R.id.rl_content)).invisible();
        } else {
            aq.id(holder.getView(R.id.rl_content)).visible();
        }




        //售后单跳售后详情
        aq.id(holder.getView(R.id.tv_returnOrderNo)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", bean.getReturnOrderNo());
                skipAct(SMReturnDetailActivity.class, bundle);
            }
        });

        //节点连接线
        View view_lin1 = holder.getView(R.id.view_lin1);
        View view_lin2 = holder.getView(R.id.view_lin2);

        // Status 0 uses grey text with icon_28, status 1 uses darker text with icon_2, and status
        // 2 uses a blue node name, a blue background and icon_29. The line above the node is grey
        // for 0 and blue otherwise. Values other than 0, 1 and 2 change none of these styles.
        if (bean.getNodeStatus() == 0) {
            aq.id(holder.getView(R.id.iv_node_status)).image(R.mipmap.icon_28);
            aq.id(holder.getView(R.id.ll_background)).background(R.drawable.shape_gray12);
            aq.id(holder.getView(R.id.tv_nodeName)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext14));
            aq.id(holder.getView(R.id.tv_itemTitle)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext14));
            aq.id(holder.getView(R.id.tv_amount)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext14));
            aq.id(holder.getView(R.id.tv_paymentOrderNo)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext14));
            aq.id(holder.getView(R.id.tv_bankInfo)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext14));
            aq.id(holder.getView(R.id.tv_paymentTime)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext14));
            view_lin1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ruigutext13));
        } else if (bean.getNodeStatus() == 1) {
            aq.id(holder.getView(R.id.iv_node_status)).image(R.mipmap.icon_2);
            aq.id(holder.getView(R.id.ll_background)).background(R.drawable.shape_gray12);
            aq.id(holder.getView(R.id.tv_nodeName)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext7));
            aq.id(holder.getView(R.id.tv_itemTitle)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext7));
            aq.id(holder.getView(R.id.tv_amount)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext7));
            aq.id(holder.getView(R.id.tv_paymentOrderNo)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext8));
            aq.id(holder.getView(R.id.tv_bankInfo)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext8));
            aq.id(holder.getView(R.id.tv_paymentTime)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext10));
            view_lin1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ruigublue_3));
        } else if (bean.getNodeStatus() == 2) {
            aq.id(holder.getView(R.id.iv_node_status)).image(R.mipmap.icon_29);
            aq.id(holder.getView(R.id.ll_background)).background(R.drawable.shape_blue12);
            aq.id(holder.getView(R.id.tv_nodeName)).textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3));
            aq.id(holder.getView(R.id.tv_itemTitle)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext7));
            aq.id(holder.getView(R.id.tv_amount)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext7));
            aq.id(holder.getView(R.id.tv_paymentOrderNo)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext8));
            aq.id(holder.getView(R.id.tv_bankInfo)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext8));
            aq.id(holder.getView(R.id.tv_paymentTime)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext10));
            view_lin1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ruigublue_3));
        }

        // Runs after the status styling, so the amount colour depends only on whether poStatus is
        // "5", whatever the node status set.
        if (("5").equals(bean.getPoStatus())) {
            aq.id(holder.getView(R.id.tv_amount)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext7));
        } else {
            aq.id(holder.getView(R.id.tv_amount)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext14));
        }



        //最后一个ITEM隐藏连接线，其余按下一节点状态着色
        if (position == list.size() - 1) {
            view_lin1.setVisibility(View.GONE);
            view_lin2.setVisibility(View.GONE);
        } else {
            view_lin1.setVisibility(View.VISIBLE);
            view_lin2.setVisibility(View.VISIBLE);

            // The lower connector takes the next node's colour. For example, if the next row has
            // status 0 the line is grey (ruigutext13); for status 1 or 2 it is blue.
            int node_status = list.get(position + 1).getNodeStatus();
            switch (node_status) {
                case 0:
                    view_lin2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ruigutext13));
                    break;
                case 1:
                    view_lin2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ruigublue_3));
                    break;
                case 2:
                    view_lin2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ruigublue_3));
                    break;

            }
        }

    }

    /*
     * 页面头部数据加载
     * */
    public void LoanSettlementDetailHeadData(LoanSettlementDetail loanSettlementDetail) {
        //获取头部实体数据时转全局变量
        this.loanSettlementDetail = loanSettlementDetail;

        // Called by the presenter when the header arrives. The fields above are filled in and
        // stored first, so the invoicing button can use them.
        aq.id(R.id.tv_purchaseOrderType).text(loanSettlementDetail.getPurchaseOrderType());
        aq.id(R.id.tv_payTypeName).text(loanSettlementDetail.getPayTypeName());
        aq.id(R.id.tv_purchaseOrderNo).text(loanSettlementDetail.getPurchaseOrderNo());//单号
        // The ratio is shown as a raw number followed by "%".
        aq.id(R.id.tv_inStockRatio).text(loanSettlementDetail.getInStockRatio() + "%");
        aq.id(R.id.tv_totalAmount).text("¥" + DecimalUtil.Thousandsa(loanSettlementDetail.getTotalAmount()));
        // The received amount is shown unformatted, while the total goes through
        // DecimalUtil.Thousandsa with a "¥" prefix.
        aq.id(R.id.tv_receivedAmount).text(loanSettlementDetail.getReceivedAmount() + "");
        // The label depends on total minus received, not on waitAmount. For example, total 1000
        // and received 800 give 200, so "待收" is shown in blue. Received 1200 gives -200, so "已付"
        // is shown in red. In both cases waitAmount is the value displayed.
        if (loanSettlementDetail.getTotalAmount() - loanSettlementDetail.getReceivedAmount() >= 0) {
            aq.id(R.id.tv_status_waitAmount).text("待收").textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3));
            aq.id(R.id.tv_waitAmount).text(DecimalUtil.Thousandsa(loanSettlementDetail.getWaitAmount())).textColor(ContextCompat.getColor(mContext, R.color.ruigublue_3));
        } else {
            aq.id(R.id.tv_status_waitAmount).text("已付").textColor(ContextCompat.getColor(mContext, R.color.elvatroTextRed2));
            aq.id(R.id.tv_waitAmount).text(DecimalUtil.Thousandsa(loanSettlementDetail.getWaitAmount())).textColor(ContextCompat.getColor(mContext, R.color.elvatroTextRed2));
        }

        // The invoice block appears only when showGoInvoice is exactly 1. The amount is shown as
        // an absolute value, so a negative invoice amount shows no sign here and only changes
        // which tab the button opens.
        if (loanSettlementDetail.getShowGoInvoice() == 1) {
            aq.id(R.id.rl_showGoInvoice).visible();
            aq.id(R.id.tv_invoiceAmount).text("¥" + DecimalUtil.Thousandsa(Math.abs(loanSettlementDetail.getInvoiceAmount())));
            aq.id(R.id.tv_invoiceTitle).text(loanSettlementDetail.getInvoiceTitle());
        } else {
            aq.id(R.id.rl_showGoInvoice).gone();
        }




    }

}
