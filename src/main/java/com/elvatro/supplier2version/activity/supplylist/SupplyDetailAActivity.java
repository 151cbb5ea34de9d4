/*
 * Shows one supply order's detail as a refreshable list of order lines under a header. The
 * supplier sets per-line delivery quantities, a delivery date, a bill number (typed or scanned)
 * and up to four photos, then saves or confirms the delivery through SupplyDetailAPresenter. init
 * reads the order id and status from the intent, builds the list and header, and asks the
 * presenter for the detail. The presenter answers through SupplyDetailData, which fills the
 * header, the photo slots and the list. The img01–img04 ids and the header fields are shared state
 * that getParams_2 gathers before each save or confirm call.
 */
package com.elvatro.supplier2version.activity.supplylist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.base.BaseMvpListActivity;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.model.ImgPath;
import com.elvatro.supplier.model.SupplyDetail;
import com.elvatro.supplier.utils.CommonUtils;
import com.elvatro.supplier.utils.GlideUtil;
import com.elvatro.supplier.utils.MyPictureUtil;
import com.elvatro.supplier.utils.view.ConfirmDialog;
import com.elvatro.supplier.utils.view.MyDialog;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

@CreatePresenter(presenter = SupplyDetailAPresenter.class)
public class SupplyDetailAActivity extends BaseMvpListActivity<CommonAdapter<Detail>, Detail> implements ISupplyDetail {

    /**
     * Header view inflated in init and added above the order lines. Every header lookup goes
     * through it, so it must exist before the detail callback, the upload handler or any header
     * click runs.
     */
    private View headview;
    /**
     * img01–img04 hold the server image ids of the four photo slots, and an empty string means the
     * slot is empty. bill_no, delivery_time, delivery_remark and img_ids are rebuilt by
     * getParams_2 before each request. id_2 and order_status come from the intent and stay null if
     * the extra is missing.
     */
    private String time = "", img01 = "", img02 = "", img03 = "", img04 = "", bill_no = "", delivery_time = "",
            delivery_remark = "", img_ids = "", id_2, order_status;
    /**
     * Request code given to the scan screen and matched in onActivityResult, so that only a scan
     * result is written into the bill number field.
     */
    private int REQUEST_QR_CODE = 77;
    /**
     * Slot (1–4) that the next uploaded picture fills. It is set by the slot's click and read by
     * the handler when the upload result arrives. Any other value, such as the initial 0, leaves
     * every slot unchanged.
     */
    private int uppicnum;

    @PresenterVariable
    private SupplyDetailAPresenter supplyDetailAPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_supply_detail_a_v2;
    }

    /**
     * The order of steps matters. item_layout is set before initListView so rows use it, and the
     * header is added before RunAction so the detail callback finds its views. setStatus runs
     * after the header exists.
     */
    @Override
    public void init() {
        id_2 = getIntent().getStringExtra("id");
        order_status = getIntent().getStringExtra("order_status");
        item_layout = R.layout.item_supplydetaila_v2;
        initListView(new LinearLayoutManager(this));
        // The whole detail arrives in one call, so pull-to-refresh reloads it and load-more stays
        // off.
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(false);
        headview = View.inflate(this, R.layout.head_supplydetaila_v2, null);
        mRecyclerView.addHeaderView(headview);
        RunAction(page);
        initclick(headview);
        // setStatus calls equals on order_status, so a missing "order_status" extra throws a
        // NullPointerException here.
        setStatus();
        titleView.getRightTextTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the confirmation list for the same order id, with type "Supply".
                startActivity(new Intent(mContext,ConfrimListActivity.class).putExtra("id",id_2).putExtra("type","Supply"));
            }
        });
        // Collapsible part of the header, toggled by the tv_open label.
        final LinearLayout layoutClose =  headview.findViewById(R.id.ll_close);
        aq.id(headview.findViewById(R.id.tv_open)).clicked(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // 8 is View.GONE, so a hidden section opens and its label switches to the collapse
                // text. VISIBLE, and also INVISIBLE (4), fall to the else branch and hide it.
                if(8==layoutClose.getVisibility()){
                    layoutClose.setVisibility(View.VISIBLE);
                    aq.id(headview.findViewById(R.id.tv_open)).text("全部收起");
                }else {
                    layoutClose.setVisibility(View.GONE);
                    aq.id(headview.findViewById(R.id.tv_open)).text("展开全部");
                }
            }
        });
    }
    /**
     * Draws a four-step progress bar from order_status "0" to "3". Marks up to and including the
     * status get white text with icon_7, and later marks get ruigublue_6 with icon_8. Connectors
     * before the current step get icon_11, the current connector gets icon_9, and those beyond get
     * icon_10. For example, status "1" gives white marks 0–1 and connectors icon_11, icon_9,
     * icon_10. Any other status leaves the header as the layout draws it.
     */
    private void setStatus(){
        Drawable drawable1= Objects.requireNonNull(ContextCompat.getDrawable(mContext, R.mipmap.icon_7));
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
        // icons would have empty bounds and not show.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        Drawable drawable2= Objects.requireNonNull(ContextCompat.getDrawable(mContext, R.mipmap.icon_8));
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        if(order_status.equals("0")){

            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));

            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable2, null, null);
            // With status "0" the first connector is the current one and the other two are still
            // ahead.
            aq.id(headview.findViewById(R.id. iv_progressMark_0)).image(R.mipmap.icon_9);
            aq.id(headview.findViewById(R.id. iv_progressMark_1)).image(R.mipmap.icon_10);
            aq.id(headview.findViewById(R.id. iv_progressMark_2)).image(R.mipmap.icon_10);
        }else if(order_status.equals("1")){

            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));

            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable2, null, null);
            aq.id(headview.findViewById(R.id. iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id. iv_progressMark_1)).image(R.mipmap.icon_9);
            aq.id(headview.findViewById(R.id. iv_progressMark_2)).image(R.mipmap.icon_10);
        }else if(order_status.equals("2")){

            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigublue_6));

            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable2, null, null);
            aq.id(headview.findViewById(R.id. iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id. iv_progressMark_1)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id. iv_progressMark_2)).image(R.mipmap.icon_9);
        }else if(order_status.equals("3")){

            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.white));

            ((TextView)headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView)headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable1, null, null);
            // Status "3" is the last step, so all three connectors show as passed.
            aq.id(headview.findViewById(R.id. iv_progressMark_0)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id. iv_progressMark_1)).image(R.mipmap.icon_11);
            aq.id(headview.findViewById(R.id. iv_progressMark_2)).image(R.mipmap.icon_11);
        }
    }
    private void initclick(View headview) {
        // Sets every line's delivery count to what remains to send: count minus has_send_count.
        // For example, 10 ordered and 4 sent gives 6. A null or non-numeric count throws
        // NumberFormatException before the adapter is told.
        aq.id(headview.findViewById(R.id.id_delivery_allproduct)).clicked(new View.OnClickListener() { //已拍订单全部
            @Override
            public void onClick(View v) {
                for (Detail detail : list) {
                    detail.setDelivery_count((Integer.parseInt(detail.getCount()) - Integer.parseInt(detail.getHas_send_count())) + "");
                }
                // One refresh after the loop redraws every row with its new count.
                TbaseAdapter.notifyDataSetChanged();
            }
        });
        aq.id(headview.findViewById(R.id.id_time)).clicked(new View.OnClickListener() { //选择时间
            @Override
            public void onClick(View v) {
                // The picker opens on today's date.
                final Calendar instance = Calendar.getInstance();
                new DatePickerDialog(SupplyDetailAActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // i is the year, i1 the zero-based month and i2 the day, all passed
                        // straight to CommonUtils.getMonth. The shown text, not the time field, is
                        // what getParams_2 later sends.
                        time = CommonUtils.getMonth(i, i1, i2);
                        aq.id(headview.findViewById(R.id.id_delivery_time)).text(time);
                    }
                }, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DATE)).show();
            }
        });

        aq.id(headview.findViewById(R.id.id_scan)).clicked(new View.OnClickListener() { //扫码
            @Override
            public void onClick(View v) {
                // The scanned text comes back in onActivityResult under REQUEST_QR_CODE.
                startActivityForResult(new Intent(SupplyDetailAActivity.this, CaptureActivity.class),REQUEST_QR_CODE);
            }
        });

        // Each slot click opens the picture chooser and records its slot number in the same click,
        // so the number is in place before any picked image is uploaded.
        aq.id(headview.findViewById(R.id.id_img_01)).clicked(new View.OnClickListener() {   //上传图片
            @Override
            public void onClick(View v) {
                initAlertDialog();
                uppicnum = 1;
            }
        });

        aq.id(headview.findViewById(R.id.id_img_02)).clicked(new View.OnClickListener() {   //上传图片
            @Override
            public void onClick(View v) {
                initAlertDialog();
                uppicnum = 2;
            }
        });

        aq.id(headview.findViewById(R.id.id_img_03)).clicked(new View.OnClickListener() {   //上传图片
            @Override
            public void onClick(View v) {
                initAlertDialog();
                uppicnum = 3;
            }
        });

        aq.id(headview.findViewById(R.id.id_img_04)).clicked(new View.OnClickListener() {   //上传图片
            @Override
            public void onClick(View v) {
                initAlertDialog();
                uppicnum = 4;
            }
        });
    }

    /**
     * Saves the delivery without confirming it. When the presenter reports success,
     * PurchasingOrderDelivery reloads the detail.
     */
    public void Keep(View v) {
        getParams_2();
        supplyDetailAPresenter.SetPurchasingOrderDelivery(user, id_2, delivery_time, delivery_remark, bill_no, img_ids, list);
    }

    public void Confrim(View v) {
        // The dialog only asks for confirmation. The request is sent from its confirm button.
        final ConfirmDialog dialog = new ConfirmDialog(this, R.style.IOSDialog, R.layout.confirm_dialog_v2, "请确认所填信息正确，一但发货将无法更改");
        dialog.show();
        dialog.findViewById(R.id.id_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables and greys the confirm button before sending so it can't be sent twice.
                // Only ConfrimPurchasingOrderDelivery or ConfrimPurchasingOrderDeliveryError
                // enables it again.
                aq.id(R.id.tv_confirm).enabled(false).backgroundColor(ContextCompat.getColor(mContext, R.color.gray));
                dialog.dismiss();
                getParams_2();
                supplyDetailAPresenter.SetConfrimPurchasingOrderDelivery(user, id_2, delivery_time, delivery_remark, bill_no, img_ids, list);
            }
        });
    }

    /**
     * Builds img_ids from the non-empty slots in slot order, with a comma after each id. For
     * example, img01 "a", img02 "" and img03 "c" give "a,c,", and four empty slots give "". It
     * then reads the date, remark and bill number from the header.
     */
    private void getParams_2(){
        img_ids = "";
        if (!TextUtils.isEmpty(img01)) {
            img_ids += img01 + ",";
        }
        if (!TextUtils.isEmpty(img02)) {
            img_ids += img02 + ",";
        }
        if (!TextUtils.isEmpty(img03)) {
            img_ids += img03 + ",";
        }
        if (!TextUtils.isEmpty(img04)) {
            img_ids += img04 + ",";
        }
        delivery_time = ""; //发货时间
        delivery_remark = ""; //备注
        bill_no = ""; //送货单

        // These read the header's current text, so values from SupplyDetailData, the date picker,
        // a scan or typing are all sent the same way.
        delivery_time = aq.id(headview.findViewById(R.id.id_delivery_time)).getText().toString();
        delivery_remark = aq.id(headview.findViewById(R.id.id_delivery_remark)).getText().toString();
        bill_no = aq.id(headview.findViewById(R.id.id_bill_no)).getText().toString();
    }
    @Override
    protected void RunAction(int page) {
        // page is not used, because the whole order detail is fetched by its id.
        supplyDetailAPresenter.GetSupplyDetail(user, id_2);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Each listener below captures this Detail, so edits change the entry in list that Keep
        // and Confrim send to the presenter.
        final Detail d = list.get(position);
        aq.id(holder.getView(R.id.id_name)).text(d.getName());
        aq.id(holder.getView(R.id.id_sku)).text(d.getBianma());
        aq.id(holder.getView(R.id.id_count)).text("计划供货数："+ d.getCount());
        aq.id(holder.getView(R.id.countnum)).text(d.getDelivery_count());
        aq.id(holder.getView(R.id.id_min_unit_promotion_price)).text("¥"+ d.getMin_unit_promotion_price());

        // The span starts at index 3, right after the three-character prefix, so only the sent
        // count is coloured blue.
        SpannableString mSpString = new SpannableString("已发："+ d.getHas_send_count());
        mSpString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF228FFF")),3, mSpString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        aq.id(holder.getView(R.id.id_delivery_count)).text(mSpString);
        GlideUtil.updateImage(mContext, d.getI_picture(), (ImageView) holder.getView(R.id.iv_image));
        holder.getView(R.id.countminus).setOnClickListener(new View.OnClickListener() {  //减
            @Override
            public void onClick(View v) {
                // Decreases only while the count is above 0, so it never goes negative.
                if (Integer.parseInt(d.getDelivery_count()) > 0) {
                    d.setDelivery_count((Integer.parseInt(d.getDelivery_count()) - 1) + "");
                    TbaseAdapter.notifyDataSetChanged();
                }
            }
        });
        holder.getView(R.id.countplus).setOnClickListener(new View.OnClickListener() { //加
            @Override
            public void onClick(View v) {
                // Increases only below the remaining amount. For example, with 10 ordered, 4 sent
                // and 6 chosen, plus does nothing.
                if (Integer.parseInt(d.getDelivery_count()) < Integer.parseInt(d.getCount()) - Integer.parseInt(d.getHas_send_count())) {
                    d.setDelivery_count((Integer.parseInt(d.getDelivery_count()) + 1) + "");
                    TbaseAdapter.notifyDataSetChanged();
                }
            }
        });
        holder.getView(R.id.countnum).setOnClickListener(new View.OnClickListener() { //输入
            @Override
            public void onClick(View v) {
                final MyDialog dialog = new MyDialog(SupplyDetailAActivity.this, R.style.IOSDialog, R.layout.productnumber_ios_dialog_v2);
                dialog.show();
                //确定
                dialog.findViewById(R.id.id_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input just closes the dialog. Non-numeric input throws
                        // NumberFormatException when parsed.
                        if (!aq.id(dialog.findViewById(R.id.id_count)).getText().toString().equals("")) {
                            // A typed value above count minus has_send_count is refused with a
                            // toast and the old count stays. For example, 10 ordered, 4 sent and 7
                            // typed is refused. The adapter is refreshed either way.
                            if (Integer.parseInt(aq.id(dialog.findViewById(R.id.id_count)).getText().toString()) <= Integer.parseInt(d.getCount()) - Integer.parseInt(d.getHas_send_count())) {
                                d.setDelivery_count(aq.id(dialog.findViewById(R.id.id_count)).getText().toString());
                            } else {
                                Toast.makeText(SupplyDetailAActivity.this, "输入的数量大于最大订货数", Toast.LENGTH_SHORT).show();
                            }
                            TbaseAdapter.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    }
                });
                //取消
                dialog.findViewById(R.id.id_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        holder.getView(R.id.id_all).setOnClickListener(new View.OnClickListener() { //全部
            @Override
            public void onClick(View v) {
                // Same rule as the header's fill-all button, applied to this line only.
                d.setDelivery_count((Integer.parseInt(d.getCount()) - Integer.parseInt(d.getHas_send_count())) + "");
                TbaseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Row taps do nothing. Only the buttons inside each row react.
     */
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }


    /**
     * Opens a chooser between the album and the camera and hands the choice to MyPictureUtil. Each
     * choice closes the dialog. onActivityResult uploads only results whose request code is
     * PictureConfig.CHOOSE_REQUEST.
     */
    public void initAlertDialog() {

        final MyDialog dialog = new MyDialog(this, R.style.IOSDialog, R.layout.pic_ios_dialog_v2);
        dialog.show();
        dialog.findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPictureUtil.SelectPicture(SupplyDetailAActivity.this);
                dialog.dismiss();
            }
        });

//拍照
        dialog.findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPictureUtil.UploadPicture(SupplyDetailAActivity.this);
                dialog.dismiss();
            }
        });
        //取消
        dialog.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Receives the result of supplyDetailAPresenter.UploadImg. dispatchMessage is overridden, and
     * super runs first.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            // Only messages whose what is 6 are handled. Their obj must be an ImgPath, or the cast
            // below throws ClassCastException.
            if (msg.what == 6) {
                Toast.makeText(SupplyDetailAActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();

                ImgPath data = (ImgPath) msg.obj;

                // The URL is shown in the slot chosen before picking, and its id is stored for the
                // next getParams_2.
                if (uppicnum == 1) {
                    aq.id(headview.findViewById(R.id.id_img_01)).image(data.getUrl());
                    img01 = data.getImgId();
                } else if (uppicnum == 2) {
                    aq.id(headview.findViewById(R.id.id_img_02)).image(data.getUrl());
                    img02 = data.getImgId();
                } else if (uppicnum == 3) {
                    aq.id(headview.findViewById(R.id.id_img_03)).image(data.getUrl());
                    img03 = data.getImgId();
                } else if (uppicnum == 4) {
                    aq.id(headview.findViewById(R.id.id_img_04)).image(data.getUrl());
                    img04 = data.getImgId();
                }

                // Clears the picture library's image cache after each handled upload.
                PictureFileUtils.deleteCacheDirFile(SupplyDetailAActivity.this, PictureMimeType.ofImage());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The scan check runs on its own. Its request code is not CHOOSE_REQUEST, so the switch
        // below ignores it.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_QR_CODE && data != null) {
            String result = data.getStringExtra("result");
            aq.id(headview.findViewById(R.id.id_bill_no)).text(result);
        }

        // A cancelled picker or scan stops here, so nothing is uploaded.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                // Only the first selected picture is uploaded, using its compressed path. An empty
                // selection throws IndexOutOfBoundsException.
                supplyDetailAPresenter.UploadImg(user,selectList.get(0).getCompressPath(),handler);

                break;
        }
    }

    @Override
    public void SupplyDetailData(SupplyDetail d) {
        aq.id(headview.findViewById(R.id.id_order_number)).text(d.getOrder_number()); //采购单号
        aq.id(headview.findViewById(R.id.id_supplier_name)).text(d.getSupplier_name()); //供应商名称
        aq.id(headview.findViewById(R.id.id_createdOn)).text(d.getCreatedOn());//下单时间
        aq.id(headview.findViewById(R.id.id_modifiedOn)).text(d.getModifiedOn());//确认时间
        aq.id(headview.findViewById(R.id.id_warehousename)).text(d.getWarehousename()); //收货地址
        aq.id(headview.findViewById(R.id.id_consign_location)).text(d.getConsign_location()); //仓库
        aq.id(headview.findViewById(R.id.id_delivery_remark)).text(d.getDelivery_remark()); //承运备注
        aq.id(headview.findViewById(R.id.id_all_count)).text(d.getAll_count()); //总订货数
        // all_count is shown here first, and then replaced further down by the sum of the lines'
        // has_send_count.
        aq.id(headview.findViewById(R.id.id_all_delivery_count)).text(d.getAll_count()); //总发货数
        aq.id(headview.findViewById(R.id.id_delivery_time)).text(d.getDelivery_time()); //发货时间
        aq.id(headview.findViewById(R.id.id_bill_no)).text(d.getBill_no()); //送货单号
        aq.id(R.id.id_delivery_count).text("(已发"+d.getAll_delivery_count()+")");
        aq.id(headview.findViewById(R.id.id_actual_consign_time)).text(d.getActual_consign_time()); //实际发货时间


        // Indexes 0–3 map to slots 1–4, and later images are skipped. With fewer than four images,
        // the remaining slots keep their earlier URL and id.
        for (int i = 0; i < d.getDelivery_imgs().size(); i++) {
            if (i == 0) {
                aq.id(headview.findViewById(R.id.id_img_01)).image(d.getDelivery_imgs().get(i).getImg_url());
                img01 = d.getDelivery_imgs().get(i).getImg_id();
            } else if (i == 1) {
                aq.id(headview.findViewById(R.id.id_img_02)).image(d.getDelivery_imgs().get(i).getImg_url());
                img02 = d.getDelivery_imgs().get(i).getImg_id();
            } else if (i == 2) {
                aq.id(headview.findViewById(R.id.id_img_03)).image(d.getDelivery_imgs().get(i).getImg_url());
                img03 = d.getDelivery_imgs().get(i).getImg_id();
            } else if (i == 3) {
                aq.id(headview.findViewById(R.id.id_img_04)).image(d.getDelivery_imgs().get(i).getImg_url());
                img04 = d.getDelivery_imgs().get(i).getImg_id();
            }
        }
        // Adds up the sent counts of every line. For example, lines with 3 and 5 sent show "8". A
        // non-numeric count throws NumberFormatException before the list is filled.
        Integer sum = 0;
        for (int i=0;i<d.getDetail().size();i++){
            sum+=Integer.parseInt(d.getDetail().get(i).getHas_send_count());
        }
        aq.id(headview.findViewById(R.id.id_all_delivery_count)).text(sum.toString());
        // The lines become the adapter's data, and the row editors change them in place.
        listSuccess(d.getDetail());
    }

    @Override
    public void PurchasingOrderDelivery() {
        // Reloads the order after a save so the header and lines show what the server holds.
        onRefresh();
    }

    @Override
    public void ConfrimPurchasingOrderDelivery() {
        // Success enables the button again, returns RESULT_OK to the caller and closes the screen.
        aq.id(R.id.tv_confirm).enabled(true).backgroundColor(ContextCompat.getColor(mContext, R.color.elvatroBlue));
        setResult(Activity.RESULT_OK);
        finish();

    }

    @Override
    public void ConfrimPurchasingOrderDeliveryError() {
        // Failure enables the button again so the user can retry. The screen stays open with its
        // entered data.
        aq.id(R.id.tv_confirm).enabled(true).backgroundColor(ContextCompat.getColor(mContext, R.color.elvatroBlue));
    }
    /**
     * Shows the view at once and then grows its height from 0 to height.
     */
    private void openAnim(View view, int height){
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(view, 0, height);
        animator.start();

    }
    /**
     * Shrinks the view from its current height to 0, then sets it to GONE at the end. Its layout
     * height is left at 0 afterwards.
     */
    private void closeAnimate(final View view){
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
    /**
     * Builds, but does not start, an animator that sets the view's height to each animated int
     * value. Callers start it and may add listeners first.
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){

            @Override

            public void onAnimationUpdate(ValueAnimator arg0) {

                int value = (int) arg0.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();

                layoutParams.height = value;

                // Setting the params again requests a new layout. Changing the height field alone
                // would not redraw the view.
                v.setLayoutParams(layoutParams);

            }

        });

        return animator;

    }
}
