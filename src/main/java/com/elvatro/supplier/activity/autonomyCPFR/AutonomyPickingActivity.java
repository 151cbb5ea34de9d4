/*
 * Drives a picking screen for one replenishment-and-return plan: it shows replenishment and return
 * item lists with their totals, a header with warehouse amounts and a progress bar, and, after
 * confirmation, a list of completed-plan notices with QR codes. Setup in init reads the warehouse
 * id and plan lot number from the launching intent into the CPFR presenter, builds the three
 * lists, wires the buttons and asks for header data. The header callback passes the plan lot
 * number to the picking presenter and asks it for the picking lists. The list callbacks refill the
 * backing lists and section headers. Pressing the confirm button requests delivery data, and its
 * callback swaps the scrollable lists for the delivery panel.
 */
package com.elvatro.supplier.activity.autonomyCPFR;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.elvatro.supplier.model.AutonomyHeaderBean;
import com.elvatro.supplier.model.AutonomyHomeListBean;
import com.elvatro.supplier.model.AutonomyPickingListBean;
import com.elvatro.supplier.model.AutonomyPickingToDeliverBean;
import com.elvatro.supplier.model.AutonomyTagTypeBean;
import com.elvatro.supplier.utils.CommonUtils;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.GlideUtil;
import com.elvatro.supplier.utils.MyTool;
import com.elvatro.supplier.utils.view.BubbleProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both view interfaces so that one screen receives the callbacks of the two presenters
 * named in the annotation.
 */
@CreatePresenter(presenter = {AutonomyPickingPresenter.class, AutonomyCPFRPresenter.class})
public class AutonomyPickingActivity extends BaseMvpActivity implements AutonomyPickingView, AutonomyCPFRView {
    @PresenterVariable
    private AutonomyPickingPresenter autonomyPickingPresenter;
    @PresenterVariable
    private AutonomyCPFRPresenter autonomyCPFRPresenter;
    // Three lists: replenishment items, return items, and the notices shown once the plan moves to
    // delivery.
    HRecyclerView recAutonomyPickingReplen;
    HRecyclerView recAutonomyPickingReturn;
    HRecyclerView recAutonomyPickingisDeliver;
    CommonAdapter<AutonomyPickingListBean.ReplenishDetailDTO.ItemsDTO> replenAdapter;
    CommonAdapter<AutonomyPickingListBean.ReturnDetailDTO.ItemsDTO> returnAdapter;
    CommonAdapter<AutonomyPickingToDeliverBean.ReplenishInfoDTO> isDeliverAdapter;
    // The backing lists belong to this activity and are passed to the adapters. Callbacks clear
    // and refill them in place, so each adapter keeps the same list reference.
    List<AutonomyPickingListBean.ReplenishDetailDTO.ItemsDTO> replenBeanList = new ArrayList<>();
    List<AutonomyPickingListBean.ReturnDetailDTO.ItemsDTO> returnBeanList = new ArrayList<>();
    List<AutonomyPickingToDeliverBean.ReplenishInfoDTO> isDeliverBeanList = new ArrayList<>();
    // Header views placed above the replenishment and return lists. Each shows its section total
    // and is hidden when that total formats as 0.00.
    View replenHead, returnHead;
    BubbleProgress bubbleProgress;
    NestedScrollView scrollAutonomyPicking;
    String totalAmountReplen, totalAmountReturn;

    @Override
    protected int getContentView() {
        return R.layout.activity_autonomy_picking;
    }

    @Override
    public void init() {
        // The status bar colour is set only on Android M and above; older versions keep the theme
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#353535"));
        }
        initMenu("操作拣货", "");

        bubbleProgress = findViewById(R.id.progress_cpfr);
        scrollAutonomyPicking = findViewById(R.id.scroll_autonomyPicking);

        // Both ids must be in the CPFR presenter before getHeaderData runs. The click handlers
        // also read them from there when they are clicked.
        autonomyCPFRPresenter.warehouseId = getIntent().getStringExtra("warehouseId");
        autonomyCPFRPresenter.planLotSn = getIntent().getStringExtra("planLotSn");

        // initAdapter must run before the header request, because the callbacks that request leads
        // to write into the headers and adapters created there.
        initAdapter();
        initClick();
        autonomyCPFRPresenter.getHeaderData();

    }

    private void initClick() {
        // Confirm asks the picking presenter for delivery data for this warehouse.
        // onisDeliverSuccess then switches the screen to the delivery panel.
        aq.id(R.id.btnAutonomyPickingOk).clicked(view -> autonomyPickingPresenter.getPlanToDeliver(autonomyCPFRPresenter.warehouseId));

        aq.id(R.id.btnAutonomyPickingDetails).clicked(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("planLotSn", autonomyCPFRPresenter.planLotSn);
            skipAct(AutonomyDetailsActivity.class, bundle);
        });
        aq.id(R.id.btnItemAutonomyReplenListVoucher)
                .clicked(view -> {
                    //查看回执单
                    Bundle bundle = new Bundle();
                    bundle.putString("planLotSn", autonomyCPFRPresenter.planLotSn);
                    bundle.putBoolean("isVoucher", true);
                    bundle.putBoolean("planAutonmy", true);
                    skipAct(AutonomyViewDetailsActivity.class, bundle);
                });

        aq.id(R.id.tv_autonomyCpfr_history).clicked(view -> {  //查看历史
            Bundle bundle = new Bundle();
            bundle.putString("planLotSn", autonomyCPFRPresenter.planLotSn);
            skipAct(ReplenListActivity.class, bundle);
        });
        aq.id(R.id.tvAutonomyPickingSaveList).clicked(view -> {      //保存清单
            CommonUtils.saveBitmapTo(this, CommonUtils.getScrollViewBitmap(scrollAutonomyPicking));
        });
    }

    private void initAdapter() {

        recAutonomyPickingReplen = findViewById(R.id.recAutonomyPickingReplen);
        recAutonomyPickingReturn = findViewById(R.id.recAutonomyPickingReturn);
        recAutonomyPickingisDeliver = findViewById(R.id.recAutonomyPickingisDeliver);
        // The same header layout is inflated twice because an Android view can have only one
        // parent, and each list needs its own header.
        replenHead = View.inflate(this, R.layout.head_autonomy_picking, null);
        returnHead = View.inflate(this, R.layout.head_autonomy_picking, null);

        replenAdapter = new CommonAdapter<AutonomyPickingListBean.ReplenishDetailDTO.ItemsDTO>(this, R.layout.item_autonomy_picking, replenBeanList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                AutonomyPickingListBean.ReplenishDetailDTO.ItemsDTO itemsDTO = replenBeanList.get(position);
                holder.setText(R.id.tv_item_autonomyPicking_title, itemsDTO.getProductName());
                holder.setText(R.id.tv_item_autonomyPicking_skuNum, itemsDTO.getSkuCode().intValue());
                holder.setText(R.id.tv_item_autonomyPicking_price, "￥" + MyTool.get2doubleStr(itemsDTO.getPurchasePrice()));
                holder.setText(R.id.tv_item_autonomyPickingTime, itemsDTO.getCreatedAt());
                // Replenishment quantities carry a plus sign and return quantities a minus sign.
                // Both use the same row layout.
                holder.setText(R.id.tv_item_autonomyPickingAddPrice, "+" + itemsDTO.getPlanQuantity());
                // The remainder, after passing through subZeroAndDot, is parsed as an int. With 3
                // pieces and a remainder of 0 the text is (3件); with a remainder of 2 it is
                // (3件2个). If the string is not a plain integer, parseInt throws
                // NumberFormatException.
                if (Integer.parseInt(AutonomyViewDetailsActivity.subZeroAndDot(itemsDTO.getPlanPieceRemainderQuantity())) == 0) {
                    holder.setText(R.id.tv01_1, "(" + itemsDTO.getPlanPieceQuantity() + "件)");
                } else {
                    holder.setText(R.id.tv01_1, "(" + itemsDTO.getPlanPieceQuantity() + "件" + itemsDTO.getPlanPieceRemainderQuantity() + "个)");
                }
            }
        };
        returnAdapter = new CommonAdapter<AutonomyPickingListBean.ReturnDetailDTO.ItemsDTO>(this, R.layout.item_autonomy_picking, returnBeanList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                AutonomyPickingListBean.ReturnDetailDTO.ItemsDTO itemsDTO = returnBeanList.get(position);
                holder.setText(R.id.tv_item_autonomyPicking_title, itemsDTO.getProductName());
                holder.setText(R.id.tv_item_autonomyPicking_skuNum, itemsDTO.getSkuCode().intValue());
                holder.setText(R.id.tv_item_autonomyPicking_price, "￥" + MyTool.get2doubleStr(itemsDTO.getPurchasePrice()));
                holder.setText(R.id.tv_item_autonomyPickingTime, itemsDTO.getCreatedAt());
                // Same fields as the replenishment row; only the minus sign before the planned
                // quantity differs.
                holder.setText(R.id.tv_item_autonomyPickingAddPrice, "-" + itemsDTO.getPlanQuantity());
                //计划退货数量(件)
                if (Integer.parseInt(AutonomyViewDetailsActivity.subZeroAndDot(itemsDTO.getPlanPieceRemainderQuantity())) == 0) {
                    holder.setText(R.id.tv01_1, "(" + itemsDTO.getPlanPieceQuantity() + "件)");
                } else {
                    holder.setText(R.id.tv01_1, "(" + itemsDTO.getPlanPieceQuantity() + "件" + itemsDTO.getPlanPieceRemainderQuantity() + "个)");
                }
            }
        };
        isDeliverAdapter = new CommonAdapter<AutonomyPickingToDeliverBean.ReplenishInfoDTO>(this, R.layout.item_autonomy_isdeliver, isDeliverBeanList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                AutonomyPickingToDeliverBean.ReplenishInfoDTO itemsDTO = isDeliverBeanList.get(position);
                // Type 0 is treated as a finished replenishment plan. Every other type value gets
                // the return wording in both the title and the amount text.
                holder.setText(R.id.tvItemAutonomyIsDeliverTitle, itemsDTO.getType() == 0 ? "您的补货计划已完成！" : "您的退货计划已完成！");
                if (itemsDTO.getType() == 0) {
                    holder.setText(R.id.tvItemAutonomyIsDeliverPrice, "此次共补货￥" + MyTool.get2double(itemsDTO.getTotalAmount()) + ",请点击查看清单，确认无误后打印纸质清单作为凭证送货至" + itemsDTO.getWarehouseName() + "。");
                } else {
                    holder.setText(R.id.tvItemAutonomyIsDeliverPrice, "此次共退货￥" + MyTool.get2double(itemsDTO.getTotalAmount()) + ",请点击查看清单，确认无误后打印纸质清单作为凭证至" + itemsDTO.getWarehouseName() + "完成退货。");
                }
                GlideUtil.updateImage(AutonomyPickingActivity.this, itemsDTO.getQrCodePath(), (ImageView) holder.getView(R.id.ivItemAutonomyIsDeliverQrCode));


            }
        };
        recAutonomyPickingReplen.setLayoutManager(new LinearLayoutManager(this));
        // Only the replenishment and return lists get a header; the delivery list has none.
        recAutonomyPickingReplen.addHeaderView(replenHead);
        recAutonomyPickingReplen.setAdapter(replenAdapter);

        recAutonomyPickingReturn.setLayoutManager(new LinearLayoutManager(this));
        recAutonomyPickingReturn.addHeaderView(returnHead);
        recAutonomyPickingReturn.setAdapter(returnAdapter);

        recAutonomyPickingisDeliver.setLayoutManager(new LinearLayoutManager(this));
        recAutonomyPickingisDeliver.setAdapter(isDeliverAdapter);


    }

    // The confirmation callbacks are left empty. On this screen only onisDeliverSuccess changes
    // the layout after confirming.
    @Override
    public void onOKSuccess() {

    }

    @Override
    public void onOKNewSuccess() {

    }

    @Override
    public void onReturnSuccess(List<AutonomyPickingListBean.ReturnDetailDTO.ItemsDTO> itemsDTOList) {
        // Clearing and then calling addAll keeps the list object the adapter was built with, so
        // notifyDataSetChanged redraws the new rows. An empty result leaves the list empty.
        returnBeanList.clear();
        returnBeanList.addAll(itemsDTOList);
        returnAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReturnDetailSuccess(String totalAmountReturn, String countReturn, int status) {
        TextView tvReturn = returnHead.findViewById(R.id.tvHeadAutonomyPickingTitle);
        // The return total is shown with a leading minus, unlike the replenishment total.
        tvReturn.setText("退货金额：-" + "¥" + DecimalUtil.Thousandsa(totalAmountReturn));
        this.totalAmountReturn = totalAmountReturn;
        // Visibility depends on the formatted string, so any amount that Thousandsa renders as
        // 0.00 hides the header.
        if (DecimalUtil.Thousandsa(totalAmountReturn).equals("0.00")) {
            returnHead.setVisibility(View.GONE);
        } else {
            returnHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReturnOkSuccess(Response<LzyResponse<String>> response) {

    }

    @Override
    public void onReturnPickingSuccess(String warehouseId, String planLotSn, String type) {

    }

    @Override
    public void onReplenSuccess(List<AutonomyPickingListBean.ReplenishDetailDTO.ItemsDTO> itemsDTOList) {
        // Refilled in place for the same reason as the return list, so replenAdapter sees the new
        // items.
        replenBeanList.clear();
        replenBeanList.addAll(itemsDTOList);
        replenAdapter.notifyDataSetChanged();

    }

    @Override
    public void onReplenDetailSuccess(String totalAmountReplen, String countReplen, int status) {
        TextView tvReplen = replenHead.findViewById(R.id.tvHeadAutonomyPickingTitle);
        tvReplen.setText("补货金额：" + "¥" + DecimalUtil.Thousandsa(totalAmountReplen));
        this.totalAmountReplen = totalAmountReplen;
        // Same rule as the return header: a total formatted as 0.00 hides the replenishment
        // header.
        if (DecimalUtil.Thousandsa(totalAmountReplen).equals("0.00")) {
            replenHead.setVisibility(View.GONE);
        } else {
            replenHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReplenOkSuccess() {

    }

    @Override
    public void onReplenPickingSuccess(String warehouseId, String planLotSn, String type) {

    }

    @Override
    public void onisDeliverSuccess(List<AutonomyPickingToDeliverBean.ReplenishInfoDTO> itemsDTOList) {
        isDeliverBeanList.clear();
        isDeliverBeanList.addAll(itemsDTOList);
        isDeliverAdapter.notifyDataSetChanged();
        // The delivery view replaces the picking view. The delivery list and ll_picking become
        // visible, the scroll view holding both item lists and the bottom button group are removed
        // from the layout, and the step image moves to step 5.
        recAutonomyPickingisDeliver.setVisibility(View.VISIBLE);
        aq.id(R.id.ll_picking).visible();
        aq.id(R.id.scroll_autonomyPicking).gone();
        aq.id(R.id.groupPickingBottom).gone();
        aq.id(R.id.stepView_autonomyCpfr).image(R.mipmap.ic_step5);

    }

    @Override
    public void onisDeliverVoucherSuccess(AutonomyPickingToDeliverBean.ReplenishInfoDTO replenishInfoDTO, AutonomyPickingToDeliverBean.ReturnInfoDTO returnInfoDTO) {

    }

    @Override
    public void onPlanDetailSuccess(AutonomyPickingListBean bean) {
        // The overall plan total comes from the plan detail bean, separate from the two section
        // totals shown in the list headers.
        aq.id(R.id.tvAutonomyPickingTotalPrice).text("总金额:" + "￥" + DecimalUtil.Thousandsa(bean.getTotalAmount()));

    }

    @Override
    public void onSuccessHead(AutonomyHeaderBean bean) {
        // The picking presenter takes its plan lot number from the header response, not from the
        // intent, and it must be set before getPickingList runs.
        autonomyPickingPresenter.planLotSn = bean.getPlanLotSn();
        autonomyPickingPresenter.getPickingList();


        //状态 1 2 显示
        if (bean.getStatus() == 1 || bean.getStatus() == 2) {
            aq.id(R.id.ivAutonomyPoint).visible();
        } else {
            aq.id(R.id.ivAutonomyPoint).gone();
        }
        //在仓商品金额
        aq.id(R.id.tv_autonomyCpfr_inWarehouse_price).text("在仓商品金额" + "￥" + DecimalUtil.Thousandsa(bean.getInWarehouseAmount()));
        //仓库限定总金额
        aq.id(R.id.tv_autonomyCpfr_inWarehouse_priceTotal).text("仓库限定总金额" + "￥" + MyTool.getWanText(bean.getWarehouseLimitAmount()));
        aq.id(R.id.tv_autonoMy_cpfrHead_progress).text(MyTool.getpecent(MyTool.get2double(bean.getProcessRatio())));
        //进度条带提示
        if (MyTool.get2double(bean.getOnProcessRatio()) == 0) {
            bubbleProgress.setProgress((float) MyTool.get2double(bean.getProcessRatio()));
        } else if (MyTool.get2double(bean.getOnProcessRatio()) > 0) {
            bubbleProgress.setProgressPoint((float) MyTool.get2double(bean.getProcessRatio()), "计划+" + (int) (MyTool.get2double(bean.getOnProcessRatio()) * 100) + "%");
        } else {
            //计划-1%
            bubbleProgress.setProgressPoint((float) MyTool.get2double(bean.getProcessRatio()), "计划" + (int) (MyTool.get2double(bean.getOnProcessRatio()) * 100) + "%");
        }

    }

    // The list and tag callbacks of the CPFR view have no effect on this screen.
    @Override
    public void listError() {
    }

    @Override
    public void listNoMore() {
    }

    @Override
    public void listSuccess(List<AutonomyHomeListBean.ContentDTO> contentDTOList) {
    }

    @Override
    public void onSuccessTagType(AutonomyTagTypeBean bean) {
    }

}
