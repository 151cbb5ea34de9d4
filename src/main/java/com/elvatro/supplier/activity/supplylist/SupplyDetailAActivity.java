/*
 * Shows one supply order and lets the supplier prepare and confirm a delivery against it. The
 * header view inflated in init holds the order facts, a four-step progress bar driven by
 * order_status, the transport and appointment fields, the bill number and four photo slots. The
 * list rows below it are the order's Detail lines, each with a delivery count that the row buttons
 * keep between zero and count minus has_send_count. Server work goes through
 * SupplyDetailAPresenter, which answers through the ISupplyDetail callbacks near the end of the
 * class. Its checkBean is the shared record of the chosen transport and appointment: this activity
 * clears it, fills it, and sends it. Booking is done in TimeAppointmentActivity or
 * TimeAppointmentListActivity, and a checkBean passed back through onNewIntent is copied into the
 * header.
 */
package com.elvatro.supplier.activity.supplylist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.model.ImgPath;
import com.elvatro.supplier.model.SelectTypeShowBean;
import com.elvatro.supplier.model.SupplyDetail;
import com.elvatro.supplier.model.TimeAppointmentCheckBean;
import com.elvatro.supplier.utils.CommonUtils;
import com.elvatro.supplier.utils.DialogUtil;
import com.elvatro.supplier.utils.GlideUtil;
import com.elvatro.supplier.utils.MoneyTextWatcher;
import com.elvatro.supplier.utils.MyPictureUtil;
import com.elvatro.supplier.utils.view.ConfirmDialog;
import com.elvatro.supplier.utils.view.MyDialog;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import io.github.xudaojie.qrcodelib.CaptureActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

@CreatePresenter(presenter = {SupplyDetailAPresenter.class})
public class SupplyDetailAActivity extends BaseMvpListActivity<CommonAdapter<Detail>, Detail> implements ISupplyDetail {

    // All server calls go through this presenter; its public checkBean field holds the transport
    // and appointment choice that this activity edits and later submits.
    @PresenterVariable
    private SupplyDetailAPresenter supplyDetailAPresenter;
    // Created in init before initclick registers its selection listener on it, so it must exist
    // before initclick runs.
    DialogUtil dialogUtil;

    // Read from the launching intent in init and again in onNewIntent, and forwarded as extras to
    // the appointment screens; order_status must be non-null because setStatus calls equals on it.
    private String order_status, id, order_number;

    // Holds the last date picked in the date dialog; submission reads the id_delivery_time text
    // instead, which the picker also sets.
    private String time = "";
    // Server image ids for the four photo slots, set by the upload handler and joined into img_ids
    // by getParams_2; an empty string means the slot has no photo.
    private String img01 = "";
    private String img02 = "";
    private String img03 = "";
    private String img04 = "";
    // Submission values, rebuilt from the header views by getParams_2 right before each send.
    private String bill_no = "";
    private String delivery_time = "";
    private String delivery_remark = "";
    private String img_ids = "";
    // Copied from the loaded SupplyDetail and forwarded to the appointment screens and to
    // GetSupplyDetailCheck; they stay empty until the first load returns.
    private String warehouseId = "";
    private String supplierName = "";
    private String warehouseName = "";

    // Photo slot, 1 to 4, that the next upload result is written to; it is read when the upload
    // message arrives, so the slot tapped last wins.
    private int uppicnum;
    // Request code for the scanner activity, matched in onActivityResult to put the scanned text
    // into the bill number field.
    private int REQUEST_QR_CODE = 0x4d;
    // Inflated once in init and added as the list header; most view lookups in this class go
    // through it, so it must be set before initclick, setStatus or any callback runs.
    private View headview;

    private EditText logIstics;
    // Bubble tips on list rows open above the tapped icon.
    private BubbleDialog.Position mPosition = BubbleDialog.Position.TOP;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Only an intent carrying a checkBean is handled; any other new intent just replaces
        // getIntent() without touching the screen.
        if (intent.getSerializableExtra("checkBean") != null) {
            // setIntent above makes getIntent() return the new intent, so these reads take its
            // fresh ids.
            id = getIntent().getStringExtra("id");
            order_number = getIntent().getStringExtra("order_number");
            order_status = getIntent().getStringExtra("order_status");
            // The incoming bean replaces the presenter's checkBean outright, so the earlier choice
            // is dropped and this one is what Confrim and the keep button later send.
            supplyDetailAPresenter.checkBean = (TimeAppointmentCheckBean) intent.getSerializableExtra("checkBean");

            // getArriveTimeAbbreviation must be non-null here; "am" appends the morning label and
            // any other value the afternoon one.
            if (supplyDetailAPresenter.checkBean.getArriveTimeAbbreviation().equals("am")) {
                aq.id(R.id.tv_head_supplyDetaila_carTime).text(supplyDetailAPresenter.checkBean.getArriveDate() + " 上午");
            } else {
                aq.id(R.id.tv_head_supplyDetaila_carTime).text(supplyDetailAPresenter.checkBean.getArriveDate() + " 下午");
            }
            // whole_car shows the car type name passed as an extra, logistics restores the box
            // count and tonnage inputs, and any other transport type leaves the header as it is.
            switch (supplyDetailAPresenter.checkBean.getTransportType()) {
                case "whole_car":
                    ((TextView) headview.findViewById(R.id.tv_head_supplyDetaila_carType)).setText(intent.getStringExtra("carTypeName"));
                    ((TextView) headview.findViewById(R.id.tv_head_supplyDetaila_carType)).setVisibility(View.VISIBLE);
                    ((TextView) headview.findViewById(R.id.tv15)).setVisibility(View.VISIBLE);
                    break;
                case "logistics":
                    ((EditText) headview.findViewById(R.id.edt_head_supplyd_num)).setText(supplyDetailAPresenter.checkBean.getBoxNum());
                    ((EditText) headview.findViewById(R.id.tv_head_supplyDetaila_logisticsTonnage)).setText(supplyDetailAPresenter.checkBean.getLogisticsTonnage());
                    break;
            }

        }
    }

    @Override
    public void init() {
        // Intent extras are read first because setStatus and the click handlers below depend on
        // them.
        id = getIntent().getStringExtra("id");
        order_number = getIntent().getStringExtra("order_number");
        order_status = getIntent().getStringExtra("order_status");
        item_layout = R.layout.item_supplydetaila;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.setRefreshEnabled(true);
        // The whole order comes back in one request, so paging is off and pull-to-refresh simply
        // reloads it.
        mRecyclerView.setLoadMoreEnabled(false);
        // The header is inflated and attached before the first load so SupplyDetailData has views
        // to fill.
        headview = View.inflate(this, R.layout.head_supplydetaila, null);
        mRecyclerView.addHeaderView(headview);
        onRefresh();

        dialogUtil = new DialogUtil(SupplyDetailAActivity.this);
        // Builds the two transport options for the type dialog: value "0" for whole car and "1"
        // for logistics; the selection listener in initclick maps "0" to whole_car and anything
        // else to logistics.
        for (int i = 0; i < 2; i++) {
            SelectTypeShowBean selectTypeShowBean = new SelectTypeShowBean();
            switch (i) {
                case 0:
                    selectTypeShowBean.setName("整车");
                    selectTypeShowBean.setValue("0");
                    break;
                case 1:
                    selectTypeShowBean.setName("物流");
                    selectTypeShowBean.setValue("1");
                    break;
            }
            selectTypeShowBeanList.add(selectTypeShowBean);
        }

        // initclick needs dialogUtil and selectTypeShowBeanList ready, so it runs after both;
        // setStatus then paints the progress bar from order_status.
        initclick(headview);
        setStatus();
        // The title bar's right text opens ConfrimListActivity for this order with type "Supply".
        titleView.getRightTextTv().setOnClickListener(view -> startActivity(new Intent(mContext, ConfrimListActivity.class).putExtra("id", id).putExtra("type", "Supply")));

        LinearLayout layout_close = (LinearLayout) headview.findViewById(R.id.ll_close);
        // Toggles the collapsible part of the header and swaps the button text between
        // collapse-all and expand-all.
        aq.id(headview.findViewById(R.id.tv_open)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (View.GONE == layout_close.getVisibility()) {
                    layout_close.setVisibility(View.VISIBLE);
                    aq.id(headview.findViewById(R.id.tv_open)).text("全部收起");
                } else {
                    layout_close.setVisibility(View.GONE);
                    aq.id(headview.findViewById(R.id.tv_open)).text("展开全部");
                }
            }
        });
        // The keep button sends the header values, the rows and the presenter's checkBean without
        // the checks Confrim applies; getParams_2 must run first so the sent fields match what is
        // on screen.
        RxView.clicks(findViewById(R.id.tvKeep))
                .throttleFirst(2000, TimeUnit.MILLISECONDS) // 2秒内只放行第一个
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    getParams_2();
                    supplyDetailAPresenter.SetPurchasingOrderDelivery(supplyDetailAPresenter.checkBean, id, delivery_time, delivery_remark, bill_no, img_ids, list);
                });
    }

    // Paints four progress marks and three connectors from order_status: marks up to and including
    // the status index turn white with icon_7, later ones stay blue with icon_8. For example "2"
    // gives marks 0 to 2 white and mark 3 blue. Any value other than "0" to "3" leaves the header
    // unchanged.
    private void setStatus() {
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_7);
        // setCompoundDrawables draws nothing without bounds, so each drawable gets its minimum
        // size first; requireNonNull fails fast if a resource cannot be loaded.
        Objects.requireNonNull(drawable).setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable2 = ContextCompat.getDrawable(mContext, R.mipmap.icon_8);
        Objects.requireNonNull(drawable2).setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

        // Connectors follow the same index: icon_11 for passed steps, icon_9 for the connector at
        // the status index, icon_10 beyond it, so "1" gives icon_11, icon_9, icon_10.
        if (order_status.equals("0")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable2, null, null);
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_9);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_10);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_10);
        } else if (order_status.equals("1")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable2, null, null);
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_9);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_10);
        } else if (order_status.equals("2")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable2, null, null);
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_9);
        } else if (order_status.equals("3")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable, null, null);
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_11);
        }
    }


    private void initclick(View view) {
        logIstics = (EditText) headview.findViewById(R.id.tv_head_supplyDetaila_logisticsTonnage);
        logIstics.addTextChangedListener(new MoneyTextWatcher(logIstics));

        aq.id(view.findViewById(R.id.id_delivery_allproduct)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every row to its remaining quantity, count minus has_send_count: count "10"
                // with has_send_count "4" gives "6". Both values must parse as integers or
                // parseInt throws.
                for (Detail detail : list) {
                    detail.setDelivery_count("" + (Integer.parseInt(detail.getCount()) - Integer.parseInt(detail.getHas_send_count())));
                }
                TbaseAdapter.notifyDataSetChanged();
            }
        });
        aq.id(view.findViewById(R.id.id_time)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date; the chosen date, with DatePicker's zero-based
                // month, is formatted by CommonUtils.getMonth and shown in the delivery time field
                // that getParams_2 later reads.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(SupplyDetailAActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {
                        time = CommonUtils.getMonth(year, month, day);
                        aq.id(headview.findViewById(R.id.id_delivery_time)).text(time);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        aq.id(view.findViewById(R.id.id_scan)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanned text comes back in onActivityResult under REQUEST_QR_CODE.
                startActivityForResult(new Intent(SupplyDetailAActivity.this, CaptureActivity.class), REQUEST_QR_CODE);
            }
        });

        aq.id(view.findViewById(R.id.id_img_01)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each photo slot opens the source dialog and records its slot number; the handler
                // uses that number when the upload finishes.
                initAlertDialog();
                uppicnum = 1;
            }
        });
        aq.id(view.findViewById(R.id.id_img_02)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAlertDialog();
                uppicnum = 2;
            }
        });
        aq.id(view.findViewById(R.id.id_img_03)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAlertDialog();
                uppicnum = 3;
            }
        });
        aq.id(view.findViewById(R.id.id_img_04)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAlertDialog();
                uppicnum = 4;
            }
        });

        //选择运输方式
        aq.id(view.findViewById(R.id.tv_head_supplyDetaila_type)).clicked(view1 -> {
            // The chosen option arrives in the listener registered at the end of initclick.
            dialogUtil.selectTypeDialog("catType", selectTypeShowBeanList);
        });

        aq.id(view.findViewById(R.id.tv_head_supplyDetaila_carType)).clicked(view1 -> {
            // Both appointment fields need a transport type first. whole_car goes through the
            // presenter's check, whose answer arrives in SupplyDetailDataCheck; logistics opens
            // TimeAppointmentActivity directly with the typed tonnage and piece count.
            if (tranSportType.isEmpty()) {
                showError("请先选择运输方式");
                return;
            }
            if (tranSportType.equals("whole_car")) {
                supplyDetailAPresenter.GetSupplyDetailCheck(tranSportType, warehouseId);
            } else {
                startActivity(new Intent(this, TimeAppointmentActivity.class)
                        .putExtra("type", tranSportType)
                        .putExtra("warehouseCode", warehouseId)
                        .putExtra("supplierName", supplierName)
                        .putExtra("id", id)
                        .putExtra("order_number", order_number)
                        .putExtra("order_status", order_status)
                        .putExtra("warehouseName", warehouseName)
                        .putExtra("tonnage", (((EditText) headview.findViewById(R.id.tv_head_supplyDetaila_logisticsTonnage)).getText().toString().trim()))
                        .putExtra("num", (((EditText) headview.findViewById(R.id.edt_head_supplyd_num)).getText().toString().trim()))
                );
            }
        });

        // Same routing as the car type field, so either field can start the booking.
        aq.id(view.findViewById(R.id.tv_head_supplyDetaila_carTime)).clicked(view1 -> {
            if (tranSportType.isEmpty()) {
                showError("请先选择运输方式");
                return;
            }
            if (tranSportType.equals("whole_car")) {
                supplyDetailAPresenter.GetSupplyDetailCheck(tranSportType, warehouseId);
            } else {
                startActivity(new Intent(this, TimeAppointmentActivity.class)
                        .putExtra("type", tranSportType)
                        .putExtra("warehouseCode", warehouseId)
                        .putExtra("supplierName", supplierName)
                        .putExtra("id", id)
                        .putExtra("order_number", order_number)
                        .putExtra("order_status", order_status)
                        .putExtra("warehouseName", warehouseName)
                        .putExtra("tonnage", (((EditText) headview.findViewById(R.id.tv_head_supplyDetaila_logisticsTonnage)).getText().toString().trim()))
                        .putExtra("num", (((EditText) headview.findViewById(R.id.edt_head_supplyd_num)).getText().toString().trim()))
                );
            }
        });

        // Picking a transport type wipes the previous appointment from the header and from
        // checkBean, so a booking made for one type does not carry over after switching to the
        // other.
        dialogUtil.setDialogOnClickListener((label, catTypeName, value, position) -> {
            aq.id(view.findViewById(R.id.tv_head_supplyDetaila_carTime)).text("");
            aq.id(view.findViewById(R.id.tv_head_supplyDetaila_carType)).text("");
            aq.id(view.findViewById(R.id.tv_head_supplyDetaila_carType)).text("");

            supplyDetailAPresenter.checkBean.setBoxNum("");
            supplyDetailAPresenter.checkBean.setCarInfoId("");
            supplyDetailAPresenter.checkBean.setArriveDate("");
            supplyDetailAPresenter.checkBean.setArriveTimeAbbreviation("");
            supplyDetailAPresenter.checkBean.setTransportType("");
            supplyDetailAPresenter.checkBean.setSubscribeOrderNo("");
            supplyDetailAPresenter.checkBean.setLogisticsTonnage("");
            // A catTypeName of "0" selects whole_car and any other value logistics, matching the
            // values built in init.
            if (catTypeName.equals("0")) {
                tranSportType = "whole_car";
            } else {
                tranSportType = "logistics";
            }
            // whole_car shows the car type row and hides the piece count and tonnage inputs;
            // logistics does the reverse and relabels tv15 for the piece count.
            if (tranSportType.equals("whole_car")) {
                view.findViewById(R.id.tv_head_supplyDetaila_carType).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv17).setVisibility(View.GONE);
                view.findViewById(R.id.edt_head_supplyd_num).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.tv15)).setText("预约车型");
                ((TextView) view.findViewById(R.id.tv15)).setVisibility(View.VISIBLE);
                view.findViewById(R.id.layoutLogisticsTonnage).setVisibility(View.GONE);
            } else {
                aq.id(view.findViewById(R.id.tv_head_supplyDetaila_carType)).gone();
                view.findViewById(R.id.tv17).setVisibility(View.VISIBLE);
                view.findViewById(R.id.edt_head_supplyd_num).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv15)).setText("预约件数");
                ((TextView) view.findViewById(R.id.tv15)).setVisibility(View.VISIBLE);
                view.findViewById(R.id.layoutLogisticsTonnage).setVisibility(View.VISIBLE);
            }
            view.findViewById(R.id.layout_style).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_head_supplyDetaila_type)).setText(label);
            // The type is written to checkBean after the clears above, so the bean holds only the
            // new type.
            supplyDetailAPresenter.checkBean.setTransportType(tranSportType);
        });
    }

    // Options for the transport type dialog, filled once in init.
    List<SelectTypeShowBean> selectTypeShowBeanList = new ArrayList<>();
    // Empty until a type is picked, then "whole_car" or "logistics"; the appointment fields refuse
    // to open while it is empty.
    String tranSportType = "";

    // Final delivery confirmation. For logistics, arrival time, piece count and tonnage must be on
    // screen before the dialog opens; other types are checked only after the user confirms,
    // against checkBean's arrive date and transport type.
    public void Confrim(View view) {
        if (tranSportType.equals("logistics")) {
            if (((TextView) headview.findViewById(R.id.tv_head_supplyDetaila_carTime)).getText().toString().isEmpty()) {
                showError("请选择到货时间");
                return;
            }
            if (((EditText) headview.findViewById(R.id.edt_head_supplyd_num)).getText().toString().isEmpty()) {
                showError("请输入件数");
                return;
            }
            if (((EditText) headview.findViewById(R.id.tv_head_supplyDetaila_logisticsTonnage)).getText().toString().isEmpty()) {
                showError("请输入预估总吨数");
                return;
            }
            // Tonnage is taken from the input at confirm time, so edits made after booking are
            // what gets sent.
            supplyDetailAPresenter.checkBean.setLogisticsTonnage(((EditText) headview.findViewById(R.id.tv_head_supplyDetaila_logisticsTonnage)).getText().toString());
            ConfirmDialog dialog = new ConfirmDialog(this, R.style.IOSDialog, R.layout.confirm_dialog, "请确认所填信息正确，一但发货将无法更改");
            dialog.show();
            dialog.findViewById(R.id.id_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button is greyed and disabled before the request;
                    // ConfrimPurchasingOrderDelivery or ConfrimPurchasingOrderDeliveryError turns
                    // it back on, so it stays off while the request is pending.
                    aq.id(R.id.tv_confirm).enabled(false).backgroundColor(ContextCompat.getColor(mContext, R.color.gray));
                    dialog.dismiss();
                    getParams_2();
                    supplyDetailAPresenter.SetConfrimPurchasingOrderDelivery(supplyDetailAPresenter.checkBean, id, list);
                }
            });
        } else {
            // This branch covers whole_car and also the case where no type was picked; an unset
            // transport type then fails the check below.
            ConfirmDialog dialog = new ConfirmDialog(this, R.style.IOSDialog, R.layout.confirm_dialog, "请确认所填信息正确，一但发货将无法更改");
            dialog.show();
            dialog.findViewById(R.id.id_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aq.id(R.id.tv_confirm).enabled(false).backgroundColor(ContextCompat.getColor(mContext, R.color.gray));
                    dialog.dismiss();
                    getParams_2();
                    // This check runs after the button has been disabled. On this early return no
                    // request is sent, so the button is turned back on here.
                    if (Strings.isNullOrEmpty(supplyDetailAPresenter.checkBean.getArriveDate()) || Strings.isNullOrEmpty(supplyDetailAPresenter.checkBean.getTransportType())) {
                        aq.id(R.id.tv_confirm).enabled(true).backgroundColor(ContextCompat.getColor(mContext, R.color.elvatroBlue));
                        showError("请把运输方式、预约时间和车型填写完整");
                        return;
                    }
                    supplyDetailAPresenter.SetConfrimPurchasingOrderDelivery(supplyDetailAPresenter.checkBean, id, list);
                }
            });
        }
    }

    // Joins the non-empty photo ids in slot order, each followed by a comma: ids "a" in slot 1 and
    // "c" in slot 3 give "a,c,", and no photos give "". It then reads delivery time, remark and
    // bill number from the header as shown.
    private void getParams_2() {
        img_ids = "";
        if (!TextUtils.isEmpty(img01)) {
            img_ids = img_ids + img01 + ",";
        }
        if (!TextUtils.isEmpty(img02)) {
            img_ids = img_ids + img02 + ",";
        }
        if (!TextUtils.isEmpty(img03)) {
            img_ids = img_ids + img03 + ",";
        }
        if (!TextUtils.isEmpty(img04)) {
            img_ids = img_ids + img04 + ",";
        }
        delivery_time = "";
        delivery_remark = "";
        bill_no = "";
        delivery_time = aq.id(headview.findViewById(R.id.id_delivery_time)).getText().toString();
        delivery_remark = aq.id(headview.findViewById(R.id.id_delivery_remark)).getText().toString();
        bill_no = aq.id(headview.findViewById(R.id.id_bill_no)).getText().toString();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_supply_detail_a;
    }

    @Override
    protected void RunAction(int pageNum) {
        // pageNum is ignored: paging is off and each load fetches the whole order by user, id and
        // order_number.
        supplyDetailAPresenter.GetSupplyDetail(user, id, order_number);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Binds one row; every listener captures this row's Detail, and notifyDataSetChanged
        // rebinds all rows so their counts redraw.
        Detail item = list.get(position);
        aq.id(holder.getView(R.id.id_name)).text(item.getName());
        aq.id(holder.getView(R.id.id_sku)).text(item.getBianma());
        aq.id(holder.getView(R.id.id_count)).text("计划供货数：" + item.getCount());
        aq.id(holder.getView(R.id.countnum)).text(item.getDelivery_count());
        aq.id(holder.getView(R.id.id_min_unit_promotion_price)).text("¥" + item.getMin_unit_promotion_price());
        SpannableString spannableString = new SpannableString("已发：" + item.getHas_send_count());
        // The span starts at index 3, the length of the "已发：" prefix, so only the sent count is
        // coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF228FFF")), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        aq.id(holder.getView(R.id.id_delivery_count)).text(spannableString);
        GlideUtil.updateImage(mContext, item.getI_picture(), ((ImageView) holder.getView(R.id.iv_image)));

        // has_tip "1" shows the tip icon and any other value hides it; getHas_tip must be
        // non-null.
        if (item.getHas_tip().equals("1")) {
            aq.id(holder.getView(R.id.ImItemSupply)).visible();
        } else {
            aq.id(holder.getView(R.id.ImItemSupply)).gone();
        }
        aq.id(holder.getView(R.id.ImItemSupply)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a white bubble anchored to the tip icon with an 8 offset and a transparent
                // background, then fills in the row's tip words.
                BubbleLayout bl = new BubbleLayout(mContext);
                bl.setBubbleColor(Color.WHITE);
                final BubbleDialog bubbleDialog = new BubbleDialog(mContext);
                bubbleDialog
                        .addContentView(LayoutInflater.from(mContext)
                                .inflate(R.layout.dialog_white_view, null))
                        .setClickedView(holder.getView(R.id.ImItemSupply))
                        .setPosition(mPosition)
                        .setBubbleLayout(bl)
                        .setTransParentBackground()
                        .setOffsetY(8)
                        .calBar(true)
                        .show();
                TextView content = bubbleDialog.findViewById(R.id.DialogWhiteViewName);
                content.setText(item.getTip_words());
            }
        });
        holder.getView(R.id.countminus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at zero, so the count never goes negative.
                if (Integer.parseInt(item.getDelivery_count()) > 0) {
                    item.setDelivery_count("" + (Integer.parseInt(item.getDelivery_count()) - 1));
                    TbaseAdapter.notifyDataSetChanged();
                }
            }
        });

        holder.getView(R.id.countplus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus stops at the remaining quantity: count 10 and has_send_count 4 allow at
                // most 6.
                if (Integer.parseInt(item.getDelivery_count()) < (Integer.parseInt(item.getCount()) - Integer.parseInt(item.getHas_send_count()))) {
                    item.setDelivery_count("" + (Integer.parseInt(item.getDelivery_count()) + 1));
                    TbaseAdapter.notifyDataSetChanged();
                }
            }
        });

        holder.getView(R.id.countnum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MyDialog dialog = new MyDialog(SupplyDetailAActivity.this, R.style.IOSDialog, R.layout.productnumber_ios_dialog);
                dialog.show();
                dialog.findViewById(R.id.id_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input just closes the dialog. A number above the remaining
                        // quantity shows a toast and keeps the old count; non-numeric input makes
                        // parseInt throw.
                        if (!aq.id(dialog.findViewById(R.id.id_count)).getText().toString().equals("")) {
                            if (Integer.parseInt(aq.id(dialog.findViewById(R.id.id_count)).getText().toString()) <= (Integer.parseInt(item.getCount()) - Integer.parseInt(item.getHas_send_count()))) {
                                item.setDelivery_count(aq.id(dialog.findViewById(R.id.id_count)).getText().toString());
                            } else {
                                Toast.makeText(SupplyDetailAActivity.this, "输入的数量大于最大订货数", Toast.LENGTH_SHORT).show();
                            }
                            TbaseAdapter.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.id_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        holder.getView(R.id.id_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row-level version of deliver-all: sets this row to its remaining quantity.
                item.setDelivery_count("" + (Integer.parseInt(item.getCount()) - Integer.parseInt(item.getHas_send_count())));
                TbaseAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
    }

    // Lets the user choose album or camera through MyPictureUtil; onActivityResult uploads a
    // result that arrives under PictureConfig.CHOOSE_REQUEST.
    public void initAlertDialog() {
        final MyDialog dialog = new MyDialog(SupplyDetailAActivity.this, R.style.IOSDialog, R.layout.pic_ios_dialog);
        dialog.show();
        dialog.findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPictureUtil.SelectPicture(SupplyDetailAActivity.this);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPictureUtil.UploadPicture(SupplyDetailAActivity.this);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // Created on the activity's thread, so upload results posted to it run on the UI thread. Only
    // what 6 is handled, and its obj must be an ImgPath; the picture is shown in slot uppicnum and
    // its id stored for getParams_2.
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 6) {
                Toast.makeText(SupplyDetailAActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                ImgPath imgPath = (ImgPath) msg.obj;
                if (uppicnum == 1) {
                    aq.id(headview.findViewById(R.id.id_img_01)).image(imgPath.getUrl());
                    img01 = imgPath.getImgId();
                } else if (uppicnum == 2) {
                    aq.id(headview.findViewById(R.id.id_img_02)).image(imgPath.getUrl());
                    img02 = imgPath.getImgId();
                } else if (uppicnum == 3) {
                    aq.id(headview.findViewById(R.id.id_img_03)).image(imgPath.getUrl());
                    img03 = imgPath.getImgId();
                } else if (uppicnum == 4) {
                    aq.id(headview.findViewById(R.id.id_img_04)).image(imgPath.getUrl());
                    img04 = imgPath.getImgId();
                }
                // After each successful upload the picture selector's image cache is cleared.
                PictureFileUtils.deleteCacheDirFile(SupplyDetailAActivity.this, PictureMimeType.ofImage());
            }
        }
    };
    private final int REQUEST_CAR = 0x58;
    private final int REQUEST_NUM = 0x63;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan result is applied before the cancel check; an OK result from the scanner fills
        // the bill number field.
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE && data != null) {
            String result = data.getStringExtra("result");
            aq.id(headview.findViewById(R.id.id_bill_no)).text(result);
        }
        // Cancelled results stop here, so an abandoned picture pick never reaches the upload.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first selected picture's compressed path is uploaded; an empty selection
            // would make get(0) throw.
            List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
            supplyDetailAPresenter.UploadImg(user, selectList2.get(0).getCompressPath(), handler);
        }
    }

    @Override
    public void SupplyDetailData(SupplyDetail supplyDetail) {
        // These three values are kept for the appointment screens and the whole_car check.
        warehouseId = supplyDetail.getWarehouseId();
        supplierName = supplyDetail.getSupplier_name();
        warehouseName = supplyDetail.getWarehousename();
        aq.id(headview.findViewById(R.id.id_order_number)).text(supplyDetail.getOrder_number());
        aq.id(headview.findViewById(R.id.id_supplier_name)).text(supplyDetail.getSupplier_name());
        // product_type "1" labels the order as whole machines, any other value as parts.
        if (supplyDetail.getProduct_type().equals("1")) {
            aq.id(headview.findViewById(R.id.id_sponsor_LeiXing)).text("整机");
        } else {
            aq.id(headview.findViewById(R.id.id_sponsor_LeiXing)).text("配件");
        }
        aq.id(headview.findViewById(R.id.id_createdOn)).text(supplyDetail.getCreatedOn());
        aq.id(headview.findViewById(R.id.id_modifiedOn)).text(supplyDetail.getModifiedOn());
        aq.id(headview.findViewById(R.id.id_warehousename)).text(supplyDetail.getWarehousename());
        aq.id(headview.findViewById(R.id.id_consign_location)).text(supplyDetail.getConsign_location());
        aq.id(headview.findViewById(R.id.id_delivery_remark)).text(supplyDetail.getDelivery_remark());
        aq.id(headview.findViewById(R.id.id_all_count)).text(supplyDetail.getAll_count());
        aq.id(headview.findViewById(R.id.id_all_delivery_count)).text(supplyDetail.getAll_count());
        aq.id(headview.findViewById(R.id.id_delivery_time)).text(supplyDetail.getDelivery_time());
        aq.id(headview.findViewById(R.id.id_bill_no)).text(supplyDetail.getBill_no());
        aq.id(R.id.id_delivery_count).text("(已发" + supplyDetail.getAll_delivery_count() + ")");
        aq.id(headview.findViewById(R.id.id_actual_consign_time)).text(supplyDetail.getActual_consign_time());
        //中转仓
        if (supplyDetail.getHas_target_warehouse().equals("1")) {
            // With a target warehouse the labels name the transit warehouse and its receiving
            // address.
            aq.id(headview.findViewById(R.id.id_warehousenameName)).text("商城中转仓");
            aq.id(headview.findViewById(R.id.id_consign_location_Name)).text("中转仓收货地址");
        } else {
            aq.id(headview.findViewById(R.id.id_warehousenameName)).text("商城收货仓");
            aq.id(headview.findViewById(R.id.id_consign_location_Name)).text("收货地址");
        }

        // The header's total sent count is summed from the rows: rows with 2, 0 and 5 sent show
        // "7". It replaces the text set above, and each has_send_count must parse as an integer.
        Integer all_delivery_count = 0;
        for (int i = 0; i < supplyDetail.getDetail().size(); i++) {
            all_delivery_count = all_delivery_count + Integer.parseInt(supplyDetail.getDetail().get(i).getHas_send_count());
        }

        aq.id(headview.findViewById(R.id.id_all_delivery_count)).text(all_delivery_count.toString());
        // The rows go to the base list through listSuccess.
        listSuccess(supplyDetail.getDetail());
    }

    @Override
    public void SupplyDetailDataCheck(int type) {
        // type 0 opens the booking form, any other value the appointment list. In this class the
        // check is requested only for whole_car, so the logistics branches add the piece count for
        // other callers of this callback.
        if (type == 0) {//跳入预约页面
            if (tranSportType.equals("whole_car")) {
                startActivity(new Intent(this, TimeAppointmentActivity.class)
                        .putExtra("warehouseCode", warehouseId)
                        .putExtra("supplierName", supplierName)
                        .putExtra("warehouseName", warehouseName)
                        .putExtra("id", id)
                        .putExtra("order_number", order_number)
                        .putExtra("order_status", order_status)
                        .putExtra("type", tranSportType));
            } else {
                startActivity(new Intent(this, TimeAppointmentActivity.class)
                        .putExtra("type", tranSportType)
                        .putExtra("warehouseCode", warehouseId)
                        .putExtra("supplierName", supplierName)
                        .putExtra("id", id)
                        .putExtra("order_number", order_number)
                        .putExtra("order_status", order_status)
                        .putExtra("warehouseName", warehouseName)
                        .putExtra("tonnage", (((EditText) headview.findViewById(R.id.tv_head_supplyDetaila_logisticsTonnage)).getText().toString().trim()))
                        .putExtra("num", (((EditText) headview.findViewById(R.id.edt_head_supplyd_num)).getText().toString().trim()))
                );
            }
        } else {
            if (tranSportType.equals("whole_car")) {
                startActivity(new Intent(this, TimeAppointmentListActivity.class)
                        .putExtra("warehouseCode", warehouseId)
                        .putExtra("supplierName", supplierName)
                        .putExtra("warehouseName", warehouseName)
                        .putExtra("id", id)
                        .putExtra("order_number", order_number)
                        .putExtra("order_status", order_status)
                        .putExtra("type", tranSportType));
            } else {
                startActivity(new Intent(this, TimeAppointmentListActivity.class)
                        .putExtra("type", tranSportType)
                        .putExtra("warehouseCode", warehouseId)
                        .putExtra("supplierName", supplierName)
                        .putExtra("id", id)
                        .putExtra("order_number", order_number)
                        .putExtra("order_status", order_status)
                        .putExtra("warehouseName", warehouseName)
                        .putExtra("num", (((EditText) headview.findViewById(R.id.edt_head_supplyd_num)).getText().toString().trim()))
                );
            }
        }
    }

    @Override
    public void PurchasingOrderDelivery() {
        // After a keep succeeds the order is reloaded so the header and rows show the server's
        // state.
        onRefresh();
    }

    @Override
    public void ConfrimPurchasingOrderDelivery() {
        // Success re-enables the confirm button, reports RESULT_OK to the caller and closes the
        // screen.
        aq.id(R.id.tv_confirm).enabled(true).backgroundColor(ContextCompat.getColor(mContext, R.color.elvatroBlue));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void ConfrimPurchasingOrderDeliveryError() {
        // On failure the button is turned back on so the user can try again.
        aq.id(R.id.tv_confirm).enabled(true).backgroundColor(ContextCompat.getColor(mContext, R.color.elvatroBlue));
    }

    private void openAnim(final View button, int collapsedHeight) {
        button.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(button, 0, collapsedHeight);
        animator.start();
    }

    private void closeAnimate(final View view) {
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    public void Keep(View view) {

    }
}
