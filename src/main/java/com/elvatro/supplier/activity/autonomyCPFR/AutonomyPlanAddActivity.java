/*
 * Drives a screen that builds a replenish or return plan for one SKU in one warehouse. The SKU
 * code, warehouse id and list position come from the launching intent. Edits to the quantity box,
 * the unit chooser and the tab each write a quantity and a type ("1" replenish, "2" return) into
 * public presenter fields, then ask the presenter to recompute the ratio, amount and plan data.
 * The presenter's callbacks redraw the SKU progress bar and the warehouse header. Confirming posts
 * the plan and returns the position, the signed quantity and the ratio to the caller.
 */
package com.elvatro.supplier.activity.autonomyCPFR;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.AutonomyAddPlanBean;
import com.elvatro.supplier.model.AutonomyAddPlanTextBean;
import com.elvatro.supplier.model.AutonomyHeaderBean;
import com.elvatro.supplier.model.TabEntity;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.DialogUtil;
import com.elvatro.supplier.utils.MyTool;
import com.elvatro.supplier.utils.view.BubbleProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@CreatePresenter(presenter = AutonomyPlanAddPresenter.class)
public class AutonomyPlanAddActivity extends BaseMvpListActivity<CommonAdapter<AutonomyAddPlanTextBean>, AutonomyAddPlanTextBean> implements AutonomyPlanAddView {
    @PresenterVariable
    private AutonomyPlanAddPresenter autonomyPlanAddPresenter;

    CommonTabLayout tab_autonomyPlanAdd;
    /**
     * Tab index 0 maps to presenter type "1" and index 1 to type "2" in initTab and
     * updataSKURatio.
     */
    String[] titles = {"补货", "退货"};
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * List position of this SKU on the calling screen, read in init and sent back unchanged in the
     * confirm result.
     */
    int position;
    BubbleProgress progressHeadAutonomy,progress_autonomyPlanAdd;
    /**
     * Sales totals for rows 0, 1 and 2, cached by initAdapter; they stay null until those rows are
     * bound, and the day buttons copy them into the quantity box.
     */
    private String textNumber3, textNumber7, textNumber14;
    /**
     * Medium package size from onSuccess, used to turn pieces (件) into units (个); initEdt sets it
     * to 0, so a conversion before onSuccess gives 0.
     */
    private Integer quantityTishiNumber;
    EditText edt_autonomyPlanAdd_num;
    /**
     * True until the first updataSKURatio call, which also fills addPlanBean, so later text events
     * can read addPlanBean.
     */
    boolean isFirst = true;
    Dialog dialogClear;
    /**
     * Last bean given to updataSKURatio; the sign of its getPatchOrReturnQuantity picks the
     * return, zero or replenish branch in both quantity handlers.
     */
    AutonomyAddPlanBean addPlanBean;
    //件为true
    boolean unit = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_autonomy_plan_add;
    }

    @Override
    protected void RunAction(int tag) {

    }

    @Override
    public void init() {
        // The status bar color is applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(Color.parseColor("#353535"));
        }
        initMenu("发起补货", "");
        // Row layout the base list inflates for each row that initAdapter fills.
        item_layout = R.layout.item_autonomy_planadd;
        //列表布局
        LinearLayoutManager titleLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //解决嵌套冲突
                return false;
            }
        };
        progressHeadAutonomy = findViewById(R.id.progressHeadAutonomyPlan);
        progress_autonomyPlanAdd = findViewById(R.id.progress_autonomyPlanAdd);

        // These fields are set before initEdt subscribes, and its first emission calls the
        // presenter's load methods.
        autonomyPlanAddPresenter.skuCode = getIntent().getStringExtra("skuCode");
        autonomyPlanAddPresenter.warehouseId = getIntent().getStringExtra("warehouseId");
        position = getIntent().getIntExtra("position",0);

        //初始化list集合
        initListView(titleLayoutManager);
        // The tab must exist before any data arrives, because updataSKURatio calls setCurrentTab
        // on it.
        initTab();
        //输入框
        initEdt();
        //清空弹窗与单位选择
        iniviews();
    }

    private void iniviews() {

         // The clear dialog's callback ignores its arguments and cancels the plan;
         // onSuccessCancelPlant then closes the screen.
         dialogClear= new DialogUtil(this).clearReplenPlanDialog((flag, s1, s2, i1) -> {
            //取消计划
            autonomyPlanAddPresenter.deleteCancelPlant();
        });

        //选择单位
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Index 0 (件) sets unit to true and index 1 (个) sets it to false.
        final String[] cities = {"件", "个"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which==0){
                    unit=true;
                }else{
                    unit=false;
                }
                // The label changes even before data has loaded; the quantity is only recomputed
                // once addPlanBean exists.
                aq.id(R.id.tvUnit).text(cities[which]);
                if(addPlanBean == null) return;

                // Recomputes the quantity from the current text in the newly chosen unit, so
                // switching units alone resends the plan.
                String s = edt_autonomyPlanAdd_num.getText().toString();
                //按件换算成个
                if(unit){
                   // Used only as a check: empty or non-integer text returns here, leaving the
                   // presenter's quantity and type as they were.
                   try {
                       Integer.parseInt(s);
                   } catch (NumberFormatException e) {
                       return;
                   }
                   // A negative server quantity means a return (type "2"), a positive one a
                   // replenish (type "1"), and zero keeps whatever type the tab set.
                   if(addPlanBean.getPatchOrReturnQuantity()<0){
                       if(s.contains("-")){
                           // Converts pieces (件) to units (个) by multiplying by the medium package
                           // size, then strips a leading minus so the quantity sent is unsigned;
                           // e.g. "-2" with size 6 gives "-12" and then "12". Integer.parseInt
                           // would throw on empty or non-numeric text, which returns early above.
                           autonomyPlanAddPresenter.quantity = String.valueOf(Integer.parseInt(s)* quantityTishiNumber).substring(1);
                       }else{
                           // Example: "3" with a package size of 6 gives "18".
                           autonomyPlanAddPresenter.quantity = String.valueOf(Integer.parseInt(s)* quantityTishiNumber);
                       }

                       //退货
                       autonomyPlanAddPresenter.type ="2";
                   }else if(addPlanBean.getPatchOrReturnQuantity()==0){
                       if(s.equals("")) return;
                       autonomyPlanAddPresenter.quantity = String.valueOf(Integer.parseInt(s)* quantityTishiNumber);
                   }else{
                       autonomyPlanAddPresenter.quantity = String.valueOf(Integer.parseInt(s)* quantityTishiNumber);
                       autonomyPlanAddPresenter.type ="1";
                   }
                }else{
                    if(addPlanBean.getPatchOrReturnQuantity()<0){
                        if(s.contains("-")){
                            // Drops a leading minus sign, so "-5" becomes "5".
                            autonomyPlanAddPresenter.quantity = s.substring(1);
                        }else{
                            autonomyPlanAddPresenter.quantity = s;
                        }
                        //退货
                        autonomyPlanAddPresenter.type ="2";
                    }else if(addPlanBean.getPatchOrReturnQuantity()==0){
                        // In unit mode empty text is not rejected earlier; here it returns only in
                        // the zero case, while the other two branches store the empty string.
                        if(s.equals("")) return;
                        autonomyPlanAddPresenter.quantity = s;
                    }else {
                        autonomyPlanAddPresenter.quantity = s;
                        autonomyPlanAddPresenter.type ="1";
                    }
                }

                // Refreshes the ratio, the amount and the plan data using the quantity and type
                // just written.
                autonomyPlanAddPresenter.getInventorySKURatio();
                autonomyPlanAddPresenter.getInventorySKUAmount();
                autonomyPlanAddPresenter.getPlanAddData(true);

            }
        });

        // The same builder is reused, so each tap shows the chooser built above.
        aq.id(R.id.tvUnit).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.show();
            }
        });

    }

    private void initEdt() {
        edt_autonomyPlanAdd_num= findViewById(R.id.edt_autonomyPlanAdd_num);
        // Default multiplier until onSuccess supplies the real package size.
        if (quantityTishiNumber == null) {
            quantityTishiNumber = 0;
        }
        // RxTextView emits the current text when subscribed, so the first event arrives about 500
        // ms after init. debounce emits on a background scheduler, hence observeOn the main thread
        // before touching views.
        RxTextView.textChanges(edt_autonomyPlanAdd_num)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        return charSequence.toString();
                    }
                })
                .subscribe(s -> {
                    // The first emission loads the list and header without a quantity; isFirst
                    // clears only in updataSKURatio, so edits made before that response also land
                    // here.
                    if (isFirst) {
                        //首次进来 查列表
                        autonomyPlanAddPresenter.getPlanAddData(false);
                        autonomyPlanAddPresenter.getHeaderData();
                    } else {
                        if (!s.isEmpty()) {
                            //按件换算成个
                            if(unit){
                                try {
                                    Integer.parseInt(s);
                                } catch (NumberFormatException e) {
                                    // Text that is not an integer, such as a lone "-", clears the
                                    // day highlight and skips the recompute.
                                    selectDayTextView(null, true);
                                    return;
                                }
                                // addPlanBean is not null here, because isFirst only becomes false
                                // after updataSKURatio has assigned it.
                                if(addPlanBean.getPatchOrReturnQuantity()<0){
                                    if(s.contains("-")){
                                        autonomyPlanAddPresenter.quantity = String.valueOf(Integer.parseInt(s)* quantityTishiNumber).substring(1);
                                    }else{
                                        autonomyPlanAddPresenter.quantity = String.valueOf(Integer.parseInt(s)* quantityTishiNumber);
                                    }

                                    //退货
                                    autonomyPlanAddPresenter.type ="2";
                                }else if(addPlanBean.getPatchOrReturnQuantity()==0){
                                    // In the zero case the type is not written, so the current
                                    // tab's type is kept.
                                    autonomyPlanAddPresenter.quantity = String.valueOf(Integer.parseInt(s)* quantityTishiNumber);
                                }else{
                                    autonomyPlanAddPresenter.quantity = String.valueOf(Integer.parseInt(s)* quantityTishiNumber);
                                    autonomyPlanAddPresenter.type ="1";
                                }
                            }else{
                                if(addPlanBean.getPatchOrReturnQuantity()<0){
                                    if(s.contains("-")){
                                        autonomyPlanAddPresenter.quantity = s.substring(1);
                                    }else{
                                        autonomyPlanAddPresenter.quantity = s;
                                    }
                                    //退货
                                    autonomyPlanAddPresenter.type ="2";
                                }else if(addPlanBean.getPatchOrReturnQuantity()==0){
                                    autonomyPlanAddPresenter.quantity = s;
                                }else{
                                    autonomyPlanAddPresenter.quantity = s;
                                    autonomyPlanAddPresenter.type ="1";
                                }
                            }

                            // Same recompute order as the unit chooser: ratio, amount, then plan
                            // data.
                            autonomyPlanAddPresenter.getInventorySKURatio();
                            autonomyPlanAddPresenter.getInventorySKUAmount();
                            autonomyPlanAddPresenter.getPlanAddData(true);
                        } else {
                            // Empty text reloads the plan and header without a quantity, like the
                            // first emission.
                            autonomyPlanAddPresenter.getPlanAddData(false);
                            autonomyPlanAddPresenter.getHeaderData();
                        }
                    }
                    // Runs after every handled emission, including empty text, and clears all
                    // three day highlights.
                    selectDayTextView(null, true);
                });

        //清空
        aq.id(R.id.tv_autonomyPlanAdd_clear).clicked(view -> {
           // The dialog is built in iniviews after initEdt returns, but it always exists by the
           // time a click can arrive.
           dialogClear.show();
        });

        //查看历史
        aq.id(R.id.tv_autonomyPlanAdd_history).clicked(view -> {
            Bundle bundle=new Bundle();
            // planLotSn is set by updataHead, so it is null until a header response has arrived.
            bundle.putString("planLotSn",autonomyPlanAddPresenter.planLotSn);
            skipAct(ReplenListActivity.class,bundle);
        });

        // The day buttons switch the unit back to 个, matching the 个 figures shown in the sales
        // rows.
        String[] cityss = {"个"};
        //近3天按钮点击
        aq.id(R.id.tv_autonomyPlanAddThreeDay).clicked(view -> {
            selectDayTextView((TextView) view, false);
            unit = false;
            aq.id(R.id.tvUnit).text(cityss[0]);
            // The text change flows through the debounced subscriber, which writes the quantity
            // and calls the presenter; the value is null if row 0 was never bound.
            edt_autonomyPlanAdd_num.setText(textNumber3);
        });
        //近7天按钮点击
        aq.id(R.id.tv_autonomyPlanAddWeekDay).clicked(view -> {
            selectDayTextView((TextView) view, false);
            unit = false;
            aq.id(R.id.tvUnit).text(cityss[0]);
            edt_autonomyPlanAdd_num.setText(textNumber7);
        });
        //近14天按钮点击
        aq.id(R.id.tv_autonomyPlanAddTowWeekDay).clicked(view -> {
            selectDayTextView((TextView) view, false);
            aq.id(R.id.tvUnit).text(cityss[0]);
            unit=false;
            edt_autonomyPlanAdd_num.setText(textNumber14);
        });


        //确定
        aq.id(R.id.tvAutonomyPlanAddOk).clicked(view -> {
          // Checks the presenter's quantity, last written by the text or unit handlers, not the
          // text in the box.
          if(!autonomyPlanAddPresenter.quantity.isEmpty()){
              autonomyPlanAddPresenter.postConfirmPlanSku();
          }else{
              showError("请输入数量！");
          }
        });
    }

    private void initTab() {
        tab_autonomyPlanAdd = findViewById(R.id.tab_autonomyPlanAdd);
        // One tab entity per title, so the tab order follows titles.
        for (String title : titles) {
            mTabEntities.add(new TabEntity(title, 0, 0));
        }
        tab_autonomyPlanAdd.setTabData(mTabEntities);
        tab_autonomyPlanAdd.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 sets type "1" and shows the day buttons; tab 1 sets type "2" and hides
                // them.
                if (position == 0) {
                    autonomyPlanAddPresenter.type = "1";
                    aq.id(R.id.groupAutonomyPlanAddDay).visible();
                } else {
                    autonomyPlanAddPresenter.type = "2";
                    aq.id(R.id.groupAutonomyPlanAddDay).gone();
                }

                // The quantity is unchanged, so only the new type is resent, and only when the box
                // has text.
                if(!edt_autonomyPlanAdd_num.getText().toString().trim().isEmpty()){
                    /**重新上报*/
                    autonomyPlanAddPresenter.getInventorySKURatio();
                    autonomyPlanAddPresenter.getInventorySKUAmount();
                    autonomyPlanAddPresenter.getPlanAddData(true);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The base class's refresh runs each time the screen comes back to the front.
        onRefresh();
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        AutonomyAddPlanTextBean bean = list.get(position);
        // Rows 0, 1 and 2 are the 3-, 7- and 14-day sales; any later row gets no title and leaves
        // the cached totals alone.
        switch (position) {
            case 0:
                holder.setText(R.id.tv_item_autonomyPlanAdd_title, "近3天所有销售");
                textNumber3 = bean.getAllDay();
                break;
            case 1:
                holder.setText(R.id.tv_item_autonomyPlanAdd_title, "近7天所有销售");
                textNumber7 = bean.getAllDay();
                break;
            case 2:
                holder.setText(R.id.tv_item_autonomyPlanAdd_title, "近14天所有销售");
                textNumber14 = bean.getAllDay();
                break;
        }
        // The total and the daily average are shown in 个, and the coverage is shown in days.
        holder.setText(R.id.tv_item_autonomyPlanAdd_all, bean.getAllDay() + "个");
        holder.setText(R.id.tv_item_autonomyPlanAdd_day, bean.getAverageDay() + "个");
        holder.setText(R.id.tv_item_autonomyPlanAdd_finish, bean.getDay() + "天");
    }


    @Override
    public void onSuccess(AutonomyAddPlanBean autonomyAddPlanBean) {
        // Fills the product header, keeps the package size as the 件 multiplier, then runs the
        // shared ratio update.
        aq.id(R.id.tvHeadAutonomy_title).text(autonomyAddPlanBean.getProductName());
        aq.id(R.id.tvHeadAutonomy_skuNum).text(autonomyAddPlanBean.getSkuCode());
        aq.id(R.id.tvHeadAutonomy_price).text("￥"+autonomyAddPlanBean.getPurchasePrice());
        aq.id(R.id.tv_tishi).text(String.valueOf(autonomyAddPlanBean.getMediumPackageQuantity()));
        quantityTishiNumber=autonomyAddPlanBean.getMediumPackageQuantity();
        updataSKURatio(autonomyAddPlanBean);
    }

    @Override
    public void onSuccessCanModify(AutonomyAddPlanBean autonomyAddPlanBean) {
       // A canModify of 0 shows the confirmed overlay; nothing in this screen hides it again.
       if(autonomyAddPlanBean.getCanModify()==0){
           aq.id(R.id.viewConfirmed).visible();
       }
    }

    @Override
    public void onSuccessSKURatio(AutonomyAddPlanBean autonomyAddPlanBean) {
        updataSKURatio(autonomyAddPlanBean);
    }

    @Override
    public void onSuccessSKUAmount(AutonomyHeaderBean autonomyHeaderBean) {
        updataHead(autonomyHeaderBean);
    }

    private void updataSKURatio(AutonomyAddPlanBean autonomyAddPlanBean) {
        addPlanBean=autonomyAddPlanBean;
        // The label gives the quantity in 个 followed by pieces and any remainder. For example, 20
        // with 3 pieces and 2 left gives "计划+20个(3件2个)", and a remainder of 0 gives "计划+20个(3件)".
        // Negative values keep their own minus sign after "计划".
        if(autonomyAddPlanBean.getPatchOrReturnQuantity()!=0){
            if(autonomyAddPlanBean.getPatchOrReturnQuantity()>0){
                if(unit){
                    if(autonomyAddPlanBean.getPatchOrReturnPieceRemainderQuantity()==0){
                        progressHeadAutonomy.setProgressPoint((float) MyTool.get2double(autonomyAddPlanBean.getProcessRatio()), "计划+"+autonomyAddPlanBean.getPatchOrReturnQuantity()+"个"+"("+autonomyAddPlanBean.getPatchOrReturnPieceQuantity()+"件)");
                    }else{
                        progressHeadAutonomy.setProgressPoint((float) MyTool.get2double(autonomyAddPlanBean.getProcessRatio()), "计划+"+autonomyAddPlanBean.getPatchOrReturnQuantity()+"个"
                                +"("+autonomyAddPlanBean.getPatchOrReturnPieceQuantity()+"件"+autonomyAddPlanBean.getPatchOrReturnPieceRemainderQuantity()+"个"+")");
                    }
                }else{
                    if(autonomyAddPlanBean.getPatchOrReturnPieceRemainderQuantity()==0){
                        progressHeadAutonomy.setProgressPoint((float) MyTool.get2double(autonomyAddPlanBean.getProcessRatio()), "计划+"+autonomyAddPlanBean.getPatchOrReturnQuantity()+"个"+"("+autonomyAddPlanBean.getPatchOrReturnPieceQuantity()+"件)");
                    }else{
                        progressHeadAutonomy.setProgressPoint((float) MyTool.get2double(autonomyAddPlanBean.getProcessRatio()), "计划+"+autonomyAddPlanBean.getPatchOrReturnQuantity()+"个"
                                +"("+autonomyAddPlanBean.getPatchOrReturnPieceQuantity()+"件"+autonomyAddPlanBean.getPatchOrReturnPieceRemainderQuantity()+"个"+")");
                    }
                }
            }else{
                if(unit){
                    if(autonomyAddPlanBean.getPatchOrReturnPieceRemainderQuantity()==0){
                        progressHeadAutonomy.setProgressPoint((float) MyTool.get2double(autonomyAddPlanBean.getProcessRatio()), "计划"+autonomyAddPlanBean.getPatchOrReturnQuantity()+"个"+"("+autonomyAddPlanBean.getPatchOrReturnPieceQuantity()+"件)");
                    }else{
                        progressHeadAutonomy.setProgressPoint((float) MyTool.get2double(autonomyAddPlanBean.getProcessRatio()), "计划"+autonomyAddPlanBean.getPatchOrReturnQuantity()+"个"
                                +"("+autonomyAddPlanBean.getPatchOrReturnPieceQuantity()+"件"+autonomyAddPlanBean.getPatchOrReturnPieceRemainderQuantity()+"个"+")");
                    }
                }else{
                    if(autonomyAddPlanBean.getPatchOrReturnPieceRemainderQuantity()==0){
                        progressHeadAutonomy.setProgressPoint((float) MyTool.get2double(autonomyAddPlanBean.getProcessRatio()), "计划"+autonomyAddPlanBean.getPatchOrReturnQuantity()+"个"+"("+autonomyAddPlanBean.getPatchOrReturnPieceQuantity()+"件)");
                    }else{
                        progressHeadAutonomy.setProgressPoint((float) MyTool.get2double(autonomyAddPlanBean.getProcessRatio()), "计划"+autonomyAddPlanBean.getPatchOrReturnQuantity()+"个"
                                +"("+autonomyAddPlanBean.getPatchOrReturnPieceQuantity()+"件"+autonomyAddPlanBean.getPatchOrReturnPieceRemainderQuantity()+"个"+")");
                    }
                }
            }
        }else{
            // A zero plan quantity shows plain progress with no point label.
            progressHeadAutonomy.setProgress((float) MyTool.get2double(autonomyAddPlanBean.getProcessRatio()));
        }

        aq.id(R.id.tvHeadAutonomy_rate).text(MyTool.getpecent(MyTool.get2double(autonomyAddPlanBean.getProcessRatio())));
        SpannableString sp_tv_saleNum = new SpannableString("已售  " + autonomyAddPlanBean.getSoldQuantity() + "个");
        // The span from 2 to length−1 colors the spaces and the number but not the trailing 个. For
        // "已售  15个" (length 7) it covers indexes 2 to 5, "  15".
        sp_tv_saleNum.setSpan(new ForegroundColorSpan(Color.parseColor("#2D9FFF")), 2, sp_tv_saleNum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        aq.id(R.id.tvHeadAutonomy_saleNum).text(sp_tv_saleNum);

        SpannableString sp_tv_stockNum = new SpannableString("库存  " + autonomyAddPlanBean.getStockQuantity() + "个");
        sp_tv_stockNum.setSpan(new ForegroundColorSpan(Color.parseColor("#2D9FFF")), 2, sp_tv_stockNum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        aq.id(R.id.tvHeadAutonomy_stockNum).text(sp_tv_stockNum);

        SpannableString sp_tv_availableNum = new SpannableString("可售  " + autonomyAddPlanBean.getAvailableStockQuantity() + "个");
        sp_tv_availableNum.setSpan(new ForegroundColorSpan(Color.parseColor("#2D9FFF")), 2, sp_tv_availableNum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        aq.id(R.id.tvHeadAutonomy_availableNum).text(sp_tv_availableNum);

        // Type "1" selects tab 0, any other non-empty value selects tab 1, and null or empty
        // leaves the tab alone; the presenter's type is not written here.
        if(autonomyAddPlanBean.getType()!=null && !autonomyAddPlanBean.getType().isEmpty()){
            if(autonomyAddPlanBean.getType().equals("1")){
                tab_autonomyPlanAdd.setCurrentTab(0);
                aq.id(R.id.groupAutonomyPlanAddDay).visible();
            }else{
                tab_autonomyPlanAdd.setCurrentTab(1);
                aq.id(R.id.groupAutonomyPlanAddDay).gone();
            }
        }
        if(isFirst){
            if(autonomyAddPlanBean.getPatchOrReturnQuantity()!=0){
                // On the first load the box is filled with the absolute server quantity, so -12
                // shows as "12". The resulting text event arrives after isFirst is cleared and
                // takes the quantity branch.
                edt_autonomyPlanAdd_num.setText(""+Math.abs(autonomyAddPlanBean.getPatchOrReturnQuantity()));
            }
        }
        isFirst = false;
    }

    @Override
    public void onSuccessHead(AutonomyHeaderBean autonomyHeaderBean) {
        updataHead(autonomyHeaderBean);
        // Status 1 or 2 shows the point icon; any other status hides it.
        if (autonomyHeaderBean.getStatus() == 1 || autonomyHeaderBean.getStatus() == 2) {
            aq.id(R.id.ivAutonomyPoint).visible();
        }else{
            aq.id(R.id.ivAutonomyPoint).gone();
        }
    }

    @Override
    public void onSuccessCancelPlant() {
        finish();
    }

    @Override
    public void onSuccessConfirmPlanSku() {
        // num is the raw text for type "1" and the text with a "-" prefix otherwise, so a return
        // of "12" is sent back as "-12". rate reads addPlanBean, which must be set by then.
        setResult(RESULT_OK,getIntent()
                .putExtra("position",position)
                .putExtra("num",autonomyPlanAddPresenter.type.equals("1")?edt_autonomyPlanAdd_num.getText().toString():"-"+edt_autonomyPlanAdd_num.getText().toString())
                .putExtra("rate",addPlanBean.getProcessRatio())
                .putExtra("isBack",true));
        finish();
    }


    private void updataHead(AutonomyHeaderBean autonomyHeaderBean) {
        // Stored so the history button can pass it to ReplenListActivity.
        autonomyPlanAddPresenter.planLotSn=autonomyHeaderBean.getPlanLotSn();
        aq.id(R.id.tv_autonomyPlanAdd_inWarehouse_price).text("在仓商品金额￥"+ DecimalUtil.Thousandsa(autonomyHeaderBean.getInWarehouseAmount()));
        aq.id(R.id.tv_autonomyPlanAdd_inWarehouse_priceTotal).text("仓库限定总金额￥"+ MyTool.getWanText(autonomyHeaderBean.getWarehouseLimitAmount()));
        aq.id(R.id.tv_autonoMy_cpfrHead_progress).text(MyTool.getpecent(MyTool.get2double(autonomyHeaderBean.getProcessRatio())));

        // 计划比例为正、负或零时分别显示
        if (MyTool.get2double(autonomyHeaderBean.getOnProcessRatio()) != 0) {
            if (MyTool.get2double(autonomyHeaderBean.getOnProcessRatio()) > 0) {
                progress_autonomyPlanAdd.setProgressPoint((float) MyTool.get2double(autonomyHeaderBean.getProcessRatio()), "计划+"+(int) (MyTool.get2double(autonomyHeaderBean.getOnProcessRatio()) * 100)+ "%");
            } else {
                progress_autonomyPlanAdd.setProgressPoint((float) MyTool.get2double(autonomyHeaderBean.getProcessRatio()), "计划"+(int) (MyTool.get2double(autonomyHeaderBean.getOnProcessRatio()) * 100) + "%");
            }
        } else {
            progress_autonomyPlanAdd.setProgress((float) MyTool.get2double(autonomyHeaderBean.getProcessRatio()));
        }
    }

    /**
     * 设置按钮的样式
     *
     * @param tv         被点击的天数按钮
     * @param isQingKong 为true时清空所有按钮的选中背景
     */
    private void selectDayTextView(TextView tv, boolean isQingKong) {

        // When isQingKong is false, tv must be non-null and one of the three day buttons; any
        // other id changes nothing.
        if (isQingKong) {
            aq.id(R.id.tv_autonomyPlanAddThreeDay).background(0);
            aq.id(R.id.tv_autonomyPlanAddWeekDay).background(0);
            aq.id(R.id.tv_autonomyPlanAddTowWeekDay).background(0);
        } else {
            // Highlights the tapped button and clears the other two, so at most one stays
            // highlighted.
            switch (tv.getId()) {
                case R.id.tv_autonomyPlanAddThreeDay:
                    aq.id(R.id.tv_autonomyPlanAddThreeDay).background(R.drawable.shape_gray2);
                    aq.id(R.id.tv_autonomyPlanAddWeekDay).background(0);
                    aq.id(R.id.tv_autonomyPlanAddTowWeekDay).background(0);
                    break;
                case R.id.tv_autonomyPlanAddWeekDay:
                    aq.id(R.id.tv_autonomyPlanAddThreeDay).background(0);
                    aq.id(R.id.tv_autonomyPlanAddWeekDay).background(R.drawable.shape_gray2);
                    aq.id(R.id.tv_autonomyPlanAddTowWeekDay).background(0);
                    break;
                case R.id.tv_autonomyPlanAddTowWeekDay:
                    aq.id(R.id.tv_autonomyPlanAddThreeDay).background(0);
                    aq.id(R.id.tv_autonomyPlanAddWeekDay).background(0);
                    aq.id(R.id.tv_autonomyPlanAddTowWeekDay).background(R.drawable.shape_gray2);
                    break;
            }
        }

    }

}
