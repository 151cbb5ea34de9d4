/*
 * Screen that fills two lists, replenish and return, from presenter callbacks and shows a title
 * block above each. init reads the mode and plan from the intent, puts the plan on the presenter,
 * builds both adapters, sets up the two confirm buttons and calls load. In voucher mode load
 * requests the certificate, otherwise the picking list. The picking callbacks write stock order
 * numbers and planned totals into the titles, and the detail callbacks write amounts. Each confirm
 * callback shows a message and calls load again, so the screen redraws after every confirm.
 */
package com.elvatro.supplier.activity.autonomyCPFR;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.elvatro.supplier.utils.MyTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a plan's replenish (in) and return (out) lists. With the extra "isVoucher" it shows the
 * picking voucher (stock order numbers and planned totals from the plan list), where the replenish
 * part is confirmed in stock and the return part confirmed out; otherwise the plan detail
 * (amounts). The plan comes from the extra "planLotSn".
 */
@CreatePresenter(presenter = AutonomyPickingPresenter.class)
public class AutonomyViewDetailsActivity extends BaseMvpActivity implements AutonomyPickingView, AutonomyViewDetailsView {

    /**
     * Used from init onward; init writes planLotSn on it before any request is made.
     */
    @PresenterVariable
    private AutonomyPickingPresenter autonomyPickingPresenter;

    private List<AutonomyPickingListBean.ReplenishDetailDTO.ItemsDTO> replenBeanList = new ArrayList<>();
    private CommonAdapter<AutonomyPickingListBean.ReplenishDetailDTO.ItemsDTO> replenAdapter;
    private List<AutonomyPickingListBean.ReturnDetailDTO.ItemsDTO> returnBeanList = new ArrayList<>();
    private CommonAdapter<AutonomyPickingListBean.ReturnDetailDTO.ItemsDTO> returnAdapter;
    private boolean isVoucher;
    // The in-stock order number of the voucher's replenish part.
    private String replenishSn = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_autonomy_view_details;
    }

    @Override
    public void init() {
        isVoucher = getIntent().getBooleanExtra("isVoucher", false);
        // getPickingList takes no plan argument, so the plan has to be on the presenter before
        // load runs.
        autonomyPickingPresenter.planLotSn = getIntent().getStringExtra("planLotSn");
        titleView.setTitle(isVoucher ? "配货凭证" : "计划详情");
        initAdapter();
        // Sends replenishSn as it is at tap time; it keeps its initial value until
        // onReplenPickingSuccess sets it.
        aq.id(R.id.btnViewDetailsConfirmIn).visibility(isVoucher ? View.VISIBLE : View.GONE)
                .clicked(view -> autonomyPickingPresenter.putConfirmInStock(replenishSn));
        // Confirm-out goes by the plan's planLotSn rather than a stock order number, since no
        // out-stock number is stored.
        aq.id(R.id.btnViewDetailsConfirmOut).visibility(isVoucher ? View.VISIBLE : View.GONE)
                .clicked(view -> autonomyPickingPresenter.putConfirmPlan(autonomyPickingPresenter.planLotSn, 2));
        load();
    }

    /**
     * Also called after each confirm, so the same request as on first open runs again.
     */
    private void load() {
        if (isVoucher) {
            autonomyPickingPresenter.getCertificate(autonomyPickingPresenter.planLotSn);
        } else {
            autonomyPickingPresenter.getPickingList();
        }
    }

    private void initAdapter() {
        // Both adapters use the same row layout and fields; only the quantity sign differs, + for
        // replenish and - for return.
        replenAdapter = new CommonAdapter<AutonomyPickingListBean.ReplenishDetailDTO.ItemsDTO>(this, R.layout.item_autonomy_picking, replenBeanList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                // Rows read the field list directly, which is why the success callbacks refill
                // that same list object.
                AutonomyPickingListBean.ReplenishDetailDTO.ItemsDTO bean = replenBeanList.get(position);
                holder.setText(R.id.tv_item_autonomyPicking_title, bean.getProductName());
                holder.setText(R.id.tv_item_autonomyPicking_skuNum, String.valueOf(bean.getSkuCode()));
                holder.setText(R.id.tv_item_autonomyPicking_price, "￥" + MyTool.get2doubleStr(bean.getPurchasePrice()));
                holder.setText(R.id.tv_item_autonomyPickingTime, bean.getCreatedAt());
                holder.setText(R.id.tv_item_autonomyPickingAddPrice, "+" + bean.getPlanQuantity() + "个");
                holder.setText(R.id.tv01_1, pieces(bean.getPlanPieceQuantity(), bean.getPlanPieceRemainderQuantity()));
            }
        };
        returnAdapter = new CommonAdapter<AutonomyPickingListBean.ReturnDetailDTO.ItemsDTO>(this, R.layout.item_autonomy_picking, returnBeanList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                AutonomyPickingListBean.ReturnDetailDTO.ItemsDTO bean = returnBeanList.get(position);
                holder.setText(R.id.tv_item_autonomyPicking_title, bean.getProductName());
                holder.setText(R.id.tv_item_autonomyPicking_skuNum, String.valueOf(bean.getSkuCode()));
                holder.setText(R.id.tv_item_autonomyPicking_price, "￥" + MyTool.get2doubleStr(bean.getPurchasePrice()));
                holder.setText(R.id.tv_item_autonomyPickingTime, bean.getCreatedAt());
                holder.setText(R.id.tv_item_autonomyPickingAddPrice, "-" + bean.getPlanQuantity() + "个");
                holder.setText(R.id.tv01_1, pieces(bean.getPlanPieceQuantity(), bean.getPlanPieceRemainderQuantity()));
            }
        };
        HRecyclerView recReplen = findViewById(R.id.recViewDetailsReplen);
        recReplen.setLayoutManager(new LinearLayoutManager(this));
        recReplen.setAdapter(replenAdapter);
        HRecyclerView recReturn = findViewById(R.id.recViewDetailsReturn);
        recReturn.setLayoutManager(new LinearLayoutManager(this));
        recReturn.setAdapter(returnAdapter);
    }

    // "(3件)" when nothing is left over, otherwise "(3件2个)".
    private static String pieces(String pieceQuantity, String remainder) {
        // The remainder must be a whole number, possibly written with trailing zeros after a dot.
        // "0.00" becomes "0" and gives the short form, while "2" gives the long form with the
        // remainder text exactly as received.
        if (Integer.parseInt(subZeroAndDot(remainder)) == 0) {
            return "(" + pieceQuantity + "件)";
        }
        return "(" + pieceQuantity + "件" + remainder + "个)";
    }

    /**
     * Strips trailing zeros and a trailing dot of a number string: "12.500" becomes "12.5", "7.0"
     * becomes "7"; strings without a dot are returned unchanged.
     */
    public static String subZeroAndDot(String s) {
        // The dot check keeps "100" from losing its zeros. A string that starts with a dot has
        // index 0 and is also left unchanged.
        if (s.indexOf(".") > 0) {
            // Although the quantifier is lazy, the end anchor makes the match take every trailing
            // zero: "10.00" becomes "10.", which the next line turns into "10".
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    @Override
    public void onReplenSuccess(List<AutonomyPickingListBean.ReplenishDetailDTO.ItemsDTO> list) {
        // Refilled in place rather than replaced, so the list the adapter was built with and the
        // list convert reads stay the same object.
        replenBeanList.clear();
        replenBeanList.addAll(list);
        replenAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReturnSuccess(List<AutonomyPickingListBean.ReturnDetailDTO.ItemsDTO> list) {
        returnBeanList.clear();
        returnBeanList.addAll(list);
        returnAdapter.notifyDataSetChanged();
    }

    /**
     * The replenishSn parameter hides the field, so this callback never changes the number that
     * confirm-in sends.
     */
    @Override
    public void onReplenDetailSuccess(String totalAmount, String replenishSn, int status) {
        // An empty serial means the plan has no replenish part.
        aq.id(R.id.layoutViewDetailsReplen).visibility(replenishSn.isEmpty() ? View.GONE : View.VISIBLE);
        aq.id(R.id.tvViewDetailsReplenTitle).text("补货金额：¥" + DecimalUtil.Thousandsa(totalAmount));
    }

    /**
     * This callback also hides the replenishSn field with its parameter, so nothing is stored
     * here.
     */
    @Override
    public void onReturnDetailSuccess(String totalAmount, String replenishSn, int status) {
        aq.id(R.id.layoutViewDetailsReturn).visibility(replenishSn.isEmpty() ? View.GONE : View.VISIBLE);
        aq.id(R.id.tvViewDetailsReturnTitle).text("退货金额：¥" + DecimalUtil.Thousandsa(totalAmount));
    }

    @Override
    public void onReplenPickingSuccess(String outOrInStockNo, String pieceQuantity, String quantity) {
        // An empty total means the plan has no replenish part.
        replenishSn = outOrInStockNo;
        aq.id(R.id.layoutViewDetailsReplen).visibility(quantity.isEmpty() ? View.GONE : View.VISIBLE);
        // With quantity 12 and pieceQuantity 3, the title ends with 12个(3件).
        aq.id(R.id.tvViewDetailsReplenTitle).text("入库单号：" + outOrInStockNo + "\n应入：" + quantity + "个(" + pieceQuantity + "件)");
    }

    @Override
    public void onReturnPickingSuccess(String outOrInStockNo, String pieceQuantity, String quantity) {
        // Hidden when quantity is empty. The out-stock number is only shown, not kept, because
        // confirm-out uses the plan instead.
        aq.id(R.id.layoutViewDetailsReturn).visibility(quantity.isEmpty() ? View.GONE : View.VISIBLE);
        aq.id(R.id.tvViewDetailsReturnTitle).text("出库单号：" + outOrInStockNo + "\n应出：" + quantity + "个(" + pieceQuantity + "件)");
    }

    /**
     * This and the following empty overrides are required by the two view interfaces, and this
     * screen does nothing with those results.
     */
    @Override
    public void onSuccessReplenList(List<String> data) {

    }

    @Override
    public void onSuccessReturnList(List<String> data) {

    }

    @Override
    public void onOKSuccess() {

    }

    @Override
    public void onOKNewSuccess() {

    }

    @Override
    public void onPlanDetailSuccess(AutonomyPickingListBean data) {

    }

    @Override
    public void onisDeliverSuccess(List<AutonomyPickingToDeliverBean.ReplenishInfoDTO> data) {

    }

    @Override
    public void onisDeliverVoucherSuccess(AutonomyPickingToDeliverBean.ReplenishInfoDTO replenishInfoDTO, AutonomyPickingToDeliverBean.ReturnInfoDTO returnInfoDTO) {

    }

    @Override
    public void onReplenOkSuccess() {
        // showError just displays the confirmation text here, and the reload then refreshes both
        // blocks.
        showError("已确认入库");
        load();
    }

    @Override
    public void onReturnOkSuccess(Response<LzyResponse<String>> response) {
        // The response is not read; success alone triggers the message and the reload.
        showError("已确认出库");
        load();
    }
}
