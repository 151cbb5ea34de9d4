/*
 * Shows the detail of one settlement: a header with supplier, number, time, totals and status, and
 * under it a list of SKUs, each with a nested list of after-sale rows. init reads the settlement
 * number from the launching Intent, wires the back, invoice and export buttons, then calls
 * RunAction, which asks HisTranNewPresenter for the detail. The presenter answers through
 * getTabData, which fills the header and hands the SKU list to listSuccess so each row is bound in
 * initAdapter. The export button goes through the same presenter and ends in listSuccessRightTop.
 */
package com.elvatro.supplier.activity.accounts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.invoice.InvoiceListActivity;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.StockNewBean;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.view.NoSlidingLayoutManager;

@CreatePresenter(presenter = HisTranNewPresenter.class)
public class HisTranNewActivity extends BaseMvpListActivity<CommonAdapter<HisTranNewBillBean.SkuDetailsBean>, HisTranNewBillBean.SkuDetailsBean> implements IHisTranView {
    /**
     * Taken from the "settleNo" Intent extra in init; the detail load and the export both send it,
     * so they always address the same settlement.
     */
    private String settleNo;
    /**
     * Expand/collapse flag for the SKU detail views. There is one field for the whole screen, not
     * one per row, so a tap on any row flips the value that the next tap on any other row reads.
     */
    private boolean SkuBoolean = false;
    private TextView tvKaiPiao, tvDaoChu;
    @PresenterVariable
    private HisTranNewPresenter presenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_his_tran_new;
    }

    @Override
    public void init() {
        item_layout = R.layout.item_tran_his_list;
        initListView(new LinearLayoutManager(this));
        TbaseAdapter.setEmpty(R.layout.empty_data);
        aq.id(R.id.iv_back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read after the listeners are created but before RunAction, which needs it; the listeners
        // read the field only when tapped, so their order relative to this line does not matter.
        settleNo = getIntent().getStringExtra("settleNo");

        tvKaiPiao = (TextView) findViewById(R.id.tvKaiPiao);
        tvDaoChu = (TextView) findViewById(R.id.tvDaoChu);

        tvKaiPiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The bundle is empty, so the invoice list opens without this settlement's number.
                skipAct(InvoiceListActivity.class, bundle);
            }
        });

        tvDaoChu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Export uses the same settleNo as the displayed detail; success comes back
                // through listSuccessRightTop.
                presenter.GetExportSettled(settleNo);
            }
        });
        // SkuBoolean is still false on this first pass, so these activity-level detail views start
        // hidden; the per-row views are toggled separately in initAdapter.
        if (!SkuBoolean) {
            aq.id(R.id.HisItemLL).gone();
            aq.id(R.id.HisItemLL2).gone();
            aq.id(R.id.recyclerviewHis1).gone();

            aq.id(R.id.HisItemLL2).gone();

        } else {
            aq.id(R.id.HisItemLL).visible();
            aq.id(R.id.HisItemLL2).visible();
            aq.id(R.id.recyclerviewHis1).visible();

            aq.id(R.id.HisItemLL2).visible();

        }

        // Page 1 is passed only to meet the base list contract; RunAction ignores the number.
        RunAction(1);
    }

    @Override
    protected void RunAction(int pageNumber) {
        // The whole detail comes in one request keyed by settleNo, so pageNumber is unused and
        // there is no paging; the result arrives later through getTabData.
        presenter.GetPartsExporList(settleNo);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        HisTranNewBillBean.SkuDetailsBean skuDetailsBean = list.get(position);
        aq.id(holder.getView(R.id.tvHisItemName)).text(skuDetailsBean.getSkuName());
        aq.id(holder.getView(R.id.tvHisItemSKUCode)).text(skuDetailsBean.getSkuCode());

        HisTranNewBillBean.SkuDetailsBean.SkuDataTotalBean skuDataTotal = skuDetailsBean.getSkuDataTotal();

        // Quantities arrive as strings and are rounded to whole units, e.g. "3.6" shows as "4个".
        // An empty or missing value shows "--", as in the after-sale rows below.
        aq.id(holder.getView(R.id.tvtranList1)).text(skuDataTotal.getUseQuantity() != null && !skuDataTotal.getUseQuantity().equals("") ? String.valueOf(Math.round(Float.parseFloat(skuDataTotal.getUseQuantity()))) + "个" : "--");
        aq.id(holder.getView(R.id.tvtranList2)).text(skuDataTotal.getSettledQuantity() != null && !skuDataTotal.getSettledQuantity().equals("") ? String.valueOf(Math.round(Float.parseFloat(skuDataTotal.getSettledQuantity()))) + "个" : "--");
        aq.id(holder.getView(R.id.tvtranList3)).text(DecimalUtil.Thousandsa(skuDataTotal.getSettledAmount()));

        // Toggles the detail views of this row only, but the state lives in the shared SkuBoolean:
        // when it is false the row's views are hidden and the flag becomes true, and the next tap
        // on any row shows that row's views and resets it to false.
        aq.id(holder.getView(R.id.ImbuttonName)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SkuBoolean) {
                    SkuBoolean = true;
                    aq.id(holder.getView(R.id.HisItemLL)).gone();
                    aq.id(holder.getView(R.id.HisItemLL2)).gone();
                    aq.id(holder.getView(R.id.recyclerviewHis1)).gone();

                    aq.id(holder.getView(R.id.HisItemLL2)).gone();
                } else {
                    SkuBoolean = false;
                    aq.id(holder.getView(R.id.HisItemLL)).visible();
                    aq.id(holder.getView(R.id.HisItemLL2)).visible();
                    aq.id(holder.getView(R.id.recyclerviewHis1)).visible();

                    aq.id(holder.getView(R.id.HisItemLL2)).visible();
                }
            }
        });

        // Tapping the row header runs the same toggle as the arrow, on the same shared flag.
        aq.id(holder.getView(R.id.ll_HisTop)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SkuBoolean) {
                    SkuBoolean = true;
                    aq.id(holder.getView(R.id.HisItemLL)).gone();
                    aq.id(holder.getView(R.id.HisItemLL2)).gone();
                    aq.id(holder.getView(R.id.recyclerviewHis1)).gone();

                    aq.id(holder.getView(R.id.HisItemLL2)).gone();
                } else {
                    SkuBoolean = false;
                    aq.id(holder.getView(R.id.HisItemLL)).visible();
                    aq.id(holder.getView(R.id.HisItemLL2)).visible();
                    aq.id(holder.getView(R.id.recyclerviewHis1)).visible();

                    aq.id(holder.getView(R.id.HisItemLL2)).visible();
                }
            }
        });

        // Each bind builds a fresh nested adapter over this SKU's after-sale details; disabling
        // nested scrolling leaves scroll gestures to the outer list, and turning off focus in
        // touch mode keeps the inner list from taking focus.
        RecyclerView rv = holder.getView(R.id.recyclerviewHis1);
        rv.setLayoutManager(new NoSlidingLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);
        rv.setFocusableInTouchMode(false);
        rv.setAdapter(new CommonAdapter<HisTranNewBillBean.SkuDetailsBean.AfterSaleDetailsBean>(mContext, R.layout.item_his_tran_new1, skuDetailsBean.getAfterSaleDetails()) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                // Reads from the captured skuDetailsBean, the same list the nested adapter was
                // created with, so position indexes it directly.
                HisTranNewBillBean.SkuDetailsBean.AfterSaleDetailsBean afterSaleDetailsBean = skuDetailsBean.getAfterSaleDetails().get(position);
                // Only the three known titles set text and colour; any other title leaves
                // tvHisName1 as the recycled view last showed it.
                switch (afterSaleDetailsBean.getTitle()) {
                    case "未回收":
                        aq.id(holder.getView(R.id.tvHisName1)).text("未回收").textColorId(R.color.elvatroBlueNewBg);
                        break;
                    case "返厂":
                        aq.id(holder.getView(R.id.tvHisName1)).text("返厂").textColorId(R.color.bt_color_greea);
                        break;
                    case "开机不合格":
                        aq.id(holder.getView(R.id.tvHisName1)).text("开机不合格").textColorId(R.color.bt_color_gray);
                        break;
                }

                // Same rule as the SKU totals: a present value is rounded to whole units with "个",
                // e.g. "2.5" gives Math.round 3 and shows "3个"; null or empty shows "--".
                if (afterSaleDetailsBean.getUseQuantity() != null && !afterSaleDetailsBean.getUseQuantity().equals("")) {
                    aq.id(holder.getView(R.id.tvHis2)).text(String.valueOf(Math.round(Float.parseFloat(afterSaleDetailsBean.getUseQuantity()))) + "个");
                } else {
                    aq.id(holder.getView(R.id.tvHis2)).text("--");
                }

                if (afterSaleDetailsBean.getSettledQuantity() != null && !afterSaleDetailsBean.getSettledQuantity().equals("")) {
                    aq.id(holder.getView(R.id.tvHis3)).text(String.valueOf(Math.round(Float.parseFloat(afterSaleDetailsBean.getSettledQuantity()))) + "个");
                } else {
                    aq.id(holder.getView(R.id.tvHis3)).text("--");
                }

                // Unit price and settled amount go through DecimalUtil.Thousandsa only when
                // present; otherwise "--" is shown.
                if (afterSaleDetailsBean.getUnitPrice() != null && !afterSaleDetailsBean.getUnitPrice().equals("")) {
                    aq.id(holder.getView(R.id.tvHis4)).text(DecimalUtil.Thousandsa(afterSaleDetailsBean.getUnitPrice()));
                } else {
                    aq.id(holder.getView(R.id.tvHis4)).text("--");
                }

                if (afterSaleDetailsBean.getSettledAmount() != null && !afterSaleDetailsBean.getSettledAmount().equals("")) {
                    aq.id(holder.getView(R.id.tvHis5)).text(DecimalUtil.Thousandsa(afterSaleDetailsBean.getSettledAmount()));
                } else {
                    aq.id(holder.getView(R.id.tvHis5)).text("--");
                }
            }
        });
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void getTabData(HisTranNewBillBean dataBean) {
        aq.id(R.id.tvTopNameGs).text(dataBean.getSupplierName());
        aq.id(R.id.tvTopSettleNo).text(dataBean.getSettleNo());
        aq.id(R.id.tvTopTimeDetail).text(dataBean.getSettleOn());
        // The header shows "---" for a missing value, unlike the "--" used in the rows.
        if (dataBean.getSettleAmount() != null && !dataBean.getSettleAmount().equals("")) {
            aq.id(R.id.tvhisTranMoney).text(DecimalUtil.Thousandsa(dataBean.getSettleAmount()));
        } else {
            aq.id(R.id.tvhisTranMoney).text("---");
        }

        if (dataBean.getSettleQuantity() != null && !dataBean.getSettleQuantity().equals("")) {
            aq.id(R.id.tvSettlequantityTran).text(String.valueOf(Math.round(Float.parseFloat(dataBean.getSettleQuantity()))));
        } else {
            aq.id(R.id.tvSettlequantityTran).text("---");
        }

        if (dataBean.getUseQuantity() != null && !dataBean.getUseQuantity().equals("")) {
            aq.id(R.id.tvUsequantityTran).text(String.valueOf(Math.round(Float.parseFloat(dataBean.getUseQuantity()))));
        } else {
            aq.id(R.id.tvUsequantityTran).text("---");
        }

        // SKU count is shown as received, without the rounding applied to the two quantities
        // above.
        if (dataBean.getSkuQuantity() != null && !dataBean.getSkuQuantity().equals("")) {
            aq.id(R.id.tvSkuQuantiTran).text(dataBean.getSkuQuantity());
        } else {
            aq.id(R.id.tvSkuQuantiTran).text("---");
        }
        // Maps the status code to a label and colour; several codes share one label, "100" hides
        // the status view entirely, and a code not listed leaves the view as the layout defines
        // it.
        switch (dataBean.getSettleStatus()) {
            case "2":
            case "103":
                aq.id(R.id.tvTranStatus).text("已入钱袋").textColorId(R.color.text_color_green_tran);
                break;
            case "55":
            case "50":
            case "45":
                aq.id(R.id.tvTranStatus).text("待线下支付").textColorId(R.color.text_purple);
                break;
            case "60":
                aq.id(R.id.tvTranStatus).text("已线下支付").textColorId(R.color.text_color_green_tran);
                break;
            case "100":
                aq.id(R.id.tvTranStatus).gone();

                break;
            case "101":
                aq.id(R.id.tvTranStatus).text("待开票").textColorId(R.color.bt_color_yellow);
                break;
            case "102":
                aq.id(R.id.tvTranStatus).text("在途票").textColorId(R.color.bt_color_yellow);
                break;}
        listSuccess(dataBean.getSkuDetails());
    }

    @Override
    public void listSuccessRightTop(String s) {
        Toast.makeText(mContext, "导出成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getData(StockNewBean.RepertoryDetailDTO mData) {

    }
}
