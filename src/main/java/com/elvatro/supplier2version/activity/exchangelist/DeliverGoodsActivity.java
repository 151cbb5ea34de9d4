/*
 * Shows and edits a shipping form for an exchange order. A header holds a five-step progress bar,
 * delivery date, bill number (scanned or typed), remark and up to four photos, and sits above
 * product rows whose quantity to ship can be changed. init reads the order id and status from the
 * intent and asks the presenter for the page; ChangeOrderShippingPageData then writes that data
 * into the header and hands the rows to the list. Photos travel from the picker dialog through
 * onActivityResult to the presenter's upload, which reports back through handler into the slot
 * named by uppicnum. Keep and Confrim both collect the header through getParams_2 and send the
 * same save request with a different last flag; SaveChangeOrderData then closes the screen with
 * RESULT_OK.
 */
package com.elvatro.supplier2version.activity.exchangelist;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.activity.supplylist.ConfrimListActivity;
import com.elvatro.supplier2version.base.BaseMvpListActivity;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.DeliverGoods;
import com.elvatro.supplier.model.DeliveryImgs;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.model.ImgPath;
import com.elvatro.supplier.utils.CommonUtils;
import com.elvatro.supplier.utils.GlideUtil;
import com.elvatro.supplier.utils.MyPictureUtil;
import com.elvatro.supplier.utils.view.ConfirmDialog;
import com.elvatro.supplier.utils.view.MyDialog;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

@CreatePresenter(presenter = {DeliverGoodsPresenter.class})
public class DeliverGoodsActivity extends BaseMvpListActivity<CommonAdapter<Detail>, Detail> implements IDeliverGoods {
    // Used from init onward and never assigned in this class, so it has to be filled before init
    // runs; every load, save and upload goes through it.
    @PresenterVariable
    private DeliverGoodsPresenter deliverGoodsPresenter;
    private String id_2;//订单id
    private View headview;
    // Last date picked in the dialog; it is only shown in the header, while the value sent on save
    // is read back from the header text in getParams_2.
    private String time="";
    // Image ids for the four photo slots, filled either from loaded data or from an upload; an
    // empty string marks a free slot and is skipped when img_ids is built.
    private String img01 = "";
    private String img02 = "";
    private String img03 = "";
    private String img04 = "";
    private String order_status;//发货状态
    // Slot, 1 to 4, that the next uploaded photo goes into; set when a slot is tapped and read
    // when the upload message arrives, so the latest tap decides the slot if several are made
    // before the upload returns.
    private int uppicnum;
    // bill_no, delivery_time, delivery_remark and img_ids are rebuilt by getParams_2 right before
    // each save and passed to the presenter.
    private String bill_no = "";
    private String delivery_time = "";
    private String delivery_remark = "";
    private String img_ids = "";
    // Request code pairing the scanner start in initclick with the check in onActivityResult.
    private int REQUEST_QR_CODE=77;
    @Override
    protected int getContentView() {
        return R.layout.activity_deliver_goods_v2;
    }

    @Override
    public void init() {
        // Window.setStatusBarColor exists from API 21, so the M check only limits where the color
        // is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));//设置状态栏背景色
        }
        // Both extras are required: order_status is compared with equals in setStatus, so a
        // missing extra would throw there.
        id_2 = getIntent().getStringExtra("id");
        order_status = getIntent().getStringExtra("order_status");
        initMenu("换货发货单", "");
        item_layout = R.layout.item_delivergoods_v2;
        initListView(new LinearLayoutManager(this));
        // All rows come from a single request, so pull-to-refresh and paging are turned off and
        // RunAction ignores its page argument.
        mRecyclerView.setRefreshEnabled(false);//禁止下拉
        mRecyclerView.setLoadMoreEnabled(false);//禁止加载更多
        // The header holds every form field; it is inflated and attached before RunAction because
        // ChangeOrderShippingPageData and setStatus write into it.
        headview = View.inflate(this, R.layout.head_delivergoods_v2, null);
        mRecyclerView.addHeaderView(headview);
        RunAction(page);
        initclick(headview);
        setStatus();
        // Tapping the title bar's right text opens ConfrimListActivity for the same order id,
        // tagged with type Change.
        titleView.getRightTextTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext,ConfrimListActivity.class).putExtra("id",id_2).putExtra("type","Change"));
            }
        });
    }

    // Paints the five progress labels and four connector icons from order_status. For a status s
    // from 2 to 6, labels 0 to s-2 get white text and icon_7, the rest ruigutext12 and icon_8.
    // Connector k shows icon_12 below s-2, icon_14 at s-2 and icon_13 above. Example: s=4 whitens
    // labels 0 to 2 and sets the connectors to 12, 12, 14, 13. Any other value changes nothing.
    private void setStatus() {
        Drawable drawable1 = ContextCompat.getDrawable(mContext, R.mipmap.icon_7);
        // setCompoundDrawables draws with the drawable's own bounds, so each drawable is given its
        // intrinsic size first; without bounds the icons would not appear.
        Objects.requireNonNull(drawable1).setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        Drawable drawable2 = ContextCompat.getDrawable(mContext, R.mipmap.icon_8);
        Objects.requireNonNull(drawable2).setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

        // Status 1 and 2 run identical code: only the first label is reached and the first
        // connector is the current one.
        if (order_status.equals("1")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable2, null, null);
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);


        } else if (order_status.equals("2")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable2, null, null);
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);
        } else if (order_status.equals("3")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable2, null, null);
            // From status 3 on, connectors before the current step switch to icon_12.
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_13);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);


        } else if (order_status.equals("4")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable2, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable2, null, null);
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_14);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);

        } else if (order_status.equals("5")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.ruigutext12));
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable2, null, null);
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_14);

        } else if (order_status.equals("6")) {
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, drawable1, null, null);
            ((TextView) headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, drawable1, null, null);
            // At status 6 all five labels are reached and no connector shows icon_14.
            aq.id(headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_12);
            aq.id(headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_12);
        }
    }

    // Wires the header's buttons: fill all rows, date picker, bill number scan and the four photo
    // slots. Called once from init with the inflated header.
    private void initclick(View view) {

        aq.id(view.findViewById(R.id.id_delivery_allproduct)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets every row's quantity to what is still open, due minus already sent; for
                // example 10 due and 4 sent gives 6. Both values must be integer strings or
                // parseInt throws, and the count is stored back as a string.
                for (Detail de : list) {
                    de.setMy_return_num((Integer.parseInt(de.getMinunitQuantity()) - Integer.parseInt(de.getReturn_num()) + ""));
                }
                // Rows read my_return_num on bind, so the whole list is redrawn to show the new
                // counts.
                TbaseAdapter.notifyDataSetChanged();
            }
        });
        //选择日期
        aq.id(view.findViewById(R.id.id_time)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The picker opens on today's date.
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(DeliverGoodsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePickerDialog gives a zero-based month, which is passed unchanged to
                        // CommonUtils.getMonth; the formatted text is written into the header,
                        // where getParams_2 later reads it.
                        time = CommonUtils.getMonth(year, month, dayOfMonth);
                        aq.id(headview.findViewById(R.id.id_delivery_time)).text(time);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
        aq.id(view.findViewById(R.id.id_scan)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanner returns its text under the extra result, which onActivityResult
                // writes into the bill number field.
                startActivityForResult(new Intent(DeliverGoodsActivity.this, CaptureActivity.class), REQUEST_QR_CODE);
            }
        });
        aq.id(view.findViewById(R.id.id_img_01)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog does not block, so uppicnum is set right after it opens, well before
                // a picked photo is uploaded and handler reads the slot.
                initAlertDialog();
                uppicnum = 1;
            }
        });

        aq.id(view.findViewById(R.id.id_img_02)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAlertDialog();
                uppicnum = 2;
            }
        });
        aq.id(view.findViewById(R.id.id_img_03)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAlertDialog();
                uppicnum = 3;
            }
        });
        aq.id(view.findViewById(R.id.id_img_04)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAlertDialog();
                uppicnum = 4;
            }
        });


    }

    // Saves the form with flag 1, without confirmation; getParams_2 runs first so the request
    // carries the header as it is now, not values from an earlier save.
    public void  Keep(View view){
        getParams_2();
        deliverGoodsPresenter.GetSaveChangeOrder(user,id_2,delivery_time,delivery_remark,bill_no,img_ids,list,"1");
    }
    // Sends the same save with flag 2, but only after the user taps confirm in the dialog warning
    // that shipped data can no longer be changed; closing the dialog any other way sends nothing.
    public void  Confrim(View view){
        final ConfirmDialog dialog = new ConfirmDialog(this, R.style.IOSDialog, R.layout.confirm_dialog_v2, "请确认所填信息正确，一但发货将无法更改");
        dialog.show();
        dialog.findViewById(R.id.id_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParams_2();
                deliverGoodsPresenter.GetSaveChangeOrder(user,id_2,delivery_time,delivery_remark,bill_no,img_ids,list,"2");
                dialog.dismiss();
            }
        });
    }
    //拼接参数
    private void getParams_2(){
        // Joins non-empty slot ids in slot order, each followed by a comma. With only slots 1 and
        // 3 holding 11 and 33 the result is 11,33, including the trailing comma; with no photos it
        // stays empty.
        img_ids = "";
        if (!TextUtils.isEmpty(img01)) {
            img_ids += img01+",";
        }
        if (!TextUtils.isEmpty(img02)) {
            img_ids += img02+",";
        }
        if (!TextUtils.isEmpty(img03)) {
            img_ids += img03+",";
        }
        if (!TextUtils.isEmpty(img04)) {
            img_ids += img04+",";
        }
        // The three text fields are read fresh from the header each time, so typed, scanned,
        // picked or loaded values all end up in the request.
        delivery_time = "";
        delivery_remark = "";
        bill_no = "";
        delivery_time = aq.id(headview.findViewById(R.id.id_delivery_time)).getText().toString();
        delivery_remark = aq.id(headview.findViewById(R.id.id_delivery_remark)).getText().toString();
        bill_no = aq.id(headview.findViewById(R.id.id_bill_no)).getText().toString();

    }

    @Override
    protected void RunAction(int page) {
        // Loads the whole page for this order; the answer arrives through
        // ChangeOrderShippingPageData.
        deliverGoodsPresenter.GetChangeOrderShippingPage(user,id_2);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // d is captured by the listeners below, which are set again on every bind, so each
        // listener edits the row currently shown at this position.
        Detail d = list.get(position);
        aq.id(holder.getView(R.id.id_name)).text(d.getName());
        aq.id(holder.getView(R.id.id_sku)).text(d.getBianma());
        // Due, chosen and already-sent counts are strings in Detail; the counters below parse them
        // as integers.
        aq.id(holder.getView(R.id.id_minunitQuantity)).text("应发数：" +d.getMinunitQuantity());
        aq.id(holder.getView(R.id.countnum)).text(d.getMy_return_num());
        aq.id(holder.getView(R.id.id_return_num)).text("已发：" + d.getReturn_num());
        GlideUtil.updateImage(mContext,d.getI_picture(),(ImageView) holder.getView(R.id.iv_image));

        holder.getView(R.id.countminus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count never goes below zero.
                if (Integer.parseInt(d.getMy_return_num())>0){
                    d.setMy_return_num((Integer.parseInt(d.getMy_return_num())-1)+"");
                    TbaseAdapter.notifyDataSetChanged();
                }
            }
        });

        holder.getView(R.id.countplus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count may rise only up to the open amount, due minus sent; with 10 due, 4
                // sent and 6 chosen, a tap does nothing.
                if (Integer.parseInt(d.getMy_return_num())<(Integer.parseInt(d.getMinunitQuantity())-Integer.parseInt(d.getReturn_num()))){
                    d.setMy_return_num((Integer.parseInt(d.getMy_return_num())+1)+"");
                    TbaseAdapter.notifyDataSetChanged();
                }
            }
        });

        holder.getView(R.id.countnum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets the user type a count directly instead of stepping it.
                final MyDialog dialog = new MyDialog(DeliverGoodsActivity.this, R.style.IOSDialog, R.layout.productnumber_ios_dialog_v2);
                dialog.show();
                dialog.findViewById(R.id.id_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input just closes the dialog. A number above the open amount shows
                        // a toast and keeps the old count; otherwise the typed text becomes the
                        // count. The list is redrawn in both non-empty cases.
                        if (!aq.id(dialog.findViewById(R.id.id_count)).getText().toString().equals("")) {
                            if (Integer.parseInt(aq.id(dialog.findViewById(R.id.id_count)).getText().toString()) <=Integer.parseInt(d.getMinunitQuantity())-Integer.parseInt(d.getReturn_num())) {
                                d.setMy_return_num(aq.id(dialog.findViewById(R.id.id_count)).getText().toString());

                            } else {
                                Toast.makeText(DeliverGoodsActivity.this, "输入的数量大于最大订货数", Toast.LENGTH_SHORT).show();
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
        // Sets only this row to its open amount, as the header's all-products button does for
        // every row.
        holder.getView(R.id.id_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.setMy_return_num((Integer.parseInt(d.getMinunitQuantity())-Integer.parseInt(d.getReturn_num()))+"");
                TbaseAdapter.notifyDataSetChanged();
            }
        });

    }


    // Receives upload results from the presenter. Only a message whose what equals 6 is handled;
    // its obj must be an ImgPath, whose url is shown and whose id is stored in the slot that
    // uppicnum names. Any other what goes only through the default dispatch.
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 6) {
                Toast.makeText(mContext, "图片上传成功", Toast.LENGTH_SHORT).show();
                ImgPath newpath = (ImgPath) msg.obj;
                if (uppicnum == 1) {
                    aq.id(headview.findViewById(R.id.id_img_01)).image(newpath.getUrl());
                    img01 = newpath.getImgId();
                } else if (uppicnum == 2) {
                    aq.id(headview.findViewById(R.id.id_img_02)).image(newpath.getUrl());
                    img02 = newpath.getImgId();
                } else if (uppicnum == 3) {
                    aq.id(headview.findViewById(R.id.id_img_03)).image(newpath.getUrl());
                    img03 = newpath.getImgId();
                } else if (uppicnum == 4) {
                    aq.id(headview.findViewById(R.id.id_img_04)).image(newpath.getUrl());
                    img04 = newpath.getImgId();
                }
                // After a successful upload, the picture library's cached image files are deleted.
                PictureFileUtils.deleteCacheDirFile(mContext, PictureMimeType.ofImage());
            }
        }
    };

    // Shows a three-button dialog: album calls MyPictureUtil.SelectPicture, phone calls
    // MyPictureUtil.UploadPicture, and finish only closes it. Each button closes the dialog.
    public void initAlertDialog() {
        final MyDialog dialog = new MyDialog(this, R.style.IOSDialog, R.layout.pic_ios_dialog_v2);
        dialog.show();
        dialog.findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyPictureUtil.SelectPicture(DeliverGoodsActivity.this);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyPictureUtil.UploadPicture(DeliverGoodsActivity.this);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // super runs first so the base class sees every result before the checks below.
        super.onActivityResult(requestCode, resultCode, intent);
        // The scan result is handled before the cancel check and is applied only on RESULT_OK with
        // a non-null intent.
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE) {
            if (intent != null) {
                String result = intent.getStringExtra("result");
                aq.id(headview.findViewById(R.id.id_bill_no)).text(result);
            }
        }
        // A cancelled picker or scanner ends here, so the upload below runs only for a completed
        // request.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        //照片选择
        if (requestCode == 188) {
            // This local list shadows the adapter's list field and holds the picker's items. Only
            // the first item's compressed path is uploaded, so an empty result would fail at
            // get(0); handler receives the upload outcome.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(intent);
            deliverGoodsPresenter.UploadImg(user, list.get(0).getCompressPath(), handler);

        }
    }
    // Row taps do nothing; rows are edited only through their buttons.
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {}
    @Override
    public void ChangeOrderShippingPageData(DeliverGoods deliverGoods) {
        aq.id(headview.findViewById(R.id.id_delivery_remark)).text(deliverGoods.getDelivery_remark());
        aq.id(headview.findViewById(R.id.id_count)).text(deliverGoods.getCount());
        aq.id(headview.findViewById(R.id.id_resnum)).text(deliverGoods.getResnum());
        aq.id(headview.findViewById(R.id.id_delivery_time)).text(deliverGoods.getDelivery_time());
        aq.id(headview.findViewById(R.id.id_bill_no)).text(deliverGoods.getBill_no());
        // The sent count is shown in brackets after the 已发 label.
        aq.id(R.id.id_delivery_count).text("(已发" + deliverGoods.getHistorical() + ")");
        // Only the first four images fill slots 1 to 4, in list order; further images are ignored,
        // and a slot with no image keeps its earlier id.
        for (int i = 0; i < deliverGoods.getDelivery_imgs().size(); i++) {
            if (i == 0) {
                // Each element of getDelivery_imgs is cast to DeliveryImgs, so the list must hold
                // only that type.
                aq.id(headview.findViewById(R.id.id_img_01)).image(((DeliveryImgs) deliverGoods.getDelivery_imgs().get(i)).getImg_url());
                img01 = ((DeliveryImgs) deliverGoods.getDelivery_imgs().get(i)).getImg_id();
            } else if (i == 1) {
                aq.id(headview.findViewById(R.id.id_img_02)).image(((DeliveryImgs) deliverGoods.getDelivery_imgs().get(i)).getImg_url());
                img02 = ((DeliveryImgs) deliverGoods.getDelivery_imgs().get(i)).getImg_id();
            } else if (i == 2) {
                aq.id(headview.findViewById(R.id.id_img_03)).image(((DeliveryImgs) deliverGoods.getDelivery_imgs().get(i)).getImg_url());
                img03 = ((DeliveryImgs) deliverGoods.getDelivery_imgs().get(i)).getImg_id();
            } else if (i == 3) {
                aq.id(headview.findViewById(R.id.id_img_04)).image(((DeliveryImgs) deliverGoods.getDelivery_imgs().get(i)).getImg_url());
                img04 = ((DeliveryImgs) deliverGoods.getDelivery_imgs().get(i)).getImg_id();
            }
        }
        //设置订单状态
        setStatus();
        // Product rows go to listSuccess last, after the header is complete.
        listSuccess(deliverGoods.getDetail());
    }

    @Override
    public void SaveChangeOrderData() {
        // When a save result arrives, this closes the screen and gives its caller RESULT_OK,
        // whether Keep or Confrim sent it.
        setResult(RESULT_OK);
        finish();
    }

}
