/*
 * Lists one corp's unsettled parts, one row per SKU, and lets the user switch corps through a
 * popup picker. On start, init lays out the list and calls RunAction. RunAction asks
 * TranNewDetailPresenter for the corp's unsettled detail and, when no corp name is known yet, for
 * the corp list. Replies come back through the TranRecordType callbacks: listSuccessSettked
 * refills the list and records the corp, and listSuccessExpor opens the picker, whose choice
 * triggers a fresh detail request. Each row builds two nested lists, after-sale records and a
 * three-column warehouse grid, and the host activity is told the current corp through MyListener.
 */
package com.elvatro.supplier.activity.accounts;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListFragment;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.InvoiveList;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.view.NoSlidingLayoutManager;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {TranNewDetailPresenter.class})
public class UnTranDetailFragment extends BaseMvpListFragment<
        CommonAdapter<PartSettledBean.SkuDetailBean>,
        PartSettledBean.SkuDetailBean> implements TranRecordType {

    // Not assigned in this class; init, RunAction and the row clicks call it, so it must be set
    // before init runs.
    @PresenterVariable
    private TranNewDetailPresenter presenter;
    private TextView tvPartsExpor;
    private LinearLayout llItemUnstett;
    // Last corp list received by listSuccessExpor; items holds a copy of its entries for the
    // popup.
    private List<PartExporBean> transportMainBean;
    // Non-null while a picker made by listSuccessExpor is pending; it is cleared after a pick, or
    // when another corp list arrives while it is set.
    private RecyclerPopupWindow recyclerPopupWindow;
    // Starts at 0 and is replaced from the arguments, then by each detail reply or picker choice;
    // RunAction sends whatever value it holds at that moment.
    private int CorpId = 0;
    // Decides which icon and which detail views show: init reads it, and each row click flips it
    // for the whole fragment.
    private boolean isFinish = false;
    // One list object reused across replies: it is cleared and refilled, never replaced.
    List<PartExporBean> items = new ArrayList<>();
    private int Tabposition;
    // Null means no corp name is known yet; RunAction then fetches the corp list instead of
    // showing a name.
    private String CorpName;
    private MyListener listener;


    // Used when the system recreates the fragment; the fields are then filled from the arguments
    // in onAttach.
    public UnTranDetailFragment() {
    }

    // The values are also kept in the arguments, which the system restores on the instance it
    // recreates.
    public UnTranDetailFragment(int tabPosition, int corpId, String corpName) {
        Tabposition = tabPosition;
        CorpId = corpId;
        CorpName = corpName;
        Bundle args = new Bundle();
        args.putInt("Tabposition", tabPosition);
        args.putInt("CorpId", corpId);
        args.putString("CorpName", corpName);
        setArguments(args);
    }

    @Override
    protected void init() {
        item_layout = R.layout.item_tran_detail_list;
        initListView(new LinearLayoutManager(getActivity()));
        tvPartsExpor = (TextView) findViewById(R.id.tvPartsExpor);
        llItemUnstett = (LinearLayout) findViewById(R.id.llItemUnstett);
        llItemUnstett.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the corp header requests the corp list for this tab's trade type; the
                // picker then opens from listSuccessExpor.
                presenter.GetPartsExporList(Tabposition);
            }
        });
        // isFinish is false on a fresh fragment, so the first layout shows the no-export icon with
        // the detail views hidden.
        if (isFinish) {
            aq.id(R.id.ImClickName).image(R.mipmap.icon_parts_expor);
            aq.id(R.id.llTranClick2).visible();
            aq.id(R.id.llTranClick3).visible();
            aq.id(R.id.recyclerviewTranDetail1).visible();
            aq.id(R.id.viewDetail).visible();
        } else {
            aq.id(R.id.ImClickName).image(R.mipmap.icon_parts_expor_no);
            aq.id(R.id.llTranClick2).gone();
            aq.id(R.id.llTranClick3).gone();
            aq.id(R.id.recyclerviewTranDetail1).gone();
            aq.id(R.id.viewDetail).gone();
        }
        // RunAction ignores the page number and always reloads the current corp.
        RunAction(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_un_tran_settlement;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement MyListener.
        listener = (MyListener) getActivity();
        // The fragment must carry arguments, as the three-argument constructor sets them. These
        // lines copy them back into the fields, so a recreated instance gets the same tab, corp
        // and name.
        Tabposition = getArguments().getInt("Tabposition");
        CorpId = getArguments().getInt("CorpId");
        CorpName = getArguments().getString("CorpName");
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        PartSettledBean.SkuDetailBean skuDetailBean = list.get(position);
        aq.id(holder.getView(R.id.tvItemDetailName1)).text(skuDetailBean.getSkuName());
        aq.id(holder.getView(R.id.tvItemDetailSKU)).text(skuDetailBean.getSkuCode());

        // Quantities arrive as strings and are rounded to whole numbers, e.g. "12.6" shows as 13
        // and "2.5" as 3; null or empty shows as ---. A non-numeric string makes parseFloat throw.
        if (skuDetailBean.getUseQuantity() != null && !skuDetailBean.getUseQuantity().equals("")) {
            aq.id(holder.getView(R.id.tvItemDetailCode1)).text(String.valueOf(Math.round(Float.parseFloat(skuDetailBean.getUseQuantity()))));
        } else {
            aq.id(holder.getView(R.id.tvItemDetailCode1)).text("---");
        }
        if (skuDetailBean.getUnsettledQuantity() != null && !skuDetailBean.getUnsettledQuantity().equals("")) {
            aq.id(holder.getView(R.id.tvItemDetailCode2)).text(String.valueOf(Math.round(Float.parseFloat(skuDetailBean.getUnsettledQuantity()))));
        } else {
            aq.id(holder.getView(R.id.tvItemDetailCode2)).text("---");
        }
        if (skuDetailBean.getUnsettledAmount() != null && !skuDetailBean.getUnsettledAmount().equals("")) {
            // Amounts are passed to DecimalUtil.Thousandsa as strings, without rounding here.
            aq.id(holder.getView(R.id.tvItemDetailCode3)).text(DecimalUtil.Thousandsa(skuDetailBean.getUnsettledAmount()));
        } else {
            aq.id(holder.getView(R.id.tvItemDetailCode3)).text("---");
        }
        // The click flips the fragment-wide isFinish flag and then shows or hides this row's
        // detail views. Which set appears depends on the flag's value before the flip: true shows
        // them, false hides them.
        aq.id(holder.getView(R.id.ll_item_tran)).clicked(view -> {
            if (isFinish) {
                isFinish = false;
                aq.id(holder.getView(R.id.ImClickName)).image(R.mipmap.icon_parts_expor);
                aq.id(holder.getView(R.id.llTranClick2)).visible();
                aq.id(holder.getView(R.id.llTranClick3)).visible();
                aq.id(holder.getView(R.id.recyclerviewTranDetail1)).visible();
                aq.id(holder.getView(R.id.viewDetail)).visible();
            } else {
                isFinish = true;
                aq.id(holder.getView(R.id.ImClickName)).image(R.mipmap.icon_parts_expor_no);
                aq.id(holder.getView(R.id.llTranClick2)).gone();
                aq.id(holder.getView(R.id.llTranClick3)).gone();
                aq.id(holder.getView(R.id.recyclerviewTranDetail1)).gone();
                aq.id(holder.getView(R.id.viewDetail)).gone();
            }
        });
        //售后记录
        RecyclerView recyclerviewTranDetail1 = holder.getView(R.id.recyclerviewTranDetail1);
        // A new layout manager and adapter are set on every bind, so a recycled row shows only the
        // current SKU's records.
        recyclerviewTranDetail1.setLayoutManager(new NoSlidingLayoutManager(mContext));
        recyclerviewTranDetail1.setNestedScrollingEnabled(false);
        recyclerviewTranDetail1.setFocusableInTouchMode(false);
        // Backed by the SKU's own afterSaleDetails list, which convert reads again by position.
        CommonAdapter<PartSettledBean.SkuDetailBean.AfterSaleDetailsBean> tranReocrd = new CommonAdapter<PartSettledBean.SkuDetailBean.AfterSaleDetailsBean>(mContext, R.layout.item_his_tran_new1, skuDetailBean.getAfterSaleDetails()) {
            @Override
            public void convert(BaseViewHolder holder, int position) {

                PartSettledBean.SkuDetailBean.AfterSaleDetailsBean afterSaleDetailsBean = skuDetailBean.getAfterSaleDetails().get(position);
                // Each of the four known titles gets its own text colour. Any other title sets
                // neither text nor colour here, so the view keeps whatever it showed before.
                switch (afterSaleDetailsBean.getTitle()) {
                    case "未回收":
                        aq.id(holder.getView(R.id.tvHisName1)).text(afterSaleDetailsBean.getTitle()).textColorId(R.color.elvatroBlueNewBg);
                        break;
                    case "返厂":
                        aq.id(holder.getView(R.id.tvHisName1)).text(afterSaleDetailsBean.getTitle()).textColorId(R.color.bt_color_greea);
                        break;
                    case "开机不合格":
                        aq.id(holder.getView(R.id.tvHisName1)).text(afterSaleDetailsBean.getTitle()).textColorId(R.color.bt_color_gray);
                        break;
                    case "待确认":
                        aq.id(holder.getView(R.id.tvHisName1)).text(afterSaleDetailsBean.getTitle()).textColorId(R.color.border_yellow);
                        break;
                }
                if (afterSaleDetailsBean.getUseQuantity() != null && !afterSaleDetailsBean.getUseQuantity().equals("")) {
                    aq.id(holder.getView(R.id.tvHis2)).text(String.valueOf(Math.round(Float.parseFloat(afterSaleDetailsBean.getUseQuantity()))) + "个");
                } else {
                    aq.id(holder.getView(R.id.tvHis2)).text("--");
                }

                // Rows titled 待确认 show -- for settled quantity and settled amount even when values
                // are present. Use quantity is shown for every title, e.g. "3.0" becomes 3个.
                if (afterSaleDetailsBean.getSettledQuantity() != null && !afterSaleDetailsBean.getSettledQuantity().equals("") && !afterSaleDetailsBean.getTitle().equals("待确认")) {
                    aq.id(holder.getView(R.id.tvHis3)).text(String.valueOf(Math.round(Float.parseFloat(afterSaleDetailsBean.getSettledQuantity()))) + "个");
                } else {
                    aq.id(holder.getView(R.id.tvHis3)).text("--");
                }

                if (afterSaleDetailsBean.getUnitPrice() != null && !afterSaleDetailsBean.getUnitPrice().equals("")) {
                    aq.id(holder.getView(R.id.tvHis4)).text(DecimalUtil.Thousandsa(afterSaleDetailsBean.getUnitPrice()));
                } else {
                    aq.id(holder.getView(R.id.tvHis4)).text("--");
                }

                if (afterSaleDetailsBean.getSettledAmount() != null && !afterSaleDetailsBean.getSettledAmount().equals("") && !afterSaleDetailsBean.getTitle().equals("待确认")) {
                    aq.id(holder.getView(R.id.tvHis5)).text(DecimalUtil.Thousandsa(afterSaleDetailsBean.getSettledAmount()));
                } else {
                    aq.id(holder.getView(R.id.tvHis5)).text("--");
                }

            }
        };
        recyclerviewTranDetail1.setAdapter(tranReocrd);
        //仓库记录
        RecyclerView recyclerviewTranDetail2 = holder.getView(R.id.recyclerviewTranDetail2);
        // Three columns filled vertically, one cell per warehouse entry of this SKU.
        recyclerviewTranDetail2.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        recyclerviewTranDetail2.setNestedScrollingEnabled(false);
        recyclerviewTranDetail2.setFocusableInTouchMode(false);
        CommonAdapter<PartSettledBean.SkuDetailBean.WarehouseSettlementListBean> warehouseSettlementListBeanCommonAdapter = new CommonAdapter<PartSettledBean.SkuDetailBean.WarehouseSettlementListBean>(mContext, R.layout.item_un_detail_new2, skuDetailBean.getWarehouseSettlementList()) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                PartSettledBean.SkuDetailBean.WarehouseSettlementListBean warehouseSettlementListBean = skuDetailBean.getWarehouseSettlementList().get(position);
                aq.id(holder.getView(R.id.tvUnDetail1)).text(warehouseSettlementListBean.getWarehouseName());
                // A missing or empty quantity shows as 0.
                aq.id(holder.getView(R.id.tvUnDetail2)).text(TextUtils.isEmpty(warehouseSettlementListBean.getQuantity()) ? "0" : String.valueOf(Math.round(Float.parseFloat(warehouseSettlementListBean.getQuantity()))));
            }
        };
        recyclerviewTranDetail2.setAdapter(warehouseSettlementListBeanCommonAdapter);
    }

    @Override
    protected void RunAction(int page) {
        // Reloads the detail of the current CorpId, which stays 0 until arguments or a reply set
        // it.
        presenter.GetSettledList(CorpId);
        // With no name yet, the corp list is requested, which opens the picker when it arrives;
        // otherwise the known name is shown straight away.
        if (CorpName == null) {
            presenter.GetPartsExporList(Tabposition);
        } else {
            tvPartsExpor.setText(CorpName);
        }
        // Tells the host activity the fixed status label and the corp id; key and startDate are
        // empty and flag is 0 from this screen. The id sent is the value held before the detail
        // reply arrives.
        listener.sendValue("待结算", CorpId, "", "", 0);
    }


    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void listSuccessStr(String msgModel) {
        Toast.makeText(mContext, msgModel, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void listSuccessIn(List<InvoiveList.ResultsBean> title) {

    }

    @Override
    public void listErrorEr(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void listSuccessExpor(List<PartExporBean> transportMainBean) {
        this.transportMainBean = transportMainBean;
        items.clear();
        items.addAll(this.transportMainBean);
        // A picker opens only when none is pending. If one is, this reply just clears the
        // reference and shows nothing, so the next corp list opens a new picker.
        if (recyclerPopupWindow == null) {
            recyclerPopupWindow = new RecyclerPopupWindow(items);
            // Passes 900 and 180 per entry, e.g. four corps give 720.
            recyclerPopupWindow.showPopupWindow(mContext, tvPartsExpor, 900, transportMainBean.size() * 180, true);
            recyclerPopupWindow.setCallBack(new RecyclerPopupWindow.CallBack() {
                @Override
                public void callback(PartExporBean bean) {
                    // A pick shows the chosen name, clears the reference so the next corp list
                    // opens a picker again, records the corp id and reloads that corp's detail.
                    tvPartsExpor.setText(bean.getCorpName());
                    recyclerPopupWindow = null;
                    CorpId = bean.getCorpId();
                    presenter.GetSettledList(bean.getCorpId());
                }
            });
        } else {
            recyclerPopupWindow = null;
        }
    }

    @Override
    public void listSuccessYesSettle(List<PartSettleYesBean.ContentBean> resultsBeans) {

    }

    @Override
    public void listSuccessSettked(PartSettledBean resultsBeans) {
        // Name and id come from the reply, so later RunAction calls reuse this corp and skip the
        // corp list request.
        CorpName = resultsBeans.getCorpName();
        CorpId = resultsBeans.getCorpId();
        tvPartsExpor.setText(CorpName);
        // Clearing first makes the reply replace the rows rather than add to them; a null
        // skuDetail leaves the list empty.
        if (resultsBeans.getSkuDetail() != null) {
            list.clear();
            listSuccess(resultsBeans.getSkuDetail());
        } else {
            list.clear();
            listSuccess(list);
        }

    }

    // Implemented by the host activity, which onAttach casts; RunAction calls sendValue on every
    // load.
    public interface MyListener {
        void sendValue(String s, int corpId, String key, String startDate, int flag);
    }
}
