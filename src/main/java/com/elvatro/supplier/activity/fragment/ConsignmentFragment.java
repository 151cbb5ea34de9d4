/*
 * Shows the consignment home screen as a two-page ViewPager, fills it from MainPresenter results
 * and opens list screens from menu taps. onResume, a pull-to-refresh and a page change each
 * request data, and isFish decides which amounts are asked for: page 0 gets HomeData, answered by
 * onSuccess, and page 1 gets HomeDataSale, answered by onSuccessSale. Both callbacks refill the
 * shared stockVOBeanList behind the one pieAdapter, draw a settled-versus-unsettled pie and a
 * per-warehouse stock pie, and set that page's figures. onSuccessMeun refills menuBeanList, whose
 * adapter nests a three-column grid per group and opens screens by each child's uniquely key. init
 * must run first, since it creates the adapters and the refresh view that every callback uses.
 */
package com.elvatro.supplier.activity.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidquery.AQuery;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.JSingle.JSingleListActivity;
import com.elvatro.supplier.activity.MainActivity;
import com.elvatro.supplier.activity.accounts.AccountsActivity;
import com.elvatro.supplier.activity.accounts.SettlementTranActivity;
import com.elvatro.supplier.activity.autonomyCPFR.AutonomyCpfrActivity;
import com.elvatro.supplier.activity.deliveryForecast.DeliveryForecastListActivity;
import com.elvatro.supplier.activity.exchangelist.ExchangeListActivity;
import com.elvatro.supplier.activity.invoice.InvoiceListActivity;
import com.elvatro.supplier.activity.login.LoginActivity;
import com.elvatro.supplier.activity.returnlist.ReturnListActivity;
import com.elvatro.supplier.activity.sales.WeekSalesActivity;
import com.elvatro.supplier.activity.spotMining.exchangelist.SMExchangeListActivity;
import com.elvatro.supplier.activity.spotMining.returmlist.SMReturnListActivity;
import com.elvatro.supplier.activity.spotMining.smInvoice.SMInvoiceListActivity;
import com.elvatro.supplier.activity.spotMining.supplylist.SMSupplyListActivity;
import com.elvatro.supplier.activity.stock.StockListActivity;
import com.elvatro.supplier.activity.supplylist.SupplyListActivity;
import com.elvatro.supplier.activity.wallet.MyWalletActivity;
import com.elvatro.supplier.base.BaseMvpFragment;
import com.elvatro.supplier.base.MainPresenter;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.MainView;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.ChannelScreening;
import com.elvatro.supplier.model.HomeAmount;
import com.elvatro.supplier.model.HomeCount;
import com.elvatro.supplier.model.HomeMenuBean;
import com.elvatro.supplier.model.Ver;
import com.elvatro.supplier.utils.ActivityStackManager;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.MyTool;
import com.elvatro.supplier.utils.view.AutoHeightViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Description: 主页寄售业务
 */
@CreatePresenter(presenter = MainPresenter.class)
public class ConsignmentFragment extends BaseMvpFragment implements MainView {


    /**
     * Holds the two home pages. Its minimum height starts at 300, then becomes 400 when three or
     * more warehouse stock rows arrive and 210 otherwise.
     */
    private com.elvatro.supplier.utils.view.AutoHeightViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Fixed list of the two inflated page views: index 0 from item_viewpager_fragment and index 1
     * from item_viewpager_fragment_true. The pager adapter serves these same instances and never
     * inflates new ones.
     */
    private List<View> mViews;
    private View view1, view2;
    private ImageView ImLastOne, ImLastOne1;
    private int one;// 偏移量
    private int offset = 0;// 动画图片偏移量
    /**
     * Set to the selected page index on each page change.
     */
    private int currIndex = 0;// 当前页卡编号
    private int bmpW;// 动画图片宽度
    /**
     * Assigned only in onSuccess and onSuccessSale. The menu click handlers read getLastIndex()
     * from it to choose between the regular and SM list screens, so it is null until one of those
     * callbacks has run.
     */
    MainActivity activity;
    /**
     * chart1 and chart2 sit on page 0 (chart11, chart21) and are filled by onSuccess; chart12 and
     * chart22 sit on page 1 and are filled by onSuccessSale.
     */
    private PieChart chart1;
    private PieChart chart2;
    private PieChart chart12;
    private PieChart chart22;

    @PresenterVariable
    private MainPresenter mainPresenter;
    /**
     * Colored dots for the warehouse rows. They are created with bounds in onSuccess or
     * onSuccessSale before pieAdapter is notified, because setCompoundDrawables uses a drawable's
     * existing bounds and does not size it.
     */
    Drawable drawablePoint1, drawablePoint2, drawablePoint3, drawablePoint4, drawablePoint5;
    RecyclerView recTotalPie, recMenu, recTotalPieNew, recMenuNew;
    HRecyclerView recConsignmentAll;
    private SwipeRefreshLayout SwipeRefreshLayout;
    /**
     * Shared by both pages: cleared and refilled by whichever of onSuccess or onSuccessSale ran
     * last. pieAdapter and the stock pie loops both read it.
     */
    List<HomeAmount.StockVODTO> stockVOBeanList = new ArrayList<>();
    CommonAdapter<HomeAmount.StockVODTO> pieAdapter;

    /**
     * Menu groups from onSuccessMeun. Each group binds its own children into a nested three-column
     * grid.
     */
    List<HomeMenuBean> menuBeanList = new ArrayList<>();
    CommonAdapter<HomeMenuBean> menuBeanCommonAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consignment;
    }

    /**
     * Builds the pager, the refresh behavior and the adapters. It must run before any presenter
     * callback, because the callbacks use pieAdapter, menuBeanCommonAdapter and the
     * SwipeRefreshLayout field that are set here.
     */
    @Override
    protected void init() {
        SwipeRefreshLayout = mRootView.findViewById(R.id.SwipeRefreshLayout);
        mViewPager = mRootView.findViewById(R.id.viewpager);
        mViewPager.setMinimumHeight(300);
        LayoutInflater mLi = getLayoutInflater();
        view1 = mLi.inflate(R.layout.item_viewpager_fragment, null);
        view2 = mLi.inflate(R.layout.item_viewpager_fragment_true, null);
        mViews = new ArrayList<View>();
        mViews.add(view1);
        mViews.add(view2);
        // Serves the pre-built views. instantiateItem adds mViews.get(position) to the container
        // and returns that view as the page key, which is why isViewFromObject compares by
        // identity.
        mPagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view. The object stays in mViews, so the same instance is
                // added again when the pager recreates the page.
                container.removeView(mViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

        };
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);
        // The spinner shows from the start. onSuccess, onSuccessSale, showError or the 30-second
        // fallback below turns it off.
        SwipeRefreshLayout.setRefreshing(true);
        // A pull reloads the icon counts and the menu, then the amounts of the page in view.
        // isFish true means page 0 and HomeData; false means page 1 and HomeDataSale.
        SwipeRefreshLayout.setOnRefreshListener(() -> {
                    mainPresenter.HomeIconCountData();
                    mainPresenter.HomeDataMenu();
                    if(isFish){
                        mainPresenter.HomeData();
                    }else{
                        mainPresenter.HomeDataSale();
                    }
                }
        );
        // Fallback delay of 1000 * 30 = 30000 ms, so the spinner stops after 30 seconds even if no
        // callback arrives. It is posted once, from init, and not after later pulls.
        SwipeRefreshLayout.postDelayed(() -> {
                    SwipeRefreshLayout.setRefreshing(false);
                }
                , 1000 * 30);
        initAdapter();
        // The listener is added after the adapter and setCurrentItem(0), so the initial page does
        // not fire onPageSelected. Page 0 data comes from onResume instead.
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());

    }

    /**
     * Creates new adapters over the shared lists. Both hold stockVOBeanList or menuBeanList by
     * reference, so clear/addAll plus a notify or re-attach refreshes them. It is called from init
     * and again from onSuccessMeun.
     */
    private void initAdapter() {
        pieAdapter = new CommonAdapter<HomeAmount.StockVODTO>(getContext(), R.layout.item_home_piechart, stockVOBeanList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                HomeAmount.StockVODTO bean = stockVOBeanList.get(position);
                TextView text = holder.getView(R.id.tvItemHomePieChartName);
                TextView textNum = holder.getView(R.id.tvItemHomePieChartPrice);
                // Picks the dot by exact warehouse name. A name outside the five cases leaves the
                // text's compound drawable as it was.
                switch (bean.getWarehouseName()) {
                    case "华中":
                        text.setCompoundDrawables(drawablePoint2, null, null, null);
                        break;
                    case "华南":
                        text.setCompoundDrawables(drawablePoint3, null, null, null);
                        break;
                    case "西南":
                        text.setCompoundDrawables(drawablePoint4, null, null, null);
                        break;
                    case "华东":
                        text.setCompoundDrawables(drawablePoint1, null, null, null);
                        break;
                    case "临沂":
                        text.setCompoundDrawables(drawablePoint5, null, null, null);
                        break;
                }
                text.setText(bean.getWarehouseName());
                // amount is a string parsed with Double.parseDouble, so a null or non-numeric
                // value throws here. The number is formatted by DateUtil.Million and prefixed with
                // a currency sign.
                textNum.setText("￥"+ DateUtil.Million(Double.parseDouble(bean.getAmount())));
            }
        };


        // Outer list: one row per menu group, holding the group title and a nested RecyclerView
        // for its children.
        menuBeanCommonAdapter = new CommonAdapter<HomeMenuBean>(mContext, R.layout.item_home_menu, menuBeanList) {
            @Override
            public void convert(BaseViewHolder holder, final int positions) {
                HomeMenuBean menubean = menuBeanList.get(positions);
                holder.setText(R.id.tvItemHomeTitle, menubean.getMenuName());
                RecyclerView recyclerView = holder.getView(R.id.recItemHomeMenu);
                // A new child adapter and a new GridLayoutManager are made on every bind of a
                // group row. The child list is menubean.getChildren() as it is at bind time.
                CommonAdapter<HomeMenuBean.ChildrenDTO> childAdapter = new CommonAdapter<HomeMenuBean.ChildrenDTO>(mContext, R.layout.item_item_home_menu, menubean.getChildren()) {
                    @Override
                    public void convert(BaseViewHolder holder, int i) {
                        // Reads the child from the shared menuBeanList at the outer position. It
                        // therefore matches menubean only while that list is unchanged between the
                        // outer bind and the child bind.
                        final HomeMenuBean.ChildrenDTO bean = menuBeanList.get(positions).getChildren().get(i);
                        holder.setText(R.id.text, bean.getMenuName());
                        ImageView Mine_imageView = holder.getView(R.id.img);
                        MsgView mv = holder.getView(R.id.num);
                        // A positive count shows the badge with that number; zero or a negative
                        // count hides the badge.
                        if (bean.getUnReadCount() > 0) {
                            UnreadMsgUtils.show(mv, bean.getUnReadCount());
                        } else {
                            mv.setVisibility(View.GONE);
                        }
                        // The icon is chosen by the child's uniquely key. Keys with no case leave
                        // the image as it is.
                        switch (bean.getUniquely()) {
                            case "inventory":
                                Mine_imageView.setImageDrawable(getResources().getDrawable(R.mipmap.home_icon3));
                                break;
                            case"purse":
                                Mine_imageView.setImageDrawable(getResources().getDrawable(R.mipmap.home_icon14));
                                break;
                            case"partsInventory":
                                Mine_imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_stock));
                                break;
                            case "partsSettle":
                                //寄售业务零件结算
                                Mine_imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_money));
                                break;
                            case "predict":
                                //到货预测
                                Mine_imageView.setImageDrawable(getResources().getDrawable(R.mipmap.home_icon19));
                                break;
                            case "vmi":
                                //VMI
                                Mine_imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_32));
                                break;
                            case "settle":
                                //结算
                                Mine_imageView.setImageDrawable(getResources().getDrawable(R.mipmap.home_icon4));
                                break;
                            case "supply":
                                //供货
                                Mine_imageView.setImageDrawable(getResources().getDrawable(R.mipmap.home_icon6));
                                break;
                            case "invoiced":
                                //开票
                                Mine_imageView.setImageDrawable(getResources().getDrawable(R.mipmap.home_icon15));
                                break;
                            case "returned":
                                //退货
                                Mine_imageView.setImageDrawable(getResources().getDrawable(R.mipmap.home_icon7));
                                break;
                            case "exchange":
                                //换货
                                Mine_imageView.setImageDrawable(getResources().getDrawable(R.mipmap.home_icon8));
                                break;
                            case "sales":
                                //周度销售
                                Mine_imageView.setImageDrawable(getResources().getDrawable(R.mipmap.home_icon17));
                                break;
                            case "replenishment":
                                //自主补货
                                Mine_imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_autonomy));
                                break;
                            default:
                                break;
                        }
                        // The click routes by the same uniquely key. Keys without a case here do
                        // nothing on tap; for example, "vmi" opens JSingleListActivity.
                        holder.getItemView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (bean.getUniquely()) {
                                    case "inventory":
                                        //寄售业务库存
                                        Bundle bundle = new Bundle();
                                        bundle.putString("caseItem", "inventory");
                                        // inventory and partsInventory both open
                                        // StockListActivity. They differ only in the caseItem
                                        // value and in the partsInventory extra: saleMachine
                                        // versus saleParts.
                                        bundle.putString("partsInventory", "saleMachine");
                                        skipAct(StockListActivity.class, bundle);
                                        break;
                                    case "partsInventory":
                                        //寄售业务库存
                                        Bundle bundle23 = new Bundle();
                                        bundle23.putString("caseItem", "partsInventory");
                                        bundle23.putString("partsInventory", "saleParts");//零件
                                        skipAct(StockListActivity.class, bundle23);
                                        break;
                                    case "partsSettle":
                                        //寄售业务零件结算
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putString("productSettleType", "saleParts");
                                        skipAct(SettlementTranActivity.class, bundle2);
                                        break;
                                    case "predict":
                                        //到货预测
                                        skipAct(DeliveryForecastListActivity.class);
                                        break;
                                    case "supply":
                                        //供货
                                        if (activity.getLastIndex() == 1) {
                                            skipAct(SupplyListActivity.class);
                                        } else {
                                            skipAct(SMSupplyListActivity.class);
                                        }
                                        break;
                                    case "returned":
                                        //退货
                                        if (activity.getLastIndex() == 1) {
                                            skipAct(ReturnListActivity.class);
                                        } else {
                                            skipAct(SMReturnListActivity.class);
                                        }
                                        break;
                                    case "exchange":
                                        //换货
                                        if (activity.getLastIndex() == 1) {
                                            skipAct(ExchangeListActivity.class);
                                        } else {
                                            skipAct(SMExchangeListActivity.class);
                                        }
                                        break;
                                    case "replenishment":
                                        //自主补货
                                        skipAct(AutonomyCpfrActivity.class);
                                        break;
                                    case "purse":
                                        //钱包
                                        skipAct(MyWalletActivity.class,activity.getLastIndex());
                                        break;
                                    case "settle":
                                        //结算
                                        Bundle bundle2_3 = new Bundle();
                                        // settle and partsSettle differ in productSettleType and
                                        // target. saleMachine opens AccountsActivity, and
                                        // saleParts opens SettlementTranActivity.
                                        bundle2_3.putString("productSettleType", "saleMachine");
                                        skipAct(AccountsActivity.class,bundle2_3);
                                        break;
                                    case "vmi":
                                        //VMI
                                        skipAct(JSingleListActivity.class);
                                        break;
                                    case "invoiced":
                                        //开票
                                        if (activity.getLastIndex() == 1) {
                                            Bundle bundle2_1 = new Bundle();
                                            // Only the lastIndex 1 branch passes productSettleType
                                            // ConMin; the SM invoice screen is opened with no
                                            // extras.
                                            bundle2_1.putString("productSettleType", "ConMin");
                                            skipAct(InvoiceListActivity.class, bundle2_1);
                                        } else {
                                            skipAct(SMInvoiceListActivity.class);
                                        }
                                        break;
                                    case "sales":
                                        //周度销售
                                        skipAct(WeekSalesActivity.class);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                };
                // Three columns, so a group with 7 children fills three rows: 3 + 3 + 1.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,
                        3));
                recyclerView.setAdapter(childAdapter);
            }
        };
    }

    /**
     * Runs on every resume. It asks for the current page's amounts by isFish, then for the menu
     * and the icon counts. Results return through onSuccess or onSuccessSale, onSuccessMeun and
     * onSuccessCount.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isFish){
            mainPresenter.HomeData();
        }else{
            mainPresenter.HomeDataSale();
        }
        mainPresenter.HomeDataMenu();
        mainPresenter.HomeIconCountData();
    }

    /**
     * Fills page 1 from a HomeAmount: the dots, chart12 for settled versus unsettled, recTotalPie2
     * with warehouse rows, the header figures and chart22 for warehouse stock. It also sets
     * activity and the activity title, so it needs the fragment attached.
     */
    @Override
    public void onSuccessSale(HomeAmount data) {
        // The dots are recreated on every callback, with bounds taken from each drawable's minimum
        // size.
        drawablePoint1 = getResources().getDrawable(R.drawable.shape_circle_1);
        drawablePoint2 = getResources().getDrawable(R.drawable.shape_circle_2);
        drawablePoint3 = getResources().getDrawable(R.drawable.shape_circle_4);
        drawablePoint4 = getResources().getDrawable(R.drawable.shape_circle_5);
        drawablePoint5 = getResources().getDrawable(R.drawable.shape_circle_6);
        drawablePoint1.setBounds(0, 0, drawablePoint1.getMinimumWidth(), drawablePoint1.getMinimumHeight());
        drawablePoint2.setBounds(0, 0, drawablePoint2.getMinimumWidth(), drawablePoint2.getMinimumHeight());
        drawablePoint3.setBounds(0, 0, drawablePoint3.getMinimumWidth(), drawablePoint3.getMinimumHeight());
        drawablePoint4.setBounds(0, 0, drawablePoint4.getMinimumWidth(), drawablePoint4.getMinimumHeight());
        drawablePoint5.setBounds(0, 0, drawablePoint5.getMinimumWidth(), drawablePoint5.getMinimumHeight());

        chart12 = mRootView.findViewById(R.id.chart12);

        // Percent mode. Each slice is shown as its share of the chart total, through the
        // PercentFormatter set on the data further down.
        chart12.setUsePercentValues(true);
        chart12.getDescription().setEnabled(false);
        chart12.setExtraOffsets(0, 0, 0, 0);
        chart12.setDragDecelerationFrictionCoef(0.95f);

        chart12.setDrawHoleEnabled(true);
        chart12.setHoleColor(Color.WHITE);

        chart12.setTransparentCircleColor(Color.WHITE);
        chart12.setTransparentCircleAlpha(110);

        // The hole covers 38 percent of the radius. A rotation of -90 degrees, the same as 270,
        // starts the first slice at the top.
        chart12.setHoleRadius(38f);
        chart12.setTransparentCircleRadius(11f);

        chart12.setDrawCenterText(true);

        chart12.setRotationAngle(-90);
        chart12.setRotationEnabled(true);
        chart12.setHighlightPerTapEnabled(true);

        // Y-axis animation over 1400 ms with ease in-out. chart22 below uses the same setup.
        chart12.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chart12.getLegend();
        l.setDrawInside(false);
        // The legend is off; the warehouse rows with their colored dots act as the key.
        l.setEnabled(false);
        chart22 = mRootView.findViewById(R.id.chart22);

        chart22.setUsePercentValues(true);
        chart22.getDescription().setEnabled(false);
        chart22.setExtraOffsets(0, 0, 0, 0);
        chart22.setDragDecelerationFrictionCoef(0.95f);

        chart22.setDrawHoleEnabled(true);
        chart22.setHoleColor(Color.WHITE);

        chart22.setTransparentCircleColor(Color.WHITE);
        chart22.setTransparentCircleAlpha(110);

        chart22.setHoleRadius(38f);
        chart22.setTransparentCircleRadius(11f);

        chart22.setDrawCenterText(true);

        chart22.setRotationAngle(-90);
        chart22.setRotationEnabled(true);
        chart22.setHighlightPerTapEnabled(true);

        chart22.animateY(1400, Easing.EaseInOutQuad);

        Legend l2 = chart22.getLegend();
        l2.setDrawInside(false);
        l2.setEnabled(false);
        activity = (MainActivity) getActivity();
        recTotalPie = mRootView.findViewById(R.id.recTotalPie2);
        recTotalPie.setLayoutManager(new LinearLayoutManager(mContext));
        // recTotalPie now points at page 1's recTotalPie2 and gets the same pieAdapter instance
        // that page 0 uses.
        recTotalPie.setAdapter(pieAdapter);
        // Replace, not append, so a repeated response still gives one row per warehouse.
        stockVOBeanList.clear();
        stockVOBeanList.addAll(data.getStockVO());
        pieAdapter.notifyDataSetChanged();
        // Stops the spinner and reveals the two content blocks that showError hides.
        SwipeRefreshLayout.setRefreshing(false);
        aq.id(R.id.ll_layout).visible();
        aq.id(R.id.ll_layouttop).visible();
        ((MainActivity) Objects.requireNonNull(getActivity())).settitleView(data.getSupplierName());
        aq.id(R.id.tv_cumulativeAmount).text(DateUtil.Thousandsa(data.getCumulativeAmount()) + "");
        aq.id(R.id.tv_dayAmount).text(DateUtil.Thousandsa(data.getDayAmount()) + "");
        aq.id(R.id.tv_monthAmount2).text(DateUtil.Thousandsa(data.getMonthAmount()) + "");
        // Settled and unsettled amounts go through DateUtil.Million; the other money figures go
        // through DateUtil.Thousandsa.
        aq.id(R.id.tv_settlement2).text("¥" + DateUtil.Million(data.getSettlement()));
        aq.id(R.id.tv_unSettlement2).text("¥" + DateUtil.Million(data.getUnSettlement()));
        aq.id(R.id.tv_m0UserCount).text(data.getM0UserCount() + "");
        aq.id(R.id.tv_m1UserCount).text(data.getM1UserCount() + "");
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors1 = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // When both amounts are zero after a float cast, both are set to 1. The chart then shows
        // two equal slices, 50% and 50%, instead of an empty pie. This also writes 1 back into
        // data.
        if ((float) data.getSettlement() == 0 && (float) data.getUnSettlement() == 0) {
            data.setSettlement(1);
            data.setUnSettlement(1);
        }
        // A zero amount gets no slice and no color, so colors and entries stay the same length.
        // Signs are dropped: settlement -200 and unsettlement 600 become 200 and 600, shown as 25%
        // and 75%.
        if (data.getSettlement() != 0) {
            colors.add(getResources().getColor(R.color.ruigugreen2));
            entries.add(new PieEntry((float) Math.abs(data.getSettlement()), ""));
        }
        if (data.getUnSettlement() != 0) {
            colors.add(getResources().getColor(R.color.ruiguyellow2));
            entries.add(new PieEntry((float) Math.abs(data.getUnSettlement()), ""));
        }
        // Empty label, no gap between slices, and a selection shift of 2 when a slice is tapped.
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(2f);
        dataSet.setColors(colors);

        PieData d = new PieData(dataSet);
        d.setValueFormatter(new PercentFormatter(chart12));
        d.setValueTextSize(10f);
        d.setValueTextColor(Color.WHITE);
        chart12.setData(d);

        // undo all highlights
        chart12.highlightValues(null);

        // Redraws the chart with the new data.
        chart12.invalidate();

        List<PieEntry> entries1 = new ArrayList<>();
        colors1.clear();
        // llConsigStock is hidden first and shown again only in the branch below.
        aq.id(R.id.llConsigStock).gone();
        // Three or more warehouse rows show the stock chart and total and set the pager's minimum
        // height to 400; fewer rows hide them and set it to 210. Example: amounts "100", "300",
        // "600" give slices of 10%, 30% and 60%.
        if (!stockVOBeanList.isEmpty() && stockVOBeanList.size() > 2) {
            mViewPager.setMinimumHeight(400);
            aq.id(R.id.tv_stockAmount2).visible();
            aq.id(R.id.tv04ConsigStock).visible();
            aq.id(R.id.layoutConsigStock).visible();
            aq.id(R.id.llConsigStock).visible();
            aq.id(R.id.tv_stockAmount2).text(DateUtil.Thousandsa(data.getStockAmount()) + "");
            for (HomeAmount.StockVODTO bean : stockVOBeanList) {
                // A color is appended per bean in list order, so color i belongs to slice i. Each
                // of the five listed names maps to one fixed color.
                switch (bean.getWarehouseName()) {
                    case "华东":
                        colors1.add(getResources().getColor(R.color.ruigugreen2));
                        break;
                    case "华中":
                        colors1.add(getResources().getColor(R.color.ruiguyellow2));
                        break;
                    case "华南":
                        colors1.add(getResources().getColor(R.color.ruigublue_3));
                        break;
                    case "西南":
                        colors1.add(getResources().getColor(R.color.ruigugreen3));
                        break;
                    case "临沂":
                        colors1.add(getResources().getColor(R.color.ruiguyellow6));
                        break;
                }
                // The amount string is parsed with Float.parseFloat; a non-numeric string throws.
                entries1.add(new PieEntry(Float.parseFloat(bean.getAmount()), ""));
            }
        } else {
            aq.id(R.id.tv_stockAmount2).gone();
            aq.id(R.id.tv04ConsigStock).gone();
            mViewPager.setMinimumHeight(210);
            aq.id(R.id.layoutConsigStock).gone();
            aq.id(R.id.llConsigStock).gone();
        }
        // With fewer than three rows entries1 is empty, so chart22 gets an empty data set.
        PieDataSet dataSet1 = new PieDataSet(entries1, "");

        dataSet1.setSliceSpace(0f);
        dataSet1.setSelectionShift(2f);
        dataSet1.setColors(colors1);

        PieData d1 = new PieData(dataSet1);
        d1.setValueFormatter(new PercentFormatter(chart22));
        d1.setValueTextSize(10f);
        d1.setValueTextColor(Color.WHITE);
        chart22.setData(d1);

        // undo all highlights
        chart22.highlightValues(null);

        chart22.invalidate();
    }

    /**
     * Page 0 counterpart of onSuccessSale. It writes to chart11, chart21, recTotalPie and the page
     * 0 text views, and it also attaches the menu adapter.
     */
    @Override
    public void onSuccess(HomeAmount data) {
        drawablePoint1 = getResources().getDrawable(R.drawable.shape_circle_1);
        drawablePoint2 = getResources().getDrawable(R.drawable.shape_circle_2);
        drawablePoint3 = getResources().getDrawable(R.drawable.shape_circle_4);
        drawablePoint4 = getResources().getDrawable(R.drawable.shape_circle_5);
        drawablePoint5 = getResources().getDrawable(R.drawable.shape_circle_6);
        drawablePoint1.setBounds(0, 0, drawablePoint1.getMinimumWidth(), drawablePoint1.getMinimumHeight());
        drawablePoint2.setBounds(0, 0, drawablePoint2.getMinimumWidth(), drawablePoint2.getMinimumHeight());
        drawablePoint3.setBounds(0, 0, drawablePoint3.getMinimumWidth(), drawablePoint3.getMinimumHeight());
        drawablePoint4.setBounds(0, 0, drawablePoint4.getMinimumWidth(), drawablePoint4.getMinimumHeight());
        drawablePoint5.setBounds(0, 0, drawablePoint5.getMinimumWidth(), drawablePoint5.getMinimumHeight());

        chart1 = mRootView.findViewById(R.id.chart11);

        chart1.setUsePercentValues(true);
        chart1.getDescription().setEnabled(false);
        chart1.setExtraOffsets(0, 0, 0, 0);
        chart1.setDragDecelerationFrictionCoef(0.95f);

        chart1.setDrawHoleEnabled(true);
        chart1.setHoleColor(Color.WHITE);

        chart1.setTransparentCircleColor(Color.WHITE);
        chart1.setTransparentCircleAlpha(110);

        chart1.setHoleRadius(38f);
        chart1.setTransparentCircleRadius(11f);

        chart1.setDrawCenterText(true);

        chart1.setRotationAngle(-90);
        chart1.setRotationEnabled(true);
        chart1.setHighlightPerTapEnabled(true);

        chart1.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chart1.getLegend();
        l.setDrawInside(false);

        l.setEnabled(false);


        chart2 = mRootView.findViewById(R.id.chart21);

        chart2.setUsePercentValues(true);
        chart2.getDescription().setEnabled(false);
        chart2.setExtraOffsets(0, 0, 0, 0);
        chart2.setDragDecelerationFrictionCoef(0.95f);

        chart2.setDrawHoleEnabled(true);
        chart2.setHoleColor(Color.WHITE);

        chart2.setTransparentCircleColor(Color.WHITE);
        chart2.setTransparentCircleAlpha(110);

        chart2.setHoleRadius(38f);
        chart2.setTransparentCircleRadius(11f);

        chart2.setDrawCenterText(true);

        chart2.setRotationAngle(-90);
        chart2.setRotationEnabled(true);
        chart2.setHighlightPerTapEnabled(true);

        chart2.animateY(1400, Easing.EaseInOutQuad);

        Legend l2 = chart2.getLegend();
        l2.setDrawInside(false);

        l2.setEnabled(false);

        activity = (MainActivity) getActivity();
        recTotalPie = mRootView.findViewById(R.id.recTotalPie);
        recTotalPie.setLayoutManager(new LinearLayoutManager(mContext));
        recTotalPie.setAdapter(pieAdapter);

        // The menu adapter is attached here as well as in onSuccessMeun, so the grid shows
        // whichever response arrives first.
        recMenu = mRootView.findViewById(R.id.recMenu);
        recMenu.setLayoutManager(new LinearLayoutManager(mContext));
        recMenu.setAdapter(menuBeanCommonAdapter);

        stockVOBeanList.clear();
        stockVOBeanList.addAll(data.getStockVO());
        pieAdapter.notifyDataSetChanged();
        SwipeRefreshLayout.setRefreshing(false);
        aq.id(R.id.ll_layout).visible();
        aq.id(R.id.ll_layouttop).visible();
        ((MainActivity) Objects.requireNonNull(getActivity())).settitleView(data.getSupplierName());
        aq.id(R.id.tv_cumulativeAmount).text(DateUtil.Thousandsa(data.getCumulativeAmount()) + "");
        aq.id(R.id.tv_dayAmount).text(DateUtil.Thousandsa(data.getDayAmount()) + "");
        aq.id(R.id.tv_monthAmount).text(DateUtil.Thousandsa(data.getMonthAmount()) + "");
        // Page 0 sets tv_stockAmount on every call. Page 1 shows its stock total only with three
        // or more rows.
        aq.id(R.id.tv_stockAmount).text(DateUtil.Thousandsa(data.getStockAmount()) + "");
        aq.id(R.id.tv_settlement).text("¥" + DateUtil.Million(data.getSettlement()));
        aq.id(R.id.tv_unSettlement).text("¥" + DateUtil.Million(data.getUnSettlement()));
        aq.id(R.id.tv_m0UserCount).text(data.getM0UserCount() + "");
        aq.id(R.id.tv_m1UserCount).text(data.getM1UserCount() + "");
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors1 = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Same zero rule as onSuccessSale: two zero amounts become 1 and 1, which draws as 50% and
        // 50%.
        if ((float) data.getSettlement() == 0 && (float) data.getUnSettlement() == 0) {
            data.setSettlement(1);
            data.setUnSettlement(1);
        }
        if (data.getSettlement() != 0) {
            colors.add(getResources().getColor(R.color.ruigugreen2));
            entries.add(new PieEntry((float) Math.abs(data.getSettlement()), ""));
        }
        if (data.getUnSettlement() != 0) {
            colors.add(getResources().getColor(R.color.ruiguyellow2));
            entries.add(new PieEntry((float) Math.abs(data.getUnSettlement()), ""));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(2f);
        dataSet.setColors(colors);

        PieData d = new PieData(dataSet);
        d.setValueFormatter(new PercentFormatter(chart1));
        d.setValueTextSize(10f);
        d.setValueTextColor(Color.WHITE);
        chart1.setData(d);

        // undo all highlights
        chart1.highlightValues(null);

        chart1.invalidate();

        List<PieEntry> entries1 = new ArrayList<>();
        colors1.clear();
        // Same threshold of three rows, but only layoutConsigStock is toggled here.
        if (!stockVOBeanList.isEmpty() && stockVOBeanList.size() > 2) {
            mViewPager.setMinimumHeight(400);
            aq.id(R.id.layoutConsigStock).visible();
            for (HomeAmount.StockVODTO bean : stockVOBeanList) {
                // Each of the five listed warehouse names gets its own color and any other name
                // gets grey, so colors1 stays the same length as entries1 and in the same order.
                switch (bean.getWarehouseName()) {
                    case "华东":
                        colors1.add(getResources().getColor(R.color.ruigugreen2));
                        break;
                    case "华中":
                        colors1.add(getResources().getColor(R.color.ruiguyellow2));
                        break;
                    case "华南":
                        colors1.add(getResources().getColor(R.color.ruigublue_3));
                        break;
                    case "西南":
                        colors1.add(getResources().getColor(R.color.ruigugreen3));
                        break;
                    case "临沂":
                        colors1.add(getResources().getColor(R.color.ruiguyellow6));
                        break;
                    default:
                        colors1.add(Color.GRAY);
                        break;
                }
                if (bean == null){
                    entries1.add(new PieEntry(1, ""));
                }else {
                    // The amount string is parsed with Float.parseFloat; a null or non-numeric
                    // value throws.
                    entries1.add(new PieEntry(Float.parseFloat(bean.getAmount()), ""));
                }
            }
        } else {
            // With fewer rows the minimum height is 210, the stock block is hidden, and chart2
            // gets an empty data set.
            mViewPager.setMinimumHeight(210);
            aq.id(R.id.layoutConsigStock).gone();
        }
        PieDataSet dataSet1 = new PieDataSet(entries1, "");

        dataSet1.setSliceSpace(0f);
        dataSet1.setSelectionShift(2f);
        dataSet1.setColors(colors1);

        PieData d1 = new PieData(dataSet1);
        d1.setValueFormatter(new PercentFormatter(chart2));
        d1.setValueTextSize(10f);
        d1.setValueTextColor(Color.WHITE);
        chart2.setData(d1);

        // undo all highlights
        chart2.highlightValues(null);

        chart2.invalidate();
    }

    /**
     * A new list rebuilds both adapters and attaches the new menu adapter to recMenu.
     */
    @Override
    public void onSuccessMeun(List<HomeMenuBean> list) {
        // Replaces the whole menu. An empty list leaves the screen with no menu groups.
        menuBeanList.clear();
        menuBeanList.addAll(list);
        // initAdapter replaces pieAdapter as well; the next onSuccess or page change attaches it.
        initAdapter();
        // recMenu is looked up again and gets the newly built menu adapter.
        recMenu = mRootView.findViewById(R.id.recMenu);
        recMenu.setLayoutManager(new LinearLayoutManager(mContext));
        recMenu.setAdapter(menuBeanCommonAdapter);
    }

    /**
     * Drives two badges, delivery forecast and invoices. A positive count shows the number; zero
     * or less hides the badge.
     */
    @Override
    public void onSuccessCount(HomeCount data) {
        if (data.getDeliveryPrediction() > 0) {
            UnreadMsgUtils.show((MsgView) aq.id(R.id.mv_deliveryForecast).getView(), data.getDeliveryPrediction());
        } else {
            aq.id(R.id.mv_deliveryForecast).gone();
        }
        if (data.getWaitInvoice() > 0) {
            UnreadMsgUtils.show((MsgView) aq.id(R.id.mv_invoice).getView(), data.getWaitInvoice());
        } else {
            aq.id(R.id.mv_invoice).gone();
        }
    }

    /**
     * True while page 0 is selected and false for page 1. onResume and the refresh listener read
     * it to choose HomeData or HomeDataSale.
     */
    private boolean isFish = true;

    /**
     * Version data is not used on this screen.
     */
    @Override
    public void onVersionUpdate(Ver data) {

    }

    @Override
    public void spotMiningSelect(List<ChannelScreening> list) {

    }

    /**
     * Runs the base error handling first, then stops the spinner and hides both content blocks
     * until the next success.
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
        SwipeRefreshLayout.setRefreshing(false);
        aq.id(R.id.ll_layout).gone();
        aq.id(R.id.ll_layouttop).gone();
    }

    @Override
    public void onSuccessVersion(String msg) {
        // Exact string match against the server message. On a match it clears saved preferences,
        // opens LoginActivity and pops every other activity from the stack. Any other message does
        // nothing.
        if (msg.equals("当前版本过低，请更新至最新版本！")) {
            MyTool.SPclear(mContext);
            skipAct(LoginActivity.class);
            ActivityStackManager.getInstance().popAllActivityExceptOne(LoginActivity.class);
        }
    }

    /**
     * Switches the fragment between its two pages. It sets isFish, rebinds the shared adapters to
     * that page's RecyclerViews and asks the presenter for that page's amounts.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageSelected(int arg0) {
            Animation animation = null;
            switch (arg0) {
                case 0:
                    isFish =true;
                    // Page 0: the adapters go back on recTotalPie and recMenu, then HomeData is
                    // requested and answered by onSuccess.
                    recTotalPie = mRootView.findViewById(R.id.recTotalPie);
                    recTotalPie.setLayoutManager(new LinearLayoutManager(mContext));
                    recTotalPie.setAdapter(pieAdapter);
                    recMenu = mRootView.findViewById(R.id.recMenu);
                    recMenu.setLayoutManager(new LinearLayoutManager(mContext));
                    recMenu.setAdapter(menuBeanCommonAdapter);
                    mainPresenter.HomeData();
                    animation = new TranslateAnimation(one, 0, 0, 0);

                    break;
                case 1:
                    isFish =false;
                    // Page 1: pieAdapter goes on recTotalPie2, while the menu keeps the recMenu
                    // view id. HomeDataSale is then requested and answered by onSuccessSale.
                    recTotalPieNew = mRootView.findViewById(R.id.recTotalPie2);
                    recTotalPieNew.setLayoutManager(new LinearLayoutManager(mContext));
                    recMenuNew = mRootView.findViewById(R.id.recMenu);
                    recMenuNew.setLayoutManager(new LinearLayoutManager(mContext));
                    recTotalPieNew.setAdapter(pieAdapter);
                    recMenuNew.setAdapter(menuBeanCommonAdapter);
                    mainPresenter.HomeDataSale();
                    animation = new TranslateAnimation(offset, one, 0, 0);
                    break;
                default:
                    break;
            }
            currIndex = arg0;
            // The animation is set to hold its end position and to last 200 ms.
            animation.setFillAfter(true);
            animation.setDuration(200);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

    }
}
