/*
 * Shows a per-SKU supplier bill for one month, with a tab bar that switches every row and the
 * header between quantity figures and money figures. startData holds the chosen month as a
 * dash-separated string. RunAction and exportSupplierRecord both split it and send year and month
 * joined as the month parameter. The tab listener and initAdapter share tabPosition: the listener
 * changes headings and visibility and redraws the rows, which initAdapter binds by the current
 * tab. listSuccess sums the money fields of the loaded rows into the header totals.
 */
package com.elvatro.supplier.activity.bill;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.SupplierRecord;
import com.elvatro.supplier.model.TabEntity;
import com.elvatro.supplier.utils.CalendarUtil;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@CreatePresenter(presenter = OneClickBillPresenter.class)
public class OneClickBillActivity extends BaseMvpListActivity<CommonAdapter<SupplierRecord>, SupplierRecord> implements View.OnClickListener {
    private TimePickerView pvCustomTime;
    /**
     * Tab entries are built in init from mTitles, so tab 0 is 库存 (quantities) and tab 1 is 金额
     * (amounts).
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"库存", "金额"};
    private CommonTabLayout commonTabLayout;
    /**
     * The selected month. It must split on "-" into at least two parts, year then month, or the
     * split in RunAction and exportSupplierRecord throws ArrayIndexOutOfBoundsException.
     */
    private String startData;
    @PresenterVariable
    private OneClickBillPresenter oneClickBillPresenter;
    /**
     * 0 means the quantity tab and any other value the amount tab; initAdapter reads it on every
     * bind.
     */
    private int tabPosition = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_one_click_bill;
    }

    @Override
    public void init() {
        //返回监听
        aq.id(R.id.tv_bank).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneClickBillActivity.this.finish();
            }
        });
        commonTabLayout = findViewById(R.id.CommonTabLayout);
        // startData and the label below come from two separate CalendarUtil helpers; only
        // startData feeds the requests.
        startData = CalendarUtil.getFirstDayOfMonthTow();
        findViewById(R.id.tv_yer).setOnClickListener(this);
        aq.id(R.id.tv_yer).text(CalendarUtil.getFirstDayOfYearMonth());
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabPosition = position;
                // Position 0 shows the quantity layout: the volume column, total row rl_total01,
                // tv_tab_05 and the inventory-amount column, with the two headings reading current
                // stock and latest purchase price. Position 1 hides those, shows ll_total02 and
                // relabels the same headings as settled and unsettled.
                if (position == 0) {
                    aq.id(R.id.tv_volumeNum).visible();
                    aq.id(R.id.tv_endInventory).text("当前库存");
                    aq.id(R.id.tv_purchaseAmount).text("最新采购价");
                    aq.id(R.id.rl_total01).visible();
                    aq.id(R.id.ll_total02).gone();
                    aq.id(R.id.tv_tab_05).visible();
                    aq.id(R.id.tv_inventoryAmount).visible();

                } else {
                    aq.id(R.id.tv_volumeNum).gone();
                    aq.id(R.id.tv_endInventory).text("已结算");
                    aq.id(R.id.tv_purchaseAmount).text("待结算");
                    aq.id(R.id.rl_total01).gone();
                    aq.id(R.id.ll_total02).visible();
                    aq.id(R.id.tv_tab_05).gone();
                    aq.id(R.id.tv_inventoryAmount).gone();
                }
                // No new request is made; the loaded rows already carry both quantity and amount
                // fields, so redrawing with the new tabPosition is enough.
                TbaseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        item_layout = R.layout.item_one_clickbill;
        initListView(new LinearLayoutManager(this));
        // The first load is started directly here, after the list is set up.
        RunAction(page);
    }

    @Override
    protected void RunAction(int page) {
        // If startData splits into parts "Y", "M", ..., the month parameter is "YM" with no
        // separator; any parts after the second are ignored.
        oneClickBillPresenter.GetOneClickBill(startData.split("-")[0] + startData.split("-")[1]);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        SupplierRecord supplierRecord = list.get(position);
        aq.id(holder.getView(R.id.tv_skuCode)).text(supplierRecord.getSkuCode());
        // The same cells hold different fields per tab. In the amount tab tv_endInventory shows
        // the settled amount, tv_purchaseAmount the unsettled amount, and the quantity-only cells
        // are hidden. Visibility is set on every bind, so recycled holders follow the current tab.
        if (tabPosition == 0) {
            aq.id(holder.getView(R.id.tv_beginInventory)).text(supplierRecord.getBeginInventory() + "");
            aq.id(holder.getView(R.id.tv_purchaseInventory)).text(supplierRecord.getPurchaseInventory() + "");
            aq.id(holder.getView(R.id.tv_volumeNum)).text(supplierRecord.getVolumeNum() + "").visible();
            aq.id(holder.getView(R.id.tv_endInventory)).text(supplierRecord.getEndInventory() + "");
            aq.id(holder.getView(R.id.tv_purchaseAmount)).text("¥" + DecimalUtil.Thousandsa(supplierRecord.getEndPrice()));
            aq.id(holder.getView(R.id.tv_purchaseReturn)).text(supplierRecord.getPurchaseReturn() + "");
            aq.id(holder.getView(R.id.tv_inventoryAmount)).text("¥" + DecimalUtil.Thousandsa(supplierRecord.getInventoryAmount())).visible();

        } else {
            aq.id(holder.getView(R.id.tv_beginInventory)).text("¥" + DecimalUtil.Thousandsa(supplierRecord.getBeginAmount()));
            aq.id(holder.getView(R.id.tv_purchaseInventory)).text("¥" + DecimalUtil.Thousandsa(supplierRecord.getPurchaseAmount()));
            aq.id(holder.getView(R.id.tv_volumeNum)).gone();
            aq.id(holder.getView(R.id.tv_endInventory)).text("¥" + DecimalUtil.Thousandsa(supplierRecord.getOverPayAmount()));
            aq.id(holder.getView(R.id.tv_purchaseAmount)).text("¥" + DecimalUtil.Thousandsa(supplierRecord.getNotPayAmount()));
            aq.id(holder.getView(R.id.tv_purchaseReturn)).text("¥" + DecimalUtil.Thousandsa(supplierRecord.getPurchaseReturnAmount()));
            aq.id(holder.getView(R.id.tv_inventoryAmount)).text("¥" + DecimalUtil.Thousandsa(supplierRecord.getInventoryAmount())).gone();
        }

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * The three flags choose which of the year, month and day wheels appear; the tv_yer click
     * passes year and month only. A new picker is built on each call, opening at today's date.
     */
    private void initCustomTimePicker(boolean isS, boolean isMonth, boolean isDay) {
        Calendar calendar = Calendar.getInstance();
        pvCustomTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label is set to the year-and-month text, then startData is replaced by
                // DateUtil.formatDate(date). That string is what the requests later split on "-".
                startData = aq.id(R.id.tv_yer).text(DateUtil.formatYearAndMonth(date)).toString();
                startData = DateUtil.formatDate(date);
                System.out.println(startData + "-----");
                // onRefresh reloads for the new month and keeps the current tab.
                onRefresh();
            }
        })
                .setDividerColor(Color.parseColor("#FFE6E6E6"))
                .setTextColorCenter(Color.parseColor("#FF333333"))
                .setLineSpacingMultiplier(2f)
                .setDate(calendar)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_finish = v.findViewById(R.id.tv_finish);
                        TextView tv_cancel = v.findViewById(R.id.tv_cancel);

                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel selection to onTimeSelect before the
                                // dialog closes; cancel closes without changing the month.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{isS, isMonth, isDay, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_yer) {
            initCustomTimePicker(true, true, false);
        }
    }

    public void exportSupplierRecord(View view) {
        // Requests the export for the same month as the list, building the month parameter from
        // startData the same way RunAction does.
        oneClickBillPresenter.GetExportSupplierRecord(startData.split("-")[0] + startData.split("-")[1]);
    }

    @Override
    public void listSuccess(List<SupplierRecord> list) {
        // super.listSuccess runs first, and the loop then sums the field this.list rather than the
        // argument. The header therefore shows the rows the base class holds after handling the
        // response.
        super.listSuccess(list);
        double price = 0;
        double tab01 = 0;
        double tab02 = 0;
        double tab03 = 0;
        double tab04 = 0;
        double tab06 = 0;
        // Only money fields are summed, and tv_price and tv_tab_05 both show the inventory-amount
        // total. For two rows with inventory amounts 100 and 250.5, both show ¥ followed by
        // Thousandsa(350.5).
        for (SupplierRecord item : this.list) {
            price += item.getInventoryAmount();
            tab01 += item.getBeginAmount();
            tab02 += item.getPurchaseAmount();
            tab03 += item.getOverPayAmount();
            tab04 += item.getNotPayAmount();
            tab06 += item.getPurchaseReturnAmount();
        }
        aq.id(R.id.tv_price).text("¥" + DecimalUtil.Thousandsa(price));
        aq.id(R.id.tv_tab_01).text("¥" + DecimalUtil.Thousandsa(tab01));
        aq.id(R.id.tv_tab_02).text("¥" + DecimalUtil.Thousandsa(tab02));
        aq.id(R.id.tv_tab_03).text("¥" + DecimalUtil.Thousandsa(tab03));
        aq.id(R.id.tv_tab_04).text("¥" + DecimalUtil.Thousandsa(tab04));
        aq.id(R.id.tv_tab_05).text("¥" + DecimalUtil.Thousandsa(price));
        aq.id(R.id.tv_tab_06).text("¥" + DecimalUtil.Thousandsa(tab06));

    }
}
