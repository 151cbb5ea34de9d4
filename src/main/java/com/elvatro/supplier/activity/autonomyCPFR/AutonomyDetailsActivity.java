/*
 * Shows one plan's details, identified by planLotSn: a list of replenishment items and a list of
 * return items, each under a header that shows a total amount. init copies the intent's type and
 * planLotSn onto the presenter, shows or hides the bottom action bar, builds the clear dialog,
 * both adapters and the click handlers, and then asks the presenter for data. The presenter
 * answers through the AutonomyPickingView callbacks, which refill the two lists in place and write
 * the totals into the headers. The confirm and clear actions end in onOKSuccess or onOKNewSuccess,
 * which return to AutonomyCpfrActivity and close this screen.
 */
package com.elvatro.supplier.activity.autonomyCPFR;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.AutonomyPickingListBean;
import com.elvatro.supplier.model.AutonomyPickingToDeliverBean;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.DialogUtil;
import com.elvatro.supplier.utils.MyTool;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = AutonomyPickingPresenter.class)
public class AutonomyDetailsActivity extends BaseMvpActivity implements AutonomyPickingView {

    /**
     * init writes type and planLotSn onto this presenter before any request, and later requests
     * such as the delete and history link read planLotSn from it.
     */
    @PresenterVariable
    private AutonomyPickingPresenter autonomyPickingPresenter;

    HRecyclerView recAutonomyDetailsReplen;
    HRecyclerView recAutonomyDetailsReturn;

    /**
     * The adapter is built over this list and convert reads it by position, so onReplenSuccess
     * refills this same instance rather than assigning a new list.
     */
    List<AutonomyPickingListBean.ReplenishDetailDTO.ItemsDTO> replenBeanList = new ArrayList<>();
    CommonAdapter<AutonomyPickingListBean.ReplenishDetailDTO.ItemsDTO> replenAdapter;

    List<AutonomyPickingListBean.ReturnDetailDTO.ItemsDTO> returnBeanList = new ArrayList<>();
    CommonAdapter<AutonomyPickingListBean.ReturnDetailDTO.ItemsDTO> returnAdapter;
    List<AutonomyPickingListBean.ReplenishDetailDTO> replenBeanListNew = new ArrayList<>();

    /**
     * These are inflated once in initAdapter and kept, because the detail callbacks later look up
     * the title TextView inside them to write the totals.
     */
    View replenHead,returnHead;

    @Override
    protected int getContentView() {
        return R.layout.activity_autonomy_details;
    }

    /**
     * Built in initViews and shown by the cancel button; onOKSuccess dismisses it.
     */
    Dialog dialogClear;


    @Override
    public void init() {
        // The light status bar flag needs API 23 (M), so older devices keep the default bar
        // colour; the flag gives dark icons on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setTitleBackFinish();
        // A missing extra gives type 0, which shows the bottom bar; a missing planLotSn leaves it
        // null on the presenter.
        autonomyPickingPresenter.type = getIntent().getIntExtra("type", 0);
        autonomyPickingPresenter.planLotSn = getIntent().getStringExtra("planLotSn");

        // the bottom action bar is only shown for types 0 and 1
        if (autonomyPickingPresenter.type == -1) {
            aq.id(R.id.layoutAutonomyDetailsBottom).gone();
        } else {
            if (autonomyPickingPresenter.type == 0 || autonomyPickingPresenter.type == 1) {
                aq.id(R.id.layoutAutonomyDetailsBottom).visible();
            } else if (autonomyPickingPresenter.type == 2 || autonomyPickingPresenter.type == 3) {
                aq.id(R.id.layoutAutonomyDetailsBottom).gone();
            }
        }


        initViews();

        initAdapter();

        initClick();

        // Runs last because its callbacks write into the adapters and header views created above.
        autonomyPickingPresenter.getPickingList();

    }

    private void initViews() {
        dialogClear = new DialogUtil(AutonomyDetailsActivity.this)
                .clearReplenPlanDialog((title, content, confirm, index) -> autonomyPickingPresenter.getDeletPalnBySN());
    }

    private void initClick(){
        aq.id(R.id.btnCancel).clicked(view -> {
            dialogClear.show();
        });
        aq.id(R.id.btnOk).clicked(view -> {
            autonomyPickingPresenter.getOriginPlan();
        });
        // The history link opens ReplenListActivity for the same plan number.
        aq.id(R.id.tv_autonomyPlanAdd_history).clicked(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("planLotSn",autonomyPickingPresenter.planLotSn);
            skipAct(ReplenListActivity.class,bundle);
        });
    }

    private void initAdapter(){
        recAutonomyDetailsReplen = findViewById(R.id.recAutonomyDetailsReplen);
        recAutonomyDetailsReturn = findViewById(R.id.recAutonomyDetailsReturn);

        replenHead = View.inflate(AutonomyDetailsActivity.this,R.layout.head_autonomy_picking,null);
        returnHead = View.inflate(AutonomyDetailsActivity.this,R.layout.head_autonomy_picking_return,null);

        // Each row always shows the planned quantity as "+N个" with its pieces. When the stock
        // quantity is above zero it also shows the planned (应入) and actual (实入) labels, the actual
        // quantity and the actual pieces. For example, stock "3.00" with 2 pieces and remainder 4
        // shows "+3个" and "(2件4个)".
        replenAdapter = new CommonAdapter<AutonomyPickingListBean.ReplenishDetailDTO.ItemsDTO>(AutonomyDetailsActivity.this,R.layout.item_autonomy_picking,replenBeanList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                AutonomyPickingListBean.ReplenishDetailDTO.ItemsDTO bean = replenBeanList.get(position);

                holder.setText(R.id.tv_item_autonomyPicking_title,bean.getProductName());
                holder.setText(R.id.tv_item_autonomyPicking_skuNum, bean.getSkuCode());
                holder.setText(R.id.tv_item_autonomyPicking_price,"￥"+ MyTool.get2doubleStr(bean.getPurchasePrice()));
                holder.setText(R.id.tv_item_autonomyPickingTime,bean.getCreatedAt());
                holder.setText(R.id.tv01_1,"("+bean.getPlanPieceQuantity()+"件)");

                // Holders are recycled, so every branch below sets the visibility of tv01, tv02,
                // tv02_1 and the actual view explicitly; otherwise a row could keep the previous
                // item's state.
                holder.getView(R.id.tvAutonomyPickingActual).setVisibility(View.GONE);
                if (subZeroAndDot1(String.valueOf(bean.getStockQuantity()))>0){
                        holder.getView(R.id.tv01).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv01,"应入 ");
                        holder.setText(R.id.tv_item_autonomyPickingAddPrice,"+"+bean.getPlanQuantity()+"个");
                        holder.getView(R.id.tv02).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv02, "实入 ");
                        holder.getView(R.id.tv02_1).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tvAutonomyPickingActual).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tvAutonomyPickingActual,"+"+ subZeroAndDot(String.valueOf(bean.getStockQuantity()))+"个");
                        // The remainder is dropped from the text when it is zero: 2 pieces and 0
                        // remainder show "(2件)".
                        if (bean.getStockPieceRemainderQuantity().intValue() == 0){
                            holder.setText(R.id.tv02_1,"("+bean.getStockPieceQuantity()+"件)");
                        }else {
                            holder.setText(R.id.tv02_1,"("+bean.getStockPieceQuantity()+"件"+ bean.getStockPieceRemainderQuantity()+"个)");
                        }
                    }else {
                        holder.getView(R.id.tv02).setVisibility(View.GONE);
                        holder.getView(R.id.tv01).setVisibility(View.GONE);
                        holder.getView(R.id.tv02_1).setVisibility(View.GONE);
                        holder.getView(R.id.tvAutonomyPickingActual).setVisibility(View.GONE);

                        holder.setText(R.id.tv_item_autonomyPickingAddPrice,"+"+bean.getPlanQuantity()+"个");
                    }
                // The planned remainder arrives as a string: "0.00" is trimmed to "0" and shows
                // "(N件)" only, while "5" shows "(N件5个)".
                if (Integer.parseInt(subZeroAndDot(bean.getPlanPieceRemainderQuantity()))==0){
                    holder.setText(R.id.tv01_1,"("+bean.getPlanPieceQuantity()+"件)");
                }else {
                    holder.setText(R.id.tv01_1,"("+bean.getPlanPieceQuantity()+"件"+bean.getPlanPieceRemainderQuantity()+"个)");
                }

            }
        };
        // The same item layout as the replenish list, with "-" in place of "+" and the labels 应出
        // and 实出. The defaults set before the stock check are overridden by whichever branch runs,
        // so with zero stock tv01 ends up hidden.
        returnAdapter = new CommonAdapter<AutonomyPickingListBean.ReturnDetailDTO.ItemsDTO>(AutonomyDetailsActivity.this,R.layout.item_autonomy_picking,returnBeanList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                AutonomyPickingListBean.ReturnDetailDTO.ItemsDTO bean = returnBeanList.get(position);

                holder.setText(R.id.tv_item_autonomyPicking_title,bean.getProductName());
                holder.setText(R.id.tv_item_autonomyPicking_skuNum, bean.getSkuCode());
                holder.setText(R.id.tv_item_autonomyPicking_price,"￥"+ MyTool.get2doubleStr(bean.getPurchasePrice()));
                holder.setText(R.id.tv_item_autonomyPickingTime,bean.getCreatedAt());
                holder.setText(R.id.tv01_1,"("+bean.getPlanPieceQuantity()+"件)");
                holder.getView(R.id.tvAutonomyPickingActual).setVisibility(View.GONE);
                holder.getView(R.id.tv01).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv01,"应出  ");
                holder.getView(R.id.tv02).setVisibility(View.GONE);
                if (Integer.parseInt(subZeroAndDot(bean.getPlanPieceRemainderQuantity()))==0){
                    holder.setText(R.id.tv01_1,"("+bean.getPlanPieceQuantity()+"件)");
                }else {
                    holder.setText(R.id.tv01_1,"("+bean.getPlanPieceQuantity()+"件"+bean.getPlanPieceRemainderQuantity()+"个)");
                }
                if (subZeroAndDot1(String.valueOf(bean.getStockQuantity()))>0){
                    holder.getView(R.id.tv01).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv01,"应出  ");
                    holder.setText(R.id.tv_item_autonomyPickingAddPrice,"-"+bean.getPlanQuantity()+"个");
                    holder.getView(R.id.tv02).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv02, "实出  ");
                    holder.getView(R.id.tv02_1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tvAutonomyPickingActual).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvAutonomyPickingActual,"-"+ subZeroAndDot(String.valueOf(bean.getStockQuantity()))+"个");
                    if (bean.getStockPieceRemainderQuantity().intValue() == 0){
                        holder.setText(R.id.tv02_1,"("+bean.getStockPieceQuantity()+"件)");
                    }else {
                        holder.setText(R.id.tv02_1,"("+bean.getStockPieceQuantity()+"件"+ bean.getStockPieceRemainderQuantity()+"个)");
                    }
                }else {
                    holder.getView(R.id.tv02).setVisibility(View.GONE);
                    holder.getView(R.id.tv01).setVisibility(View.GONE);
                    holder.getView(R.id.tv02_1).setVisibility(View.GONE);
                    holder.getView(R.id.tvAutonomyPickingActual).setVisibility(View.GONE);

                    holder.setText(R.id.tv_item_autonomyPickingAddPrice,"-"+bean.getPlanQuantity()+"个");
                }

            }
        };

        recAutonomyDetailsReplen.setLayoutManager(new LinearLayoutManager(this));
        recAutonomyDetailsReplen.addHeaderView(replenHead);
        recAutonomyDetailsReplen.setAdapter(replenAdapter);

        recAutonomyDetailsReturn.setLayoutManager(new LinearLayoutManager(this));
        recAutonomyDetailsReturn.addHeaderView(returnHead);
        recAutonomyDetailsReturn.setAdapter(returnAdapter);
    }


    /**
     * Replaces all rows with the new result; an empty list leaves the replenish list with no rows.
     */
    @Override
    public void onReplenSuccess(List<AutonomyPickingListBean.ReplenishDetailDTO.ItemsDTO> list) {
        replenBeanList.clear();
        replenBeanList.addAll(list);
        replenAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReplenDetailSuccess(String data,String remainder,int type) {
        //填写表头数据
        TextView tvHeadAutonomyPickingTitle;
        tvHeadAutonomyPickingTitle = replenHead.findViewById(R.id.tvHeadAutonomyPickingTitle);
        tvHeadAutonomyPickingTitle.setText("补货金额："+"¥"+ DecimalUtil.Thousandsa(data));
        if (remainder.isEmpty()){
            recAutonomyDetailsReplen.setVisibility(View.GONE);
        }

    }

    @Override
    public void onReturnSuccess(List<AutonomyPickingListBean.ReturnDetailDTO.ItemsDTO> list) {
        returnBeanList.clear();
        returnBeanList.addAll(list);
        returnAdapter.notifyDataSetChanged();
    }

    /**
     * Same as onReplenDetailSuccess, but for the return header and list.
     */
    @Override
    public void onReturnDetailSuccess(String data,String remainder,int type) {
        //填写表头数据
        TextView tvHeadAutonomyPickingTitle;
        tvHeadAutonomyPickingTitle = returnHead.findViewById(R.id.tvHeadAutonomyPickingTitle);
        tvHeadAutonomyPickingTitle.setText("退货金额："+"¥"+DecimalUtil.Thousandsa(data));
            if (remainder.isEmpty()){
                recAutonomyDetailsReturn.setVisibility(View.GONE);
            }
    }

/**
 * Trims decimal zeros and then parses the result as an int: "5.000" becomes "5." and then "5",
 * which gives 5. The trimming runs only when a dot appears after the first character, so "100"
 * keeps its zeros and parses to 100.
 */
public static int subZeroAndDot1(String s){
    if(s.indexOf(".") > 0){
        // The lazy quantifier still has to reach the end because of $, so it removes the whole run
        // of trailing zeros.
        s = s.replaceAll("0+?$", "");//去掉多余的0
        s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
    }
    return Integer.parseInt(s);
}

    /**
     * String form of subZeroAndDot1 for display: "3.50" becomes "3.5" and "3.00" becomes "3".
     */
    public static String subZeroAndDot(String s){
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * The dialog is dismissed here so that it is not left attached to the activity that finish
     * closes.
     */
    @Override
    public void onOKSuccess() {
        skipAct(AutonomyCpfrActivity.class);
        dialogClear.dismiss();
        finish();
    }

    /**
     * Returns to the plan list with isAddPlan set to true, unlike onOKSuccess.
     */
    @Override
    public void onOKNewSuccess() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddPlan",true);
        skipAct(AutonomyCpfrActivity.class,bundle);
        finish();
    }
    /**
     * The callbacks from here to the end are part of the view contract, but this screen takes no
     * action on them.
     */
    @Override
    public void onReplenPickingSuccess(String message, String status, String code) {

    }

    @Override
    public void onReturnPickingSuccess(String message, String status, String code) {

    }

    @Override
    public void onPlanDetailSuccess(AutonomyPickingListBean bean) {

    }

    @Override
    public void onReplenOkSuccess() {

    }

    @Override
    public void onReturnOkSuccess(Response<LzyResponse<String>> response) {

    }

    @Override
    public void onisDeliverSuccess(List<AutonomyPickingToDeliverBean.ReplenishInfoDTO> diRepList) {

    }

    @Override
    public void onisDeliverVoucherSuccess(AutonomyPickingToDeliverBean.ReplenishInfoDTO dto,AutonomyPickingToDeliverBean.ReturnInfoDTO dt) {

    }

}
