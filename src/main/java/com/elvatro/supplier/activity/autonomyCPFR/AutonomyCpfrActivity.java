/*
 * Replenishment home screen: a list with a summary header, tabs that filter by tag type, and three
 * sortable columns. Each load sends the list, header and tag-type requests through the presenter,
 * and the sort, tab and warehouse choices are stored on the presenter as strings. Tapping a row
 * opens the plan editor for a result; when it returns, only that row's quantity and ratio are
 * patched in memory, its row is redrawn, and the header and tabs are fetched again. The header
 * response also supplies planLotSn, which the picking and history screens receive.
 */
package com.elvatro.supplier.activity.autonomyCPFR;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.AutonomyHeaderBean;
import com.elvatro.supplier.model.AutonomyHomeListBean;
import com.elvatro.supplier.model.AutonomyTagTypeBean;
import com.elvatro.supplier.model.TabEntity;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.DialogUtil;
import com.elvatro.supplier.utils.MyTool;
import com.elvatro.supplier.utils.view.BubbleProgress;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = AutonomyCPFRPresenter.class)
public class AutonomyCpfrActivity extends BaseMvpListActivity<CommonAdapter<AutonomyHomeListBean.ContentDTO>, AutonomyHomeListBean.ContentDTO>
        implements AutonomyCPFRView {

    @PresenterVariable
    private AutonomyCPFRPresenter autonomyCPFRPresenter;

    /**
     * Header layout added above the list rows; the three sort labels are looked up inside it, not
     * in the activity layout.
     */
    View headView;
    /**
     * Row index saved when a row is tapped and read back from the editor's result, so the in-place
     * update can find the same row.
     */
    int positions;
    /**
     * Raw strings from the editor result; changeNum must parse as an int, or Integer.parseInt
     * throws.
     */
    String changeNum,changeRate;
    /**
     * Set only from a plan result; while true, the next listSuccess refreshes just the row at
     * positions instead of replacing the list, and clears it.
     */
    boolean isBack;
    boolean isAddPlan;
    BubbleProgress bubbleProgress;
    TextView tvRate,tvSurpl,tvDay;
    Drawable drawableUp,drawableDown;
    /**
     * One direction flag per sort column: false means ascending with a gray up arrow, true means
     * descending with a blue down arrow.
     */
    boolean isRate=true,isSurplus=false,isDay=false;

    CommonTabLayout tabLayout;
    List<String> tabTitles = new ArrayList<>(); //Tab名称
    /**
     * Rebuilt on every tag-type response, in the same order as tagTypeList, so a tab index is also
     * an index into tagTypeList.
     */
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();

    /**
     * Server-supplied filter tabs and sort labels; the tab listener reads each key by position.
     */
    List<AutonomyTagTypeBean.TagTypeListDTO> tagTypeList = new ArrayList<>();
    List<AutonomyTagTypeBean.SortTypeListDTO> sortTypeList = new ArrayList<>();

    /**
     * Built once in initTab; the first is the header help dialog, the second is shared by the help
     * button on every row.
     */
    Dialog dialogTips,dialogTips2;

    @Override
    protected int getContentView() {
        return R.layout.activity_autonomy_cpfr;
    }

    @Override
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#353535"));
        }

        // Inflated without a parent, because the list adapter attaches it as a header view.
        headView = View.inflate(this, R.layout.head_autonomy_cpfr, null);
        bubbleProgress=findViewById(R.id.progress_cpfr);

        item_layout= R.layout.item_autonomy_cpfr;
        initListView(new LinearLayoutManager(this)); //布局
        mRecyclerView.addHeaderView(headView);

        initMenu("发起补货","");

        isAddPlan = getIntent().getBooleanExtra("isAddPlan",false); //判断是不是   "发起计划补货商品"   过来的

        drawableUp = getResources().getDrawable(R.mipmap.ic_up_gary);
        drawableDown= getResources().getDrawable(R.mipmap.ic_down_blue);
        // setCompoundDrawables draws nothing unless the bounds are set, so each arrow gets its
        // intrinsic size here once.
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        tvRate=headView.findViewById(R.id.tv_autonomyCpfr_rate);
        tvSurpl=headView.findViewById(R.id.tv_autonomyCpfr_surplus);
        tvDay=headView.findViewById(R.id.tv_autonomyCpfr_day);

        // Query defaults must be set before the first load: sort by column 1, ascending, tag 0.
        autonomyCPFRPresenter.warehouseId="2195"; //默认的仓库传给服务器2195
        autonomyCPFRPresenter.tagType="0";
        autonomyCPFRPresenter.sortType="1";
        autonomyCPFRPresenter.sortDirection="ASC"; //默认是升序
        initTab();
        initClick();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front, including right after the plan
        // editor returns, because Android calls onActivityResult before onResume.
        onRefresh();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the intent that first started the
        // activity, and the flag would keep its old value.
        setIntent(intent);
        isAddPlan = getIntent().getBooleanExtra("isAddPlan",false);
        onRefresh();
    }

    private void initClick() {
        tvRate.setOnClickListener(v -> changeDrawab(R.id.tv_autonomyCpfr_rate));
        tvSurpl.setOnClickListener(v -> changeDrawab(R.id.tv_autonomyCpfr_surplus));
        tvDay.setOnClickListener(v -> changeDrawab(R.id.tv_autonomyCpfr_day));
        aq.id(R.id.ivAutonomyCpfrTips).clicked(view -> dialogTips.show());
        aq.id(R.id.tv_autonomyCpfrPicking).clicked(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("warehouseId",autonomyCPFRPresenter.warehouseId);
            bundle.putString("planLotSn",autonomyCPFRPresenter.planLotSn);
            skipAct(AutonomyPickingActivity.class,bundle); //选品
        });
        aq.id(R.id.tv_autonomyCpfr_history).clicked(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("planLotSn",autonomyCPFRPresenter.planLotSn);
            skipAct(ReplenListActivity.class,bundle); //历史补货列表ReplenListActivity
        });


    }

    /**
     * Each tap flips the tapped column's flag and sends that column's sortType ("1", "2" or "3").
     * false sends ASC and true sends DESC. The other two columns go back to gray with up arrows
     * and their flags are set to true, so the next tap on one of them flips it to false and sorts
     * ascending. Example: after a rate tap, tapping surplus sets isSurplus from true to false,
     * sends sortType "2" ASC, and resets isRate to true.
     */
    private void changeDrawab(int id) {
        switch (id){

            case R.id.tv_autonomyCpfr_rate:
                isRate=!isRate;
                autonomyCPFRPresenter.sortType="1";
                if(!isRate){//升序
                    autonomyCPFRPresenter.sortDirection="ASC";
                    tvRate.setTextColor(getResources().getColor(R.color.color333));
                    tvRate.setCompoundDrawables(null, null, drawableUp, null); //画在右边
                }else {//降序
                    autonomyCPFRPresenter.sortDirection="DESC";
                    tvRate.setTextColor(getResources().getColor(R.color.elvatroBlue));
                    tvRate.setCompoundDrawables(null, null, drawableDown, null); //画在右边
                }
                tvSurpl.setCompoundDrawables(null, null, drawableUp, null);
                tvSurpl.setTextColor(getResources().getColor(R.color.color999));
                tvDay.setCompoundDrawables(null, null, drawableUp, null);
                tvDay.setTextColor(getResources().getColor(R.color.color999));

                // Resetting the other flags to true makes the first tap on a newly chosen column
                // sort ascending.
                isSurplus=true;
                isDay=true;
                break;
            case R.id.tv_autonomyCpfr_surplus:
                isSurplus=!isSurplus;
                autonomyCPFRPresenter.sortType="2";
                if(!isSurplus){//升序
                    autonomyCPFRPresenter.sortDirection="ASC";
                    tvSurpl.setTextColor(getResources().getColor(R.color.color333));
                    tvSurpl.setCompoundDrawables(null, null, drawableUp, null); //画在右边
                }else {//降序
                    autonomyCPFRPresenter.sortDirection="DESC";
                    tvSurpl.setTextColor(getResources().getColor(R.color.elvatroBlue));
                    tvSurpl.setCompoundDrawables(null, null, drawableDown, null); //画在右边
                }
                tvRate.setCompoundDrawables(null, null, drawableUp, null);
                tvRate.setTextColor(getResources().getColor(R.color.color999));
                tvDay.setCompoundDrawables(null, null, drawableUp, null);
                tvDay.setTextColor(getResources().getColor(R.color.color999));
                isRate=true;
                isDay=true;
                break;
            case R.id.tv_autonomyCpfr_day:
                isDay=!isDay;
                autonomyCPFRPresenter.sortType="3";
                if(!isDay){//升序
                    autonomyCPFRPresenter.sortDirection="ASC";
                    tvDay.setTextColor(getResources().getColor(R.color.color333));
                    tvDay.setCompoundDrawables(null, null, drawableUp, null); //画在右边
                }else {//降序
                    autonomyCPFRPresenter.sortDirection="DESC";
                    tvDay.setTextColor(getResources().getColor(R.color.elvatroBlue));
                    tvDay.setCompoundDrawables(null, null, drawableDown, null); //画在右边
                }
                tvSurpl.setCompoundDrawables(null, null, drawableUp, null);
                tvSurpl.setTextColor(getResources().getColor(R.color.color999));
                tvRate.setCompoundDrawables(null, null, drawableUp, null);
                tvRate.setTextColor(getResources().getColor(R.color.color999));
                isRate=true;
                isSurplus=true;
                break;
        }
        // Reloads from the current presenter state after every sort change.
        onRefresh();
    }

    /**
     * 初始化Tab
     */
    private void initTab() {
        tabLayout = findViewById(R.id.tab_autonomyCpfr);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab position is used as an index into tagTypeList, and the key is turned
                // into a string because the presenter sends tagType as text.
                autonomyCPFRPresenter.tagType=tagTypeList.get(position).getKey()+"";
                onRefresh();
            }
            @Override
            public void onTabReselect(int position) { }
        });
        // Created once, so every help button shows the same dialog instance.
        dialogTips=new DialogUtil(this).autonomyHometipsDialog();
        dialogTips2=new DialogUtil(this).autonomyItemtipsDialog();
    }

    @Override
    protected void RunAction(int page) {
        autonomyCPFRPresenter.getList(page);
        autonomyCPFRPresenter.getHeaderData();
        autonomyCPFRPresenter.getTagType();
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {

        // list is the adapter's data, and positions here are row indexes that do not count the
        // header view.
        AutonomyHomeListBean.ContentDTO contentDTO = list.get(position);

        //补货进度
        BubbleProgress progress=holder.getView(R.id.progress_item_autonomyCpfr);

        //已售数量
        SpannableString builder = new SpannableString("已售  "+contentDTO.getSoldQuantity()+"个");
        // The color runs from index 2 up to length-1, covering the two spaces and the number but
        // not the final unit character. Example: 15 gives "已售  15个", length 7, so indexes 2 to 5,
        // "  15", are blue.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2D9FFF")),2,
                builder.length()-1 ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        aq.id(holder.getView(R.id.tv_item_autonomyCpfr_saleNum)).text(builder);

        //库存数量
        SpannableString builderTotal = new SpannableString("库存  "+contentDTO.getStockQuantity()+"个");
        builderTotal.setSpan(new ForegroundColorSpan(Color.parseColor("#2D9FFF")),2,
                builderTotal.length()-1 ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        aq.id(holder.getView(R.id.tv_item_autonomyCpfr_stockNum)).text(builderTotal);

        //可售库存数量
        SpannableString builderOut = new SpannableString("可售  "+contentDTO.getAvailableStockQuantity()+"个");
        builderOut.setSpan(new ForegroundColorSpan(Color.parseColor("#2D9FFF")),2,
                builderOut.length()-1 ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        aq.id(holder.getView(R.id.tv_item_autonomyCpfr_availablestockNum)).text(builderOut);

        aq.id(holder.getView(R.id.ImageButtonDialog)).clicked(view -> {
            dialogTips2.show();
        });

        //补货按钮
        holder.getView(R.id.tv_item_autonomyCpfr_replenishment).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The replenish button opens the same editor as a row tap, but without a position and
            // not for a result, so no in-place row update follows it.
            bundle.putString("skuCode",contentDTO.getSkuCode().toString());
            bundle.putString("warehouseId",autonomyCPFRPresenter.warehouseId);
            skipAct(AutonomyPlanAddActivity.class,bundle);
        });



        // A positive quantity gets an explicit "+", and a negative one shows its own minus sign.
        // Example: +14 with 2 pieces and remainder 2 gives "计划+14个(2件2个)", and -12 with 2 pieces
        // and remainder 0 gives "计划-12个(2件)". The remainder part is added only when it is not 0.
        if (contentDTO.getPatchOrReturnQuantity()!=0){ //有计划补货商品
            if (contentDTO.getPatchOrReturnQuantity()>0){//计划加

                if (contentDTO.getPatchOrReturnPieceRemainderQuantity()==0){
                    progress.setProgressPoint((float) MyTool.get2double(contentDTO.getProcessRatio()),
                            "计划+"+contentDTO.getPatchOrReturnQuantity()+"个("+contentDTO.getPatchOrReturnPieceQuantity()+"件)");
                }else {
                    progress.setProgressPoint((float) MyTool.get2double(contentDTO.getProcessRatio()),
                            "计划+"+contentDTO.getPatchOrReturnQuantity()+"个("+contentDTO.getPatchOrReturnPieceQuantity()+"件"+contentDTO.getPatchOrReturnPieceRemainderQuantity()+"个)");
                }
            }else {//计划减
                if (contentDTO.getPatchOrReturnPieceRemainderQuantity()==0){
                    progress.setProgressPoint((float) MyTool.get2double(contentDTO.getProcessRatio()),
                            "计划"+contentDTO.getPatchOrReturnQuantity()+"个("+contentDTO.getPatchOrReturnPieceQuantity()+"件)");
                }else {
                    progress.setProgressPoint((float) MyTool.get2double(contentDTO.getProcessRatio()),
                            "计划"+contentDTO.getPatchOrReturnQuantity()+"个("+contentDTO.getPatchOrReturnPieceQuantity()+"件"+contentDTO.getPatchOrReturnPieceRemainderQuantity()+"个)");
                }
            }

        }else {//没计划     processRatio:0.39
            // With no planned change, the bar shows only the ratio and has no bubble label.
            progress.setProgress((float) MyTool.get2double(contentDTO.getProcessRatio())); //progress:0.39
        }


        holder.setText(R.id.tv_item_autonomyCpfr_title,contentDTO.getProductName()); //商品名
        holder.setText(R.id.tv_item_autonomyCpfr_skuNum,contentDTO.getSkuCode()); //商品sku
        holder.setText(R.id.tv_item_autonomyCpfr_price,"￥"+contentDTO.getPurchasePrice()); //供货价￥8/件
        holder.setText(R.id.tv_item_autonomyCpfr_rate,MyTool.getpecent(MyTool.get2double(contentDTO.getProcessRatio()))); //进度32.22%

    }

    //保存  列表项 id 并传值
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

        // The position is passed to the editor and is expected back in its result.
        positions = position;
        Bundle bundle = new Bundle();
        bundle.putString("skuCode",list.get(position).getSkuCode().toString());
        bundle.putString("warehouseId",autonomyCPFRPresenter.warehouseId);
        bundle.putInt("position",positions);

        startActivityForResultAct(AutonomyPlanAddActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 28888 with RESULT_OK; every other result goes only to super.
        if (requestCode == 28888 && resultCode == RESULT_OK){
            // Falls back to row 0 when the result has no position.
            positions = data.getIntExtra("position",0);
            changeNum = data.getStringExtra("num");
            changeRate = data.getStringExtra("rate");
            isBack = data.getBooleanExtra("isBack",false);

            // Patches the cached row in place instead of fetching the list again, so the row keeps
            // its place and any pages already loaded stay as they are.
            list.get(positions).setPatchOrReturnQuantity(Integer.parseInt(changeNum));
            list.get(positions).setProcessRatio(changeRate);
            // This call uses up isBack at once: when the result set it, only the saved row is
            // redrawn and the flag is cleared before the onResume refresh runs.
            listSuccess(list);
            autonomyCPFRPresenter.getHeaderData();
            autonomyCPFRPresenter.getTagType();
        }
    }

    //不是点击回调 就刷新一下 listSuccess
    @Override
    public void listSuccess(List<AutonomyHomeListBean.ContentDTO> contentDTOList) {
        // The adapter is asked to redraw only the saved position, and the rest of the list is left
        // alone.
        if(isBack){
            TbaseAdapter.notifyItemChanged(positions);
            isBack = false;
        }else {
            super.listSuccess(contentDTOList);
        }
    }

    @Override
    public void onSuccessHead(AutonomyHeaderBean data) {
        // Saved on the presenter so that the picking and history buttons send the plan batch from
        // the latest header.
        autonomyCPFRPresenter.planLotSn=data.getPlanLotSn();
        if (data.getStatus()==1||data.getStatus()==2){
            aq.id(R.id.ivAutonomyPoint).visible();
        }else {
            aq.id(R.id.ivAutonomyPoint).gone();
        }
        // getConfirmed must not be null here: "0" shows the first step image, and any other value
        // shows the later one.
        aq.id(R.id.stepView_autonomyCpfr).image(data.getConfirmed().equals("0") ? R.mipmap.ic_step1:R.mipmap.ic_step5);
        aq.id(R.id.tv_autonomyCpfr_inWarehouse_price).text("在仓商品金额￥"+ DecimalUtil.Thousandsa(data.getInWarehouseAmount()));
        aq.id(R.id.tv_autonomyCpfr_inWarehouse_priceTotal).text("仓库限定总金额￥"+ MyTool.getWanText(data.getWarehouseLimitAmount()));
        aq.id(R.id.tv_autonoMy_cpfrHead_progress).text(MyTool.getpecent(MyTool.get2double(data.getProcessRatio())));

        if (MyTool.get2double(data.getOnProcessRatio())!=0){ //有计划补货商品
            if (MyTool.get2double(data.getOnProcessRatio())>0){//计划加
                // The ratio times 100 is cast to int, which truncates toward zero. Example: 0.256
                // gives "计划+25%", and -0.256 gives -25, shown as "计划-25%".
                bubbleProgress.setProgressPoint((float) MyTool.get2double(data.getProcessRatio()),
                        "计划+"+(int)(MyTool.get2double(data.getOnProcessRatio())*100)+"%");
            }else {//计划减
                bubbleProgress.setProgressPoint((float) MyTool.get2double(data.getProcessRatio()),
                        "计划"+(int)(MyTool.get2double(data.getOnProcessRatio())*100)+"%");
            }
        }else {//没计划     processRatio:0.39
            bubbleProgress.setProgress((float) MyTool.get2double(data.getProcessRatio())); //progress:0.39
        }
        // The server flag decides the picking button: 0 hides it, and any other value shows it.
        aq.id(R.id.tv_autonomyCpfrPicking).visibility(data.getShowPickingButton()==0?View.GONE:View.VISIBLE);
    }


    @Override
    public void onSuccessTagType(AutonomyTagTypeBean data) {
        // The lists are cleared first because this runs on every load, and adding again without
        // clearing would repeat the tabs.
        tagTypeList.clear();
        sortTypeList.clear();
        mTabEntities.clear();
        tabTitles.clear();

        tagTypeList.addAll(data.getTagTypeList());
        sortTypeList.addAll(data.getSortTypeList());

        for (AutonomyTagTypeBean.TagTypeListDTO tagTypeListDTO : tagTypeList) {
            tabTitles.add(tagTypeListDTO.getValue());
        }
        for (String tabTitle : tabTitles) {
            mTabEntities.add(new TabEntity(tabTitle, 0, 0));
        }
        // Tabs are replaced on every response, and the indexes line up with tagTypeList, which the
        // select listener depends on.
        tabLayout.setTabData(mTabEntities);

        for (AutonomyTagTypeBean.SortTypeListDTO sortTypeListDTO : sortTypeList) {
            // Sort keys 1 to 3 set the labels of the columns that send the same sortType values;
            // any other key is ignored.
            switch (sortTypeListDTO.getKey()){
                case 1:
                    tvRate.setText(sortTypeListDTO.getValue());
                    break;
                case 2:
                    tvSurpl.setText(sortTypeListDTO.getValue());
                    break;
                case 3:
                    tvDay.setText(sortTypeListDTO.getValue());
                    break;
            }
        }
    }

}
