/*
 * Shows a supplier's frozen-fund records as a list with two tabs: tab 0 "冻结明细" and tab 1 "释放明细".
 * init copies intent extras into the presenter and fields, then refreshes; RunAction builds the
 * tabs and asks the presenter for the request that matches the selected tab. The presenter answers
 * through onReplenOkSuccess, which stores the bean, rebuilds the tabs, fills the header total for
 * the current tab and passes the items to listSuccess. initAdapter colours each row's tag from its
 * tag title, or from its title when there is none.
 */
package com.elvatro.supplier.activity.wallet;

import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.contract.FrozenListI;
import com.elvatro.supplier.model.FrozenListBean;
import com.elvatro.supplier.model.TabEntity;
import com.elvatro.supplier.presenter.FrozenListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 冻结明细
 * 释放明细TAB下 isFinish=1，否则为0
 */
@CreatePresenter(presenter = FrozenListPresenter.class)
public class FrozenListActivity extends BaseMvpListActivity<CommonAdapter<FrozenListBean.ItemsBean>, FrozenListBean.ItemsBean> implements FrozenListI {
    @PresenterVariable
    FrozenListPresenter frozenListPresenter;
    private List<FrozenListBean.ItemsBean> itemsBean;
    private CommonTabLayout tlType;
    /**
     * Read from the int extra "CorpId", defaulting to 0, and sent with both list requests.
     */
    private int CorpId;
    private int TradeType;
    /**
     * Set to 1 on tab 1 and 0 on tab 0, as the class comment states.
     */
    private int isFinish;
    private TextView tv04;
    private String tradeType;
    /**
     * The latest presenter response; it stays null until the first onReplenOkSuccess, and
     * onTabSelected checks for that.
     */
    private FrozenListBean frozenListBean;
    /**
     * These indexes follow the order of the titles in initTab, so 0 is "冻结明细" and 1 is "释放明细".
     */
    public static final int TAB_POSITION_PACKAGE = 0;
    public static final int TAB_POSITION_CONTAINER = 1;

    /**
     * Starts on tab 0, so the first load goes through getFrozenDetatlList and the header shows the
     * frozen total.
     */
    private int selectedTabPosition = TAB_POSITION_PACKAGE;

    @Override
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.elvatroBlue));
        }
        // The extras are copied before onRefresh so the presenter already holds them when the
        // first request is built.
        frozenListPresenter.freezeAmount = getIntent().getStringExtra("freezeAmount");
        frozenListPresenter.tradeType = getIntent().getStringExtra("tradeType");
        CorpId = getIntent().getIntExtra("CorpId",0);
        TradeType = getIntent().getIntExtra("tradeType",0);
        frozenListPresenter.purchaseChannel = getIntent().getStringExtra("purchaseChannel");
        tlType = (CommonTabLayout) findViewById(R.id.tl_type);
        tv04 = (TextView) findViewById(R.id.tv04);
        item_layout = R.layout.item_frozen;
        initListView(new LinearLayoutManager(this));
        onRefresh();
    }

    /**
     * Runs from RunAction and again on every onReplenOkSuccess, so the two tab entries and the
     * select listener are set anew each time.
     */
    public void initTab(){
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        String[] titles = new String[]{"冻结明细","释放明细"};
        for (String tab : titles) {
            mTabEntities.add(new TabEntity(tab));
        }
        tlType.setVisibility(View.VISIBLE);
        tlType.setTabData(mTabEntities);
        tlType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Resets paging to the first page so the newly chosen tab does not continue from
                // the previous tab's page.
                page=0;
                onTabSelected(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Records the tab, clears the rows and sends the request for that tab. If no response has been
     * stored yet it shows a toast and stops; otherwise it passes the items of the last stored
     * response to listSuccess.
     */
    public void onTabSelected(int position){
        this.selectedTabPosition = position;
        // For example, position 1 gives isFinish 1 and getFrozenList; position 0 gives isFinish 0
        // and getFrozenDetatlList.
        if(isContainerTab()){
            isFinish =1;
            list.clear();
            frozenListPresenter.getFrozenList(CorpId,frozenListPresenter.purchaseChannel,TradeType);
            if(frozenListBean==null){
                Toast.makeText(mContext, "获取到的值为空", Toast.LENGTH_SHORT).show();
                return;
            }
            listSuccess(frozenListBean.getItems());
        }else{
            isFinish=0;
            list.clear();
            frozenListPresenter.getFrozenDetatlList(CorpId,frozenListPresenter.purchaseChannel,TradeType);

            if(frozenListBean==null){
                Toast.makeText(mContext, "获取到的值为空", Toast.LENGTH_SHORT).show();
                return;
            }
            listSuccess(frozenListBean.getItems());
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder hder, int position) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_frozen_details;
    }

    /**
     * Load hook: it rebuilds the tabs, clears the rows and issues the same tab-dependent request
     * as onTabSelected.
     */
    @Override
    protected void RunAction(int initAction) {
        initTab();
        if(isContainerTab()){
            isFinish =1;
            list.clear();
            frozenListPresenter.getFrozenList(CorpId,frozenListPresenter.purchaseChannel,TradeType);
        }else{
            isFinish =0;
            list.clear();
            frozenListPresenter.getFrozenDetatlList(CorpId,frozenListPresenter.purchaseChannel,TradeType);
        }
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // The amount is joined to "￥" as returned, with no decimal formatting.
        FrozenListBean.ItemsBean item = list.get(position);
        holder.setText(R.id.tvItemFrozenNumber,item.getTrxBillSn());
        holder.setText(R.id.tvItemFrozenTime,item.getSettleDate());
        holder.setText(R.id.tvItemFrozenCode,"￥"+item.getAmount());
        // With no tag title the row's title must be non-null: "结算" gets the blue border and any
        // other title gets green.
        if(item.getTagTitle()==null){
            if(item.getTitle().equals("结算")){
                ((TextView)holder.getView(R.id.tv04)).setTextColor(getResources().getColor(R.color.border_blue));
                ((TextView)holder.getView(R.id.tv04)).setBackground(getResources().getDrawable(R.drawable.border_blue));
            }else {
                ((TextView)holder.getView(R.id.tv04)).setTextColor(getResources().getColor(R.color.border_green));
                ((TextView)holder.getView(R.id.tv04)).setBackground(getResources().getDrawable(R.drawable.border_green));
            }
            holder.setText(R.id.tv04,item.getTitle());
        }else {
            // A tag title of "待还款" gets the red border; any other tag title gets yellow. The tag
            // title text replaces the title.
            if(item.getTagTitle().equals("待还款")){
                ((TextView)holder.getView(R.id.tv04)).setTextColor(getResources().getColor(R.color.border_red));
                ((TextView)holder.getView(R.id.tv04)).setBackground(getResources().getDrawable(R.drawable.border));
            }else {
                ((TextView) holder.getView(R.id.tv04)).setTextColor(getResources().getColor(R.color.border_yellow));
                ((TextView) holder.getView(R.id.tv04)).setBackground(getResources().getDrawable(R.drawable.border_yellow));
            }
            holder.setText(R.id.tv04,item.getTagTitle());
        }
    }

    private boolean isContainerTab(){
        return selectedTabPosition == TAB_POSITION_CONTAINER;
    }

    //冻结明细列表数据
    @Override
    public void onReplenOkSuccess(FrozenListBean listBean) {
        // Keeps the response so a later tab switch can display its items.
        frozenListBean = listBean;
        this.frozenListBean = listBean;
        itemsBean = listBean.getItems();
        list.clear();
        initTab();
        // Header follows the tab: tab 1 shows "已释放" with getTotalFreedAmount, tab 0 shows "已冻结"
        // with getTotalFreezeAmount.
        if(isContainerTab()){
            aq.id(R.id.tv02).text("已释放");
            aq.id(R.id.tvFreezed).text("￥"+frozenListBean.getTotalFreedAmount());
        }else{
            aq.id(R.id.tv02).text("已冻结");
            aq.id(R.id.tvFreezed).text("￥"+frozenListBean.getTotalFreezeAmount());
        }
        listSuccess(frozenListBean.getItems());
    }

}
