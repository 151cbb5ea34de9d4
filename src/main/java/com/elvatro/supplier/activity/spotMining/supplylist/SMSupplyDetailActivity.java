/*
 * Shows one supply order as a header of order fields and a step-style progress bar above a list of
 * product rows, and lets the user export the order's details by email. init builds the list with
 * the header attached, then RunAction asks the presenter for the order, keyed by the intent's
 * orderNumber when present and by its numeric id otherwise. SupplyDetailData takes the loaded
 * detail, paints the header through drawableOrderStatus and passes the rows to listSuccess, after
 * which initAdapter binds each row. The header view is shared by every header method, so it must
 * be inflated in init before any of them run. The export button asks the presenter for the user's
 * email, and EmailData turns that answer into a confirmation dialog that can trigger the export
 * request.
 */
package com.elvatro.supplier.activity.spotMining.supplylist;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.basicservices.ToastUtils;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.SMSupplyDetail;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.DialogBase;
import com.elvatro.supplier.utils.GlideUtil;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.Objects;

/**
 * The presenter class named here is the type of the annotated field below, which every data
 * request in this screen goes through.
 */
@CreatePresenter(presenter = {SMSupplyDetaiPresenter.class})
public class SMSupplyDetailActivity  extends BaseMvpListActivity<CommonAdapter<SMSupplyDetail.DetailsBean>, SMSupplyDetail.DetailsBean>{
    @PresenterVariable
    private SMSupplyDetaiPresenter smSupplyDetaiPresenter;
    // Read from the intent key OrderStatus in init, with 1 when the key is absent;
    // drawableOrderStatus takes its status from the loaded detail through a parameter of the same
    // name, which shadows this field inside that method.
    private int OrderStatus = 1;
    // Header inflated once in init and added to the list; every header lookup, including those in
    // SupplyDetailData and drawableOrderStatus, goes through it, so it is null until init has run.
    private View headview;
    // Tip bubbles open above the tapped icon.
    private BubbleDialog.Position mPosition = BubbleDialog.Position.TOP;
    @Override
    public void init() {
        // The status bar colour is only changed on API 23 and later; older devices keep the theme
        // colour.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        }
        OrderStatus = getIntent().getIntExtra("OrderStatus",1);
        // Row layout holding the views initAdapter fills by id; it is assigned before the list is
        // set up.
        item_layout = R.layout.item_sm_supplydetail;
        initListView(new LinearLayoutManager(this));
        // A single detail response carries every row, so paging is switched off and RunAction
        // ignores its page argument.
        mRecyclerView.setLoadMoreEnabled(false);
        headview = View.inflate(this, R.layout.head_sm_supplydetail, null);
        // The header is attached before the request is sent, so it is in place when
        // SupplyDetailData fills it.
        mRecyclerView.addHeaderView(headview);
        RunAction(page);
        // Declared final so the click listener below can capture it; each tap on tv_open flips
        // this section between GONE and VISIBLE and swaps the button label between the
        // collapse-all and expand-all texts, so a section that starts GONE opens on the first tap.
        final LinearLayout layoutClose = (LinearLayout)headview.findViewById(R.id.ll_close);
        aq.id(headview.findViewById(R.id.tv_open)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(View.GONE == layoutClose.getVisibility()){
                    layoutClose.setVisibility(View.VISIBLE);
                    aq.id(headview.findViewById(R.id.tv_open)).text("全部收起");
                }else {
                    layoutClose.setVisibility(View.GONE);
                    aq.id(headview.findViewById(R.id.tv_open)).text("展开全部");
                }
            }
        });
        headview.findViewById(R.id.tv_export_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the email is requested here; the dialog and the actual export follow in
                // EmailData.
                smSupplyDetaiPresenter.getProcureEmail();
            }
        });

        headview.findViewById(R.id.id_order_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever the order-number view currently shows, which is the loaded order
                // number once SupplyDetailData has run, and the layout's own text before that.
                copy2Clipboard(aq.id(headview.findViewById(R.id.id_order_number)).getText().toString());
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_s_m_supply_detail;
    }


    // The argument is not used. A null or empty orderNumber extra means the order is loaded by its
    // int id, with -1 when that extra is missing as well; for example, an intent holding only id
    // 42 loads order 42, while any non-empty orderNumber takes precedence over the id.
    @Override
    protected void RunAction(int pagee) {
        if(TextUtils.isEmpty(getIntent().getStringExtra("orderNumber"))){
            smSupplyDetaiPresenter.getPurchaseDetail(getIntent().getIntExtra("id",-1));
        }else{
            smSupplyDetaiPresenter.getPurchaseDetail(getIntent().getStringExtra("orderNumber"));
        }

    }

    // Binds one detail row from list at the given position. The price gets a ¥ prefix after
    // DecimalUtil.Thousandsa formats it, and the empty-string concatenation turns the stock counts
    // into text.
    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        GlideUtil.updateImage(mContext,list.get(position).getImgUrl(),(ImageView)holder.getView(R.id.iv_image));
        aq.id(holder.getView(R.id.id_name)).text(list.get(position).getProductName());
        aq.id(holder.getView(R.id.id_sku)).text(list.get(position).getProductCode());
        aq.id(holder.getView(R.id.id_purchasePrice)).text("¥"+ DecimalUtil.Thousandsa(list.get(position).getPurchasePrice()));
        aq.id(holder.getView(R.id.id_minUnitQuantity)).text("供货数量："+list.get(position).getMinUnitQuantity());
        aq.id(holder.getView(R.id.tv_instocked)).text(""+list.get(position).getInstocked());
        aq.id(holder.getView(R.id.tv_outStocked)).text(""+list.get(position).getOutStocked());

        // The tip icon is only visible when hasTip is the string "1"; the click listener is
        // attached to every row, but a GONE icon cannot be tapped.
        if(list.get(position).getHasTip().equals("1")){
            aq.id(holder.getView(R.id.ImItemSupply)).visible();
        }else{
            aq.id(holder.getView(R.id.ImItemSupply)).gone();
        }
        aq.id(holder.getView(R.id.ImItemSupply)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new white bubble and dialog are built on each tap, anchored to this row's icon
                // and shifted 8 along Y; holder and position are captured by the listener, so the
                // tip text comes from the row that was bound here.
                BubbleLayout bl = new BubbleLayout(mContext);
                bl.setBubbleColor(Color.WHITE);
                BubbleDialog bubbleDialog = new BubbleDialog(mContext);
                bubbleDialog.addContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_white_view, null))
                        .setClickedView(holder.getView(R.id.ImItemSupply))
                        .setPosition(mPosition)
                        .setBubbleLayout(bl)
                        .setTransParentBackground()
                        .setOffsetY(8)
                        .calBar(true)
                        .show();
                // The text view is looked up in the dialog after show(), because it belongs to the
                // content view added to that dialog, not to the row.
                TextView textView = bubbleDialog.findViewById(R.id.DialogWhiteViewName);
                textView.setText(list.get(position).getTipWords());
            }
        });
    }

    // Paints a five-label step bar (labels 0 to 4) with four marks (iv 0 to 3). Completed or
    // current labels get white text and the white top drawable, while pending ones get the grey
    // colour and drawable; the mark at the current step gets icon_14, earlier marks icon_11 and
    // later marks icon_13.
    public void drawableOrderStatus(int OrderStatus,int invoiceFlag){
//        步骤条
        Drawable drawable_withe = ContextCompat.getDrawable(mContext, R.mipmap.icon_7);
        // setCompoundDrawables draws with the bounds a drawable already has, so both drawables are
        // sized to their minimum dimensions first; requireNonNull throws at once if a resource
        // cannot be loaded.
        Objects.requireNonNull(drawable_withe).setBounds(0, 0, drawable_withe.getMinimumWidth(), drawable_withe.getMinimumHeight());
        Drawable drawable_gray = ContextCompat.getDrawable(mContext, R.mipmap.icon_8);
        Objects.requireNonNull(drawable_gray).setBounds(0, 0, drawable_gray.getMinimumWidth(), drawable_gray.getMinimumHeight());
        // The bar and the in-stock rate are made visible on every call, so only status -1 below
        // ends up hiding them.
        aq.id(headview.findViewById(R.id.rl_progress)).visible();
        aq.id(headview.findViewById(R.id.tv_warehousingRate)).visible();
        // An invoiceFlag of 1 shows steps 2 and 3 with their marks; any other value hides them,
        // leaving steps 0, 1 and 4 on screen.
        if (invoiceFlag == 1) {

            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setVisibility(View.VISIBLE);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setVisibility(View.VISIBLE);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).visible();
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).visible();
        } else {
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setVisibility(View.GONE);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setVisibility(View.GONE);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).gone();
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).gone();
        }
        // Status 1 marks only step 0 as reached, and its mark is the current one.
        if (OrderStatus == 1) {
//            文字部分
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable_withe, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable_gray, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable_gray, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable_gray, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable_gray, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);
        } else if (OrderStatus == 2 || OrderStatus == 6) {
            // Statuses 2 and 6 share one colour and icon layout, with step 1 reached, and differ
            // only in the step-1 label text.
            if(OrderStatus == 2 ){
                ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setText("发货中");
            }else{
                ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setText("发货完成");
            }

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable_withe, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable_withe, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable_gray, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable_gray, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable_gray, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);
        } else if (OrderStatus == 3) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setText("商城收货");
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable_withe, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable_withe, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable_withe, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable_gray, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable_gray, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);
        } else if (OrderStatus == 4) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setText("商城收货");
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable_withe, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable_withe, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable_withe, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable_withe, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable_gray, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_14);
        } else if (OrderStatus == 5) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setText("商城收货");
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.white));

            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable_withe, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable_withe, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable_withe, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable_withe, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable_withe, null, null);

            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_11);
        }else if (OrderStatus == -1) {
            aq.id(headview.findViewById(R.id.iv_cancel)).visible();
            aq.id(headview.findViewById(R.id.rl_progress)).gone();
            aq.id(headview.findViewById(R.id.tv_warehousingRate)).gone();
        }
    }


    // Fills the header from the loaded order, then hands its rows to listSuccess. The progress bar
    // is painted first, using the order's own status and invoice flag rather than the intent
    // value.
    public void SupplyDetailData(SMSupplyDetail smSupplyDetail){

        drawableOrderStatus(smSupplyDetail.getOrderStatus(),smSupplyDetail.getInvoiceFlag());
        aq.id(headview.findViewById(R.id.id_order_number)).text(smSupplyDetail.getOrderNumber());
        // Despite the view id, this view shows the invoice flag text, turned into a string by the
        // concatenation.
        aq.id(headview.findViewById(R.id.id_supplier_name)).text(""+smSupplyDetail.getInvoiceFlagText());
        aq.id(headview.findViewById(R.id.id_purchaseType)).text(smSupplyDetail.getPurchaseType());
        aq.id(headview.findViewById(R.id.id_createdOn)).text(smSupplyDetail.getCreatedOn());
        aq.id(headview.findViewById(R.id.id_warehouseName)).text(smSupplyDetail.getWarehouseName());
        aq.id(headview.findViewById(R.id.id_location)).text(smSupplyDetail.getLocation());
        // The rate is shown as given, followed by a percent sign, so a rate of 80 reads as the
        // in-stock label followed by 80%.
        aq.id(headview.findViewById(R.id.tv_warehousingRate)).text("入库比例："+smSupplyDetail.getInstockedRate()+"%");
        // A hasTargetWarehouse value of "1" switches both header captions to the transit-warehouse
        // wording; any other value uses the receiving-warehouse wording.
        if(smSupplyDetail.getHasTargetWarehouse().equals("1")){
            aq.id(headview.findViewById(R.id.TVheadSmSupplyName1)).text("商城中转仓");
            aq.id(headview.findViewById(R.id.TVheadSmSupplyName2)).text("中转仓收货地址");
        }else{
            aq.id(headview.findViewById(R.id.TVheadSmSupplyName1)).text("商城收货仓");
            aq.id(headview.findViewById(R.id.TVheadSmSupplyName2)).text("收货地址");
        }
        // Runs after the header is filled, so the rows appear under a completed header.
        listSuccess(smSupplyDetail.getDetails());
    }

    // Row taps have no action; the only per-row interaction is the tip icon.
    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {

    }

    // Receives the user's email for the export. An empty or null value opens a dialog that hides
    // the close button and whose callbacks do nothing, so it only tells the user to have an
    // administrator add an email.
    public void EmailData(String data){
         if(TextUtils.isEmpty(data)){
            new DialogBase.Builder(mContext)
                    .setmCloseVisibility(false)
                    .setMImagecloseVisibility(true)
                    .setmTitle("导出提示")
                    //设置标题
                    .setmContent("您尚未添加邮箱，请尽快联系\n供应商管理员添加！")
                    //设置内容
                    .setmClose("取消")
                    //设置取消字
                    .setmConfirm("确定")
                    //设置确定字
                    .setOnClickListener(new DialogBase.Builder.SetOnClickListener() {
                        @Override
                        public void onConfim() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    })
                    //设置回掉
                    .create()
                    .show();
        }else {
            // With an email present, the dialog shows the address and offers confirm and a close
            // labelled as wrong; data is captured by the listener, so it stays the exact address
            // the user was shown.
            new DialogBase.Builder(mContext)
                    .setmCloseVisibility(true)
                    .setMImagecloseVisibility(true)
                    .setmTitle("导出提示")
                    //设置标题
                    .setmContent("明细将发送至您的邮箱\n"+data+"请确认邮箱是否\n正确，邮箱错误可能影响您的货款结算。")
                    //设置内容
                    .setmClose("有误")
                    //设置取消字
                    .setmConfirm("确定")
                    //设置确定字
                    .setOnClickListener(new DialogBase.Builder.SetOnClickListener() {
                        @Override
                        public void onConfim() {
                            // Uses the same orderNumber-or-id choice as RunAction, so the export
                            // targets the order that was loaded, with the confirmed email passed
                            // along.
                            if(TextUtils.isEmpty(getIntent().getStringExtra("orderNumber"))){
                                smSupplyDetaiPresenter.getDeliveryExport(getIntent().getIntExtra("id",-1),data);
                            }else{
                                smSupplyDetaiPresenter.getDeliveryExport(getIntent().getStringExtra("orderNumber"),data);
                            }
                        }
                        @Override
                        public void onCancel() {
                            // Choosing the close button sends nothing and only asks the user,
                            // through a toast, to have the administrator change the email.
                            ToastUtils.showToast("请尽快联系供应商管理员更改邮箱！");
                        }
                    })
                    //设置回掉
                    .create()
                    .show();
        }
    }
}
